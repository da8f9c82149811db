/*
 * Binds HotDataBean rows by view type: type 1 uses item_category_one and type 2 uses
 * item_category_three. Both hide the row title and look up an inner RecyclerView. Type 2 fills
 * that list with a three-column vertical grid of HotOneAdapter cells sized from the screen width.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.HotDataBean;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseMultiItemQuickAdapter<HotDataBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The list is raw, so its elements are expected to be HotDataBean, since convert receives them
     * as that type.
     */
    public CategoryAdapter(Context context, List data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_category_one);
        addItemType(2, R.layout.item_category_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                setTypeOne(helper, item);
                break;
            case 2:
                setTypeTwo(helper, item);
                break;
        }
    }

    private void setTypeTwo(BaseViewHolder helper, HotDataBean item) {
        // Passing false to setGone hides the title and removes it from the layout.
        helper.setGone(R.id.tv_title, false);
        RecyclerView rcyType = helper.itemView.findViewById(R.id.rcy_type);
        List<TestDataBean> data = item.list;
        // Screen width less six 6 dp gaps, split three ways: a 1080 px screen with 6 dp = 18 px
        // gives (1080 − 108) / 3 = 324 px per cell.
        int itemManageW = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 6) * 6;
        itemManageW = itemManageW / 3;
        rcyType.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        // A new HotOneAdapter is created on each bind, over this row's own list.
        HotOneAdapter hotOneAdapter = new HotOneAdapter(mContext, R.layout.item1, data, itemManageW);
        rcyType.setAdapter(hotOneAdapter);
    }

    private void setTypeOne(BaseViewHolder helper, HotDataBean item) {
        helper.setGone(R.id.tv_title, false);
        RecyclerView rcyType = helper.itemView.findViewById(R.id.rcy_type);
        List<TestDataBean> data = item.list;
    }
}
