/*
 * Binds a feed of CardBean rows, where each row's view type picks how it is drawn. Types 0 to 3
 * share one card layout with a title and a nested RecyclerView of series, shown as a horizontal
 * strip, a vertical list, a two-column grid or a three-column grid. Type 10 shows an
 * auto-scrolling image banner. The nested series adapter is rebuilt on every bind, and its taps
 * either open PlayerListFullActivity directly or go out through the AddZhuiJuClickListener
 * callback. The most recently bound banner is kept so the host can start or stop its autoplay.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.bean.CardBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.utils.GlideImageLoader;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The context must be an Activity, because every click handler casts it to one; any other Context
 * fails with ClassCastException at tap time, not at construction.
 */
public class CardNewAdapter extends BaseMultiItemQuickAdapter<CardBean, BaseViewHolder> {
    Context mContext;
    /**
     * Starts as the constructor's width; each bind of a type 0 to 3 row overwrites it with that
     * row's computed cell width, so it reflects the last card bound.
     */
    int itemW;
    private boolean isSearch = false;
    /**
     * Holds only the banner from the latest type 10 bind; setBannerAuto acts on this one view.
     */
    private Banner banner;
    /**
     * Shared by every banner bind: setCard10 clears and refills it each time, so its contents
     * always match the last banner row bound.
     */
    private List<Object> listBanner = new ArrayList<>();

    /**
     * Types 0 to 3 all inflate item_card_other, so they differ only in how setCard0 to setCard3
     * fill the nested list; type 10 gets the banner layout.
     */
    public CardNewAdapter(Context context, int layoutResId, List<CardBean> data, int w) {
        super(data);
        mContext = context;
        itemW = w;
        addItemType(0, R.layout.item_card_other);
        addItemType(1, R.layout.item_card_other);
        addItemType(2, R.layout.item_card_other);
        addItemType(3, R.layout.item_card_other);
        addItemType(10, R.layout.item_card_banner);
    }

    /**
     * When true, titles bound afterwards are set to 14 sp at normal weight; rows already on screen
     * keep their look until they are rebound.
     */
    public void setSearch(boolean search) {
        isSearch = search;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        // Dispatch follows the row's view type; a type not listed here binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                setCard0(helper, item);
                break;
            case 1:
                setCard1(helper, item);
                break;
            case 2:
                setCard2(helper, item);
                break;
            case 3:
                setCard3(helper, item);
                break;
            case 10:
                setCard10(helper, item);
                break;
        }
    }

    /**
     * Does nothing before any banner row has been bound; otherwise it toggles autoplay only on the
     * latest banner.
     */
    public void setBannerAuto(boolean b) {
        if (banner != null) {
            if (b) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
        }
    }

    /**
     * Rebuilds the image list from the img fields of item.bannerList in order, so image i matches
     * bannerList.get(i), which the click handler relies on. A null bannerList leaves the list
     * empty, but the banner is still configured and started.
     */
    private void setCard10(BaseViewHolder helper, CardBean item) {
        if (listBanner == null)
            return;
        listBanner.clear();
        banner = helper.itemView.findViewById(R.id.banner);
        List<CardBean.BannerBean> listBanner1 = item.bannerList;
        if (listBanner1 != null) {
            Log.d("Test", "listBanner1=" + listBanner1.size());
            for (CardBean.BannerBean bannerBean : listBanner1) {
                listBanner.add(bannerBean.img);
            }
        }
        Log.d("Test", "listBanner=" + listBanner.size());
        initBanner(banner, item);
    }

    /**
     * Runs on every bind of the banner row, so the banner is reconfigured and restarted each time
     * the row is rebound; the click listener is attached after start().
     */
    private void initBanner(Banner banner, CardBean item) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader(0));
        //设置图片集合
        banner.setImages(listBanner);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // The position indexes item.bannerList directly, relying on images having been added in
        // the same order. The two names pair with the values by index, so WEB_TITLE receives the
        // entry's title and WEB_URL its url.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (item.bannerList != null && item.bannerList.size() > 0) {
                    String[] names = new String[]{"WEB_TITLE", "WEB_URL"};
                    Utils.startActivity((Activity) mContext, WebActivity.class, Arrays.asList(names),
                            Arrays.asList(item.bannerList.get(position).title, item.bannerList.get(position).url));
                }
            }
        });
    }

    /**
     * Three-column grid. The cell width is the screen width minus four 12 dp gaps, split three
     * ways: with a 1080 px screen and 12 dp = 36 px, (1080 − 144) / 3 = 312 px.
     */
    private void setCard3(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (isSearch) {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        RecyclerView rcySearchFind = helper.getView(R.id.rcy_search_find);
        int w = ScreenUtils.getScreenWidth(mContext);
        w = (w - ScreenUtils.dip2px(mContext, 12) * 4) / 3;
        itemW = w;
        rcySearchFind.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A fresh SearchItemAdapter is built over item.Series on every bind, so the listeners
        // below capture this item and this holder.
        SearchItemAdapter searchItemAdapter = new SearchItemAdapter(mContext, R.layout.item_new_ju, item.Series, w);
        rcySearchFind.setAdapter(searchItemAdapter);
        // followed == 0 opens the player with false and any other value with true; the bean at the
        // tapped position is passed along.
        searchItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.Series.get(position).followed == 0) {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", false, item.Series.get(position));
                } else {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", true, item.Series.get(position));
                }
            }
        });
        // Only taps on iv_add_zhuiju are forwarded. The callback gets the series list, the tapped
        // index within it and this card's adapter position, which is read at tap time, not at bind
        // time.
        searchItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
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

    /**
     * Two-column grid using three 12 dp gaps, halved: for 1080 px and 36 px per gap, (1080 − 108)
     * / 2 = 486 px.
     */
    private void setCard2(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (isSearch) {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        RecyclerView rcySearchFind = helper.getView(R.id.rcy_search_find);
        int w = ScreenUtils.getScreenWidth(mContext);
        w = (w - ScreenUtils.dip2px(mContext, 12) * 3) / 2;
        itemW = w;
        rcySearchFind.setLayoutManager(new GridLayoutManager(mContext, 2));
        SearchItemAdapter searchItemAdapter = new SearchItemAdapter(mContext, R.layout.item_new_ju, item.Series, w);
        rcySearchFind.setAdapter(searchItemAdapter);
        searchItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.Series.get(position).followed == 0) {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", false, item.Series.get(position));
                } else {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", true, item.Series.get(position));
                }
            }
        });
        searchItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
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

    /**
     * Vertical list using item_4_new, with type 1 set on the inner adapter. The width uses the
     * three-gap, three-way split, for example (1080 − 108) / 3 = 324 px.
     */
    private void setCard1(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (isSearch) {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        RecyclerView rcySearchFind = helper.getView(R.id.rcy_search_find);
        int w = ScreenUtils.getScreenWidth(mContext);
        w = (w - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
        itemW = w;
        rcySearchFind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SearchItemAdapter searchItemAdapter = new SearchItemAdapter(mContext, R.layout.item_4_new, item.Series, w);
        searchItemAdapter.setType(1);
        rcySearchFind.setAdapter(searchItemAdapter);
        searchItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.Series.get(position).followed == 0) {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", false, item.Series.get(position));
                } else {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", true, item.Series.get(position));
                }
            }
        });
        searchItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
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

    /**
     * Horizontal strip of item_air_on cells, each a third of what is left after three 12 dp gaps;
     * at 324 px per cell on a 1080 px screen, three cells fit and the rest scroll sideways.
     */
    private void setCard0(BaseViewHolder helper, CardBean item) {
        helper.setText(R.id.tv_title, item.title);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (isSearch) {
            tvTitle.setTextSize(14);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        RecyclerView rcySearchFind = helper.getView(R.id.rcy_search_find);
        int w = ScreenUtils.getScreenWidth(mContext);
        w = (w - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
        itemW = w;
        rcySearchFind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SearchItemAdapter searchItemAdapter = new SearchItemAdapter(mContext, R.layout.item_air_on, item.Series, w);
        rcySearchFind.setAdapter(searchItemAdapter);
        // Same open rule as the other card types: the value of followed only changes the boolean
        // passed to the player.
        searchItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (item.Series.get(position).followed == 0) {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", false, item.Series.get(position));
                } else {
                    Utils.startActivityAndBean((Activity) mContext,
                            PlayerListFullActivity.class,
                            "other", true, item.Series.get(position));
                }
            }
        });
        // Add taps are forwarded exactly as in the other card types.
        searchItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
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

    /**
     * Null until the host sets it; add taps are dropped while it is unset.
     */
    private AddZhuiJuClickListener addZhuiJuClickListener;

    public void setAddZhuiJuClickListener(AddZhuiJuClickListener addZhuiJuClickListener) {
        this.addZhuiJuClickListener = addZhuiJuClickListener;
    }

    public interface AddZhuiJuClickListener {

        /**
         * DataBean is the card's Series list, the same list the inner adapter shows. pos is the
         * series index, and pos2 is the card's position in this adapter, which is
         * RecyclerView.NO_POSITION (-1) if the card was removed before the tap.
         */
        void addZhuiJuClickListener(List<CategoryVideoBean.CategoryVideoListBean> DataBean, int pos, int pos2);
    }
}
