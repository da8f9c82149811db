/*
 * Builds a sectioned feed in which each ZhuiDataBean row holds a nested grid. Type 1 inflates
 * item_hot_one and fills a three-column HotOneAdapter grid under a fixed heading. Type 2 inflates
 * item_zhuiju_two and fills a two-column HotFourAdapter grid with its title hidden. Each bind
 * creates a new layout manager and inner adapter from the row's list.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.bean.ZhuiDataBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuiJuAdapter extends BaseMultiItemQuickAdapter<ZhuiDataBean, BaseViewHolder> {

    Context mContext;

    public ZhuiJuAdapter(Context context, List<ZhuiDataBean> data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_hot_one);
        addItemType(2, R.layout.item_zhuiju_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuiDataBean item) {
        // Types other than 1 and 2 fall through to default and leave the row as inflated.
        switch (helper.getItemViewType()) {
            case 1:
                setTypeOne(helper, item);
                break;
            case 2:
                setTypeFour(helper, item);
                break;
            default:
                break;
        }
    }

    private void setTypeFour(BaseViewHolder helper, ZhuiDataBean item) {
        helper.setGone(R.id.tv_title, false);
        RecyclerView rcy_type = helper.itemView.findViewById(R.id.rcy_type);

        List<TestDataBean> list = item.list;
        // The tile width subtracts six 6dp gaps from the screen width and splits the remainder
        // over two columns. For example, a 1080px screen at 3x density gives (1080 - 18*6) / 2 =
        // 486px.
        int itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6) * 6) / 2;
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rcy_type.setLayoutManager(mLinearLayoutManager);
        HotFourAdapter dgIndexAdapter = new HotFourAdapter(mContext, R.layout.item5, list, itemW);
        rcy_type.setAdapter(dgIndexAdapter);

    }

    private void setTypeOne(BaseViewHolder helper, ZhuiDataBean item) {
        TextView tv_title = helper.itemView.findViewById(R.id.tv_title);
        RecyclerView rcy_type = helper.itemView.findViewById(R.id.rcy_type);
        tv_title.setText("每日推荐");
        List<TestDataBean> list = item.list;
        // The same gap allowance is split three ways: with the 1080px, 3x example, (1080 - 108) /
        // 3 = 324px per tile is passed to HotOneAdapter.
        int itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6) * 6) / 3;
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rcy_type.setLayoutManager(mLinearLayoutManager);
        HotOneAdapter dgIndexAdapter = new HotOneAdapter(mContext, R.layout.item1, list, itemW);
        rcy_type.setAdapter(dgIndexAdapter);


    }


}
