/*
 * A bottom sheet for sharing an invite link. onCreate builds listShare from the parallel icon and
 * name arrays and shows it in a horizontal list. A tap on an item's ll_share_item matches the
 * item's name to a SHARE_MEDIA target and calls shareWeb. shareWeb sends a web card whose URL is
 * ConsUtils.YAOQING_CODE_URL followed by the stored USER_ID. shareLoading is shared between
 * showLoading, which creates it, and the share and presenter error paths, which dismiss it if it
 * exists.
 */
package com.Calnotro.miao.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.ShareListAdapter;
import com.Calnotro.miao.bean.ShareEndBean;
import com.Calnotro.miao.bean.ShareVideoBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.share.ShareContract;
import com.Calnotro.miao.presenter.share.SharePresenter;
import com.Calnotro.miao.ui.ShareLoading;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.CacheFilePopup;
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

public class ShareCodePop extends BottomPopupView implements ShareContract.View {

    /**
     * Set only through setSelectPendingClickListener.
     */
    private SelectPendingClickListener selectPendingClickListener;
    private List<ShareVideoBean> listShare;
    /**
     * shareImg and shareName are parallel: the same index pairs an icon with its label. The loop
     * runs to shareImg.length, so shareName must be at least as long.
     */
    private int[] shareImg = {R.mipmap.ic_qq, R.mipmap.ic_qqspace, R.mipmap.ic_wechat, R.mipmap.ic_wechat_moments, R.mipmap.ic_micro_blog};
    private String[] shareName = {"QQ", "QQ空间", "微信", "朋友圈", "微博"};
    private ShareContract.Presenter presenter;
    /**
     * Set by the two Activity constructors and passed to shareWeb; the Context-only constructor
     * leaves it null.
     */
    private Activity activity;
    private String title;
    private String path;
    private int userId;
    private int cid;
    private int vid;
    private int index;
    private ShareLoading shareLoading;

    public ShareCodePop(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * onCreate always builds listShare from the arrays, so the list passed here does not reach the
     * adapter.
     */
    public ShareCodePop(Activity activity, List<ShareVideoBean> listShare, String title, String path, int userId, int cid, int vid, int index) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.path = path;
        this.userId = userId;
        this.cid = cid;
        this.vid = vid;
        this.index = index;
    }

    public ShareCodePop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_window;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each call starts from a new list and then adds one bean per array index, five in all
        // with the current arrays.
        listShare = new ArrayList<>();

        //设置分享数据
        for (int i = 0; i < shareImg.length; i++) {
            ShareVideoBean bean = new ShareVideoBean();
            bean.img = shareImg[i];
            bean.name = shareName[i];
            listShare.add(bean);
        }
        presenter = new SharePresenter(this,getContext());
        findViewById(R.id.tv_cancel_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvShare = (RecyclerView) findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShareListAdapter adapter = new ShareListAdapter(getContext(), R.layout.item_share_diy, listShare);
        rvShare.setAdapter(adapter);
        // Only clicks on the child view R.id.ll_share_item are handled; other child views in an
        // item do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_share_item) {
                    // The target is chosen by comparing display names, so each string here must
                    // match its entry in shareName exactly. Every branch builds the same link: a
                    // stored USER_ID of "42" gives YAOQING_CODE_URL + "42". A null thumbnail means
                    // the bundled logo is used.
                    if ("QQ".equals(listShare.get(position).name)) {
                        shareWeb(activity, SHARE_MEDIA.QQ, ConsUtils.YAOQING_CODE_URL + UtilSharedPreference.getStringValue(getContext(), "USER_ID"), "叮~邀请帖到！快来快喵跟我一起看短剧", null,"来快喵，看短剧，更有好礼拿哦~");
                    } else if ("QQ空间".equals(listShare.get(position).name)) {
                        shareWeb(activity, SHARE_MEDIA.QZONE, ConsUtils.YAOQING_CODE_URL + UtilSharedPreference.getStringValue(getContext(), "USER_ID"), "叮~邀请帖到！快来快喵跟我一起看短剧", null,"来快喵，看短剧，更有好礼拿哦~");
                    } else if ("微信".equals(listShare.get(position).name)) {
                        shareWeb(activity, SHARE_MEDIA.WEIXIN, ConsUtils.YAOQING_CODE_URL + UtilSharedPreference.getStringValue(getContext(), "USER_ID"), "叮~邀请帖到！快来快喵跟我一起看短剧", null,"来快喵，看短剧，更有好礼拿哦~");
                    } else if ("朋友圈".equals(listShare.get(position).name)) {
                        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, ConsUtils.YAOQING_CODE_URL + UtilSharedPreference.getStringValue(getContext(), "USER_ID"), "叮~邀请帖到！快来快喵跟我一起看短剧", null,"来快喵，看短剧，更有好礼拿哦~");
                    } else if ("微博".equals(listShare.get(position).name)) {
                        shareWeb(activity, SHARE_MEDIA.SINA, ConsUtils.YAOQING_CODE_URL + UtilSharedPreference.getStringValue(getContext(), "USER_ID"), "叮~邀请帖到！快来快喵跟我一起看短剧", null,"来快喵，看短剧，更有好礼拿哦~");
                    } else {
                        // A name matching none of the targets needs the stored login flag; without
                        // it the user goes to login, which requires the context to be an Activity.
                        if (UtilSharedPreference.getBooleanValue(getContext(),"ISLOGIN")) {
                            showCacheDialog();
                        } else {
                            Utils.goToLogin((Activity) getContext());
                        }
                    }

                }
            }
        });
    }

    /**
     * The cache dialog can be dragged, does not move up for the keyboard, and is destroyed when
     * dismissed.
     */
    private void showCacheDialog() {
        new XPopup.Builder(getContext())
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new CacheFilePopup(getContext()))
                .show();
    }

    public void setSelectPendingClickListener(SelectPendingClickListener selectPendingClickListener) {
        this.selectPendingClickListener = selectPendingClickListener;
    }

    public interface SelectPendingClickListener {
        public void selectPendingClickListener(int index);
    }

    @Override
    public void shareCreateOk(ShareEndBean bean, int index) {
        // A successful share request only closes the sheet; the returned bean and index are not
        // used.
        dismiss();
    }

    @Override
    public void shareCreateErr(String msg) {
        // Messages containing ApiStore.baseUrlErr get the generic Utils.toast, and others are
        // shown as they are; msg must be non-null for contains.
        if (msg.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(msg);
        }
        if (shareLoading != null) {
            shareLoading.dismiss();
        }
    }

    public void shareWeb(Activity activity, SHARE_MEDIA share_media, String url, String title, String thumbImage,String dec) {
        // With a null thumbImage the card uses the bundled logo120 image; otherwise the string is
        // handed to UMImage.
        UMImage image = thumbImage == null ? new UMImage(activity, R.mipmap.logo120) : new UMImage(activity, thumbImage);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(dec);
        // The share runs asynchronously: start and success callbacks do nothing, while error and
        // cancel show a toast and close any loading popup.
        new ShareAction(activity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        if (shareLoading != null) {
                            shareLoading.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showShortToast("分享取消");
                        if (shareLoading != null) {
                            shareLoading.dismiss();
                        }
                    }
                }).share();
    }


    /**
     * Each call creates a new ShareLoading and replaces the field, so later dismiss calls reach
     * only the newest one. Touching outside does not close it, and its back-press callback returns
     * true, so it is meant to be closed by the error or cancel paths.
     */
    public void showLoading() {
        shareLoading = new ShareLoading(getContext());
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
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
                })
                .asCustom(shareLoading).show();
    }

}
