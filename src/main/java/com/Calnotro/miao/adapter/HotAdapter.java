/*
 * Builds a feed in which each HotDataBean is a section whose view type, 1 to 4, picks one of four
 * layouts registered in the constructor. convert reads the holder's view type and calls the
 * matching setType method. That method titles the section and fills its inner rcy_type
 * RecyclerView with the item's list through a fresh child adapter. Types 1 and 3 use a
 * three-column grid, type 2 a horizontal row and type 4 a vertical list with a divider.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class HotAdapter extends BaseMultiItemQuickAdapter<HotDataBean, BaseViewHolder> {


    private Context mContext;

    private List<HotDataBean> list;

    public HotAdapter(Context mContext,@Nullable List<HotDataBean> data) {
        super(data);
        this.mContext = mContext;
        this.list = data;
        // The view type each HotDataBean reports must be one of these four keys, since both the
        // layouts and the switch in convert assume 1 to 4.
        addItemType(1, R.layout.item_hot_one);
        addItemType(2, R.layout.item_hot_two);
        addItemType(3, R.layout.item_hot_three);
        addItemType(4, R.layout.item_hot_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDataBean item) {
        int type = helper.getItemViewType();
        // A type outside 1 to 4 matches no case, so that row stays as inflated, with no title and
        // no inner list.
        switch (type){
            case 1:
                setTypeOne(helper,item);
                break;
            case 2:
                setTypeTwo(helper,item);
                break;
            case 3:
                setTypeThree(helper,item);
                break;
            case 4:
                setTypeFour(helper,item);
                break;
        }
    }

    /**
     * 热播剧
     */
    private void setTypeFour(BaseViewHolder helper,HotDataBean item){
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_title);
        RecyclerView rcy = (RecyclerView) helper.itemView.findViewById(R.id.rcy_type);
        textView.setText("热播剧");
        List<TestDataBean> arrayList = item.list;

        // A recycled holder gets a new layout manager and a new adapter on every bind, so the
        // inner list always reflects the item now being shown.
        rcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The count check keeps a recycled row from stacking one more divider decoration each time
        // it is rebound.
        if (rcy.getItemDecorationCount() == 0) {
            rcy.addItemDecoration(new GridLayoutItemDecoration(mContext, R.drawable.item_divider_invoice));
        }

        HotFourAdapter adapter = new HotFourAdapter(mContext,R.layout.item_4_new, arrayList,0);
        rcy.setAdapter(adapter);

    }
    /**
     * 热烈推荐
     */
    private void setTypeThree(BaseViewHolder helper,HotDataBean item){
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_title);
        RecyclerView rcy = (RecyclerView) helper.itemView.findViewById(R.id.rcy_type);
        textView.setText("热烈推荐");
        // The cell width below is the screen width minus six 6 dp gaps, divided by 3. On a 1080 px
        // screen at density 3 that is (1080 - 18 * 6) / 3 = 324 px per cell.
        List<TestDataBean> arrayList = item.list;
        //动态设置宽高比
        int width = (ScreenUtils.getScreenWidth(mContext) -  ScreenUtils.dip2px(mContext, 6) * 6) / 3;

        // Three spans in vertical orientation lay the list out in rows of three cells, matching
        // the computed width.
        rcy.setLayoutManager(new GridLayoutManager(mContext,3,LinearLayoutManager.VERTICAL,false));
        HotOneAdapter adapter = new HotOneAdapter(mContext,R.layout.item1, arrayList,width);
        rcy.setAdapter(adapter);

    }
    /**
     * 即将开播
     */
    private void setTypeTwo(BaseViewHolder helper, HotDataBean item){
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_title);
        RecyclerView rcy = (RecyclerView) helper.itemView.findViewById(R.id.rcy_type);
        textView.setText("即将开播");
        List<TestDataBean> arrayList = item.list;
        //动态设置宽高比
        int width = (ScreenUtils.getScreenWidth(mContext) -  ScreenUtils.dip2px(mContext, 6) * 6) / 3;

        // Uses the same cell width as the grid sections, but places the cells in one horizontal
        // row that scrolls sideways.
        rcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HotTwoAdapter adapter = new HotTwoAdapter(mContext,R.layout.item_air_on, arrayList,width);
        rcy.setAdapter(adapter);

    }
    /**
     * 热门榜单
     */
    private void setTypeOne(BaseViewHolder helper,HotDataBean item){
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_title);
        RecyclerView rcy = (RecyclerView) helper.itemView.findViewById(R.id.rcy_type);
        textView.setText("热门榜单");
        List<TestDataBean> arrayList = item.list;
        //动态设置宽高比
        int width = (ScreenUtils.getScreenWidth(mContext) -  ScreenUtils.dip2px(mContext, 6) * 6) / 3;

        // Same three-span grid and child adapter as the 热烈推荐 section; only the title text differs.
        rcy.setLayoutManager(new GridLayoutManager(mContext,3,LinearLayoutManager.VERTICAL,false));
        HotOneAdapter adapter = new HotOneAdapter(mContext,R.layout.item1, arrayList,width);
        rcy.setAdapter(adapter);

    }
}
