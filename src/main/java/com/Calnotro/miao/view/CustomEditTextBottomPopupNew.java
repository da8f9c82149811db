/*
 * Shows a bottom comment popup built from custom_edittext_bottom_popup_new, with a send button
 * whose taps go to a listener the caller sets and typed text read through getComment. Each onShow
 * looks up the views, hands them to ChatUiHelper through initChauUi, and then wires the send
 * button, so those lookups must finish before the helper binding runs. Until the first show, the
 * view fields are null.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Calnotro.miao.R;
import com.Calnotro.miao.soft.ChatUiHelper;
import com.Calnotro.miao.soft.IndicatorView;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomEditTextBottomPopupNew extends BottomPopupView {

    LinearLayout mLlContent;
    ImageView mIvEmo;
    RelativeLayout mRlBottomLayout;
    LinearLayout mLlEmotion;
    LinearLayout mLlAdd;
    EditText mEtContent;
    ViewPager vp_emoji;
    IndicatorView ind_emoji;

    public CustomEditTextBottomPopupNew(@NonNull Context context) {
        super(context);
    }


    public CustomEditTextBottomPopupNew(@NonNull Context context, LinearLayout llContent) {
        super(context);
        this.mLlContent = llContent;
    }

    /**
     * False unless the three-argument constructor sets it; initChauUi passes it to
     * bindToEmojiButton.
     */
    private boolean isShowEmjio = false;

    public CustomEditTextBottomPopupNew(@NonNull Context context, LinearLayout llContent, boolean isShowEmjio) {
        super(context);
        this.isShowEmjio = isShowEmjio;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        // Runs on every onShow, so the lookups, the ChatUiHelper binding and the send listener are
        // all redone each time; mLlContent is replaced by the view from this popup's layout.
        super.onShow();
        mIvEmo = findViewById(R.id.iv_emjio);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mLlEmotion = findViewById(R.id.rlEmotion);
        mLlContent = findViewById(R.id.llContent);
        mLlAdd = findViewById(R.id.llAdd);
        vp_emoji = findViewById(R.id.vp_emoji);
        ind_emoji = findViewById(R.id.ind_emoji);

        mEtContent = (EditText) findViewById(R.id.et_comment);
        // Must follow the lookups above, because initChauUi passes those fields to ChatUiHelper;
        // if it ran earlier, it would bind null views.
        initChauUi();

        findViewById(R.id.tv_send_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickSendBtn != null){
                    clickSendBtn.clickSendBtn();
                }
            }
        });

    }

    ClickSendBtn clickSendBtn;

    public void setClickSendBtn(ClickSendBtn clickSendBtn) {
        this.clickSendBtn = clickSendBtn;
    }

    public interface ClickSendBtn{
        void clickSendBtn();
    }

    private void initChauUi(){
        // The cast needs an Activity context, otherwise this throws ClassCastException.
        ChatUiHelper mUIHelper = ChatUiHelper.with((Activity) getContext());
        mUIHelper.bindContentLayout(mLlContent)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToEmojiButton(mIvEmo,isShowEmjio)
                .bindEmojiData(vp_emoji,ind_emoji);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public String getComment() {
        // Finds the edit text again instead of using mEtContent, so it works whether or not onShow
        // has run; it is an empty string when nothing was typed.
        return ((EditText) findViewById(R.id.et_comment)).getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup_new;
    }
}
