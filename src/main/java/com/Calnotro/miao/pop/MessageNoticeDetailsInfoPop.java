/*
 * A centered XPopup dialog that shows the dialog_message_details_info layout, closes when its
 * close area is tapped, and is capped at 93.6% of the window width.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class MessageNoticeDetailsInfoPop extends CenterPopupView implements View.OnClickListener{

    public MessageNoticeDetailsInfoPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message_details_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout ll_close = findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // For a 1000-pixel-wide window the cap is 936 pixels. The int cast truncates the float
        // product.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.936f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close){
            dismiss();
        }
    }
}
