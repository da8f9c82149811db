/*
 * Build the helper with with(activity), then chain the bind calls. The listeners they register use
 * the bottom and emoji layouts, so those layouts must be bound before any click or touch arrives.
 * Every switch between keyboard and panel is wrapped in lockContentHeight and
 * unlockContentHeightDelayed, so the content keeps its pixel height while one input surface leaves
 * and the other arrives. The emoji keys cover one fixed code point range, cut into pager pages of
 * 20 emojis plus a delete key.
 */
package com.Calnotro.miao.soft;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Calnotro.miao.emoji.EmojiAdapter;
import com.Calnotro.miao.emoji.EmojiBean;
import com.Calnotro.miao.emoji.EmojiVpAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires a comment input: the edit text, the emoji button and the bottom panel (emoji pages or the
 * add panel) that takes the keyboard's place. The emoji button switches between keyboard and emoji
 * panel; touching the edit text brings the keyboard back; an emoji key types its emoji at the
 * cursor and the delete key deletes like the keyboard's.
 */
public class ChatUiHelper {

    /**
     * 7 columns by 3 rows gives 21 keys on each page, so 20 of them hold emojis.
     */
    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_ROWS = 3;
    /** Emojis on one page; the last key of a page is delete. */
    private static final int EMOJI_PER_PAGE = EMOJI_COLUMNS * EMOJI_ROWS - 1;
    /** The smileys block of Unicode. */
    private static final int EMOJI_FIRST = 0x1F600;
    /**
     * This range holds 0x1F64F - 0x1F600 + 1 = 80 code points, which fill exactly 4 pages of 20.
     */
    private static final int EMOJI_LAST = 0x1F64F;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private RelativeLayout mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private EditText mEditText;
    /** The content's own layout height while it is held at its measured height. */
    private int mContentHeight;
    /**
     * This flag is true from lockContentHeight until the delayed unlock has run. A second lock in
     * that window is skipped, so the saved height is never replaced by the pinned one.
     */
    private boolean mContentLocked;

    /**
     * Only the activity and the input method manager are set here; every other view stays null
     * until its bind call.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    /**
     * The area above the input; its height is held while the keyboard and the panel swap, so it
     * does not jump.
     */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        // Focus goes to the edit text at bind time, so a keyboard shown later types into it.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener acts only when the finger lifts while the bottom panel is on
                // screen. Locking comes first so the content does not grow while the panel is gone
                // and the keyboard is not yet up.
                if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout != null && mBottomLayout.isShown()) {
                    lockContentHeight();
                    hideBottomLayout();
                    showSoftInput();
                    unlockContentHeightDelayed();
                }
                // Returning false lets the EditText handle the touch as well, so the cursor still
                // moves to where the user tapped.
                return false;
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    /**
     * isShowEmoji opens the emoji panel straight away instead of the keyboard.
     */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton, boolean isShowEmoji) {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockContentHeight();
                // When the emoji panel is showing, the button swaps back to the keyboard. With the
                // keyboard up or the add panel showing, it opens the emoji panel. Both layouts
                // must be bound before the first click.
                if (mBottomLayout.isShown() && mEmojiLayout.isShown()) {
                    hideBottomLayout();
                    showSoftInput();
                } else {
                    showEmojiLayout();
                }
                unlockContentHeightDelayed();
            }
        });
        // This runs during the bind call itself, so the bottom and emoji layouts must already be
        // bound.
        if (isShowEmoji) {
            showEmojiLayout();
        }
        return this;
    }

    /**
     * Fills pager with pages of emoji keys and keeps indicator on the page shown.
     */
    public ChatUiHelper bindEmojiData(ViewPager pager, final IndicatorView indicator) {
        List<EmojiBean> all = new ArrayList<>();
        for (int code = EMOJI_FIRST; code <= EMOJI_LAST; code++) {
            // Ids start at 1, so 0x1F600 gets id 1 and 0x1F64F gets id 80. That leaves id 0 free
            // for the delete key.
            all.add(new EmojiBean(code - EMOJI_FIRST + 1, code));
        }
        List<View> pages = new ArrayList<>();
        for (int start = 0; start < all.size(); start += EMOJI_PER_PAGE) {
            // Pages start at 0, 20, 40 and 60. The subList is copied so that adding the delete key
            // does not change all, and a final partial page would just be shorter.
            final List<EmojiBean> keys = new ArrayList<>(all.subList(start, Math.min(start + EMOJI_PER_PAGE, all.size())));
            // Id 0 marks this key as delete; onEmojiKey checks for that id.
            keys.add(new EmojiBean(0, 0));
            RecyclerView page = new RecyclerView(mActivity);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setLayoutManager(new GridLayoutManager(mActivity, EMOJI_COLUMNS));
            EmojiAdapter adapter = new EmojiAdapter(keys, EMOJI_ROWS, EMOJI_COLUMNS);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    // position indexes this page's own keys list, which the listener captures for
                    // each page.
                    onEmojiKey(keys.get(position));
                }
            });
            page.setAdapter(adapter);
            pages.add(page);
        }
        pager.setAdapter(new EmojiVpAdapter(pages));
        // The indicator gets one dot per page, which is 4 dots with the current range.
        indicator.init(pages.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
        return this;
    }

    private void onEmojiKey(EmojiBean key) {
        if (mEditText == null) {
            return;
        }
        if (key.getId() == 0) {
            // A down event and an up event are sent as a pair, so the EditText treats them as one
            // full press of the delete key.
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            Editable text = mEditText.getText();
            // A selection end is -1 when the text has no cursor, so both ends are clamped to 0 and
            // the emoji then goes at the start.
            int start = Math.max(mEditText.getSelectionStart(), 0);
            int end = Math.max(mEditText.getSelectionEnd(), 0);
            // min and max put the ends in order, because a selection made backwards has start
            // after end. For example, ends 5 and 2 replace the range 2 to 5.
            text.replace(Math.min(start, end), Math.max(start, end), key.getUnicodeInt());
        }
    }

    private void showEmojiLayout() {
        // The keyboard is hidden first, so the panel takes its place rather than stacking above
        // it.
        hideSoftInput();
        mBottomLayout.setVisibility(View.VISIBLE);
        mEmojiLayout.setVisibility(View.VISIBLE);
        if (mAddLayout != null) {
            mAddLayout.setVisibility(View.GONE);
        }
    }

    private void hideBottomLayout() {
        mBottomLayout.setVisibility(View.GONE);
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        // Without a bound edit text, the view that has focus supplies the window token; if nothing
        // has focus, nothing happens.
        View focus = mEditText != null ? mEditText : mActivity.getCurrentFocus();
        if (focus != null) {
            mInputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        // The lock is skipped before the first layout, when the height is 0, and while a lock is
        // already in place. Otherwise the current layout height, such as MATCH_PARENT, is saved
        // and the view is pinned to its measured pixel height.
        if (mContentLayout != null && !mContentLocked && mContentLayout.getHeight() > 0) {
            ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
            mContentHeight = params.height;
            mContentLocked = true;
            params.height = mContentLayout.getHeight();
            mContentLayout.setLayoutParams(params);
        }
    }

    /**
     * Gives the content its own height back once the keyboard or panel has settled.
     */
    private void unlockContentHeightDelayed() {
        // If lockContentHeight was skipped there is nothing to restore.
        if (mContentLayout == null || !mContentLocked) {
            return;
        }
        // The Handler posts to the calling thread's looper, which is the main thread when called
        // from these listeners. After 200 ms the saved height is restored and the lock flag is
        // cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
                params.height = mContentHeight;
                mContentLayout.setLayoutParams(params);
                mContentLocked = false;
            }
        }, 200L);
    }
}
