/*
 * Shows the screen reached when a video has finished playing: details of the video whose id
 * arrives as the "CID" extra, a list of recommended cards, and controls to follow or unfollow the
 * video, share it or close the screen. init starts two presenters, one fetching the video details
 * and one the card list, and their callbacks fill the views. Follow state is kept in isZhuiJu for
 * the current video and in the followed field of the card items held through okList. Each follow
 * change updates both, refreshes the list and posts RefresuUiEvent messages on EventBus. Closing
 * by the back icon or the back key also posts a "finish_full" MessageEvent.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.SearchHeaderListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.presenter.newHome.FullPlayContract;
import com.Calnotro.miao.presenter.newHome.FullPlayPresenter;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDateContract;
import com.Calnotro.miao.presenter.onlyCardDate.OnlyCardDatePresenter;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.Calnotro.miao.view.ShareDialogWindow;
import com.Calnotro.miao.view.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayEndActivity extends BaseActivity implements FullPlayContract.View, OnlyCardDateContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_statu)
    TextView tv_statu;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.iv_add_zhuiju)
    ImageView iv_add_zhuiju;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_zhuiju)
    TextView tv_zhuiju;
    /**
     * Defaults to 0 when the Intent has no "CID" extra; it is used for the detail request, sharing
     * and matching list items.
     */
    private int cid;//视频id
    private FullPlayContract.Presenter presenter;
    private OnlyCardDateContract.Presenter presenterOnly;
    private String title;
    /**
     * Cached so follow events for the current video can carry it; it stays null until
     * getVideoInfoOk runs.
     */
    private VideoDetailsInfoBean videoDeta;
    /**
     * Filled from the video details and passed to the follow call for the current video; it is 0
     * until the details arrive.
     */
    private int userId;
    /**
     * Mirrors the current video's followed flag and picks whether a tap on ll_root follows or
     * unfollows.
     */
    private boolean isZhuiJu = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_play_end;
    }

    @Override
    protected void init() {
        // Pairs with the close animation applied in finish().
        overridePendingTransition(R.anim.activity_open, 0);
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("已看完");
        cid = getIntent().getIntExtra("CID",0);
        presenter = new FullPlayPresenter(this,this);
        presenterOnly = new OnlyCardDatePresenter(this,this);
        // disUiTime is still 0 on this first request; each response stores the value passed back.
        presenterOnly.getSearchHeader("ended_new",disUiTime);
        presenter.getVideoInfoDetails(cid);
        // The layout manager is set up front because the adapter is only attached once the card
        // list arrives.
        rcy.setLayoutManager(new LinearLayoutManager(this));
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Y position of the last ACTION_DOWN, compared on ACTION_UP to detect a downward swipe.
     */
    private float downY;
    /**
     * 触摸和屏幕的相关事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A drag more than 100 px downward closes the screen; for example, down at 200 and
                // up at 350 gives 150 and finishes. The event still goes to super, so child views
                // see it too.
                if(ev.getY() - downY > 100){
                    finish();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void finish() {
        // Every close path, including the swipe and the back key, goes through here, so the close
        // animation always plays.
        super.finish();
        overridePendingTransition(0,R.anim.activity_close);
    }

    @OnClick({R.id.iv_back,R.id.ll_root,R.id.ll_share})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_root:
                // Only logged-in users can follow; otherwise the login screen opens. Per the
                // inline comments, the fourth argument 0 unfollows and 1 follows. The result
                // arrives in addOrCancleZhuiOk.
                if (UtilSharedPreference.getBooleanValue(PlayEndActivity.this,
                        "ISLOGIN")) {
                    //当前项是否是追剧   0：没追  1：追了
                    if (isZhuiJu) {
                        presenter.addOrCancleZhui(2,
                                cid, 0, 0,
                                iv_add_zhuiju,userId);//取消追剧
                    } else {
                        presenter.addOrCancleZhui(2,
                                cid, 0, 1,
                                iv_add_zhuiju,userId);//追剧
                    }

                } else {
                    Utils.goToLogin(PlayEndActivity.this);
                }
                break;
            case R.id.iv_back:
                // Same as the back key: tell subscribers to close the full-screen player, then
                // close this screen.
                EventBus.getDefault().post(new MessageEvent("finish_full"));
                finish();
                break;
            case R.id.ll_share:
                // title is null if the details have not arrived yet.
                ShareDialogWindow shareDialogWindow =
                        new ShareDialogWindow(PlayEndActivity.this,
                                null,
                                title,
                                "", 0, cid,0,1);
                new XPopup.Builder(PlayEndActivity.this).
                        asCustom(shareDialogWindow)
                        .show();
                break;
        }

    }

    @Override
    public void getSearchHeaderOk(List<NovelCardBean> novlelistCard, long disUiTime) {
        // The time is stored even when the list is null, so the next request sends the newest
        // value.
        this.disUiTime = disUiTime;
        if (novlelistCard == null) {
            return;
        }
        // okList holds the same card objects the adapter shows, so later changes to their items'
        // followed flags show up after notifyDataSetChanged without rebuilding the adapter.
        okList.clear();
        okList.addAll(novlelistCard);
        // Each response builds a new adapter and click listener, replacing any earlier one.
        searchHeaderAdapter = new SearchHeaderListAdapter(PlayEndActivity.this, R.layout.item_card_other
                , novlelistCard,0);
        rcy.setAdapter(searchHeaderAdapter);
        searchHeaderAdapter.setAddZhuiJuClickListener(new SearchHeaderListAdapter.
                AddZhuiJuClickListener() {
            @Override
            public void addZhuiJuClickListener(List<NovelCardBean.NovleListBean> novleListBeans,
                                               int pos) {
                if (UtilSharedPreference.getBooleanValue(PlayEndActivity.this,
                        "ISLOGIN")) {
                    // The item's followed value picks the action: 0 sends 1 to follow, anything
                    // else sends 0 to unfollow. The list and position go along so
                    // addOrCancleZhuijuOk can find the item again.
                    if (novleListBeans.get(pos).followed == 0) {
                        presenter.addOrCancleZhuiju(2, novleListBeans.
                                get(pos).objectId, 0, 1,
                                novleListBeans, pos, novleListBeans.get(pos).author.id);//追剧
                    } else {
                        presenter.addOrCancleZhuiju(2, novleListBeans.
                                get(pos).objectId, 0, 0,
                                novleListBeans, pos, novleListBeans.get(pos).author.id);//取消追剧
                    }

                } else {
                    Utils.goToLogin(PlayEndActivity.this);
                }

            }
        });

    }


    @Override
    public void getVideoListOk(VideoDetailsListBean videoElist, String alisYa) {

    }

    @Override
    public void getVideoListErr(String dateInfo) {

    }

    @Override
    public void getUserInfoOk(UserInfoBean userInfoBean) {

    }

    /**
     * Token sent with each card-list request and replaced by the one each response returns.
     */
    private long disUiTime;
    private SearchHeaderListAdapter searchHeaderAdapter;
    private List<NovelCardBean> okList = new ArrayList<>();
    private int posItem = 0;

    @Override
    public void getVideoInfoOk(VideoDetailsInfoBean videoDetailsInfoBeans) {
        // A null response leaves every view and cached field as it was.
        if (videoDetailsInfoBeans == null) {
            return;
        }
        videoDeta = videoDetailsInfoBeans;
        title = videoDetailsInfoBeans.title;
        userId = videoDetailsInfoBeans.userId;
        // The cover is requested at 113×150 dp converted to pixels, drawn with rounded corners,
        // and shows a fallback drawable if loading fails.
        Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(videoDetailsInfoBeans.coverImg, ScreenUtils.dip2px(this,113), ScreenUtils.dip2px(this,150))).
                error(R.drawable.shape_test_imageview2_bg).
                transform(new GlideRoundTransform(3)).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv_cover);

        // status 0 means still airing and shows the latest episode; for example, updateVideoCount
        // 12 shows "连载中  更新至第12集". Any other status shows the total.
        if(videoDetailsInfoBeans.status==0){
            tv_statu.setText("连载中  更新至第" + videoDetailsInfoBeans.updateVideoCount + "集");
        }else{
            tv_statu.setText("已完结  全" + videoDetailsInfoBeans.updateVideoCount + "集");
        }

        tv_title_2.setText(videoDetailsInfoBeans.title);
        tv_category.setText(videoDetailsInfoBeans.category);
        tv_tag.setText(videoDetailsInfoBeans.tag);
        tv_description.setText(videoDetailsInfoBeans.description);


        // A followed value of 0 means not following; any other value counts as following.
        if (videoDetailsInfoBeans.followed == 0) {
            isZhuiJu = false;
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n);
            tv_zhuiju.setTextColor(Color.parseColor("#999999"));
        } else {
            isZhuiJu = true;
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_s);
            tv_zhuiju.setTextColor(Color.parseColor("#E1C134"));
        }
    }

    /**
     * Handles a follow change made from the card list; zhui 1 means a follow succeeded, any other
     * value an unfollow. Both branches post one event with the item and flag and one "REFRESU_ALL"
     * event with this class name, flag and objectId. They then update the local copies.
     */
    @Override
    public void addOrCancleZhuijuOk(String addZhuiJuBeans, List<NovelCardBean.NovleListBean> novlelist, int pos, int zhui) {
        if (zhui == 1) {
            ToastUtil.showShortToast("追剧成功");
            EventBus.getDefault().post(new RefresuUiEvent(novlelist.get(pos),1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
                    getClass().getName(),1,novlelist.get(pos).objectId));
            // Every card item with the same objectId is updated, not just the first, since one
            // video can appear in several cards.
            for (int i=0;i<okList.size();i++){
                if(okList.get(i).items.size()>0){
                    for (int j=0;j<okList.get(i).items.size();j++){
                        if(okList.get(i).items.get(j).objectId== novlelist.get(pos).objectId){
                            okList.get(i).items.get(j).followed = 1;
                        }
                    }
                }
            }
            // When the changed item is the video this screen is about, the header follow button is
            // updated to match.
            if(cid== novlelist.get(pos).objectId){
                isZhuiJu = true;
                iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_s);
                tv_zhuiju.setTextColor(Color.parseColor("#E1C134"));
            }
        } else {
            ToastUtil.showShortToast("取消追剧");
            EventBus.getDefault().post(new RefresuUiEvent(novlelist.get(pos),0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
                    getClass().getName(),0,novlelist.get(pos).objectId));
            for (int i=0;i<okList.size();i++){
                if(okList.get(i).items.size()>0){
                    for (int j=0;j<okList.get(i).items.size();j++){
                        if(okList.get(i).items.get(j).objectId== novlelist.get(pos).objectId){
                            okList.get(i).items.get(j).followed = 0;
                        }
                    }
                }
            }
            if(cid== novlelist.get(pos).objectId){
                isZhuiJu = false;
                iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n);
                tv_zhuiju.setTextColor(Color.parseColor("#999999"));
            }
        }
        // The adapter is null until the first card list arrives; stopRecyAn runs after the
        // refresh.
        if (searchHeaderAdapter != null) {
            searchHeaderAdapter.notifyDataSetChanged();
            Utils.stopRecyAn(rcy);
        }

    }

    @Override
    public void addOrCancleZhuiOk(String str, int isZhui, ImageView iv) {

        // Handles a follow change for the current video. isZhui 0 is an unfollow and any other
        // value a follow. The header, the events and every list item whose objectId equals cid are
        // updated the same way as in addOrCancleZhuijuOk.
        if (isZhui == 0) {
            ToastUtil.showShortToast("取消追剧");
            isZhuiJu = false;
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n);
            tv_zhuiju.setTextColor(Color.parseColor("#999999"));
            //0：没追  1：追了
            EventBus.getDefault().post(new RefresuUiEvent(videoDeta,0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
                    getClass().getName(),0,cid));

            for (int i=0;i<okList.size();i++){
                if(okList.get(i).items.size()>0){
                    for (int j=0;j<okList.get(i).items.size();j++){
                        if(okList.get(i).items.get(j).objectId==cid){
                            okList.get(i).items.get(j).followed = 0;
                        }
                    }
                }
            }
            if (searchHeaderAdapter != null) {
                searchHeaderAdapter.notifyDataSetChanged();
                Utils.stopRecyAn(rcy);
            }
        } else {
            ToastUtil.showShortToast("追剧成功");
            isZhuiJu = true;
            iv_add_zhuiju.setImageResource(R.mipmap.ic_binge_watching_s);
            tv_zhuiju.setTextColor(Color.parseColor("#E1C134"));
            //0：没追  1：追了
            EventBus.getDefault().post(new RefresuUiEvent(videoDeta,1));

            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
                    getClass().getName(),1,cid));

            for (int i=0;i<okList.size();i++){
                if(okList.get(i).items.size()>0){
                    for (int j=0;j<okList.get(i).items.size();j++){
                        if(okList.get(i).items.get(j).objectId==cid){
                            okList.get(i).items.get(j).followed = 1;
                        }
                    }
                }
            }


            if (searchHeaderAdapter != null) {
                searchHeaderAdapter.notifyDataSetChanged();
                Utils.stopRecyAn(rcy);
            }
        }
    }

    @Override
    public void searchErr(String erroInfo) {

    }


    private void initView() {

    }
    /**
     * 物理返回键直接退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down, so super never handles that press; other keys fall
        // through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new MessageEvent("finish_full"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Forwards every result to UMShareAPI so the share library receives the results of screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
