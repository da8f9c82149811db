/*
 * Shows a bottom sheet with five share targets in a horizontal list. Tapping one asks
 * SharePresenter to create a share record with a code from 1 to 5, and the presenter reports back
 * through shareCreateOk or shareCreateErr. On success the sheet closes and shareWeb hands a web
 * card to the Umeng ShareAction for the matching SHARE_MEDIA. The share listener then shows a
 * toast, posts EventBus events and dismisses shareLoading if showLoading has created it.
 * Config.IS_SHARE_WB is set before a SINA share and cleared when that share ends in a result, an
 * error or a cancel.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.adapter.ShareListAdapter;
import com.Calnotro.miao.bean.AppFrontBackEvent;
import com.Calnotro.miao.bean.GetPlayUrlEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.ShareEndBean;
import com.Calnotro.miao.bean.ShareVideoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.share.ShareContract;
import com.Calnotro.miao.presenter.share.SharePresenter;
import com.Calnotro.miao.ui.ShareLoading;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogWindow extends BottomPopupView implements ShareContract.View{
    private String title;
    private String path;
    private int userId;
    private int cid;
    private int vid;
    private int index;
    private Activity activity;
    /**
     * Passed through to presenter.shareCreate; when it equals 1, a successful share also posts
     * GetPlayUrlEvent carrying lockType. Only the ten-argument constructor sets it, so under the
     * eight-argument one it and lockType stay 0.
     */
    private int shareCreatType;
    private int lockType;
    private List<ShareVideoBean> listShare;
    /**
     * shareImg and shareName are parallel arrays read by the same index in onCreate, so they must
     * keep equal length and order. The names also serve as the keys matched in the click handler,
     * so adding a target needs an entry in both arrays and a new branch there.
     */
    private int [] shareImg = {R.mipmap.ic_qq, R.mipmap.ic_qqspace, R.mipmap.ic_wechat,
                                R.mipmap.ic_wechat_moments, R.mipmap.ic_micro_blog};
    private String[] shareName = {"QQ" , "QQ空间" , "微信", "朋友圈" , "微博"};

    /**
     * Null until showLoading runs; every path that dismisses it checks for null first.
     */
    private ShareLoading shareLoading;
    private ShareContract.Presenter presenter;
    private SelectPendingClickListener selectPendingClickListener;
    public ShareDialogWindow(Activity activity, List<ShareVideoBean> list, String title, String path,
                             int userId, int cid, int vid, int index) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.path = path;
        this.userId = userId;
        this.cid = cid;
        this.vid = vid;
        this.index = index;
    }

    public ShareDialogWindow(Activity activity, List<ShareVideoBean> list, String title, String path,
                             int userId, int cid, int vid, int index, int shareCreatType, int lockType) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.path = path;
        this.userId = userId;
        this.cid = cid;
        this.vid = vid;
        this.index = index;
        this.shareCreatType = shareCreatType;
        this.lockType = lockType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_window;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Rebuilt from the two arrays each time onCreate runs, so the list always mirrors shareImg
        // and shareName.
        listShare = new ArrayList<>();
        for(int i = 0; i < shareImg.length; i++){
            ShareVideoBean shareVideoBean = new ShareVideoBean();
            shareVideoBean.img = shareImg[i];
            shareVideoBean.name = shareName[i];
            listShare.add(shareVideoBean);
        }

        // The presenter receives this view and calls shareCreateOk or shareCreateErr on it once
        // share creation finishes.
        presenter = new SharePresenter(this,getContext());

        findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false));
        ShareListAdapter shareListAdapter = new ShareListAdapter(getContext(), R.layout.item_share_diy, listShare);
        recyclerView.setAdapter(shareListAdapter);
        shareListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if(view.getId() == R.id.ll_share_item){
                    // Maps the tapped name to a share code (QQ 1, QQ空间 2, 微信 3, 朋友圈 4, 微博 5). The
                    // switch in shareCreateOk turns the same codes into SHARE_MEDIA constants, so
                    // the two mappings must change together.
                    if("QQ".equals(listShare.get(position).name)){
                        presenter.shareCreate(vid, cid, index, 1, shareCreatType);
                    }
                    else if("QQ空间".equals(listShare.get(position).name)){
                        presenter.shareCreate(vid, cid, index, 2, shareCreatType);
                    }else if("微信".equals(listShare.get(position).name)){
                        presenter.shareCreate(vid, cid, index, 3, shareCreatType);
                    }else if("朋友圈".equals(listShare.get(position).name)){
                        presenter.shareCreate(vid, cid, index, 4, shareCreatType);
                    }else if("微博".equals(listShare.get(position).name)){
                        presenter.shareCreate(vid, cid, index, 5, shareCreatType);
                    }
                    else{
                        if(UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")){
                            showCacheDialog();
                        }else{
                            Utils.goToLogin((Activity) getContext());
                        }
                    }
                }
            }
        });
    }


    private void showCacheDialog() {
        new XPopup.Builder(getContext()).moveUpToKeyboard(false).enableDrag(true).isDestroyOnDismiss(true)
                .asCustom(new CacheFilePopup(getContext()))
                .show();
    }

    public interface SelectPendingClickListener{
       void selectPendingClickListener(int pos);
    }

    public void setSelectPendingClickListener(SelectPendingClickListener listener){
        this.selectPendingClickListener = listener;
    }


    @Override
    public void shareCreateOk(ShareEndBean bean, int shareType) {

        // Closes the sheet before the null check, so it also closes when the presenter reports
        // success without a bean.
        dismiss();
      if (null == bean) {
            return;
        }
        switch (shareType) {
            case 1:
                // Card title joins the series title with the episode. For example, title "Show",
                // bean.index 3 and bean.title "Ep" give "Show  第3集  Ep". The cover passes through
                // handlerImgSizeShare at 100 by 100, and the description comes from
                // R.string.share_txt.
                shareWeb(activity, SHARE_MEDIA.QQ, bean.shareUrl, title + "  第" + bean.index + "集  " + bean.title, Utils.handlerImgSizeShare(bean.coverImg, 100, 100), getContext().getString(R.string.share_txt));
                break;
            case 2:
                shareWeb(activity, SHARE_MEDIA.QZONE, bean.shareUrl, title + "  第" + bean.index + "集  " + bean.title, Utils.handlerImgSizeShare(bean.coverImg, 100, 100), getContext().getString(R.string.share_txt));
                break;
            case 3:
                shareWeb(activity, SHARE_MEDIA.WEIXIN, bean.shareUrl, title + "  第" + bean.index + "集  " + bean.title, Utils.handlerImgSizeShare(bean.coverImg, 100, 100), getContext().getString(R.string.share_txt));
                break;
            case 4:
                shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bean.shareUrl, title + "  第" + bean.index + "集  " + bean.title, Utils.handlerImgSizeShare(bean.coverImg, 100, 100), getContext().getString(R.string.share_txt));
                break;
            case 5:
                // Raised only for SINA, before the share starts; the listener in shareWeb lowers
                // it again.
                Config.IS_SHARE_WB = true;
                shareWeb(activity, SHARE_MEDIA.SINA, bean.shareUrl, title + "  第" + bean.index + "集  " + bean.title, Utils.handlerImgSizeShare(bean.coverImg, 100, 100), getContext().getString(R.string.share_txt));
                break;
        }

    }

    @Override
    public void shareCreateErr(String err) {
      // Errors that contain ApiStore.baseUrlErr go to Utils.toast(); any other message is shown as
      // it is. The loading popup is dismissed in both cases.
      if(err.contains(ApiStore.baseUrlErr)){
          Utils.toast();
      }else{
          ToastUtil.showShortToast(err);
      }
      if(shareLoading != null){
          shareLoading.dismiss();
      }
    }

    /**
     * 分享网页类型的
     */
    public void shareWeb(Activity act, SHARE_MEDIA platform, String webUrl, String title, String imgUrl, String mess) {
        // A null imgUrl falls back to the bundled logo120 thumbnail; any other string is passed to
        // UMImage as given.
        UMImage image = null;
        if (imgUrl == null) {
            image = new UMImage(act, R.mipmap.logo120);
        } else {
            image = new UMImage(act, imgUrl);
        }
        UMWeb umWeb = new UMWeb(webUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(image);
        umWeb.setDescription(mess);
        new ShareAction(act).withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.d("Test", "onStart");
                        // A share start is announced on EventBus as an AppFrontBackEvent.
                        EventBus.getDefault().post(new AppFrontBackEvent());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        // Matches on the enum constant's name, so only SHARE_MEDIA.SINA takes this
                        // branch. The event key depends on the hosting activity: "RecommendList"
                        // for MainActivity, "PlayerListFullActivity" for PlayerListFullActivity,
                        // and no event for any other context.
                        if ("SINA".equals(platform.name())) {
                            Config.IS_SHARE_WB = false;
                            Context context = getContext();
                            if (context instanceof MainActivity) {
                                EventBus.getDefault().post(new MessageEvent("RecommendList"));
                            } else if (context instanceof PlayerListFullActivity) {
                                EventBus.getDefault().post(new MessageEvent("PlayerListFullActivity"));
                            }
                        }
                        ToastUtil.showShortToast("分享成功");

                       Log.d("Test", "33333333333333333="+shareCreatType);
                        // GetPlayUrlEvent is posted only here on success; the error and cancel
                        // callbacks never post it.
                        if(shareCreatType == 1){
                            Log.d("Test", "33333333333333333");
                            EventBus.getDefault().post(new GetPlayUrlEvent(lockType));
                        }

                        if (shareLoading != null) {
                            shareLoading.dismiss();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Same SINA cleanup as in onResult, so the flag is lowered however the
                        // share ends.
                        if ("SINA".equals(platform.name())) {
                            Config.IS_SHARE_WB = false;
                            Context context = getContext();
                            if (context instanceof MainActivity) {
                                EventBus.getDefault().post(new MessageEvent("RecommendList"));
                            } else if (context instanceof PlayerListFullActivity) {
                                EventBus.getDefault().post(new MessageEvent("PlayerListFullActivity"));
                            }
                        }
                        // The toast shows the throwable's own message.
                        ToastUtil.showShortToast(t.getMessage());
                        if (shareLoading != null) {
                            shareLoading.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        if ("SINA".equals(platform.name())) {
                            Config.IS_SHARE_WB = false;
                            Context context = getContext();
                            if (context instanceof MainActivity) {
                                EventBus.getDefault().post(new MessageEvent("RecommendList"));
                            } else if (context instanceof PlayerListFullActivity) {
                                EventBus.getDefault().post(new MessageEvent("PlayerListFullActivity"));
                            }
                        }
                        ToastUtil.showShortToast("分享取消");
                        if (shareLoading != null) {
                            shareLoading.dismiss();
                        }
                    }

                }).share();
    }

    /**
     * Creates a new ShareLoading on each call and replaces the stored reference. Touches outside
     * the popup don't close it, and onBackPressed returns true to consume the back press, so in
     * practice the share callbacks or shareCreateErr close it.
     */
    public void showLoading() {
        shareLoading = new ShareLoading(getContext());
        new XPopup.Builder(getContext()).hasShadowBg(false).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {

            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }
        }).asCustom(shareLoading).show();
    }
}
