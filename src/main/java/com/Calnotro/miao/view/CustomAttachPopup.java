/*
 * Shows a horizontally attached popup whose single text view passes taps to a listener the caller
 * sets; onCreate wires the click, and the listener is read only when the tap happens.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomAttachPopup extends HorizontalAttachPopupView {

    private TextView tvCancle;

    public CustomAttachPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvCancle = findViewById(R.id.tv_cancle_zhuiju);

        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap is ignored, and in either case the popup is not
                // dismissed here.
                if (tvClickListener != null){
                    tvClickListener.tvClickListener();
                }
            }
        });
    }

    private TvClickListener tvClickListener;

    public void setTvClickListener(TvClickListener tvClickListener) {
        this.tvClickListener = tvClickListener;
    }

    public interface TvClickListener {
        void tvClickListener();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }
}
