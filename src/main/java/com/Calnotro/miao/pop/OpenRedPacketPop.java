/*
 * A centered XPopup dialog that shows the message and coin amount from an InputCodeSuccBean and
 * offers accept and close images. Accepting runs the optional SuccessListener, set through
 * setSuccessListener, and then dismisses; closing only dismisses.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenRedPacketPop extends CenterPopupView implements View.OnClickListener {
    private SuccessListener successListener;
    /**
     * Read in onCreate without a null check, so it must be non-null by the time the dialog is
     * shown.
     */
    private InputCodeSuccBean ok;

    public OpenRedPacketPop(Context context, InputCodeSuccBean ok) {
        super(context);
        this.ok = ok;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_open_red_success;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_access) {
            if (successListener != null) {
                // The listener runs before dismiss, while the dialog is still showing.
                successListener.SuccessListener();
            }
            dismiss();
        } else if (i == R.id.iv_close) {
            dismiss();
        }
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_access = findViewById(R.id.iv_access);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_message = findViewById(R.id.tv_message);
        TextView tv_count = findViewById(R.id.tv_count);
        tv_message.setText(ok.message);
        // Concatenation turns coin into a String before it is shown.
        tv_count.setText(ok.coin + "");
        iv_access.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public interface SuccessListener {
        void SuccessListener();
    }
}
