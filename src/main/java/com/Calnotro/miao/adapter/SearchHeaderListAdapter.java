/*
 * Binds each search-header card to a row whose title and nested RecyclerView are set up according
 * to the card's style value. Styles 0, 1, 2, 3 and 5 build a list or grid of
 * NovelCardBean.NovleListBean entries, and style 4 builds a banner. Before creating the nested
 * adapter, convert recomputes the shared itemW field from the screen width, so that field holds
 * whatever the last non-banner bind computed. Entry taps post a "finish_full" event, open
 * PlayerListFullActivity and finish the host. Add-icon taps go to the listener set through
 * setAddZhuiJuClickListener. The context must be an Activity, because the entry and banner click
 * paths cast it.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchHeaderListAdapter extends BaseQuickAdapter<NovelCardBean, BaseViewHolder> {

    Context mContext;
    /**
     * Pixel width handed to each nested adapter. convert replaces the constructor value for styles
     * 0, 1, 2, 3 and 5, and leaves it as is for style 4.
     */
    int itemW;
    /**
     * Cover image URLs for the style-4 banner, one per entry of item.items and in the same order,
     * so a banner index maps straight back to item.items.
     */
    private List<String> listbaner=new ArrayList<>();
  /**
   * List handed to BannerAdapter alongside listbaner; convert fills it with a single empty
   * NovleListBean.
   */
  private List<NovelCardBean.NovleListBean> itemsBanner=new ArrayList<>();
    public SearchHeaderListAdapter(Context context, int layoutResId, @Nullable List<NovelCardBean> data, int itemW) {
        super(layoutResId, data);
        mContext = context;
        this.itemW = itemW;
    }

    /**
     * The style branches are independent if statements, so only the one matching item.style
     * touches rcy. A style outside 0 to 5 sets nothing on rcy, and a recycled row then keeps its
     * previous layout manager and adapter.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final NovelCardBean item) {
        helper.setText(R.id.tv_title, item.title);
        final RecyclerView rcy = helper.getView(R.id.rcy_search_find);
        // 屏幕宽度（px）
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // A showTitle of 1 passes true to setGone for the title; every other value, 0 included,
        // passes false.
        if (item.showTitle == 1) {
            helper.setGone(R.id.tv_title, true);
        } else {
            helper.setGone(R.id.tv_title, false);
        }
        if (item.style == 5) {
            final ImageView ivHuan = helper.getView(R.id.iv_huan);
            // The iv_huan icon is made visible only when there are more than three entries; a null
            // list takes the hidden branch too.
            if (item.items != null && item.items.size() > 3) {
                helper.setVisible(R.id.iv_huan, true);
            } else {
                helper.setVisible(R.id.iv_huan, false);
            }
            // Three columns minus four 12 dp gaps: on a 1080 px screen where dip2px(12) gives 36,
            // itemW is (1080 - 144) / 3 = 312.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * 4) / 3;
            rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            final NewCardDbItemHuanAdapter searchHeaderAdapter3 = new NewCardDbItemHuanAdapter(mContext, R.layout.item_new_ju, item.items, itemW);
            rcy.setAdapter(searchHeaderAdapter3);
            // setData receives the same list that was just passed to the constructor.
            searchHeaderAdapter3.setData(item.items);
            // Each tap hands item.items to setData again; the list itself is not changed here.
            ivHuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchHeaderAdapter3.setData(item.items);
                }
            });
        } if (item.style == 4) {
            rcy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            if (item.items != null) {
                listbaner = new ArrayList<>();
                // Both lists are fields that get fresh lists on each bind, so each banner keeps
                // its own.
                itemsBanner = new ArrayList<>();
                // itemsBanner holds one placeholder bean however many covers there are; the covers
                // themselves travel in listbaner.
                itemsBanner.add(new NovelCardBean.NovleListBean());
                for (NovelCardBean.NovleListBean bean :
                        item.items) {
                    listbaner.add(bean.coverImg);
                }
                    BannerAdapter adapter = new BannerAdapter(mContext, R.layout.item_card_banner_two, itemsBanner, listbaner);
                    rcy.setAdapter(adapter);
                    adapter.setBannerClickListener(new BannerAdapter.BannerClickListener() {
                        @Override
                        public void bannerClickListener(int pos) {
                            // pos indexes item.items directly, which lines up because listbaner
                            // was built in the same order. A linkType other than 1, 2 or 3 does
                            // nothing.
                            switch (item.items.get(pos).linkType) {
                                case 1:
                                    //外链
                                    List<String> keys = Arrays.asList("WEB_TITLE", "WEB_URL");
                                    // keys and values are paired by index, so the entry's title
                                    // goes under WEB_TITLE and its link under WEB_URL.
                                    List<String> values = Arrays.asList(item.items.get(pos).title, item.items.get(pos).link);
                                    Utils.startActivity((Activity) mContext, WebActivity.class, keys, values);
                                    break;
                                case 2:
                                    // Opens the list player for the entry's relatedId with the
                                    // "other" tag.
                                    Utils.startActivityById((Activity) mContext, PlayerListFullActivity.class, "other", item.items.get(pos).relatedId);
                                    break;
                                case 3:
                                    // Opens the novel details screen for relatedId, passing 0 as
                                    // the last argument.
                                    Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.items.get(pos).relatedId, 0);
                                    break;
                            }
                        }
                    });
            }
        }
        if (item.style == 2) {
            // Two columns minus three 12 dp gaps: on a 1080 px screen with 36 px per gap, itemW is
            // (1080 - 108) / 2 = 486.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * 3) / 2;
            rcy.setLayoutManager(new GridLayoutManager(mContext, 2));
            final NewCardDbItemAdapter adapter = new NewCardDbItemAdapter(mContext, R.layout.item_new_ju, item.items, itemW);
            rcy.setAdapter(adapter);
            // Styles 3, 1 and 0 repeat these same two handlers.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    // The event is posted before the next screen starts, and the host Activity is
                    // finished last. The followed flag is passed as false only when followed is
                    // exactly 0, and request code 1001 goes with it.
                    EventBus.getDefault().post(new MessageEvent("finish_full"));
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", false,
                                item.items.get(position), 1001);
                    } else {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", true,
                                item.items.get(position), 1001);
                    }
                    ((Activity) mContext).finish();
                }
            });
            // Only taps on iv_add_zhuiju are forwarded, with the whole list and the position. When
            // no listener has been set, the tap is dropped.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_zhuiju:
                            if (addZhuiJuClickListener != null) {
                                addZhuiJuClickListener.addZhuiJuClickListener(item.items, position);
                            }
                            break;
                    }
                }
            });
        }
        if (item.style == 3) {
            // Same three-column width as style 5, for example 312 px on a 1080 px screen with 36
            // px gaps.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * 4) / 3;
            rcy.setLayoutManager(new GridLayoutManager(mContext, 3));
            final NewCardDbItemAdapter adapter = new NewCardDbItemAdapter(mContext, R.layout.item_new_ju, item.items, itemW);
            rcy.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    EventBus.getDefault().post(new MessageEvent("finish_full"));
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", false,
                                item.items.get(position), 1001);
                    } else {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", true,
                                item.items.get(position), 1001);
                    }
                    ((Activity) mContext).finish();
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_zhuiju:
                            if (addZhuiJuClickListener != null) {
                                addZhuiJuClickListener.addZhuiJuClickListener(item.items, position);
                            }
                            break;
                    }
                }
            });
        }
        if (item.style == 1) {
            // Divides by 3 after subtracting only three gaps, so the same 1080 px screen gives
            // (1080 - 108) / 3 = 324 px. The entries are still placed in a vertical list using
            // layout item4.
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
            rcy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            final NewCardDbItemAdapter adapter = new NewCardDbItemAdapter(mContext, R.layout.item4, item.items, itemW);
            rcy.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    EventBus.getDefault().post(new MessageEvent("finish_full"));
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", false,
                                item.items.get(position), 1001);
                    } else {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", true,
                                item.items.get(position), 1001);
                    }
                    ((Activity) mContext).finish();
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_zhuiju:
                            if (addZhuiJuClickListener != null) {
                                addZhuiJuClickListener.addZhuiJuClickListener(item.items, position);
                            }
                            break;
                    }
                }
            });
        }
        if (item.style == 0) {
            itemW = (screenWidth - ScreenUtils.dip2px(mContext, 12) * 3) / 3;
            // Single horizontal strip of item_air_on entries, using the same 324 px width
            // calculation as style 1.
            rcy.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            final NewCardDbItemAdapter adapter = new NewCardDbItemAdapter(mContext, R.layout.item_air_on, item.items, itemW);
            rcy.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    EventBus.getDefault().post(new MessageEvent("finish_full"));
                    if (item.items.get(position).followed == 0) {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", false,
                                item.items.get(position), 1001);
                    } else {
                        Utils.startActivityAndBeanNewCardFor((Activity) mContext, PlayerListFullActivity.class, "other", true,
                                item.items.get(position), 1001);
                    }
                    ((Activity) mContext).finish();
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_add_zhuiju:
                            if (addZhuiJuClickListener != null) {
                                addZhuiJuClickListener.addZhuiJuClickListener(item.items, position);
                            }
                            break;
                    }
                }
            });
        }
    }
    /**
     * Can be called before or after binding, because the click handlers read the field only when a
     * tap happens.
     */
    public void setAddZhuiJuClickListener(AddZhuiJuClickListener addZhuiJuClickListener) {
        this.addZhuiJuClickListener = addZhuiJuClickListener;
    }
    private AddZhuiJuClickListener addZhuiJuClickListener;
    /**
     * Receives the card's full entry list and the tapped index rather than a single entry.
     */
    public interface AddZhuiJuClickListener {
        void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> items, int position);
    }
}
