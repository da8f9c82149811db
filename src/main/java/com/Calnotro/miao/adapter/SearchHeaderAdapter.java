/*
 * Binds search-result cards, each holding a title and a nested RecyclerView of series. The card's
 * style string chooses the layout manager, the item layout and the item width handed to a new
 * SearchItemAdapter. A tap on a series opens PlayerListFullActivity, passing whether that series
 * is followed. A tap on a series' add icon goes to the listener set through
 * setAddZhuiJuClickListener, together with the series list, the inner index and this card's row
 * position. The item width lives in a field that each style branch overwrites before building its
 * adapter.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.bean.CardBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchHeaderAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    Context mContext;
    /**
     * Item width in pixels for the nested adapter. The constructor value is replaced in each style
     * branch of convert with one computed from the screen width.
     */
    int itemW;
    /**
     * When true, card titles are drawn at 14sp in the normal typeface; setSearch must be called
     * before the rows bind to take effect.
     */
    private boolean isSearch = false;
    private AddZhuiJuClickListener addZhuiJuClickListener;

    public SearchHeaderAdapter(Context mContext, int layoutResId, List<CardBean> data, int itemW) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.itemW = itemW;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView textView = helper.getView(R.id.tv_title);
        // Only the search case changes the title style; otherwise the text size and typeface come
        // from the layout.
        if (isSearch) {
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


        // The same nested RecyclerView is given a new layout manager and adapter on each bind. A
        // style that matches no branch leaves whatever the recycled view already had.
        RecyclerView rvFind = helper.getView(R.id.rcy_search_find);
//按 style 选择列表的布局方式和条目布局
        if ("5".equals(item.style)) {
            // Three columns with four 12dp gaps. On a 1080px screen where 12dp is 36px, this gives
            // (1080 - 144) / 3 = 312px per item.
            itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12) * (3 + 1)) / 3;
            rvFind.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A new adapter over the card's Series list is made on every bind, so the inner list
            // shows this card's items and not those of a recycled row.
            SearchItemAdapter mAdapterFind = new SearchItemAdapter(mContext,
                    R.layout.item_new_ju, item.Series, itemW);
            rvFind.setAdapter(mAdapterFind);
            mAdapterFind.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // followed == 0 opens the player with false, and any other value opens it with
                    // true. The clicked series bean is passed under the "other" key.
                    if (item.Series.get(position).followed == 0) {
                        // mContext must be an Activity, because it is cast here to start the
                        // player.
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", false, item.Series.get(position));
                    } else {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", true, item.Series.get(position));
                    }
                }
            });
            mAdapterFind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the add icon is forwarded; taps on other child views are ignored.
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            // getAdapterPosition() is read when the tap happens, so it gives the
                            // card's current row even after the list has shifted. The tap is
                            // dropped if no listener is set.
                            addZhuiJuClickListener.addZhuiJuClickListener(item.Series, position, helper.getAdapterPosition());
                        }
                    }

                }
            });
        }
        // Style "4" removes the nested adapter, so the card shows only its title. The layout
        // manager is left as it was.
        if ("4".equals(item.style)) {
            rvFind.setAdapter(null);
        }
        if ("2".equals(item.style)) {
            // Two columns with three 12dp gaps. On a 1080px screen with 12dp equal to 36px, this
            // is (1080 - 108) / 2 = 486px.
            itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12) * 3) / 2;
            rvFind.setLayoutManager(new GridLayoutManager(mContext, 2));
            SearchItemAdapter mAdapterFind = new SearchItemAdapter(mContext,
                    R.layout.item_new_ju, item.Series, itemW);
            rvFind.setAdapter(mAdapterFind);
            mAdapterFind.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.Series.get(position).followed == 0) {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", false, item.Series.get(position));
                    } else {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", true, item.Series.get(position));
                    }
                }
            });
            mAdapterFind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.Series, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }

        // Style "3" is bound the same way as "5": three columns with the item_new_ju layout.
        if ("3".equals(item.style)) {
            itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12) * (3 + 1)) / 3;
            rvFind.setLayoutManager(new GridLayoutManager(mContext, 3));
            SearchItemAdapter mAdapterFind = new SearchItemAdapter(mContext,
                    R.layout.item_new_ju, item.Series, itemW);
            rvFind.setAdapter(mAdapterFind);
            mAdapterFind.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.Series.get(position).followed == 0) {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", false, item.Series.get(position));
                    } else {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", true, item.Series.get(position));
                    }
                }
            });
            mAdapterFind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.Series, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }


        if ("1".equals(item.style)) {
            // Three gaps divided by three columns: (1080 - 108) / 3 = 324px on the same example
            // screen, used as the width in this vertical list.
            itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
            rvFind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            SearchItemAdapter mAdapterFind = new SearchItemAdapter(mContext, R.layout.item_4_new, item.Series, itemW);
            // Type 1 switches SearchItemAdapter to its mode for the item_4_new row layout.
            mAdapterFind.setType(1);
            rvFind.setAdapter(mAdapterFind);
            mAdapterFind.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.Series.get(position).followed == 0) {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", false, item.Series.get(position));
                    } else {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", true, item.Series.get(position));
                    }
                }
            });
            mAdapterFind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.Series, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }

        if ("0".equals(item.style)) {
            // Same width as style "1", 324px on the example screen, but the items scroll sideways
            // in a single row using the item_air_on layout.
            itemW = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
            rvFind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            SearchItemAdapter mAdapterFind = new SearchItemAdapter(mContext, R.layout.item_air_on, item.Series, itemW);
            rvFind.setAdapter(mAdapterFind);
            mAdapterFind.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (item.Series.get(position).followed == 0) {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", false, item.Series.get(position));
                    } else {
                        Utils.startActivityAndBean((Activity) mContext, PlayerListFullActivity.class,
                                "other", true, item.Series.get(position));
                    }
                }
            });
            mAdapterFind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_add_zhuiju) {
                        if (addZhuiJuClickListener != null) {
                            addZhuiJuClickListener.addZhuiJuClickListener(item.Series, position, helper.getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    /**
     * Can be set after rows are bound, because the handlers read the field at tap time and not at
     * bind time.
     */
    public void setAddZhuiJuClickListener(AddZhuiJuClickListener addZhuiJuClickListener) {
        this.addZhuiJuClickListener = addZhuiJuClickListener;
    }

    /**
     * Receives an add-icon tap: the card's series list, the index tapped within it, and
     * adPosition, the outer card's row position in this adapter.
     */
    public interface AddZhuiJuClickListener {
        void addZhuiJuClickListener(List<CategoryVideoBean.CategoryVideoListBean> list, int position, int adPosition);
    }

}
