/*
 * Fills each order row from an OrderBean.OrderBeanList item through BaseQuickAdapter. Each row
 * gets the formatted time, a fixed title, a label built from vIndex by
 * NumberToChineseUtil.intToChinese, the amount and a payment-status label. The refund area is
 * shown and registered for child-click callbacks.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderBean.OrderBeanList, BaseViewHolder> {
    Context mContext;
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public OrderDetailsAdapter(Context context, int layoutResId, List<OrderBean.OrderBeanList> data, int type) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.OrderBeanList item) {
        // setGone with true makes ll_refund visible on every row.
        helper.setGone(R.id.ll_refund, true);
        // amount is divided by 100 and cut to two decimals with ROUND_DOWN; for example, 1999
        // becomes 19.99 and 5 becomes 0.05.
        helper.setText(R.id.tv_time, Utils.formatTime(item.createTime, 0, true))
                .setText(R.id.tv_title, "解锁剧情")
                .setText(R.id.tv_description, "第" + NumberToChineseUtil.intToChinese(item.vIndex) + "集")
                .setText(R.id.tv_value, new BigDecimal(item.amount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString());
        // isPay values 0 to 5 each select a fixed status label; any other value leaves
        // tv_refu_status as the reused row last had it.
        switch (item.isPay) {
            case 0:
                helper.setText(R.id.tv_refu_status, "未支付");
                break;
            case 1:
                helper.setText(R.id.tv_refu_status, "退款");
                break;
            case 2:
                helper.setText(R.id.tv_refu_status, "退款审核中");
                break;
            case 3:
                helper.setText(R.id.tv_refu_status, "审核未通过");
                break;
            case 4:
                helper.setText(R.id.tv_refu_status, "退款中");
                break;
            case 5:
                helper.setText(R.id.tv_refu_status, "退款完成");
                break;
        }
        // Taps on ll_refund go to the adapter's item-child click listener, not its item click
        // listener.
        helper.addOnClickListener(R.id.ll_refund);
    }
}
