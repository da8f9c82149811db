/*
 * Binds each home card (a NovelCardBean) to a row that holds a title and an inner RecyclerView,
 * and picks the inner layout and adapter from the card's style. Styles 0 to 3 use
 * NewCardDbItemAdapter: style 0 is a horizontal row, 1 a vertical list, 2 a two-column grid and 3
 * a three-column grid. Style 4 builds a BannerAdapter from the items' cover images, and style 5
 * uses NewCardDbItemHuanAdapter in a three-column grid. Item taps open PlayerListFullActivity,
 * banner taps are routed by link type, and taps on an item's add button go to the
 * AddZhuiJuClickListener set by the owner. Every launch casts the context to Activity, so the
 * adapter must be built with an Activity context.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewCardDbAdapter extends BaseQuickAdapter<NovelCardBean, BaseViewHolder> {
    Context mContext;
    /**
     * Item width in pixels handed to the inner adapter. Every style except 4 overwrites it from
     * the screen width on each bind, so it always holds the width of the card bound last.
     */
    int itemW;
    /**
     * When true, each bound card's title is drawn at 14sp with a normal typeface.
     */
    private boolean isSearch = false;
    private List<String> listbaner = new ArrayList<>();
    private List<NovelCardBean.NovleListBean> itemsBanner = new ArrayList<>();
    private List<NovelCardBean.NovleListBean> itemsStyFive = new ArrayList<>();
    private int count = 1;
    private AddZhuiJuClickListener addZhuiJuClickListener;
    public AddZhuiJuStyleFiveClickListener addZhuiJuStyleFiveClickListener;
    /**
     * Holds the inner adapter of the style 1 card bound most recently; each style 1 bind replaces
     * it.
     */
    private NewCardDbItemAdapter searchHeaderAdapterOne;

    public NewCardDbAdapter(Context mContext, int layoutResId, List<NovelCardBean> data, int itemW) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }


    @Override
    protected void convert(BaseViewHolder helper, final NovelCardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView tv_title = helper.getView(R.id.tv_title);
        if (isSearch) {
            tv_title.setTextSize(14);
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // In this library's view holder the setGone flag means visible. A showTitle of 1 shows the
        // title, and any other value removes it from the layout.
        if (item.showTitle == 1) {
            helper.setGone(R.id.tv_title, true);
        } else {
            helper.setGone(R.id.tv_title, false);
        }
        RecyclerView rcy_search_find = helper.getView(R.id.rcy_search_find);
        // The style branches below use this value to fit their columns; style 4 is the only branch
        // that does not read it.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The style checks are separate ifs, but a card has a single style value, so at most one
        // branch runs. A style outside 0 to 5 binds only the title.
        if (item.style == 5) {
            ImageView iv_huan = helper.getView(R.id.iv_huan);
            // The swap icon shows only when there are more than three items. With a null or
            // shorter list it is hidden but still takes up its space.
            if (item.items != null && item.items.size() > 3) {
                helper.setVisible(R.id.iv_huan, true);
            } else {
                helper.setVisible(R.id.iv_huan, false);
            }
            // Three columns with four 12dp gaps, two at the edges and two between columns.
            // Example: with a 1080px screen and dip2px returning 36, (1080 - 4*36) / 3 = 312px per
            // item.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * (3 + 1)) / 3;
            rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 3));
            NewCardDbItemHuanAdapter newCardDbItemHuanAdapter = new NewCardDbItemHuanAdapter(mContext, R.layout.item_new_ju, item.items, itemW );
            rcy_search_find.setAdapter(newCardDbItemHuanAdapter);
            newCardDbItemHuanAdapter.setData(item.items);

            // The listener captures this card's items and its own inner adapter, so it keeps
            // acting on them until the row is bound again.
            iv_huan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    newCardDbItemHuanAdapter.setData(item.items );
                }
            });
        }
        if (item.style == 4) {
            rcy_search_find.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            if (item.items != null  ) {

                // listbaner and itemsBanner get fresh lists on every style 4 bind, so each banner
                // keeps its own. A null items list skips the adapter entirely.
                listbaner = new ArrayList<>();
                itemsBanner = new ArrayList<>();
                // A single placeholder bean gives the banner adapter exactly one row. listbaner
                // carries the cover URLs in the same order as item.items, and the click handler
                // depends on that order when it indexes item.items by bannerPositon.
                itemsBanner.add(new NovelCardBean.NovleListBean());
                for (NovelCardBean.NovleListBean nb : item.items) {
                    listbaner.add(nb.coverImg);
                }
                BannerAdapter props = new BannerAdapter(mContext, R.layout.item_card_banner_two, itemsBanner, listbaner);
                rcy_search_find.setAdapter(props);
                props.setBannerClickListener(new BannerAdapter.BannerClickListener() {
                    @Override
                    public void bannerClickListener(int bannerPositon) {
                        // bannerPositon must be a valid index into item.items. A linkType other
                        // than 1, 2 or 3 matches no case, so the tap does nothing.
                        switch (item.items.get(bannerPositon).linkType){
                            case 1://1-外链 2-追剧 3-小说
                                Utils.startActivity((Activity) mContext, WebActivity.class,
                                        Arrays.asList("WEB_TITLE", "WEB_URL"),
                                        Arrays.asList(item.items.get(bannerPositon).title, item.items.get(bannerPositon).link));
                                //跳转web
                                break;
                            case 2:
                                Utils.startActivityById((Activity) mContext, PlayerListFullActivity.class, "other", item.items.get(bannerPositon).relatedId);
                                //追剧
                                break;
                            case 3:
                                Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(bannerPositon).relatedId,0);
                                //小说
                                break;
                        }
                    }
                });

            }
        }

        if (item.style == 2) {
            // Two columns with three 12dp gaps. Example: (1080 - 3*36) / 2 = 486px per item.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * (2 + 1)) / 2;
            rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 2));
            NewCardDbItemAdapter searchHeaderAdapter = new NewCardDbItemAdapter(mContext, R.layout.item_new_ju, item.items,  itemW);
            rcy_search_find.setAdapter(searchHeaderAdapter);

            searchHeaderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A followed value of 0 opens the player with false. Any other value, not only
                    // 1, opens it with true.
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", false, item.items.get(position));
                    } else {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", true, item.items.get(position));
                    }
                }
            });
            searchHeaderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The inner adapter reports every registered child tap, so only the add button
                    // is forwarded. A tap is dropped quietly while no listener is set.
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            // helper.getAdapterPosition() is read when the tap happens, not when
                            // the row is bound, so it follows later moves of the card. It is
                            // RecyclerView.NO_POSITION (-1) if the card has been removed.
                            addZhuiJuClickListener.addZhuiJuClickListener(item.items, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }
        if (item.style == 3) {
            // Same three-column width as style 5: (1080 - 4*36) / 3 = 312px with the same example
            // numbers.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * (3 + 1)) / 3;
            rcy_search_find.setLayoutManager(new GridLayoutManager(mContext, 3));
            NewCardDbItemAdapter newCardDbItemHuanAdapter = new NewCardDbItemAdapter(mContext, R.layout.item_new_ju, item.items,  itemW );
            rcy_search_find.setAdapter(newCardDbItemHuanAdapter);
            newCardDbItemHuanAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Item taps and add-button taps are routed the same way as in style 2.
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", false, item.items.get(position));
                    } else {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", true, item.items.get(position));
                    }
                }
            });
            newCardDbItemHuanAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.items, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }

        if (item.style == 1) {
            // Only three gaps are subtracted here, because the vertical list does not split the
            // width into columns. Example: (1080 - 3*36) / 3 = 324px.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * (3 + 0)) / 3;
            rcy_search_find.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            searchHeaderAdapterOne = new NewCardDbItemAdapter(mContext, R.layout.item4, item.items, itemW);
            // Type 1 makes the item adapter show the tag and category chips and draw rounded
            // covers, instead of the status chip and centre-cropped covers.
            searchHeaderAdapterOne.setType(1);
            rcy_search_find.setAdapter(searchHeaderAdapterOne);
            searchHeaderAdapterOne.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", false, item.items.get(position));
                    } else {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", true, item.items.get(position));
                    }
                }
            });
            searchHeaderAdapterOne.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.items, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }
        if (item.style == 0) {
            // Horizontal row using the same width formula as style 1, so about three items fit
            // across the screen.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * (3 + 0)) / 3;
            rcy_search_find.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            NewCardDbItemAdapter mBaseQuickAdapter = new NewCardDbItemAdapter(mContext, R.layout.item_air_on, item.items,  itemW );
            rcy_search_find.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", false, item.items.get(position));
                    } else {
                        Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", true, item.items.get(position));
                    }
                }
            });
            mBaseQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.items, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    // Returns the given page of three items, repeating the list when the page runs past its end.
    private List<NovelCardBean.NovleListBean> getNewList(List<NovelCardBean.NovleListBean> list, int page) {
        List<NovelCardBean.NovleListBean> mList = new ArrayList<>();
        List<NovelCardBean.NovleListBean> allList = new ArrayList<>();
        int num = 3;
        // page counts from 1, and list must not be empty. An empty list makes end / list.size()
        // divide by zero whenever the page runs past the end.
        int start = (page - 1) * num;
        int end = page * num;
        if (end <= list.size()) {
            allList.addAll(list);
        } else {
            // The list is repeated end / size + 1 times, which always reaches past end. Example:
            // size 4 and page 2 give start 3 and end 6. The loop runs 6/4 + 1 = 2 times and builds
            // 8 entries, so indices 3, 4 and 5 return items 3, 0 and 1.
            for (int j = 0; j < end / list.size() + 1; j++) {
                allList.addAll(list);
            }
        }
        for (int p = 0; p < num; p++) {
            mList.add(allList.get(start));
            start++;
        }
        return mList;
    }

    public void setAddZhuiJuClickListener(AddZhuiJuClickListener addZhuiJuClickListener) {
        this.addZhuiJuClickListener = addZhuiJuClickListener;
    }

    /**
     * data is the card's item list, addPositon is the tapped item's index in it, and parentPositon
     * is the card's position in this adapter.
     */
    public interface AddZhuiJuClickListener {
        void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> data, int addPositon, int parentPositon);
    }

    public void setAddZhuiJuStyleFiveClickListener(AddZhuiJuStyleFiveClickListener addZhuiJuStyleFiveClickListener) {
        this.addZhuiJuStyleFiveClickListener = addZhuiJuStyleFiveClickListener;
    }

    public interface AddZhuiJuStyleFiveClickListener {
        void addZhuiJuFiveClickListener(NovelCardBean.NovleListBean data, boolean isOk, int addPositon, int parentPositon);
    }
}
