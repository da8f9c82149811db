/*
 * Shows a bottom popup with two text actions: tv_cancle always dismisses it, while tv_1 calls the
 * caller's clickCopyListener and then dismisses. The listener is read only at tap time, so it can
 * be set before or after creation.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.BottomPopupView;

public class DeleteDialogWindow extends BottomPopupView {

    public DeleteDialogWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCopy = findViewById(R.id.tv_1);
        TextView tvCancle = findViewById(R.id.tv_cancle);

        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss is called only inside the null check, so with no listener set, tapping
                // tv_1 leaves the popup open; the listener runs before dismiss, while the popup is
                // still showing.
                if (clickListener != null) {
                    clickListener.clickCopyListener();
                    dismiss();
                }
            }
        });
    }

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void clickCopyListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete;
    }
}
