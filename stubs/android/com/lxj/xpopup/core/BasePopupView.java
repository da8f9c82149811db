// Replacement for XPopup's BasePopupView: a full-screen overlay added over the activity's content with the
// popup's layout placed in it. show() inflates the layout and runs onCreate() once, then onShow(); dismiss()
// removes it and runs onDismiss(). Back key and outside touches close it as the builder's options allow.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View content;
    private OnBackPressedCallback backCallback;
    private boolean downOutside;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The whole popup layout; subclasses with a frame of their own use getImplLayoutId instead. */
    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getPopupLayoutId() != 0 ? getPopupLayoutId() : getImplLayoutId(), this, false);
    }

    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /**
     * The popup appears at once with no opening animation, unlike XPopup's popups, which animate
     * in. onShow() and the callback's onShow run right after the view is added.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (getParent() != null || activity == null) {
            return this;
        }
        if (content == null) {
            content = createContent();
            ((LayoutParams) content.getLayoutParams()).gravity = getContentGravity();
            addView(content);
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
            }
        }
        return this;
    }

    /**
     * The popup is removed at once with no closing animation, unlike XPopup. onDismiss() and the
     * callback's onDismiss therefore run within this call.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        ViewGroup host = (ViewGroup) getParent();
        host.removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof BasePopupView) {
                host.getChildAt(i).requestFocus();
                break;
            }
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
        }
    }

    private void onBackKey() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) {
            return;
        }
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that no view of the popup takes land here; a tap outside the content closes it if allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downOutside = !inContent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP && downOutside && !inContent(event) && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    boolean inContent(MotionEvent event) {
        Rect rect = new Rect();
        content.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /** The content gets the window minus its margins, capped by getMaxWidth()/getMaxHeight(). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            content.measure(childSpec(width - lp.leftMargin - lp.rightMargin, getMaxWidth(), lp.width),
                    childSpec(height - lp.topMargin - lp.bottomMargin, getMaxHeight(), lp.height));
        }
    }

    private static int childSpec(int size, int max, int wanted) {
        if (max > 0) {
            size = Math.min(size, max);
        }
        if (wanted >= 0) {
            return MeasureSpec.makeMeasureSpec(Math.min(wanted, size), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(size, wanted == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
