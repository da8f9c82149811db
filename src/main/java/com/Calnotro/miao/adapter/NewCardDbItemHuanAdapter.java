/*
 * Shows a rotating window of three series from a card's list and lets the user follow or unfollow
 * each one from its cell. Each setData call passes the full list to getNewList with the current
 * page and then advances the page, so each call shows the next three entries and wraps past the
 * end. convert binds the text, badges, cover and follow icon. Tapping the icon asks the presenter
 * to follow or unfollow, and its callback addOrCancleFiveZhuijuOk updates matching entries in the
 * shown window, posts refresh events and redraws. Tapping the cell opens the full player screen.
 */
package com.Calnotro.miao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewContract;
import com.Calnotro.miao.presenter.otherCardNew.OtherCardNewPresenter;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCardDbItemHuanAdapter extends BaseQuickAdapter<NovelCardBean.NovleListBean, BaseViewHolder> implements OtherCardNewContract.View {
    int itemW;
    /**
     * A type of 1 selects the tag and category badges and rounded covers; any other value uses
     * status·category text and center-cropped covers.
     */
    int type = 0;
    Context mContext;
    private OtherCardNewPresenter presenter;
    public AddZhuiJuStyleFiveClickListener addZhuiJuStyleFiveClickListener;
    /**
     * Holds the three-item window currently shown; the follow callback searches only this list.
     */
    private List<NovelCardBean.NovleListBean> newList = new ArrayList<>();
    private ImageView ivAdd;
    /**
     * A 1-based page for getNewList; it starts at 1, rises by one on each setData and is not reset
     * anywhere here.
     */
    private int count = 1;


    /**
     * The data argument is not passed to super, so nothing shows until setData. The presenter gets
     * this adapter as its view, which is how follow results reach addOrCancleFiveZhuijuOk.
     */
    public NewCardDbItemHuanAdapter(Context mContext, int layoutResId, List<NovelCardBean.NovleListBean> data, int itemW) {
        super(layoutResId);
        this.mContext = mContext;
        this.itemW = itemW;
        presenter = new OtherCardNewPresenter(this, mContext);
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * The first call shows entries 0–2 of data, the second 3–5, and so on, repeating the list once
     * the end is passed.
     */
    public void setData(List<NovelCardBean.NovleListBean> data) {
        if (newList != null) {
            newList.clear();
            newList = getNewList(data, count);
            setNewData(newList);
            count++;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NovelCardBean.NovleListBean item) {


        ImageView ivCover = helper.getView(R.id.iv_cover);
        // The field is reassigned on every bind, so it refers to the icon of the most recently
        // bound cell.
        ivAdd = helper.getView(R.id.iv_add_zhuiju);
        // Status 0 reads as ongoing with the episodes so far; any other value reads as finished
        // with the total count.
        if (item.status == 0){
            helper.setText(R.id.tv_ji_num, "连载中/更新至第"+ item.updateVideoCount+"集");
        }else {
            helper.setText(R.id.tv_ji_num, "已完结/全"+item.updateVideoCount+"集");
        }
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_description, item.description)
                .setText(R.id.tv_category, item.category.name);

        if (type == 1) {
            // The tag badge is hidden when the tag or its name is missing or empty; otherwise it
            // is shown with the name.
            if (item.tag == null || "".equals(item.tag) || item.tag.name == null || "".equals(item.tag.name)) {
                helper.setGone(R.id.stv_tag, false);
            } else {
                helper.setGone(R.id.stv_tag, true).setText(R.id.stv_tag, item.tag.name);
            }

            if (item.category == null || "".equals(item.category) || item.category.name == null || "".equals(item.category.name)) {
                helper.setGone(R.id.stv_category, false);
            } else {
                helper.setGone(R.id.stv_category, true).setText(R.id.stv_category, item.category.name);
            }
        }else {
            // For other types one view joins status and category with a middle dot, e.g. an
            // ongoing series in category X shows "连载中·X".
            if (item.status == 0){
                helper.setText(R.id.stv_tag, "连载中·"+item.category.name);
            }else {
                helper.setText(R.id.stv_tag, "已完结·"+item.category.name);
            }
        }


        // A play count of zero or below clears the text view.
        if (item.playCount > 0) {
            helper.setText(R.id.tv_play_count_or_show_num, NumUtils.numberFilter(item.playCount));
        } else {
            helper.setText(R.id.tv_play_count_or_show_num, "");
        }
        // Both branches request an image sized from itemW with the same error drawable. Type 1
        // rounds the corners with radius 4, and other types center-crop.
        if (type == 1) {
            Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, itemW, 0)).transform(new GlideRoundTransform(4)).error(R.drawable.shape_test_imageview2_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade()).into(ivCover);
        } else {
            Glide.with(mContext).load(Utils.handlerImgSize(item.coverImg, itemW, 0)).error(R.drawable.shape_test_imageview2_bg).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade()).into(ivCover);
        }
        // followed 1 shows the selected follow icon; any other value shows the unselected one.
        if (item.followed == 1) {
            ivAdd.setImageResource(R.mipmap.ic_binge_watching_s);
        } else {
            ivAdd.setImageResource(R.mipmap.ic_binge_watching_n);
        }
        ImageView ivAdd= helper.getView(R.id.iv_add_zhuiju);
        // The listener is attached again on every bind so it captures the item now in this cell,
        // not one from a recycled bind.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state comes from the "ISLOGIN" preference. Without it the user is sent to
                // login, which needs mContext to be an Activity.
                if (UtilSharedPreference.getBooleanValue(mContext, "ISLOGIN")){
                    if (item.followed == 1) {
                        // The fourth argument picks the action: 0 when the item is already
                        // followed, 1 otherwise.
                        presenter.addOrCancleFiveZhuiju(2, item.objectId, 0, 0, item,item.author.id);
                    } else {
                        presenter.addOrCancleFiveZhuiju(2, item.objectId, 0, 1, item,item.author.id);
                    }
                }else {
                    Utils.goToLogin((Activity) mContext);
                }
            }
        });

        RelativeLayout llayoutRoot = helper.getView(R.id.rl_all_root);
        llayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag passed to the player screen is true exactly when followed is not 0.
                if (item.followed == 0) {
                    Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", false, item);
                } else {
                    Utils.startActivityAndBeanNewCard((Activity) mContext, PlayerListFullActivity.class, "other", true, item);
                }
            }
        });
    }

    /**
     * Left empty; this adapter acts only on the single-item result below.
     */
    @Override
    public void addOrCancleZhuijuOk(String msg, List<NovelCardBean.NovleListBean> data, int position, int bannerPosition) {

    }

    /**
     * Matches by objectId across the window. getNewList can repeat the source list, so one series
     * may appear more than once; each copy is updated, and the toast and events are posted once
     * per matching entry.
     */
    @Override
    public void addOrCancleFiveZhuijuOk(String msg, NovelCardBean.NovleListBean item, int type) {
        for (NovelCardBean.NovleListBean listBean : newList) {
            if (listBean.objectId == item.objectId) {
                if (type == 0) {
                    ToastUtil.showShortToast("取消追剧");
                    // One event carries the item and its new state; the other is tagged
                    // "REFRESU_ALL" with this class name, the state and the id, so other
                    // subscribers can refresh.
                    EventBus.getDefault().post(new RefresuUiEvent(item, 0));
                    EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(),0,item.objectId));
                    listBean.followed = 0;
                } else {
                    ToastUtil.showShortToast("追剧成功");
                    EventBus.getDefault().post(new RefresuUiEvent(item, 1));
                    EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(),1,item.objectId));
                    listBean.followed = 1;
                }
            }
        }
        // A full redraw lets convert pick the follow icon again from the updated followed flags.
        notifyDataSetChanged();

    }

    @Override
    public void addOrCancleMoreZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> data, int position, int type) {

    }

    @Override
    public void getMoreDateOk(CategoryVideoBean categoryBean) {

    }

    @Override
    public void searchErr(String err) {

    }

    public void setAddZhuiJuStyleFiveClickListener(AddZhuiJuStyleFiveClickListener addZhuiJuStyleFiveClickListener) {
        this.addZhuiJuStyleFiveClickListener = addZhuiJuStyleFiveClickListener;
    }

    public interface AddZhuiJuStyleFiveClickListener {
        void addZhuiJuClickListener(NovelCardBean.NovleListBean bean, boolean isZhui, int position);
    }

    // Returns page-th window of three items, repeating the source list as needed.
    private List<NovelCardBean.NovleListBean> getNewList(List<NovelCardBean.NovleListBean> dbdata, int page) {
        // This local count shadows the field and is the fixed window size of 3.
        int count = 3;
        List<NovelCardBean.NovleListBean> freshData = new ArrayList<>();
        List<NovelCardBean.NovleListBean> cacheDate = new ArrayList<>();
        // Example: page 2 gives start 3 and end 6, so entries 3, 4 and 5 are taken.
        int strartIndex = (page - 1) * count;
        int endIndex = page * count;
        // If the window fits, the list is used as is; otherwise it is repeated endIndex / size + 1
        // times. With 4 items on page 2 that is 6/4 + 1 = 2 copies (8 entries), and the window
        // becomes source entries 3, 0, 1. An empty list here divides by zero and throws.
        if (endIndex <= dbdata.size()) {
            cacheDate.addAll(dbdata);
        } else {
            for (int i = 0; i < endIndex / dbdata.size() + 1; i++) {
                cacheDate.addAll(dbdata);
            }
        }

        for (int i = 0; i < count; i++) {
            freshData.add(cacheDate.get(strartIndex));
            strartIndex++;
        }
        return freshData;
    }
}
