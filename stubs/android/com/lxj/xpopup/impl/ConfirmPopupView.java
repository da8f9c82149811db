// Replacement for XPopup's ConfirmPopupView: a centred dialog with title, content, cancel and confirm,
// built in code (or from a bound layout with the ids tv_title, tv_content, tv_cancel, tv_confirm).
// A button runs its listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private final CharSequence title, contentText, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, int bindLayoutId, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.contentText = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected View createContent() {
        if (bindLayoutId != 0) {
            View view = LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false);
            tvTitle = find(view, "tv_title");
            tvContent = find(view, "tv_content");
            tvCancel = find(view, "tv_cancel");
            tvConfirm = find(view, "tv_confirm");
            return view;
        }
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * dp);
        box.setBackground(background);
        box.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (8 * dp));
        tvTitle = text(box, 18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(box, 15, 0xFF666666);
        tvContent.setPadding(0, (int) (10 * dp), 0, (int) (10 * dp));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        tvCancel = text(buttons, 15, 0xFF999999);
        tvConfirm = text(buttons, 15, 0xFF1E88E5);
        tvCancel.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        tvConfirm.setPadding((int) (16 * dp), (int) (12 * dp), 0, (int) (12 * dp));
        box.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setText(tvTitle, title, false);
        setText(tvContent, contentText, false);
        setText(tvCancel, cancelText, isHideCancel);
        setText(tvConfirm, confirmText, false);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                }
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    // Confirm always closes the popup here. XPopup's own ConfirmPopupView closes
                    // after confirm only when the popup's autoDismiss setting is on, which it is
                    // by default.
                    dismiss();
                }
            });
        }
    }

    public TextView getContentTextView() {
        return tvContent;
    }

    public TextView getConfirmTextView() {
        return tvConfirm;
    }

    /** An empty text keeps a bound layout's own text, and hides the view of the built-in layout. */
    private void setText(TextView view, CharSequence text, boolean hide) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (bindLayoutId == 0) {
            // XPopup's own class hides an empty title or content in any layout, bound ones
            // included. It leaves empty cancel and confirm texts showing its default wording
            // rather than hiding those buttons.
            hide = true;
        }
        if (hide) {
            view.setVisibility(GONE);
        }
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        parent.addView(view);
        return view;
    }

    private TextView find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (TextView) root.findViewById(id);
    }
}
