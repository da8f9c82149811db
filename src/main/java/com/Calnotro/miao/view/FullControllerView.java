/*
 * Overlay for a full-screen video player. It inflates a layout of like, follow-series,
 * follow-author, comment, share, speed and episode controls and routes every tap first to an
 * OnVideoControllerListener, then for some taps to local logic. setVideoData paints one episode's
 * state from values set earlier through setAva, setIsFollow, setUserId and setJuName, so those
 * setters must run before it. Like and follow requests go through a RecomendClickPresenter, which
 * answers through the clickXxxOk and clickXxxErr callbacks; these update icons and the counts
 * stored in videoData and broadcast the change on EventBus. Followed authors are remembered in a
 * local database table keyed by user id.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresZanEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.newHome.RecomendClickContract;
import com.Calnotro.miao.presenter.newHome.RecomendClickPresenter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class FullControllerView extends RelativeLayout implements View.OnClickListener, RecomendClickContract.View
{

	@BindView(R.id.root_view)
	RelativeLayout root_View;

	@BindView(R.id.ll_home_zan)
	LinearLayout ll_home_zan;

	@BindView(R.id.ll_zhuiju)
	LinearLayout ll_zhuiju;
	@BindView(R.id.ll_attention)
	LinearLayout ll_attention;
	@BindView(R.id.riv_avatar)
	ImageView riv_avatar;

	@BindView(R.id.iv_play_or_pause)
	ImageView iv_play_or_pause;


	@BindView(R.id.animation_zhuiju)
	LottieAnimationView animation_zhuiju;

	@BindView(R.id.iv_zhuiju)
	ImageView iv_zhuiju;

	@BindView(R.id.animation_zan)
	LottieAnimationView animationView_zan;

	@BindView(R.id.iv_zan)
	ImageView iv_zan;

	@BindView(R.id.tv_beishu)
	TextView tv_beishu;

	@BindView(R.id.rl_go_details)
	LinearLayout rl_go_details;

	@BindView(R.id.ll_comment)
	LinearLayout ll_comment;

	@BindView(R.id.iv_comment)
	ImageView iv_comment;
	@BindView(R.id.ll_next)
	LinearLayout ll_next;
	@BindView(R.id.ll_selected_file)
	LinearLayout ll_selected_file;
	@BindView(R.id.iv_selected_file)
	ImageView iv_selected_file;
	@BindView(R.id.tv_total_time)
	TextView tv_total_time;

	@BindView(R.id.tv_comment_count)
	TextView tv_comment_count;


	@BindView(R.id.iv_novel_img)
	ImageView iv_novel_img;

	@BindView(R.id.tv_ju_name)
	TextView tv_ju_name;

	@BindView(R.id.tv_ju_ji_info)
	TextView tv_ju_ji_info;

	@BindView(R.id.tv_text_1)
	TextView tv_text_1;
	@BindView(R.id.tv_text_2)
	TextView tv_text_2;
	@BindView(R.id.tv_text_3)
	TextView tv_text_3;
	@BindView(R.id.tv_text_4)
	TextView tv_text_4;
	@BindView(R.id.tv_likecount)
	TextView tv_likecount;

	@BindView(R.id.ll_speed)
	LinearLayout ll_speed;


	@BindView(R.id.rl_go_novel)
	RelativeLayout rl_go_novel;

	@BindView(R.id.ll_share)
	LinearLayout ll_share;

	@BindView(R.id.ll_close)
	LinearLayout ll_close;
	private ShareDialogWindow shareDialogWindow;
	/**
	 * Kept so setDismiss can close it; a fresh popup replaces it on every tap of the comment
	 * button.
	 */
	private CommentPopup commentPopup;
	/**
	 * Assigned in showLoginPop; that popup's onCreated callback reads it back through this field
	 * to reach its text views.
	 */
	private ConfirmPopupView popupView;

	/**
	 * When true, a follow-series tap is refused with the same toast as a repeated tap within one
	 * second.
	 */
	private boolean isAutoPlayAnimation = false;

	private RecomendClickContract.Presenter presenter;
	/**
	 * Episode currently bound. The callbacks change its commentCount, likeCount and liked in
	 * place, so the counters shown stay in step with the bean.
	 */
	private VideoDetailsListBean.VideoDetailsBean videoData;

	private OnVideoControllerListener listener;
	private View rootView;
	private String ava;

	/**
	 * Follow-series state. It picks the icon in setVideoData and decides whether zhuiju asks to
	 * follow or unfollow; clickZhuijuOk flips it.
	 */
	private boolean isFollow;

	private String JuName;
	private String Juimg;
	/**
	 * Author id. It is the key of the follow-author table, is compared with the logged-in user's
	 * id, and is passed into every presenter request.
	 */
	private int userId;
	/**
	 * Time in milliseconds of the last accepted follow-series tap, used by the one-second throttle
	 * in onClick.
	 */
	private long clickZhuijuTime;

	/**
	 * Only stored here and logged in setVideoData; the number displayed always comes from
	 * videoData.likeCount.
	 */
	private int likeCount = 0;

	public void setAutoPlayAnimation(boolean autoPlayAnimation) {
		isAutoPlayAnimation = autoPlayAnimation;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public FullControllerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		// Inflating with this view as parent attaches the layout's children directly to this
		// RelativeLayout. ButterKnife.bind has to follow, because the bound fields are looked up
		// in rootView and stay null before it runs.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
		ButterKnife.bind(FullControllerView.this, rootView);
		ll_home_zan.setOnClickListener(this);
		ll_zhuiju.setOnClickListener(this);
		ll_attention.setOnClickListener(this);
		riv_avatar.setOnClickListener(this);
		iv_play_or_pause.setOnClickListener(this);
		rl_go_details.setOnClickListener(this);
		ll_next.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		ll_selected_file.setOnClickListener(this);
		tv_beishu.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		tv_text_1.setOnClickListener(this);
		tv_text_2.setOnClickListener(this);
		tv_text_3.setOnClickListener(this);
		tv_text_4.setOnClickListener(this);

		rl_go_novel.setOnClickListener(this);
		ll_close.setOnClickListener(this);


		// The presenter gets this view as its callback target, so request results come back to the
		// clickXxxOk and clickXxxErr methods below.
		presenter = new RecomendClickPresenter(this, getContext());


	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setAva(String ava) {
		this.ava = ava;


	}

	public void setIsFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

	public void setJuName(String juName) {
		JuName = juName;
	}

	public void setJuimg(String juimg) {
		Juimg = juimg;
	}




	/**
	 * Binds one episode. Clearing shareDialogWindow makes the next share build a new window with
	 * this episode's ids. Counters and icons are reset from the bean, and any animation left
	 * running from the previous episode is hidden.
	 */
	public void setVideoData(VideoDetailsListBean.VideoDetailsBean bean,int sizePositon)
	{
		videoData = bean;
		shareDialogWindow = null;
		// The avatar is loaded only when setAva ran first. It is requested at a 37dp square
		// through handlerImgSize and falls back to the default header image on error.
		if (riv_avatar != null&&ava!=null) {

			Glide.with(getContext()).load(com.Calnotro.miao.utils.Utils.handlerImgSize(ava,ScreenUtils.dip2px(getContext(),37.0F)
					,ScreenUtils.dip2px(getContext(),37.0F))).error(R.mipmap.icon_header_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(riv_avatar);
		}


		// Zero comments shows a text label instead of a number; any other count is formatted by
		// NumUtils.numberFilte.
		if (videoData.commentCount == 0) {
			tv_comment_count.setText("评论");
		} else {
			tv_comment_count.setText(NumUtils.numberFilte(videoData.commentCount));

		}

		Log.d("Test","tv_likecount full ="+likeCount);

		// Using <= 0 means a negative count also falls back to the label.
		if (videoData.likeCount <= 0) {
			tv_likecount.setText("点赞");
		} else {

			tv_likecount.setText(NumUtils.numberFilte(videoData.likeCount));
		}

		// Static icons are made visible and the Lottie views hidden, so a success animation from
		// the last like or follow does not carry over to this episode.
		if (iv_zan!=null){
			iv_zan.setVisibility(VISIBLE);
		}
		if (animationView_zan!=null){
			animationView_zan.setVisibility(GONE);
		}
		if (iv_zhuiju!=null){
			iv_zhuiju.setVisibility(VISIBLE);
		}
		if (animation_zhuiju!=null){
			animation_zhuiju.setVisibility(GONE);
		}


		if (isFollow) {
			iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_red_s_re);
		} else {

			iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n_re);

		}


		if (videoData.liked == 0) {
			//未点赞
			iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);
		} else {
			iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_s_red);

		}


		// The follow-author button is hidden when the local table already holds a row for userId,
		// which clickAttentionOk writes. It is also hidden when the author is the logged-in user,
		// found by comparing the stored USER_ID string with userId as text.
		ClickAttentionBeanDao clickAttentionBeanDao = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao();

		QueryBuilder<ClickAttentionBean> qb = clickAttentionBeanDao.queryBuilder();

		qb.where(ClickAttentionBeanDao.Properties.UserId.eq(String.valueOf(userId)));
		ClickAttentionBean clickAttentionBean = qb.unique();

		if (clickAttentionBean != null) {

			ll_attention.setVisibility(INVISIBLE);
		} else {
			if (UtilSharedPreference.getStringValue(getContext(),"USER_ID").equals(String.valueOf(userId))) {
				ll_attention.setVisibility(INVISIBLE);
			} else {
				ll_attention.setVisibility(VISIBLE);
			}


		}

		if (JuName != null) {
			tv_ju_name.setText(JuName);
		}
		// For example, index 3 with title "Ep" shows "第3集:Ep".
		tv_ju_ji_info.setText("第" + videoData.index + "集:" + videoData.title);

	}


	public void setListener(OnVideoControllerListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{


		// With no listener set, every tap is ignored, including the speed menu toggle and the
		// local like, follow and comment logic.
		if (listener == null)
		{
			return;
		}


		switch (v.getId())
		{
			case R.id.ll_home_zan:
				listener.onLikeClick(iv_zan);
				like();

				break;
			case R.id.ll_attention:
				listener.onAttentClick(ll_attention);
				attention();
				break;

			case R.id.riv_avatar:
				listener.onHeadClick();
				break;

			case R.id.iv_play_or_pause:

				listener.onPausePlaylick(iv_play_or_pause);
				break;
			case R.id.ll_zhuiju:

				listener.onZhuijuClick(iv_zhuiju);

				Log.d("Test","isAutoPlayAnimation1="+isAutoPlayAnimation);


				// A tap is accepted only if at least 1000 ms have passed since the last accepted
				// one and no auto animation is playing. With the last accepted tap at 4300 and a
				// new one at 5000, the gap is 700 ms and a toast shows. Rejected taps do not
				// update clickZhuijuTime, so they do not extend the wait.
				if (System.currentTimeMillis()-clickZhuijuTime < 1000||isAutoPlayAnimation){
					ToastUtil.showShortToast("追剧过于频繁，请稍后...");
				}else {
					zhuiju();
					clickZhuijuTime = System.currentTimeMillis();
				}

				break;

			case R.id.rl_go_details:
				listener.onGodetails();
				break;

			case R.id.ll_comment:
				listener.onCommentClick();
				comment();
				break;
			case R.id.ll_next:

				listener.onNextClcik();

				break;
			case R.id.ll_selected_file:


				listener.onSelectedFile();
				break;

			// The speed button only toggles the menu. Each speed entry passes tv_beishu to the
			// listener, which can relabel it, and then closes the menu.
			case R.id.tv_beishu:
				if (ll_speed.getVisibility() == GONE) {
					ll_speed.setVisibility(VISIBLE);
				} else {
					ll_speed.setVisibility(GONE);
				}

				break;

			case R.id.tv_text_1:
				listener.onClickText1(tv_beishu);
				ll_speed.setVisibility(GONE);
				break;
			case R.id.tv_text_2:
				listener.onClickText2(tv_beishu);
				ll_speed.setVisibility(GONE);
				break;
			case R.id.tv_text_3:
				listener.onClickText3(tv_beishu);
				ll_speed.setVisibility(GONE);
				break;
			case R.id.tv_text_4:
				listener.onClickText4(tv_beishu);
				ll_speed.setVisibility(GONE);
				break;

			case R.id.rl_go_novel:
				listener.onGotoNovel();
				break;

			case R.id.ll_share:
				listener.onShareClick();
				share();
				break;

			case R.id.ll_close:
				listener.onGotoNovelClose();
				break;


			default:
				break;
		}
	}

	private void select() {

		new XPopup.Builder(getContext())
				.moveUpToKeyboard(false)
				.enableDrag(true)
				.isDestroyOnDismiss(true)
				.asCustom(new SelectedFilePopup(getContext(), videoData.videoSeriesId, "xuanji_ji",userId,JuName,Juimg, 0, 0, isFollow))
				.show();

	}


	/**
	 * Passes the series id, episode id, episode index and author id. The popup callbacks report
	 * popDismiss(true) when it shows and popDismiss(false) when it closes.
	 */
	private void comment() {
		commentPopup = new CommentPopup(getContext(), videoData.videoSeriesId, videoData.id, videoData.index, userId);

		new XPopup.Builder(getContext())
				.moveUpToKeyboard(false)
				.enableDrag(false)
				.hasShadowBg(false)
				.isDestroyOnDismiss(true)
				.setPopupCallback(new SimpleCallback() {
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
				.asCustom(commentPopup)
				.show();

		// Registered after show(), with the popup already on screen. A posted comment adds one. A
		// deleted comment subtracts one and clamps at zero: a count of 1 becomes 0 and the label
		// returns.
		commentPopup.setCommentOK(new CommentPopup.CommentOK() {
			@Override
			public void commentOK() {

				videoData.commentCount = videoData.commentCount + 1;
				tv_comment_count.setText(NumUtils.numberFilte(videoData.commentCount));
			}

			@Override
			public void deCommentOk() {

				int count = videoData.commentCount - 1;

				if (count <= 0) {

					videoData.commentCount = 0;
					tv_comment_count.setText("评论");


				} else {
					videoData.commentCount = count;
					tv_comment_count.setText(NumUtils.numberFilte(count));
				}


			}
		});

	}

	/**
	 * Requires the ISLOGIN preference; otherwise LoginActivity opens, which needs this view's
	 * context to be an Activity. A logged-in user with no episode or an empty playUrl gets a toast
	 * instead of a request.
	 */
	private void attention() {

		if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")) {

			if (videoData != null&&videoData.playUrl!=null&&!"".equals(videoData.playUrl)) {
				// The result arrives in clickAttentionOk or clickAttentionErr.
				presenter.clickAttention(1, 0, userId,1, null);
			} else {
				ToastUtil.showShortToast("剧集不存在");
			}
		} else {
			Utils.startActivity((Activity) getContext(), LoginActivity.class, null, null);
		}
	}

	/**
	 * Sends 1 when not following and 0 when following, so each accepted tap asks for the opposite
	 * of isFollow. clickZhuijuOk treats position 0 as unfollow and any other value as follow.
	 */
	private void zhuiju() {

		if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")) {
			if (videoData != null) {

				if (isFollow) {
					presenter.clickZhuiju(2, videoData.videoSeriesId,
							videoData.id, 0,null,userId);
				} else {
					presenter.clickZhuiju(2, videoData.videoSeriesId,
							videoData.id, 1,null,userId);

				}


			} else {
				ToastUtil.showShortToast("剧集不存在");
			}
		} else {
			Utils.startActivity((Activity) getContext(), LoginActivity.class, null, null);

		}

	}



	/**
	 * Unlike like(), this only ever likes. If the episode is already liked, it posts message 1 to
	 * mHander, which shows a toast instead of sending a request.
	 */
	public void likedou() {

		if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")) {
			if (videoData != null) {

				if (videoData.liked == 0) {

					presenter.clickZan(2, videoData.videoSeriesId,
							videoData.id, 1, null, userId);

				} else {
					mHander.sendEmptyMessage(1);
				}


			} else {
				ToastUtil.showShortToast("剧集不存在");
			}
		} else {
			Utils.startActivity((Activity) getContext(), LoginActivity.class, null, null);

		}
	}

	/**
	 * Toggles the like: it asks with 1 when liked is 0 and with 0 otherwise. Login and episode
	 * checks match zhuiju.
	 */
	public void like() {

		if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")) {
			if (videoData != null) {

				if (videoData.liked == 0) {

					presenter.clickZan(2, videoData.videoSeriesId,
							videoData.id, 1, null, userId);

				} else {
					presenter.clickZan(2, videoData.videoSeriesId,
							videoData.id, 0, null, userId);
				}


			} else {
				ToastUtil.showShortToast("剧集不存在");
			}
		} else {
			Utils.startActivity((Activity) getContext(), LoginActivity.class, null, null);

		}
	}

	/**
	 * Only message 1 is handled; other values are ignored.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ToastUtil.showShortToast("已点过赞");
			}

		}
	};

	/**
	 * Position 0 is the unlike path; any other value is treated as a like. Both paths adjust
	 * videoData.likeCount, post a RefresZanEvent with 0 or 1 and the episode id, and post an extra
	 * MessageEvent only when the episode index is "1".
	 */
	@Override
	public void clickZanOk(String msg, int zanPostion, ImageView iv_zan) {

		if (zanPostion == 0) {
			ToastUtil.showShortToast("取消点赞");
			if (animationView_zan!=null){
				animationView_zan.setVisibility(GONE);
			}

			if (this.iv_zan!=null){
				this.iv_zan.setVisibility(VISIBLE);
				this.iv_zan.setImageResource(R.mipmap.ic_give_the_thumbs_up_n);
			}
			// Clamped at zero: a count of 1 becomes 0 and shows the label, and a count already at
			// 0 would go to -1 and be reset to 0.
			videoData.likeCount = videoData.likeCount - 1;
			if (videoData.likeCount <= 0) {

				tv_likecount.setText("点赞");
				videoData.likeCount = 0;
			} else {
				tv_likecount.setText(NumUtils.numberFilte(videoData.likeCount));

			}

			if ("1".equals(videoData.index)){
				EventBus.getDefault().post(new MessageEvent("full_zan_cancle"));

			}

			EventBus.getDefault().post(new RefresZanEvent("REFRESU_ALL",
					"play_zan", 0, videoData.id));


		} else {
			ToastUtil.showShortToast("点赞成功");
			// The static icon is hidden so the success animation started by clickZanSuccessAn
			// takes its place.
			if (this.iv_zan!=null){
				this.iv_zan.setVisibility(GONE);
			}

			com.Calnotro.miao.utils.Utils.clickZanSuccessAn(animationView_zan);
			videoData.likeCount = videoData.likeCount + 1;

			// After an increment this branch is reached only if the count was negative before.
			if (videoData.likeCount <= 0) {
				tv_likecount.setText("点赞");
			} else {
				tv_likecount.setText(NumUtils.numberFilte(videoData.likeCount));
			}

			if ("1".equals(videoData.index)){
				EventBus.getDefault().post(new MessageEvent("full_zan_success"));

			}
			EventBus.getDefault().post(new RefresZanEvent("REFRESU_ALL",
					"play_zan", 1, videoData.id));

		}
	}

	@Override
	public void clickZanErr(String msg) {

		// A message containing ApiStore.baseUrlErr gets the shared Utils.toast; any other failure
		// gets a like-specific toast. The other two error callbacks follow the same pattern.
		if (msg.contains(ApiStore.baseUrlErr)) {
			com.Calnotro.miao.utils.Utils.toast();
		} else {

			ToastUtil.showShortToast("点赞失败");
		}
	}

	@Override
	public void clickZhuijuOk(String msg, int zhuijuPosition, ImageView iv_zhuiju) {

		if (zhuijuPosition == 0) {
			ToastUtil.showShortToast("取消追剧");

			// Updating isFollow here is what makes the next follow tap send the opposite request.
			isFollow = false;

			if (this.iv_zhuiju!=null){
				this.iv_zhuiju.setVisibility(VISIBLE);
				this.iv_zhuiju.setImageResource(R.mipmap.ic_binge_watching_n_re);
			}
			if (animation_zhuiju!=null){
				animation_zhuiju.setVisibility(GONE);
			}

			// Two events are posted: one carries the bean, author and series info; the other is a
			// REFRESU_ALL broadcast keyed by videoSeriesId.
			EventBus.getDefault().post(new RefresuUiEvent(videoData, 0, userId,JuName,Juimg));


			EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
				"full_player", 0,videoData.videoSeriesId));

		} else {

			ToastUtil.showShortToast("追剧成功");
			isFollow = true;


			if (this.iv_zhuiju!=null){
				this.iv_zhuiju.setVisibility(GONE);
			}
			// As with likes, the static icon is hidden so the Lottie success animation shows in
			// its place.
			com.Calnotro.miao.utils.Utils.clickZhuijuSuccessAn(animation_zhuiju);


			EventBus.getDefault().post(new RefresuUiEvent(videoData, 1, userId,JuName,Juimg));

			EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL",
				"full_player", 1,videoData.videoSeriesId));

		}

	}

	@Override
	public void clickZhuijuErr(String msg) {

		if (msg.contains(ApiStore.baseUrlErr)) {
			com.Calnotro.miao.utils.Utils.toast();
		} else {

			ToastUtil.showShortToast("追剧失败");
		}
	}

	@Override
	public void clickAttentionOk(String msg, int attentPosition, LinearLayout ll_attention) {

		// On success the button is hidden at once, and the author id is written in an asynchronous
		// transaction so that later setVideoData calls for this author keep the button hidden.
		final ClickAttentionBean clickAttentionBean = new ClickAttentionBean();
		clickAttentionBean.userId = String.valueOf(userId);
		ToastUtil.showShortToast("关注成功");
		this.ll_attention.setVisibility(INVISIBLE);

		DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {

			@Override
			public void run() {

				DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao()
						.insertOrReplace(clickAttentionBean);

			}
		});


	}

	@Override
	public void clickAttentionErr(String msg) {
		if (msg.contains(ApiStore.baseUrlErr)) {
			com.Calnotro.miao.utils.Utils.toast();
		} else {

			ToastUtil.showShortToast("关注失败");
		}
	}

	/**
	 * Builds a confirm dialog whose confirm button opens LoginActivity. Its content and confirm
	 * text are turned black in onCreated, reached through the popupView field because the callback
	 * only receives a BasePopupView.
	 */
	private void showLoginPop() {

		popupView = new XPopup.Builder(getContext())
				.setPopupCallback(new SimpleCallback() {
					@Override
					public void onCreated(BasePopupView popupView) {

						//设置弹窗内容文字和确认按钮文字的颜色

						if (FullControllerView.this.popupView.getContentTextView() != null) {
							FullControllerView.this.popupView.getContentTextView().setTextColor(Color.BLACK);
						}

						if (FullControllerView.this.popupView.getConfirmTextView() != null) {
							FullControllerView.this.popupView.getConfirmTextView().setTextColor(Color.BLACK);
						}
					}

					@Override
					public boolean onBackPressed(BasePopupView popupView) {
						return true;
					}

					@Override
					public void beforeDismiss(BasePopupView popupView) {

					}

					@Override
					public void onShow(BasePopupView popupView) {
					}

					@Override
					public void onDismiss(BasePopupView popupView) {
					}
				})
				.asConfirm(null, "是否登录？", "否", "是",
						new OnConfirmListener() {
							@Override
							public void onConfirm() {
								com.Calnotro.miao.utils.Utils.startActivity((Activity) getContext(), LoginActivity.class, null, null);
							}
						}, null, false);
		popupView.show();
	}


	private void share() {

		// The share window is built on the first share, with the episode and series ids current
		// at that time, and then reused until setVideoData binds another episode.
		if (shareDialogWindow == null) {
			shareDialogWindow = new ShareDialogWindow((Activity) getContext(),null,JuName,"",userId,videoData.videoSeriesId,videoData.id,videoData.index);
		}
		// Same show and dismiss reporting to the listener as the comment popup.
		new XPopup.Builder(getContext())
				.hasShadowBg(false)
				.isDestroyOnDismiss(true)
				.setPopupCallback(new SimpleCallback() {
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
				.asCustom(shareDialogWindow)
				.show();

	}
	
	/**
	 * Closes the share and comment popups if either has been created. The soft keyboard is hidden
	 * from rootView together with the comment popup.
	 */
	public void setDismiss(){

		if (shareDialogWindow!= null) {
			shareDialogWindow.dismiss();
		}

		if (commentPopup != null) {
			commentPopup.dismiss();
			com.Calnotro.miao.utils.Utils.hideSoftInput(getContext(), rootView);
		}
	}


}
