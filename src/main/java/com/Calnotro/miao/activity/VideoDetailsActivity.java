package com.Calnotro.miao.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.VideoDetailsAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.detail.DetailsContract;
import com.Calnotro.miao.presenter.detail.DetailsPresenter;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsContract;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsPresenter;
import com.Calnotro.miao.presenter.userInfo.UserInfoContract;
import com.Calnotro.miao.presenter.userInfo.UserInfoPresenter;
import com.Calnotro.miao.utils.GlideBlurTransformation;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.Calnotro.miao.view.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for three presenters: series details and episodes, novel details, and user
 * info; each pair of Ok/Err methods is one of their callbacks.
 */
public class VideoDetailsActivity extends BaseActivity implements DetailsContract.View, NovelDetailsContract.View, UserInfoContract.View {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private VideoDetailsAdapter videoDetailsAdapter;
    private View header;
    private ImageView ivCover;
    private RelativeLayout ll_back;
    private LinearLayout ll_top;
    private TextView tvName, tvIsEnd, tvCount, tv_statu, tv_attention, tv_ahuor_name;
    private TextView tvDes, tvPlayCount, tvLikecount, tvCommentcoun, tv_zhuiju, tvTotal;
    private ImageView iv_add_zhuiju,iv_cover;
    private RelativeLayout rl_attention;
    private LinearLayout ll_is_zhuiju;
    private RoundedImageView riv_avatar;
    private ImageView iv_isAttention;
    private SuperTextView stv_tag, stv_category;
    private RelativeLayout rl_novel_info;
    private LinearLayout ll_download;
    private TextView tv_novel_name,tv_novel_des;

    private DetailsContract.Presenter presenter;
    private NovelDetailsContract.Presenter presenterBookInfo;
    private UserInfoContract.Presenter presenterNic;

    /**
     * Series id sent to every request; it stays 1 when the intent carries no usable CID extra.
     */
    private int id = 1;
    /**
     * limit is the page size and offset a 1-based page number, so a request starts at (offset - 1)
     * * limit: 0 for page 1, 12 for page 2.
     */
    private int limit = 12;
    private int offset = 1;
    /**
     * Passed unchanged as the first argument of every clickZhuiju request.
     */
    private int targetType = 2;
    private int totalCount;
    /**
     * Running sum of vertical scroll deltas; the title bar alpha is derived from it.
     */
    private int mConsumeY;
    /**
     * Cached from the intent and the series info so the episode click can build a player bean
     * without another request.
     */
    private String juName = "", juImg = "", ju_count = "", ju_like_count = "", userAv="";
    private int userId;

    /**
     * False until the first load-more gesture; it decides whether getVideoListOK replaces or
     * appends.
     */
    private boolean isLoadMore = false;
    private List<VideoDetailsListBean.VideoDetailsBean> listAll = new ArrayList<>();
    /**
     * Mirrors the server's followed flag and is flipped by clickZhuijuOk; the follow button and
     * episode clicks read it.
     */
    private boolean isZhuiJu = false;
    /**
     * Last series info received; it stays null until getVideoInfoOk runs, so the novel click and
     * event posts depend on that order.
     */
    private VideoDetailsInfoBean videoDetail;

    @Override
    public void getNovelDetailsOk(NovelDetailsBean novelDetails) {
        // The novel panel is hidden when the details come back null.
        if(novelDetails==null){
            if(rl_novel_info!=null){
                rl_novel_info.setVisibility(View.GONE);
            }
            return;
        }
        if(rl_novel_info!=null){
            rl_novel_info.setVisibility(View.VISIBLE);
        }
        if(tv_novel_name!=null){
            tv_novel_name.setText(novelDetails.title);
        }
        if(tv_novel_des!=null){
            tv_novel_des.setText(Html.fromHtml(novelDetails.description));
        }

        // Unlike the text views above, iv_cover is not null-checked here, so the header must
        // already be inflated.
        Glide.with(BaseApplication.getInstance())
                .load(novelDetails.coverimg)
                .transform(new GlideRoundTransform(3))
                .error(R.drawable.shape_test_imageview2_bg)
                .into(iv_cover);
    }

    @Override
    public void getNovelDetailsErr(String err) {

    }

    @Override
    public void getUserInfoOk(UserInfoBean bean) {
        // A null user is ignored and the author name keeps whatever the layout shows.
        if (bean == null) {
            return;
        }
        tv_ahuor_name.setText(bean.nickName);
    }

    @Override
    public void getUserInfoErr(String err) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Test","VideoDetailsActivity onResume");
        // Redraws every episode row each time the screen comes back to the foreground, for example
        // after the player started with request code 1001 returns.
        if (videoDetailsAdapter != null) {
            videoDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void init() {
        Log.d("Test","init init init");
        // The header must exist before initView, which attaches it to the adapter, and before any
        // callback writes into its views.
        initHeader();
        ivBack.setVisibility(View.VISIBLE);
        String cid = getIntent().getStringExtra("CID");
        ju_count = getIntent().getStringExtra("JU_UPDATECOUNT");
        ju_like_count = getIntent().getStringExtra("JU_LIKE_COUNT");
        userAv = getIntent().getStringExtra("USER_AVATAR");

        // A missing or empty CID keeps the default id of 1; any other value is parsed as an int.
        if (cid != null && !"".equals(cid)) {
            id = Integer.parseInt(cid);
        }

        // Empty or missing counts become "0"; the episode click later parses ju_count with
        // Integer.parseInt.
        if (ju_like_count == null || "".equals(ju_like_count)) {
            ju_like_count = "0";
        }

        if (ju_count == null || "".equals(ju_count)) {
            ju_count = "0";
        }

        if(userAv==null){
            userAv = "";
        }

        // The bar starts fully transparent and is faded in by the scroll listener; mutate() keeps
        // this alpha from touching other drawables that share the same resource state.
        titleBar.getBackground().mutate().setAlpha(0);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // All three presenters must exist before the two requests below, since the info callback
        // goes on to use presenterBookInfo and presenterNic.
        presenterBookInfo =new NovelDetailsPresenter(this,this);
        presenter = new DetailsPresenter(this, this);
        presenterNic = new UserInfoPresenter(this, this);
        presenter.getVideoInfoDetails(id);
        // First page: offset is still 1, so this asks for 12 items starting at 0.
        presenter.getVideoList(id, limit, (offset - 1) * limit);
        initView();
        if (refreshLayout != null) {
            // Pull-to-refresh is off; the layout only serves load-more at the bottom of the list.
            refreshLayout.setEnableRefresh(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sets append mode before asking for the page given by the current offset, which
                // getVideoListOK advanced after the previous page.
                isLoadMore = true;
                presenter.getVideoList(id, limit, (offset - 1) * limit);
            }
        });
        rcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fade the title bar in as the header background scrolls away
                mConsumeY += dy;
                if(ll_back!=null){
                    // With 150 px scrolled over a 300 px backdrop, 150 / 300 * 255 = 127.5, cast
                    // to 127; a zero-height backdrop turns a positive sum into infinity, which the
                    // cast makes Integer.MAX_VALUE and the cap reduces to 255.
                    int alpha = (int) (mConsumeY / (float) ll_back.getHeight() * 255);
                    if (alpha >= 255) {
                        alpha = 255;
                    }
                    titleBar.getBackground().mutate().setAlpha(alpha);
                }

            }
        });
    }

    private void initHeader() {
        header = View.inflate(this, R.layout.video_details_header, null);
        ivCover = header.findViewById(R.id.iv_header_img);
        ll_top = header.findViewById(R.id.ll_top);
        // The top padding is Config.HEAD_HEIGHT rather than a dp value, so the header content is
        // pushed below the overlaid title bar.
        ll_top.setPadding(ScreenUtils.dip2px(this, 12), Config.HEAD_HEIGHT, ScreenUtils.dip2px(this, 12), ScreenUtils.dip2px(this, 32));
        tvName = header.findViewById(R.id.tv_name);
        tvIsEnd = header.findViewById(R.id.tv_isEnd);
        tvCount = header.findViewById(R.id.tv_count);
        tv_statu = header.findViewById(R.id.tv_statu);
        tv_attention = header.findViewById(R.id.tv_attention);
        tv_ahuor_name = header.findViewById(R.id.tv_ahuor_name);
        tvDes = header.findViewById(R.id.tv_description);
        tvCommentcoun = header.findViewById(R.id.tv_commentcount);
        tvPlayCount = header.findViewById(R.id.tv_play_count);
        tvLikecount = header.findViewById(R.id.tv_likecount);
        tv_zhuiju = header.findViewById(R.id.tv_zhuiju);
        tvTotal = header.findViewById(R.id.tv_total);

        ll_is_zhuiju = header.findViewById(R.id.ll_is_zhuiju);
        rl_attention = header.findViewById(R.id.rl_attention);
        rl_novel_info = header.findViewById(R.id.rl_novel_info);

        iv_cover = header.findViewById(R.id.iv_cover);
        tv_novel_name = header.findViewById(R.id.tv_novel_name);
        tv_novel_des = header.findViewById(R.id.tv_novel_des);



        riv_avatar = header.findViewById(R.id.riv_avatar);
        iv_add_zhuiju = header.findViewById(R.id.iv_add_zhuiju);
        iv_isAttention = header.findViewById(R.id.iv_isAttention);

        ll_download = header.findViewById(R.id.ll_download);
        ll_back = header.findViewById(R.id.ll_back);

        TextView tvStartPlay = header.findViewById(R.id.tv_start_play);
        stv_tag = header.findViewById(R.id.stv_tag);
        stv_category = header.findViewById(R.id.stv_category);

        ll_is_zhuiju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login and no request is made.
                if (UtilSharedPreference.getBooleanValue(VideoDetailsActivity.this, "ISLOGIN")) {
                    // The fourth argument is 0 when already following and 1 otherwise;
                    // clickZhuijuOk treats a returned type of 0 as a cancelled follow.
                    if (isZhuiJu) {
                        presenter.clickZhuiju(targetType, id, 0, 0,userId);
                    } else {
                        presenter.clickZhuiju(targetType, id, 0, 1,userId);
                    }
                } else {
                    Utils.goToLogin(VideoDetailsActivity.this);
                }
            }
        });
        tvStartPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player for the whole series at Config.VIDEO_DETAILS_POS with request
                // code 1001, the same code the episode clicks use.
                Utils.startActivityByIdFor(VideoDetailsActivity.this, PlayerListFullActivity.class, "other", id, Config.VIDEO_DETAILS_POS, 1001);
            }
        });
        rl_novel_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the series info has arrived, because the novel id comes from
                // videoDetail.bookId.
                if(videoDetail!=null){
                    Utils.startActivityNovelById(VideoDetailsActivity.this,NovelDetailsActivity.class,videoDetail.bookId,0);
                }
            }
        });
    }

    private void initView() {
        // Four columns with five 12 dp gaps: on a 1080 px screen at density 3, (1080 - 5 * 36) / 4
        // = 225 px per item.
        int itemWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 12) * 5) / 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        rcy.setLayoutManager(gridLayoutManager);
        videoDetailsAdapter = new VideoDetailsAdapter(this, R.layout.item_details_novel, itemWidth);
        // Clicks read listAll, so the adapter shows it from the start, before a first page.
        videoDetailsAdapter.setNewData(listAll);
        videoDetailsAdapter.addHeaderView(header);
        rcy.setAdapter(videoDetailsAdapter);
        videoDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds a player bean from the tapped episode plus series data cached earlier;
                // the title, cover and author id are only filled once getVideoInfoOk has run.
                CategoryVideoBean.CategoryVideoListBean item = new CategoryVideoBean.CategoryVideoListBean();
                item.index = listAll.get(position).index;
                item.totalNum = totalCount;
                item.id = listAll.get(position).videoSeriesId;
                item.userId = userId;
                item.coverImg = juImg;
                item.title = juName;
                item.avater = userAv;
                // Parses the update count from the intent extra, which init normalised to "0" when
                // absent.
                item.updateVideoCount = Integer.parseInt(ju_count);
                item.likeCount = listAll.get(position).likeCount;
                // The only difference between the two branches is the follow flag passed to the
                // player.
                if (isZhuiJu) {
                    Utils.startActivityAndBeanRe(VideoDetailsActivity.this, PlayerListFullActivity.class, "xuanji", true, item, 1001);

                } else {
                    Utils.startActivityAndBeanRe(VideoDetailsActivity.this, PlayerListFullActivity.class, "xuanji", false, item, 1001);
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_voide_detail;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void getVideoInfoOk(VideoDetailsInfoBean videoDetailsInfoBean) {
        // A null result leaves the header as laid out and videoDetail unset.
        if (videoDetailsInfoBean == null) {
            return;
        }
        this.videoDetail = videoDetailsInfoBean;
        // A bookId of 0 means no linked novel, so the panel is hidden and no novel request is
        // made.
        if(videoDetailsInfoBean.bookId!=0){
            presenterBookInfo.getNovelDetails(videoDetailsInfoBean.bookId,false);
        }else {
            if(rl_novel_info!=null){
                rl_novel_info.setVisibility(View.GONE);
            }
        }

        Glide.with(BaseApplication.getInstance())
                .load(videoDetailsInfoBean.coverImg)
                .placeholder(R.drawable.shape_test_imageview2_bg)
                .error(R.drawable.shape_test_imageview2_bg)
                .transform(new GlideRoundTransform(3))
                .into(ivCover);
        juName = videoDetailsInfoBean.title;
        juImg = videoDetailsInfoBean.coverImg;
        userId = videoDetailsInfoBean.userId;
        // The author nickname is fetched separately by user id and lands in getUserInfoOk.
        presenterNic.getUserInfo(userId);
        // The follow-author panel is only made visible when the saved USER_ID differs from the
        // author; otherwise its visibility is left as the layout defines it.
        if (!UtilSharedPreference.getStringValue(this, "USER_ID").equals(String.valueOf(userId))) {
            rl_attention.setVisibility(View.VISIBLE);
        }
        tvName.setText(videoDetailsInfoBean.title);
        // Status 0 is shown as still airing with "updated to episode N"; any other status is shown
        // as finished with N episodes in total.
        if (videoDetailsInfoBean.status == 0) {
            tvIsEnd.setText("连载中");
            tvCount.setText("更新至第" + videoDetailsInfoBean.updateVideoCount + "集");
            tv_statu.setText("连载中·更新至第" + videoDetailsInfoBean.updateVideoCount + "集");
        } else {
            tvIsEnd.setText("已完结");
            tvCount.setText(videoDetailsInfoBean.updateVideoCount + "集全");
            tv_statu.setText("已完结·" + videoDetailsInfoBean.updateVideoCount + "集全");
        }
        tvDes.setText(videoDetailsInfoBean.description);
        tvPlayCount.setText(NumUtils.numberFilter(videoDetailsInfoBean.playCount));
        tvLikecount.setText(NumUtils.numberFilter(videoDetailsInfoBean.likeCount));
        tvCommentcoun.setText(NumUtils.numberFilter(videoDetailsInfoBean.commentCount));
        // Only a followed value of 1 counts as following; the branches set the same views that
        // clickZhuijuOk sets after a toggle.
        if (videoDetailsInfoBean.followed == 1) {
            isZhuiJu = true;
            iv_add_zhuiju.setVisibility(View.GONE);
            tv_zhuiju.setTextColor(Color.parseColor("#C0C0C0"));
            tv_zhuiju.setText("已追剧");
            ll_is_zhuiju.setBackgroundResource(R.drawable.shape_video_det_zj_bg_s);
        } else {
            isZhuiJu = false;
            iv_add_zhuiju.setVisibility(View.VISIBLE);
            iv_add_zhuiju.setImageResource(R.mipmap.video_details_left_bg_add);
            tv_zhuiju.setTextColor(Color.parseColor("#050505"));
            tv_zhuiju.setText("追剧");
            ll_is_zhuiju.setBackgroundResource(R.drawable.shape_video_det_zj_bg_n);
        }
        // The avatar comes from the USER_AVATAR intent extra, not from the series info; an empty
        // value falls back to the error image.
        Glide.with(BaseApplication.getInstance())
                .load(userAv)
                .centerCrop()
                .placeholder(R.mipmap.icon_header_default)
                .error(R.mipmap.icon_header_default)
                .into(riv_avatar);
        // A null or empty tag or category hides its chip instead of showing a blank one.
        if (videoDetailsInfoBean.tag == null || "".equals(videoDetailsInfoBean.tag)) {
            stv_tag.setVisibility(View.GONE);
        } else {
            stv_tag.setVisibility(View.VISIBLE);
            stv_tag.setText(videoDetailsInfoBean.tag);
        }
        if (videoDetailsInfoBean.category == null || "".equals(videoDetailsInfoBean.category)) {
            stv_category.setVisibility(View.GONE);
        } else {
            stv_category.setVisibility(View.VISIBLE);
            stv_category.setText(videoDetailsInfoBean.category);
        }


        // The backdrop is a blurred copy of the cover set as ll_back's background, the same view
        // whose height drives the title bar fade.
        Glide.with(BaseApplication.getInstance())
                .load(Utils.handlerImgSize(videoDetailsInfoBean.coverImg, 0, 0))
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        ll_back.setBackground(drawable);
                    }
                });
    }

    @Override
    public void getVideoListOK(VideoDetailsListBean videoDetailsListBean) {
        // The page counter advances before the checks below, so a null or empty response still
        // moves the next request on by one page.
        offset++;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
        if (videoDetailsListBean == null) {
            return;
        }
        List<VideoDetailsListBean.VideoDetailsBean> list = videoDetailsListBean.list;
        // An empty page leaves both the list and totalCount unchanged.
        if (list == null || list.size() <= 0) {
            return;
        }
        totalCount = videoDetailsListBean.totalCount;
        // The first page replaces listAll's contents; later pages are handed to the adapter's
        // addData.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(list);
            videoDetailsAdapter.setNewData(listAll);
        } else {
            videoDetailsAdapter.addData(list);
        }
    }

    @Override
    public void getVideoInfoErr(String str) {
        // The load-more spinner is stopped on failure so the next gesture can retry.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void clickZhuijuOk(String msg, int type) {
        // Type 0 means the follow was cancelled; any other value means the series is now followed.
        if (type == 0) {
            isZhuiJu = false;
            ToastUtil.showShortToast("取消追剧");
            // Two events go out: one with the series info and the new state, one tagged
            // "REFRESU_ALL" with this class name, the state and the series id.
            EventBus.getDefault().post(new RefresuUiEvent(videoDetail,0));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 0,id));
            iv_add_zhuiju.setImageResource(R.mipmap.video_details_left_bg_add);
            iv_add_zhuiju.setVisibility(View.VISIBLE);
            tv_zhuiju.setTextColor(Color.parseColor("#050505"));
            tv_zhuiju.setText("追剧");
            ll_is_zhuiju.setBackgroundResource(R.drawable.shape_video_det_zj_bg_n);
        } else {
            isZhuiJu = true;
            ToastUtil.showShortToast("追剧成功");
            EventBus.getDefault().post(new RefresuUiEvent(videoDetail,1));
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL", getClass().getName(), 1,id));
            iv_add_zhuiju.setVisibility(View.GONE);
            tv_zhuiju.setTextColor(Color.parseColor("#C0C0C0"));
            tv_zhuiju.setText("已追剧");
            ll_is_zhuiju.setBackgroundResource(R.drawable.shape_video_det_zj_bg_s);
        }
    }

    @Override
    public void clickZhuijuErr(String err) {
        // Errors that contain ApiStore.baseUrlErr get the generic network message; other errors
        // are shown as received.
        if (err.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(err);
        }
    }

    @Override
    public void clickAttentionOk(String msg, int numyype) {
        // The local row is built from the author id alone, then deleted on unfollow or inserted or
        // replaced on follow.
        ClickAttentionBean bean = new ClickAttentionBean();
        bean.userId = String.valueOf(userId);
        // numyype 0 means the author was unfollowed; any other value means followed.
        if (numyype == 0) {
            ToastUtil.showShortToast("取消关注");
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(bean);
            tv_attention.setText("关注");
            iv_isAttention.setImageResource(R.mipmap.ic_follow_n);
        } else {
            ToastUtil.showShortToast("关注成功");
            tv_attention.setText("已关注");
            iv_isAttention.setImageResource(R.mipmap.ic_follow_s);
            DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(bean);
        }
    }

    @Override
    public void clickAttentionErr(String err) {
        // Uses the same error mapping as clickZhuijuErr.
        if (err.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(err);
        }

    }


}
