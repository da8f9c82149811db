/*
 * Renders a list of novel cards, each a title above a nested list of novels laid out according to
 * the card's item type. Types 20 to 24 all inflate the same outer layout. convert dispatches on
 * the view type to a setCard method, which computes a cell width from screen width and picks a
 * horizontal list, a vertical list, or a 2-, 3- or 4-column grid. That method then builds a fresh
 * NovelItemAdapter with the matching inner layout and type code. Tapping an inner item opens the
 * novel details screen by that item's objectId.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NovelCardNewAdapter extends BaseMultiItemQuickAdapter<NovelCardBean, BaseViewHolder> {
    Context mContext;
    int itemW;
    private boolean isSearch = false;
    private List<Object> listBanner = new ArrayList<>();


    /**
     * The card's item type chooses the entry. All five share one outer layout, so they differ only
     * in how convert fills the nested list.
     */
    public NovelCardNewAdapter(Context mContext, int layoutResId, @Nullable List<NovelCardBean> data, int itemW) {
        super(data);
        this.mContext = mContext;
        this.itemW = itemW;
        addItemType(20, R.layout.item_card_other_novel);
        addItemType(21, R.layout.item_card_other_novel);
        addItemType(22, R.layout.item_card_other_novel);
        addItemType(23, R.layout.item_card_other_novel);
        addItemType(24, R.layout.item_card_other_novel);

    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setBannerAuto(boolean b) {

    }

    @Override
    protected void convert(BaseViewHolder helper, NovelCardBean item) {
        // getItemViewType returns the registered type; a value outside 20–24 binds nothing.
        switch (helper.getItemViewType()) {
            case 20://横滑
                setCard0(helper, item);
                break;


            case 21://列表
                setCard1(helper, item);
                break;


            case 22://3列2
                setCard2(helper, item);
                break;

            case 23://4列3
                setCard3(helper, item);
                break;


            case 24://4列
                setCard4(helper, item);
                break;
        }
    }

    /**
     * Four columns: width = (screen − 5 × 12dp) / 4, i.e. four cells and five gaps. If 12dp is
     * 36px on a 1080px screen, that gives (1080 − 180) / 4 = 225px.
     */
    private void setCard4(BaseViewHolder helper, NovelCardBean item) {
        TextView order_title = helper.itemView.findViewById(R.id.tv_title);
        order_title.setText(item.title);
        RecyclerView rcy_search_find = helper.itemView.findViewById(R.id.rcy_search_find);
        // This overwrites the itemW field on every bind, so the constructor value lasts only until
        // the first card is bound.
        itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12)*5) / 4;
        rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new inner adapter is made per bind, so a recycled holder always shows the current
        // card's items; type 24 tells it which fields to fill.
        NovelItemAdapter novelItemStyleOneAdapter = new NovelItemAdapter(mContext, R.layout.item_novel_home_syle_one, item.items, itemW,24);
        rcy_search_find.setAdapter(novelItemStyleOneAdapter);
        novelItemStyleOneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into item.items because the inner adapter was built on
                // that same list.
                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(position).objectId, 0);
            }
        });
    }

    private void setCard3(BaseViewHolder helper, NovelCardBean item) {
        TextView order_title = helper.itemView.findViewById(R.id.tv_title);
        order_title.setText(item.title);
        RecyclerView rcy_search_find = helper.itemView.findViewById(R.id.rcy_search_find);
        // Three columns: (screen − 4 × 12dp) / 3; with 36px gaps on 1080px that is 312px.
        itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12)*4) / 3;
        rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 3));
        NovelItemAdapter novelItemStyleOneAdapter = new NovelItemAdapter(mContext, R.layout.item_novel_home_syle_one_new, item.items, itemW,23);
        rcy_search_find.setAdapter(novelItemStyleOneAdapter);
        novelItemStyleOneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(position).objectId, 0);
            }
        });
    }

    private void setCard2(BaseViewHolder helper, NovelCardBean item) {
        TextView order_title = helper.itemView.findViewById(R.id.tv_title);
        order_title.setText(item.title);
        RecyclerView rcy_search_find = helper.itemView.findViewById(R.id.rcy_search_find);
        // Two columns: (screen − 3 × 12dp) / 2; with 36px gaps on 1080px that is 486px.
        itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12)*3) / 2;
        rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 2));
        NovelItemAdapter novelItemStyleOneAdapter = new NovelItemAdapter(mContext, R.layout.item_novel_home_syle_two, item.items, itemW,22);
        rcy_search_find.setAdapter(novelItemStyleOneAdapter);
        novelItemStyleOneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(position).objectId, 0);
            }
        });
    }

    private void setCard1(BaseViewHolder helper, NovelCardBean item) {
        TextView order_title = helper.itemView.findViewById(R.id.tv_title);
        order_title.setText(item.title);
        RecyclerView rcy_search_find = helper.itemView.findViewById(R.id.rcy_search_find);
        // Vertical list rows use (screen − 3 × 12dp) / 3 as the cover width; with 36px gaps on
        // 1080px that is 324px.
        itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12)*3) / 3;
        rcy_search_find.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        NovelItemAdapter novelItemStyleOneAdapter = new NovelItemAdapter(mContext, R.layout.item_novel_home_syle_three, item.items, itemW,21);
        rcy_search_find.setAdapter(novelItemStyleOneAdapter);
        novelItemStyleOneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(position).objectId, 0);
            }
        });
    }

    private void setCard0(BaseViewHolder helper, NovelCardBean item) {
        TextView order_title = helper.itemView.findViewById(R.id.tv_title);
        order_title.setText(item.title);
        RecyclerView rcy_search_find = helper.itemView.findViewById(R.id.rcy_search_find);
        // Same width as the three-column grid, so about three covers fit across; type 20 makes
        // NovelItemAdapter set each cover to this width.
        itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12)*4) / 3;
        rcy_search_find.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        NovelItemAdapter novelItemStyleOneAdapter = new NovelItemAdapter(mContext, R.layout.item_novel_home_syle_horizontal, item.items, itemW,20);
        rcy_search_find.setAdapter(novelItemStyleOneAdapter);
        novelItemStyleOneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(position).objectId, 0);
            }
        });
    }
}
