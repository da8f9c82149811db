/*
 * A centred payment prompt. onCreate sends clicks from the close area and the pay button to the
 * same onClick, and draws a line through the price text. getMaxWidth limits the width of the
 * dialog.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RecommendPayPop extends CenterPopupView implements View.OnClickListener {
    public RecommendPayPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llClose = (LinearLayout) findViewById(R.id.ll_close);
        TextView pay = (TextView) findViewById(R.id.tv_pay);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        llClose.setOnClickListener(this);
        pay.setOnClickListener(this);
        //中线
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 最大宽度
     */
    @Override
    protected int getMaxWidth() {
        // The width is 62% of the window, truncated to an integer: a 1080 px window gives 669.6,
        // stored as 669.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .62f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_pay:
                // Paying only shows a toast and closes the dialog; no payment request is made
                // here.
                ToastUtil.showShortToast("付款");
                dismiss();
                break;
        }
    }
}
