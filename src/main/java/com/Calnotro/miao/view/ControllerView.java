/*
 * Renders the controls laid over one playing short-drama episode and turns taps on them into
 * listener callbacks and server requests. setVideoData fills the labels, like and follow icons,
 * author avatar and novel cover from a RecommendBean, and it has to run before any tap because
 * onClick and the actions read videoData without a null check. Every click goes through onClick.
 * Like, follow-drama and follow-author requests go through the RecomendClickContract presenter,
 * and their outcomes come back into the Ok and Err callbacks here, which update icons and counters
 * in place and post EventBus events. Every use of videoList reads only element 0 as the current
 * episode.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.VideoDetailsActivity;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.RefresZanEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.newHome.RecomendClickContract;
import com.Calnotro.miao.presenter.newHome.RecomendClickPresenter;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsContract;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsPresenter;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.OnVideoControllerListener;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for two presenters that init creates with this instance as the callback
 * target, so each request's success or failure lands back in this same view and works on whatever
 * videoData holds when the reply arrives.
 */
public class ControllerView extends RelativeLayout implements View.OnClickListener, RecomendClickContract.View , NovelDetailsContract.View {
    /**
     * The current drama and its current episode. setVideoData replaces it, and the like and
     * comment callbacks change its likeCount and commentCount in place.
     */
    private RecommendBean videoData;
    /**
     * Gets the first notice of most taps. While it is null, onClick returns at once, so local
     * actions such as like, share and comment do not run either.
     */
    private OnVideoControllerListener listener;
    @BindView(R.id.root_view)
    RelativeLayout root_View ; // 根布局
    /**
     * While true, taps on the follow-drama button only show the too-frequent toast and never send
     * a request.
     */
    private boolean isAutoPlayAnimation=false;

    @BindView(R.id.rl_go_novel)
    RelativeLayout rl_go_novel;
    @BindView(R.id.iv_novel_img)
    ImageView iv_novel_img;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    @BindView(R.id.ll_speed)
    LinearLayout ll_speed; // 倍数布局
    @BindView(R.id.ll_close)
    LinearLayout ll_close;

    @BindView(R.id.ll_home_zan)
    LinearLayout ll_home_zan;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.animation_zan)
    LottieAnimationView animationView_zan;
    @BindView(R.id.tv_likecount)
    TextView tv_likecount;

    @BindView(R.id.ll_zhuiju)
    LinearLayout ll_zhuiju;
    @BindView(R.id.iv_zhuiju)
    ImageView iv_zhuiju;
    @BindView(R.id.animation_zhuiju)
    LottieAnimationView animation_zhuiju;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;


    @BindView(R.id.tv_ju_name)
    TextView tv_ju_name; // 剧名
    @BindView(R.id.tv_ju_ji_info)
    TextView tv_ju_ji_info; // 集数信息

    @BindView(R.id.iv_an)
    ImageView iv_an;
    @BindView(R.id.ll_next)
    LinearLayout ll_next;
    @BindView(R.id.ll_selected_file)
    LinearLayout ll_selected_file;
    @BindView(R.id.iv_selected_file)
    ImageView iv_selected_file;


    @BindView(R.id.rl_go_details)
    LinearLayout rl_go_details;
    @BindView(R.id.riv_avatar)
    ImageView riv_avatar;
    private RecomendClickContract.Presenter presenter;
    private NovelDetailsContract.Presenter presenterNovel;
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;

    @BindView(R.id.tv_beishu)
    TextView tv_beishu;
    @BindView(R.id.tv_text_1)
    TextView tv_text_1;
    @BindView(R.id.tv_text_2)
    TextView tv_text_2;
    @BindView(R.id.tv_text_3)
    TextView tv_text_3;
    @BindView(R.id.tv_text_4)
    TextView tv_text_4;
    /**
     * Share dialog built lazily by share() for the current item. setVideoData sets it back to
     * null.
     */
    private ShareDialogWindow shareDialogWindow;
    /**
     * Holds the popup most recently opened by comment() so that setDismiss can close it.
     */
    private CommentPopup commentPopup;
    private View rootView;

    /**
     * Login confirm dialog built by showLoginPop. Its onCreated callback reads the dialog back
     * through this field to recolour the texts.
     */
    private ConfirmPopupView popupView;
    /**
     * Wall-clock milliseconds of the last follow-drama request that was actually sent. It starts
     * at 0, so the first tap passes the 1000 ms throttle unless isAutoPlayAnimation is set.
     */
    private long clickZhuijuTime;

    public void setAutoPlayAnimation(boolean isAutoPlayAnimation) {
        this.isAutoPlayAnimation = isAutoPlayAnimation;
    }

    /**
     * Inflation and view binding run inside the constructor, so the bound fields can be used as
     * soon as construction returns.
     */
    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    private void init() {
        // Inflating with this as the parent attaches the layout's views as children of this
        // RelativeLayout. ButterKnife then fills the @BindView fields by id from that tree, and it
        // has to bind before the listener calls below, which would otherwise hit null fields.
        rootView= LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
        ButterKnife.bind(this,rootView);
        ll_home_zan.setOnClickListener(this); // 点赞
        ll_zhuiju.setOnClickListener(this); // 追剧
        ll_attention.setOnClickListener(this); // 关注
        riv_avatar.setOnClickListener(this); // 头像
        iv_play_or_pause.setOnClickListener(this); // 播放暂停

        rl_go_details.setOnClickListener(this); // 前往详情
        ll_next.setOnClickListener(this); // 下一集

        ll_comment.setOnClickListener(this); // 评论
        ll_selected_file.setOnClickListener(this); // 选集
        tv_beishu.setOnClickListener(this); // 倍速
        ll_share.setOnClickListener(this); // 分享
        rl_go_novel.setOnClickListener(this); // 前往原著
        ll_close.setOnClickListener(this); // 关闭原著

        // The four speed options share the same click handler. In onClick each one passes
        // tv_beishu to the listener and then hides ll_speed.
        tv_text_1.setOnClickListener(this);
        tv_text_2.setOnClickListener(this);
        tv_text_3.setOnClickListener(this);
        tv_text_4.setOnClickListener(this);

        // Both presenters are created once per view and reused for every later item passed to
        // setVideoData.
        presenter  = new RecomendClickPresenter(this,getContext());  // 点赞 追剧
        presenterNovel=new NovelDetailsPresenter(this,getContext());

    }

    /**
     * Binds a new item. Clearing shareDialogWindow makes the next share() build a dialog from this
     * item's title, id and episode index instead of reusing the previous item's.
     */
    public void setVideoData(RecommendBean videoData) {
        this.videoData = videoData;
        shareDialogWindow = null;

        // A non-zero bookId starts an asynchronous lookup, and the cover only changes in
        // getNovelDetailsOk. When bookId is 0, nothing here touches iv_novel_img.
        if (videoData.bookId != 0) { // 不等于0 可能要去到原著
            presenterNovel.getNovelDetails(videoData.bookId,false);

        }

        if (videoData.videoList != null && videoData.videoList.size() > 0) {
            // Zero comments shows the plain label; any other count goes through
            // NumUtils.numberFilte. Likes below use <= 0, so a negative likeCount also shows the
            // label.
            if (videoData.videoList.get(0).commentCount == 0) { // 评论数量
                tv_comment_count.setText("评论");
            } else {
                tv_comment_count.setText(NumUtils.numberFilte(videoData.videoList.get(0).commentCount));
            }

            if (videoData.videoList.get(0).likeCount <= 0) { // 点赞总数
                tv_likecount.setText("点赞");
            } else {
                tv_likecount.setText(NumUtils.numberFilte(videoData.videoList.get(0).likeCount));
            }

            // Shows the static icons and hides the Lottie views before the liked and followed
            // state picks an icon, so a success animation left from the previous item does not
            // stay on screen.
            if(iv_zan !=null){
                iv_zan.setVisibility(VISIBLE);
            }
            if(animationView_zan !=null){
                animationView_zan.setVisibility(GONE);
            }
            if (videoData.videoList.get(0).liked == 0) { // 是否点赞 0-未喜欢，1-已喜欢
                iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);
            } else {
                iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_s_red);
            }


            if(iv_zhuiju !=null){
                iv_zhuiju.setVisibility(VISIBLE);
            }
            if(animation_zhuiju !=null){
                animation_zhuiju.setVisibility(GONE);
            }

            // followed belongs to the drama, while liked belongs to the episode at index 0 of
            // videoList.
            if (videoData.followed == 0) { // 是否追剧 0-未追剧，1-已追剧
                iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n_re);
            } else {
                iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_red_s_re);
            }
        } else {
            // With no episodes, the labels and both icons go back to the not-liked and
            // not-followed defaults, whatever followed holds.
            tv_comment_count.setText("评论");
            tv_likecount.setText("点赞");
            iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);
            iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n_re);
        }


        // Whether the author is followed is decided only from the local ClickAttentionBean table,
        // matched on the author id as a string. When no row matches, unique() gives null.
        ClickAttentionBean clickAttentionBean = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder().
                where(ClickAttentionBeanDao.Properties.UserId.eq(String.valueOf(videoData.userId))).unique();

        if (clickAttentionBean != null) { // 说明关注了
            // INVISIBLE rather than GONE keeps the button's space, so the neighbouring views do
            // not move.
            ll_attention.setVisibility(INVISIBLE);

        }else{// 本地没有关注记录

            // Compares the stored USER_ID with the author id as strings. equals is called on the
            // stored value, so this relies on getStringValue returning a non-null string.
            if(UtilSharedPreference.getStringValue(getContext(),"USER_ID").equals(String.valueOf(videoData.userId))){ // 自己的作品不能关注
                ll_attention.setVisibility(INVISIBLE);
            }else{
                ll_attention.setVisibility(VISIBLE);
            }
        }


        tv_ju_name.setText(videoData.title);

        if ( videoData.videoList==null|| videoData.videoList.size()==0) {
            tv_ju_ji_info.setText("");
        } else {
            // For example, index 3 with episode title "Rain" shows "第3集:Rain".
            tv_ju_ji_info.setText("第" + videoData.videoList.get(0).index + "集:" + videoData.videoList.get(0).title); // 看到第几集
        }

        if (videoData.author != null  ) { // 外面穿过来的作者信息
            // The avatar is requested at 37dp square, converted to pixels, through
            // Utils.handlerImgSize. Both the placeholder and the error image fall back to the
            // default head icon.
            Glide.with(getContext())
                    .load(Utils.handlerImgSize(videoData.author.avatar, ScreenUtils.dip2px(getContext(), 37), ScreenUtils.dip2px(getContext(), 37)))
                    .error(R.mipmap.icon_header_default)
                    .placeholder(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(riv_avatar);
        } else {
            riv_avatar.setImageResource(R.mipmap.icon_header_default); // 默认加载初始化图标
        }

    }


    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Most branches notify the listener first and then run a local action. The speed toggle and
     * the novel button skip the listener entirely.
     */
    @Override
    public void onClick(View view) {
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.ll_home_zan: // 点赞
                listener.onLikeClick(iv_zan);
                // like() sends either a like or an unlike depending on the episode's current liked
                // flag.
                like();

                break;
            case R.id.ll_zhuiju: // 追剧
                listener.onZhuijuClick(iv_zhuiju);
                // Throttles the button. With the last send at t=5000 ms, a tap at t=5600 is only
                // 600 ms later, so it only shows a toast. The timestamp moves only when a request
                // is sent, so rejected taps do not extend the wait. The listener is called before
                // this check, so it also sees the throttled taps.
                if (System.currentTimeMillis() - clickZhuijuTime < 1000 || isAutoPlayAnimation) { // 点击过多
                    ToastUtil.showShortToast("追剧过于频繁，请稍后...");
                } else {
                    zhuiju();
                    clickZhuijuTime = System.currentTimeMillis();
                }
                break;
            case R.id.ll_comment: // 评论
                listener.onCommentClick();
                comment();
                break;
            case R.id.riv_avatar: // 头像
                listener.onHeadClick();
                break;
            case R.id.rl_go_details: // 前往详情
                listener.onGodetails();
                // Both branches store the current episode index in the static
                // Config.VIDEO_DETAILS_POS before starting the details screen. The only difference
                // is the avatar extra, which is empty when author is null. The key list and the
                // value list pair up by position.
                if (videoData.author != null ) { // 外面穿过来的作者信息
                    Config.VIDEO_DETAILS_POS = videoData.videoList.get(0).index;
                    Utils.startActivity((Activity) getContext(), VideoDetailsActivity.class, Arrays.asList("CID", "USER_AVATAR", "JU_LIKE_COUNT"),
                            Arrays.asList(String.valueOf(videoData.id), videoData.author.avatar,String.valueOf(videoData.likeCount)));
                } else {
                    Config.VIDEO_DETAILS_POS = videoData.videoList.get(0).index;
                    Utils.startActivity((Activity) getContext(), VideoDetailsActivity.class, Arrays.asList("CID", "USER_AVATAR", "JU_LIKE_COUNT"),
                            Arrays.asList(String.valueOf(videoData.id), "",String.valueOf(videoData.likeCount)));
                }
                break;
            case R.id.iv_play_or_pause: // 暂停播放
                listener.onPausePlaylick(iv_play_or_pause);
                break;
            case R.id.ll_next: // 下一集
                listener.onNextClcik();
                break;
            case R.id.ll_share: // 分享
                listener.onShareClick();
                share();
                break;
            case R.id.ll_selected_file: // 选集
                listener.onSelectedFile();
                break;
            case R.id.tv_beishu: // 倍速
                // Only switches the speed menu between shown and hidden; the listener is not told.
                if (ll_speed.getVisibility() == GONE) {
                    ll_speed.setVisibility(VISIBLE);
                } else {
                    ll_speed.setVisibility(GONE);
                }
                break;

            case R.id.tv_text_1:
                listener.onClickText1(tv_beishu);
                ll_speed.setVisibility(GONE); // 隐藏倍数布局
                break;
            case R.id.tv_text_2:
                listener.onClickText2(tv_beishu);
                ll_speed.setVisibility(GONE); // 隐藏倍数布局
                break;
            case R.id.tv_text_3:
                listener.onClickText3(tv_beishu);
                ll_speed.setVisibility(GONE); // 隐藏倍数布局
                break;
            case R.id.tv_text_4:
                listener.onClickText4(tv_beishu);
                ll_speed.setVisibility(GONE); // 隐藏倍数布局
                break;
            case R.id.ll_attention: // 关注
                listener.onAttentClick(ll_attention);
                attention();
                break;
            case R.id.ll_close: // 关闭
                listener.onGotoNovelClose();
                break;
            case R.id.rl_go_novel: // 前往原著
                // Opens the novel screen for videoData.bookId without notifying the listener.
                Utils.startActivityNovelById(((Activity) getContext()), NovelDetailsActivity.class,  videoData.bookId, 0);
                break;
        }
    }



    private void share() {//分享

        // When the item has no episodes, share does nothing at all: no dialog and no listener
        // call.
        if (videoData.videoList != null && videoData.videoList.size() > 0) {
            // Built from the data present at the first share and reused after that. Each
            // setVideoData call clears it so the next share rebuilds it.
            if (shareDialogWindow == null) {
                if (shareDialogWindow == null) {
                    shareDialogWindow = new ShareDialogWindow(((Activity) getContext()), null, videoData.title, "", 0, videoData.id,     0, videoData.videoList.get(0).index);
                }
            }
            // The callback tells the listener when the popup appears and disappears:
            // popDismiss(true) on show and popDismiss(false) on dismiss. Returning false from
            // onBackPressed means this callback does not consume the back key.
            XPopup.Builder  builder=new XPopup.Builder(getContext()) .hasShadowBg(false);
            builder .setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    if (listener != null) {
                        listener.popDismiss(true);
                    }
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    if (listener != null) {
                        listener.popDismiss(false);
                    }
                }

                @Override
                public boolean onBackPressed(BasePopupView popupView) {
                    return false;
                }
            }).asCustom(shareDialogWindow).show();
        }
    }

    private void comment() { // 点击评论
        // When there are no episodes, a toast is shown instead of the popup, so the comment
        // callbacks below are only registered when videoList has at least one element.
        if(videoData.videoList==null || videoData.videoList.size()==0){
            ToastUtil.showShortToast("该集暂不能评论");
            return;
        }

        // Unlike the share dialog, a new popup is built on every tap. It receives the drama id,
        // episode id, episode index and author id, and isDestroyOnDismiss lets XPopup release it
        // after it closes.
        commentPopup = new CommentPopup(getContext(), videoData.id, videoData.videoList.get(0).id, videoData.videoList.get(0).index,videoData.userId);
        XPopup.Builder    builder=  new XPopup.Builder(getContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true);
        builder .setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                if (listener != null) {
                    listener.popDismiss(true);
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                if (listener != null) {
                    listener.popDismiss(false);
                }

            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }
        })
                .isDestroyOnDismiss(true)
                .asCustom(commentPopup).show();

        // The callbacks are attached after show(). They change the in-memory commentCount so that
        // the label stays in step without a reload.
        commentPopup.setCommentOK(new CommentPopup.CommentOK() {
            @Override
            public void commentOK() {
                if (videoData.videoList.size() > 0) { // 评论成功
                    // Each successful post adds one, for example 9 becomes 10, and the label is
                    // formatted with numberFilte.
                    videoData.videoList.get(0).commentCount = videoData.videoList.get(0).commentCount + 1;
                    tv_comment_count.setText(NumUtils.numberFilte(videoData.videoList.get(0).commentCount));
                }
            }

            @Override
            public void deCommentOk() {
                if (videoData.videoList.size() > 0) { // 删除评论成功

                    // Deletion stops at zero. From 1, newCount is 0, so the field is set to 0 and
                    // the label shows "评论". From 5, the label shows 4.
                    int newCount  = videoData.videoList.get(0).commentCount - 1;

                    if(newCount <= 0){
                        videoData.videoList.get(0).commentCount=0;
                        tv_comment_count.setText("评论");
                    }else{
                        videoData.videoList.get(0).commentCount=newCount;
                        tv_comment_count.setText(NumUtils.numberFilte(newCount));
                    }

                }
            }

        });

    }



    private void attention() {// 关注
        // A user who is not logged in is sent to LoginActivity and no request goes out. The same
        // gate is used for follow-drama and like.
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {

            if (videoData.videoList != null && videoData.videoList.size() > 0) { // 关注
                // The author id is the only item-specific value passed. The outcome comes back in
                // clickAttentionOk or clickAttentionErr.
                presenter.clickAttention( 1,0,videoData.userId,1, null);
            } else {
                ToastUtil.showShortToast("剧集不存在");
            }

        } else {
            Utils.startActivity(((Activity) getContext()), LoginActivity.class, null, null);
        }
    }

    private void zhuiju() {// 追剧
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {

            if (videoData.videoList != null && videoData.videoList.size() > 0) { // 追剧
                // The fourth argument depends on followed: 1 when followed is 0, otherwise 0. Each
                // tap therefore asks for the opposite of the state stored in videoData.
                if (videoData.followed == 0) {
                    presenter.clickZhuiju( 2,videoData.id,videoData.videoList.get(0).id,1,null,videoData.userId);
                } else {
                    presenter.clickZhuiju(2,videoData.id,videoData.videoList.get(0).id,0,null,videoData.userId);
                }
            } else {
                ToastUtil.showShortToast("剧集不存在");
            }

        } else {
            Utils.startActivity(((Activity) getContext()), LoginActivity.class, null, null);
        }
    }

    /**
     * Public so that code outside this view can trigger the same like-or-unlike toggle that the
     * like button uses.
     */
    public void like() {// 点赞
        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {

            if (videoData.videoList != null && videoData.videoList.size() > 0) { // 点赞
                if (videoData.videoList.get(0).liked == 0) {  // 点赞
                    presenter.clickZan( 2,videoData.id,videoData.videoList.get(0).id,1,null,videoData.userId);
                } else { // 取消点赞
                    presenter.clickZan( 2,videoData.id,videoData.videoList.get(0).id,0,null,videoData.userId);
                }
            } else {
                ToastUtil.showShortToast("剧集不存在");
            }

        } else {
            Utils.startActivity(((Activity) getContext()), LoginActivity.class, null, null);
        }
    }

    /**
     * Unlike like(), this never sends an unlike. When the episode is already liked, it posts
     * message 1 to mHander, which shows the already-liked toast.
     */
    public void likedou(){ // 默认双击只能点赞

        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {

            if (videoData.videoList != null && videoData.videoList.size() > 0) { // 点赞
                if (videoData.videoList.get(0).liked == 0) {  // 点赞
                    presenter.clickZan( 2,videoData.id,videoData.videoList.get(0).id,1,null,videoData.userId);
                } else {
                  mHander .sendEmptyMessage(1);
                }
            } else {
                ToastUtil.showShortToast("剧集不存在");
            }

        } else {
            Utils.startActivity(((Activity) getContext()), LoginActivity.class, null, null);
        }
    }

    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates it. For a
     * view inflated from layout, that is the UI thread, so the toast is shown there.
     */
    private Handler   mHander =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtil.showShortToast("已点过赞");
            }
        }
    };

    @Override
    public void clickZanOk(String message, int cancel, ImageView imageView) { // 操作成功 1--喜欢 0-取消喜欢

        // The unlike path lowers likeCount by one and clamps it at zero. For example, 1 becomes 0
        // and the label shows "点赞", while a stored 0 would briefly go to -1 and is then reset to
        // 0.
        if (cancel == 0) { // 取消喜欢
            ToastUtil.showShortToast("取消点赞");
            videoData.videoList.get(0).likeCount=videoData.videoList.get(0).likeCount-1;
            if(animationView_zan !=null){
                animationView_zan.setVisibility(GONE);
            }
            if(iv_zan !=null){
                iv_zan.setVisibility(VISIBLE);
                iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);
            }

            if (videoData.videoList.get(0).likeCount <= 0) { // 点赞总数
                tv_likecount.setText("点赞");
                videoData.videoList.get(0).likeCount=0;
            } else {
                // Here the count is shown as the plain number rather than through
                // NumUtils.numberFilte.
                tv_likecount.setText(String.valueOf(videoData.videoList.get(0).likeCount));
            }


            // The broadcast carries the episode id and the new state, 0 here and 1 in the like
            // branch, so other listeners of RefresZanEvent can update the same episode.
            EventBus.getDefault().post(new RefresZanEvent("REFRESU_ALL","play_zan",0,videoData.videoList.get(0).id));

        } else { // 点赞

            ToastUtil.showShortToast("点赞成功");
            if(iv_zan !=null){
                iv_zan.setVisibility(GONE);
            }

            // The static icon is hidden and the Lottie success animation plays in its place.
            Utils.clickZanSuccessAn(animationView_zan);


             // The label is set from likeCount + 1 before the field itself is raised, so both show
             // the same value: 41 becomes label "42" and field 42.
             tv_likecount.setText(String.valueOf(videoData.videoList.get(0).likeCount+1));
            videoData.videoList.get(0).likeCount = videoData.videoList.get(0).likeCount + 1; // 点赞数量加一
            EventBus.getDefault().post(new RefresZanEvent("REFRESU_ALL","play_zan",1,videoData.videoList.get(0).id));
        }
    }

    @Override
    public void clickZanErr(String message) { // 点赞失败

        // A message containing ApiStore.baseUrlErr goes to Utils.toast(); any other message gets a
        // fixed failure toast. contains is called on message, so a null message is not handled.
        if (message.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast("点赞失败");
        }
    }

    /**
     * The ImageView parameter is named iv_zan, but the body works on the iv_zhuiju field. Two
     * events go out: one carries the whole videoData for a local refresh, and the other is keyed
     * "REFRESU_ALL" and "recommend" with the drama id.
     */
    @Override
    public void clickZhuijuOk(String message, int cancel, ImageView iv_zan) { // 在首页刷新ui

        if (cancel == 0) { // 取消追剧
            ToastUtil.showShortToast("取消追剧");
            if(iv_zhuiju !=null){
                iv_zhuiju.setVisibility(VISIBLE);
                iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n_re);
            }

            if(animation_zhuiju !=null){
                animation_zhuiju .setVisibility(GONE);
            }
            EventBus.getDefault().post(new RefresuUiEvent(videoData,0)); // 本地刷新
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", "recommend",0,videoData.id)); //广播刷新
        } else { // 追剧

            ToastUtil.showShortToast("追剧成功");
            if(iv_zhuiju !=null){
                iv_zhuiju.setVisibility(GONE);
            }

            // As with likes, the static icon is hidden while the Lottie animation shows success.
            Utils.clickZhuijuSuccessAn(animation_zhuiju);

            EventBus.getDefault().post(new RefresuUiEvent(videoData,1)); // 本地刷新
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", "recommend",1,videoData.id));

        }
    }


    @Override
    public void clickZhuijuErr(String message) {
        if (message.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast("追剧失败");
        }
    }

    /**
     * Hides the follow button and records the author id locally. That row is what the lookup in
     * setVideoData finds, so any later item by the same author starts with the button hidden.
     */
    @Override
    public void clickAttentionOk(String message, int type, LinearLayout layout) { // 关注成功

        ClickAttentionBean clickAttentionBean = new ClickAttentionBean();
        clickAttentionBean.userId=String.valueOf(videoData.userId);

        ToastUtil.showShortToast("关注成功");
        ll_attention.setVisibility(INVISIBLE);

        // The insert runs in a transaction on greenDAO's async session instead of the calling
        // thread. insertOrReplace overwrites an existing row with the same key instead of failing.
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(clickAttentionBean);

            }
        });
    }

    @Override
    public void clickAttentionErr(String message) {
        if (message.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast("关注失败");
        }
    }

    /**
     * Builds a confirm dialog whose confirm button opens LoginActivity. onBackPressed returning
     * true consumes the back key for this dialog.
     */
    private void showLoginPop() {
        popupView = new XPopup.Builder(getContext())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        // onCreated reaches the dialog through the field. The field is assigned
                        // when asConfirm returns, before show() creates the content, and the
                        // content and confirm texts are then set to black when present.
                        if (ControllerView.this.popupView.getContentTextView() != null) {
                            ControllerView.this.popupView.getContentTextView().setTextColor(Color.BLACK);
                        }
                        if (ControllerView.this.popupView.getConfirmTextView() != null) {
                            ControllerView.this.popupView.getConfirmTextView().setTextColor(Color.BLACK);
                        }
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }

                    @Override
                    public void onShow(BasePopupView b) {
                    }

                    @Override
                    public void onDismiss(BasePopupView b) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView b) {

                    }
                })
                .asConfirm(null, "是否登录？",
                        "否", "是",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Utils.startActivity(((Activity) getContext()), LoginActivity.class, null, null);
                            }
                        }, null, false);
        popupView.show();

    }


    /**
     * Closes whichever popups exist. When a comment popup was created, it also hides the soft
     * keyboard through rootView.
     */
    public void setDismiss() { // 隐藏分享评论
        if (shareDialogWindow != null) {
            shareDialogWindow.dismiss();
        }

        if (commentPopup != null) {
            commentPopup.dismiss();
            Utils.hideSoftInput(getContext(),rootView);
        }
    }


    /**
     * The cover is requested through Utils.handlerImgSize with 0 for both sizes and given rounded
     * corners of 3. A failed load shows the shape drawable. With no placeholder, the previous
     * image stays until the new one arrives.
     */
    @Override
    public void getNovelDetailsOk(NovelDetailsBean noverlDetailsBean) { // 获取原著信息 加载原著专辑封面

        if(noverlDetailsBean !=null) {

            Glide.with(getContext())
                    .load(Utils.handlerImgSize(noverlDetailsBean.coverimg, 0, 0))
                    .error(R.drawable.shape_test_imageview2_bg)
                    .transform(new GlideRoundTransform(3))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(iv_novel_img);
        }
    }


    /**
     * A failed lookup leaves iv_novel_img and the rest of the view unchanged.
     */
    @Override
    public void getNovelDetailsErr(String message) {

    }
}
