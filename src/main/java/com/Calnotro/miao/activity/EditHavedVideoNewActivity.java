/*
 * Lets the user edit an existing short-drama series: it pages through the series' published
 * episodes, edits the series fields in a list header, adds new episodes, and uploads their videos
 * and covers to the VOD service before committing them. The series arrives through the
 * MyWeiEndActivity result (request 1999). RefuseUI then loads page 1 through
 * presenter.getListEdit, and getListEditOk fills listAll and, on its first call, numbers the
 * episode passed in by intent and starts its upload. Video and image uploads run in two steps:
 * presenterVideo first fetches a voucher, then getUpVideooadOk or getUpImgloadOk runs a
 * VODUploadClient with the voucher's auth and address. Video callbacks always write to row 0 of
 * listAddVideo, and cover callbacks write to row headerPos. Commit turns the new rows into
 * VideoList objects with fastjson, and commitHavedOk closes the screen and opens either the works
 * list or the drafts list.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.HavedAddVideoAdapter;
import com.Calnotro.miao.adapter.HavedVideoAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.commit.CommitContract;
import com.Calnotro.miao.presenter.commit.CommittPresenter;
import com.Calnotro.miao.presenter.deleteVideo.DeleteVideoContract;
import com.Calnotro.miao.presenter.deleteVideo.DeleteVideoPresenter;
import com.Calnotro.miao.presenter.edit.EditContract;
import com.Calnotro.miao.presenter.edit.EditPresenter;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.CustomAttachEditPopup;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for four presenters; each presenter reports back through the matching *Ok or
 * *Err method below.
 */
public class EditHavedVideoNewActivity extends BaseActivity implements EditContract.View, UpdateJiInfoContract.View, CommitContract.View, DeleteVideoContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_right_1)
    TextView tv_right_1;
    @BindView(R.id.tv_right_2)
    TextView tv_right_2;
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.stv_add_new)
    SuperTextView stv_add_new;

    /**
     * Loads pages of the series' existing episodes; results arrive in getListEditOk or
     * getListEditErr.
     */
    private EditContract.Presenter presenter;
    /**
     * Fetches upload vouchers: getUpVideooad for videos and getUpload for cover images, answered
     * by getUpVideooadOk and getUpImgloadOk.
     */
    private UpdateJiInfoContract.Presenter presenterVideo;

    /**
     * Submits new rows to the series; which is 0 from the publish paths and -1 from the draft
     * button, and commitHavedOk receives it back.
     */
    private CommitContract.Presenter presenterCommit;
    private DeleteVideoContract.Presenter presenterDelete;

    /**
     * havedVideoAdapter shows listAll under the header view; havedAddVideoAdapter shows
     * listAddVideo inside that header.
     */
    private HavedVideoAdapter havedVideoAdapter;
    private HavedAddVideoAdapter havedAddVideoAdapter;
    private List<String> listStr = new ArrayList<>();
    /**
     * Episodes loaded from the server: replaced on refresh, appended on load more, replaced in
     * place at CurPos on result code 4, and shrunk by deleteVideoOk.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> listAll = new ArrayList<>();
    private List<VideoDetailsListBean.VideoDetailsBean> listGetHttp = new ArrayList<>();
    /**
     * New, not yet committed rows. The newest is inserted at index 0, and every video upload
     * callback reads and writes index 0.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> listAddVideo = new ArrayList<>();
    /**
     * Holds exactly one row for a single-row commit; it is cleared before each use.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> listAddVideoSig = new ArrayList<>();

    private View header;
    private EditText et_dec;
    private RecyclerView add_rcy;
    private SuperTextView stv_commit_all, stv_tag, stv_category;
    private ImageView iv_add_tag;
    private RadioGroup rg_main_bottom, rg_main_bottom2;
    private RadioButton rb_1, rb_2, rb_3, rb_4;
    private TextView tvIndex;

    /**
     * Page size. Combined with the 1-based page number in offset, the request skips (offset - 1) *
     * limit items, e.g. offset 3 skips 20.
     */
    private int limit = 10;
    private int offset = 1;
    private boolean isLoadMore = false;
    private String videoPath;
    /**
     * Selected series. It stays null until MyWeiEndActivity returns with result code 1999. The
     * header listeners write user edits straight into it, and both commits send it.
     */
    private WeiEndListBean weiEndListBean;
    private String[] speedsStr = {"删除", "预览"};
    /**
     * Passed to both adapters; nothing shown here adds to it.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Index into listAll of the last row whose child was clicked. The edit result (code 4) and
     * deleteVideoOk act on this index.
     */
    private int CurPos = -1;  //当前点击位置

    /**
     * Index into listAddVideo of the last row whose child was clicked. A successful cover upload
     * stores its URL on this row, and -1 means no row has been touched yet.
     */
    private int headerPos = -1; //列表输入框上传视频图片
    /**
     * True when the cover comes from a grabbed first frame. Only in that case does a voucher error
     * also clear the row's checkbox.
     */
    private boolean isFrameCover = false;

    private int currentPos = 0;
    /**
     * Copied from the series in initInfo and handed to havedVideoAdapter.
     */
    private int publish = -1;

    BasePopupView show; //弹出框

    /**
     * Makes the numbering and upload of the intent-supplied video in getListEditOk happen only
     * once, on the first successful page load.
     */
    private boolean isFirst = false;
    private int currentTotal;
    /**
     * Server-side episode count of the series, used to number newly added rows.
     */
    private int totalCount;
    /**
     * Set false when a new video is picked and true when a video upload succeeds. Adding another
     * video and committing all rows both require it to be true.
     */
    private boolean isUpLoadSuccess;
    private boolean isAllCommit = false;
    /**
     * Outcome of the title and cover checks in commit().
     */
    private boolean isNext = false;

    /**
     * Local path of the cover image waiting to be uploaded. The picker result or saveBitmap sets
     * it, and getUpImgloadOk reads it when the upload starts.
     */
    private String imgPathOfPhone = "";//选中图片的路径
    private String feng = "";
    private CategoryHeadBean seletCate, seletTag;
    private ConfirmPopupView popupView;
    private Dialog dialog;

    private ConfirmPopupView bindPop;
    private BasePopupView showPop;


    /**
     * Created while the activity is constructed, so it runs messages on the main thread. The
     * frame-grab thread and upload callbacks post here instead of touching views directly.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 is the only message used: it closes any loading dialog and redraws the new-rows
            // list after an upload or frame-grab result.
            if (msg.what == 1) {
                //更新上传状态
                if (dialog != null) {
                    dialog.dismiss();
                }
                havedAddVideoAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_haved_video_2;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        tv_right_2.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("编辑");

        presenter = new EditPresenter(this, this);
        presenterVideo = new UpdateJiInfoPresenter(this, this);
        presenterCommit = new CommittPresenter(this, this);
        presenterDelete = new DeleteVideoPresenter(this, this);

        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        // The seeded row gets a temporary index of 1. getListEditOk renumbers it and starts its
        // upload once the first page reveals the episode count, so no upload starts here.
        if (videoPath != null && !"".equals(videoPath)) {
            VideoDetailsListBean.VideoDetailsBean bean = new VideoDetailsListBean.VideoDetailsBean();
            bean.itemType = 1;
            bean.localVideoPath = videoPath;
            bean.videoSeriesId = 0;
            bean.index = 1;
            bean.uploadStatus = "上传中";
            listAddVideo.add(bean);
        }

        initView();
        initRcy();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        // Pull-to-refresh goes back to page 1 and re-enables load more, because an earlier empty
        // page may have disabled it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                offset = 1;
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Needs weiEndListBean to be set; the first request is only sent from RefuseUI
                // after a series is chosen.
                presenter.getListEdit(weiEndListBean.id, (offset - 1) * limit, limit);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Uses the offset already advanced by the previous getListEditOk, so it requests
                // the next page.
                presenter.getListEdit(weiEndListBean.id, (offset - 1) * limit, limit);
            }
        });

        // Nothing in init assigns weiEndListBean, so on a fresh start the series chooser opens
        // after 500 ms. Its answer comes back in onActivityResult under request 1999.
        if (weiEndListBean == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast(" 请选择短剧");
                    Utils.startActivity(EditHavedVideoNewActivity.this, MyWeiEndActivity.class, null, null, 1999);
                }
            }, 500);
        }
    }

    /**
     * Runs once a series has been picked: it reloads page 1 and copies the series fields into the
     * header.
     */
    private void RefuseUI() {
        isLoadMore = false;
        offset = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        presenter.getListEdit(weiEndListBean.id, (offset - 1) * limit, limit);
        if (weiEndListBean != null) {
            initInfo();
        }
    }

    private void initView() {
        // The header is inflated by hand and attached to havedVideoAdapter in initRcy, so initView
        // must run before initRcy.
        header = View.inflate(this, R.layout.send_haved_video_header, null);
        et_dec = (EditText) header.findViewById(R.id.et_dec);
        add_rcy = (RecyclerView) header.findViewById(R.id.add_rcy);
        stv_commit_all = (SuperTextView) header.findViewById(R.id.stv_commit_all);
        tvIndex = (TextView) header.findViewById(R.id.tv_index);

        stv_tag = (SuperTextView) header.findViewById(R.id.stv_tag);
        stv_category = (SuperTextView) header.findViewById(R.id.stv_category);
        rg_main_bottom = (RadioGroup) header.findViewById(R.id.rg_main_bottom);
        rb_1 = (RadioButton) header.findViewById(R.id.rb_category_new);
        rb_2 = (RadioButton) header.findViewById(R.id.rb_me_new);
        rg_main_bottom2 = (RadioGroup) header.findViewById(R.id.rg_main_bottom_2);
        rb_3 = (RadioButton) header.findViewById(R.id.rb_category);
        rb_4 = (RadioButton) header.findViewById(R.id.rb_me);
        iv_add_tag = (ImageView) header.findViewById(R.id.iv_add_tag);
        // Needs the header views found just above, since every listener is attached to one of
        // them.
        initListener();

        add_rcy.setLayoutManager(new LinearLayoutManager(this));
        // The new-rows list is nested inside the header of the outer list. Both adapters receive
        // the same shared list.
        havedAddVideoAdapter = new HavedAddVideoAdapter(this, R.layout.item_haved_video_add, listAddVideo, list);
        add_rcy.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_15_invoice));
        add_rcy.setAdapter(havedAddVideoAdapter);
        havedAddVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded on every child click so that a cover chosen later can be attached to
                // this row.
                headerPos = position;
                switch (view.getId()) {
                    case R.id.rl_cover_1: //选择封面
                        selectPic();
                        break;
                    case R.id.stv_commit:  //单点提交
                        isAllCommit = false;
                        // Single-row commit checks the title, then the cover, then the VOD video
                        // id, in that order. The first check that fails shows its toast and stops.
                        if (listAddVideo.get(position).title == null || "".equals(listAddVideo.get(position).title)) {
                            ToastUtil.showShortToast("请输入标题");

                            return;
                        } else {
                            if (listAddVideo.get(position).coverImg == null || "".equals(listAddVideo.get(position).coverImg)) {
                                ToastUtil.showShortToast("请上传封面");
                                return;
                            } else {
                                if (listAddVideo.get(position).aliVideoId == null || "".equals(listAddVideo.get(position).aliVideoId)) {
                                    ToastUtil.showShortToast("视频上传失败 重新上传");
                                    return;
                                }
                                listAddVideoSig.clear();
                                VideoDetailsListBean.VideoDetailsBean bean = listAddVideo.get(position);
                                listAddVideoSig.add(bean);
                                // The fastjson round trip maps the row onto VideoList by matching
                                // property names. The commit is sent as a publish (which = 0).
                                List<VideoList> listSig = JSON.parseArray(JSON.toJSONString(listAddVideoSig), VideoList.class);
                                presenterCommit.commitHaved(weiEndListBean, listSig, 0);
                            }
                        }

                        break;
                    case R.id.iv_ck://截取视频首帧作为封面上传
                        // The first tap selects the row and grabs its first frame as a cover. A
                        // second tap only clears the selection and leaves any uploaded coverImg in
                        // place.
                        if (!listAddVideo.get(position).isSelect) {
                            listAddVideo.get(position).isSelect = !listAddVideo.get(position).isSelect;
                            isFrameCover = true;
                            dialog = LoadingDialogUtil.createLoadingDialog(EditHavedVideoNewActivity.this, "上传中...");
                            dialog.show();
                            // Glide's submit().get() blocks until the bitmap is decoded, so it has
                            // to run off the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FutureTarget<Bitmap> futureTarget = Glide.with(EditHavedVideoNewActivity.this)
                                            .asBitmap()
                                            .load(listAddVideo.get(position).localVideoPath)
                                            .submit();
                                    try {
                                        final Bitmap bitmap = futureTarget.get();
                                        // Writes the frame as a JPEG into the cache directory,
                                        // then requests an image voucher. The upload itself
                                        // happens in getUpImgloadOk.
                                        saveBitmap(bitmap, getCacheDir().getPath());
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        // On failure, the checkbox is reset and message 1 closes
                                        // the loading dialog on the main thread.
                                        listAddVideo.get(position).isSelect = false;
                                        mHander.sendEmptyMessage(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        listAddVideo.get(position).isSelect = false;
                                        mHander.sendEmptyMessage(1);
                                    }
                                }
                            }).start();
                        } else {
                            listAddVideo.get(position).isSelect = !listAddVideo.get(position).isSelect;
                            havedAddVideoAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tv_upload_once: //重试
                        // Requests a new video voucher for this row's file, but getUpVideooadOk
                        // uploads listAddVideo.get(0).localVideoPath and updates row 0.
                        listAddVideo.get(position).uploadStatus = "上传中";
                        havedAddVideoAdapter.notifyDataSetChanged();
                        presenterVideo.getUpVideooad(System.currentTimeMillis() + "", listAddVideo.get(position).localVideoPath);
                        break;
                }
            }
        });

        havedAddVideoAdapter.setOnChangeTitleListener(new HavedAddVideoAdapter.OnChangeTitleListener() {
            @Override
            public void onChangeTitleListener(String text, int position) {
                // Keeps each row's title in step with its edit box, so the commit checks see the
                // current text.
                listAddVideo.get(position).title = text;
            }

            @Override
            public void onChangeIndexListener(int position, int index) {
                // The stored episode number is one higher than the value the adapter reports, e.g.
                // 4 becomes 5.
                listAddVideo.get(position).index = index + 1;
            }
        });
        tvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the series goes through the same chooser and request code 1999 as the
                // first pick.
                Utils.startActivity(EditHavedVideoNewActivity.this, MyWeiEndActivity.class, null, null, 1999);
            }
        });
    }


    private void initRcy() {
        rvMyWorks.setLayoutManager(new LinearLayoutManager(this));
        // Shows the existing episodes, with the header view (series fields plus new rows) as its
        // first item.
        havedVideoAdapter = new HavedVideoAdapter(this, R.layout.item_my_works_details, listAll, list);
        havedVideoAdapter.addHeaderView(header);
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_15_invoice));
        rvMyWorks.setAdapter(havedVideoAdapter);
        havedVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CurPos = position;
                switch (view.getId()) {
                    case R.id.stv_edit:  //编辑点击
                        Intent intent = new Intent(EditHavedVideoNewActivity.this, EditSeriesActivity.class);
                        // The episode travels as a Serializable extra. The editor's answer is
                        // handled by the result code 4 branch of onActivityResult, which replaces
                        // the row at CurPos.
                        intent.putExtra("BEAN_DATA", listAll.get(position));
                        startActivityForResult(intent, 1002);
                        break;
                    case R.id.iv_works_more:   //删除、预览菜单
                        CustomAttachEditPopup editPopup = new CustomAttachEditPopup(EditHavedVideoNewActivity.this);
                        // An attached popup anchored to the clicked icon; destroyOnDismiss means a
                        // new one is built on each tap.
                        show = new XPopup.Builder(EditHavedVideoNewActivity.this)
                                .isDestroyOnDismiss(true)
                                .hasShadowBg(false)
                                .atView(view)
                                .asCustom(editPopup)
                                .show();
                        editPopup.setTextViewClickListener(new CustomAttachEditPopup.TextViewClickListener() {
                            @Override
                            public void textViewDelClickListener() {
                                // Deletes by server id; deleteVideoOk then removes the row at
                                // CurPos.
                                presenterDelete.deleteVideo(listAll.get(position).id);
                                show.dismiss();
                            }

                            @Override
                            public void textViewPrewClickListener() {
                                Intent intent = new Intent(EditHavedVideoNewActivity.this, PreviewActivity.class);
                                intent.putExtra("BEAN_DATA", listAll.get(position));
                                startActivityForResult(intent, 1002);
                                show.dismiss();
                            }
                        });
                        break;
                    case R.id.rl_cover_1:
                        // Opens the same cover picker as the new rows. The uploaded cover URL is
                        // stored in listAddVideo at headerPos.
                        selectPic();
                        break;
                }
            }
        });
    }

    private void showConfirmDialog() {
        // Asks before leaving the editor; only the confirm button finishes the activity. Both the
        // back icon and the hardware back key lead here.
        popupView = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView view) {
                        if (popupView.getContentTextView() != null)
                            popupView.getContentTextView().setTextColor(Color.BLACK);
                        if (popupView.getConfirmTextView() != null)
                            popupView.getConfirmTextView().setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Log.e("tag", "onDismiss");
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        Log.e("tag", "准备消失的时候执行");
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .asConfirm(null, "确定退出已有短剧编辑吗？",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false);
        popupView.show();
    }


    @OnClick({R.id.iv_back, R.id.tv_right_1, R.id.tv_right_2, R.id.stv_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_2: //提交并发布
                // Publishing needs a bound phone number, stored as the MOBILE preference. If it is
                // empty, the user is asked to bind one instead.
                if (!"".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    commit(0);
                } else {
                    showConfirmBindPhone(getResources().getString(R.string.remind_bind_mobile));
                }
                break;
            case R.id.tv_right_1: //提交到草稿
                if (!"".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    // -1 saves the rows as drafts; commitHavedOk later opens DraftsActivity for
                    // this value.
                    commit(-1);
                } else {
                    showConfirmBindPhone(getResources().getString(R.string.remind_bind_mobile));
                }
                break;
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.stv_add_new:
                if (Utils.isPermissionOK(this)) {
                    // Another video may be added only after the previous upload succeeded. The
                    // picker returns under request 909 with at most one video.
                    if (isUpLoadSuccess) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofVideo())
                                .isCamera(true)
                                .maxSelectNum(1)
                                .isWithVideoImage(false)
                                .previewImage(false)
                                .compress(true)
                                .synOrAsy(false)
                                .minimumCompressSize(100)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(909);
                    } else {

                        ToastUtil.showShortToast(getResources().getString(R.string.send_last_video));
                    }
                }
                break;
        }
    }

    private void commit(int which) {
        // Checks every row for a title, then every row for a cover. Each loop stops at its first
        // failure, so at most two toasts appear before returning.
        if (listAddVideo.size() > 0) {
            isNext = true;
            isAllCommit = true;
            for (VideoDetailsListBean.VideoDetailsBean bean : listAddVideo) {
                if (bean.title == null || "".equals(bean.title)) {
                    ToastUtil.showShortToast("请输入标题");
                    isNext = false;
                    break;
                }
            }

            for (VideoDetailsListBean.VideoDetailsBean bean : listAddVideo) {
                if (bean.coverImg == null || "".equals(bean.coverImg)) {
                    ToastUtil.showShortToast("请上传封面");
                    isNext = false;
                    break;
                }
            }
            if (!isNext) {
                return;
            }
            // A row gets its video id only when its upload succeeds, and only row 0 can still be
            // uploading or have failed.
            if (!isUpLoadSuccess) {
                ToastUtil.showShortToast("视频上传失败 重新上传");
                return;
            }
            // Sends every new row at once, converted to VideoList by property name. which decides
            // between publishing and drafting.
            List<VideoList> listSig = JSON.parseArray(JSON.toJSONString(listAddVideo), VideoList.class);
            presenterCommit.commitHaved(weiEndListBean, listSig, which);
        } else {
            ToastUtil.showShortToast("没有提交的视频，请新增");
        }
    }

    private void selectPic() {
        // Returns under PictureConfig.CHOOSE_REQUEST with one image, compressed when larger than
        // 100 KB.
        PictureSelector.create(EditHavedVideoNewActivity.this)
                .themeStyle(R.style.picture_default_style)
                .isCamera(true)
                .maxSelectNum(1)
                .previewImage(false)
                .isCompress(true)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .compressQuality(90)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void getListEditOk(VideoDetailsListBean mBean) {
        // Stops whichever indicator started this request, refresh or load more, before looking at
        // the data.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Advances the page even when the body is null or empty. Example: after page 1 loads,
        // offset is 2, so the next load more skips 10.
        offset++;
        if (mBean == null) {
            return;
        }
        totalCount = mBean.totalCount;
        List<VideoDetailsListBean.VideoDetailsBean> mList = mBean.list;
        if (mList == null) {
            return;
        }
        // An empty page turns off load more, but the code still continues, so a refresh with no
        // rows clears listAll.
        if (mList.size() == 0) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            ToastUtil.showShortToast("没有更多数据");
        }

        // A refresh replaces listAll and resets the adapter to it; load more appends through the
        // adapter.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(mList);
            havedVideoAdapter.setNewData(listAll);
        } else {
            havedVideoAdapter.addData(mList);
        }
        currentTotal = mBean.totalCount;
        // Runs once, on the first successful load. The intent video in row 0 is numbered after the
        // existing episodes, e.g. 37 episodes gives 38, and a count of exactly 200 keeps it at
        // 200. Then its voucher is requested.
        if (!isFirst) {
            if (listAddVideo != null && listAddVideo.size() > 0) {
                if (mBean.totalCount == 200) { //已达200集
                    listAddVideo.get(0).index = 200;
                } else {
                    listAddVideo.get(0).index = mBean.totalCount + 1;
                }
                havedAddVideoAdapter.notifyDataSetChanged();
                presenterVideo.getUpVideooad(System.currentTimeMillis() + "", videoPath);
            }
            isFirst = true;
        }
    }

    @Override
    public void getListEditErr(String msg) {
        // Messages containing ApiStore.baseUrlErr are shown as the generic network error string
        // instead of the raw text.
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void initInfo() {
        // Fills the header from the chosen series. Setting a radio button fires the listeners in
        // initListener, which write the same value back into the bean.
        tvIndex.setText(weiEndListBean.title);
        et_dec.setText(weiEndListBean.description);
        stv_tag.setText(weiEndListBean.tag);
        stv_category.setText(weiEndListBean.category);

        if (weiEndListBean.exclusive == 0) {
            rb_1.setChecked(true);

        } else {
            rb_2.setChecked(true);
        }
        if (weiEndListBean.status == 0) {
            rb_3.setChecked(true);
        } else {
            rb_4.setChecked(true);
        }
        publish = weiEndListBean.publish;
        if (havedVideoAdapter != null) {
            havedVideoAdapter.setPublish(publish);
        }
        // The draft button appears only for a series whose publish is -1, the same value
        // commit(-1) sends.
        if (weiEndListBean.publish == -1) {
            tv_right_1.setVisibility(View.VISIBLE);
        } else {
            tv_right_1.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Each radio group writes its choice straight into the series bean: exclusive 0 or 1 and
        // status 0 or 1. Both commit paths send that bean.
        rg_main_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_category_new:
                        weiEndListBean.exclusive = 0;
                        break;
                    case R.id.rb_me_new:
                        weiEndListBean.exclusive = 1;
                        break;
                }
            }
        });

        rg_main_bottom2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rb_category:
                        weiEndListBean.status = 0;
                        break;
                    case R.id.rb_me:
                        weiEndListBean.status = 1;
                        break;
                }

            }
        });
        et_dec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole description into the bean after every keystroke.
                weiEndListBean.description = et_dec.getText().toString();
            }
        });
        iv_add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChoiceTagActivity answers with result code 3, which carries a tag and a
                // category.
                Utils.startActivity(EditHavedVideoNewActivity.this, ChoiceTagActivity.class, null, null, 1002);
            }
        });
        stv_commit_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits all new rows as a publish (which = 0).
                commit(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched by request code under RESULT_OK. The custom result codes 3, 4
        // and 1999 below are checked separately, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // Blocks further adds and commits until this video's upload succeeds.
                    isUpLoadSuccess = false;
                    List<LocalMedia> selectListvideo1 = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) means the first entry is the only one.
                    String pathVideo1 = selectListvideo1.get(0).getPath();
                    // A content URI is turned into a file path, because the uploader is given a
                    // file path.
                    if (pathVideo1.contains("content://")) {
                        pathVideo1 = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(pathVideo1), EditHavedVideoNewActivity.this);
                    }
                    presenterVideo.getUpVideooad(System.currentTimeMillis() + "", pathVideo1);
                    VideoDetailsListBean.VideoDetailsBean bean1 = new VideoDetailsListBean.VideoDetailsBean();
                    bean1.itemType = 1;
                    bean1.localVideoPath = pathVideo1;
                    bean1.videoSeriesId = 0;
                    bean1.uploadStatus = "上传中";
                    // The episode number continues after the server count and the rows already
                    // added. Example: totalCount 37 with 2 rows gives 40. When the sum reaches
                    // 200, the number stays at 200.
                    if (totalCount + listAddVideo.size() >= 200) { //已达200集
                        bean1.index = 200;
                    } else {
                        bean1.index = totalCount + listAddVideo.size() + 1;
                    }
                    // Inserted at index 0 so that it becomes the row the video upload callbacks
                    // address, and it appears at the top.
                    listAddVideo.add(0, bean1);
                    havedAddVideoAdapter.setNewData(listAddVideo);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    isFrameCover = false;
                    // Prefers the compressed copy when the picker made one.
                    if (selectList.get(0).isCompressed()) {
                        imgPathOfPhone = selectList.get(0).getCompressPath();
                    } else {
                        imgPathOfPhone = selectList.get(0).getPath();
                    }
                    if (imgPathOfPhone.contains("content://")) {
                        imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), EditHavedVideoNewActivity.this);
                    }
                    // Only the file name goes into the voucher request. The full path stays in
                    // imgPathOfPhone for the upload that follows.
                    String filename = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/") + 1);
                    presenterVideo.getUpload(System.currentTimeMillis() + "", filename, 2);
                    dialog = LoadingDialogUtil.createLoadingDialog(EditHavedVideoNewActivity.this, "上传中...");
                    dialog.show();
                    break;
            }
        }

        // From ChoiceTagActivity. Both tag and category must be present; otherwise neither the
        // header nor the bean changes.
        if (resultCode == 3) {
            seletTag = (CategoryHeadBean) data.getSerializableExtra("tag");
            seletCate = (CategoryHeadBean) data.getSerializableExtra("category");
            if (seletTag != null && seletCate != null) {
                stv_tag.setText(seletTag.name);
                stv_category.setText(seletCate.name);
                //更新到bean
                weiEndListBean.tag = seletTag.name;
                weiEndListBean.tagId = seletTag.id;
                weiEndListBean.category = seletCate.name;
                weiEndListBean.categoryId = seletCate.id;
            }
        }
        // From EditSeriesActivity: the edited episode replaces the one at CurPos.
        if (resultCode == 4) {  //返回数据
            VideoDetailsListBean.VideoDetailsBean bean = (VideoDetailsListBean.VideoDetailsBean) data.getSerializableExtra("BEAN_DATA");
            listAll.remove(CurPos);
            listAll.add(CurPos, bean);
            havedVideoAdapter.notifyDataSetChanged();
        }
        // Result 1999 carries the chosen series and reloads everything. Any other result reopens
        // the chooser after 500 ms, with a toast only while no series is set.
        if (requestCode == 1999) {
            if (resultCode == 1999) {
                weiEndListBean = (WeiEndListBean) data.getSerializableExtra("BEAN_DATA");
                RefuseUI();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (weiEndListBean == null) {
                            ToastUtil.showShortToast("请选择短剧");
                        }
                        Utils.startActivity(EditHavedVideoNewActivity.this, MyWeiEndActivity.class, null, null, 1999);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void getUpImgloadOk(VoucherBean bean) {
        final VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=" + headerPos);
                // When no row has been clicked yet (headerPos -1), nothing is stored and no
                // message is posted.
                if (headerPos >= 0) {
                    listAddVideo.get(headerPos).coverImg = bean.ImageURL;
                    mHander.sendEmptyMessage(1);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed=" + message);
                // A failed upload only closes the loading dialog; the row keeps its previous
                // cover.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);

            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                Log.d("Test", "onUploadStarted");
                // The VOD client needs the voucher's auth and address for each file as it starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo, bean.UploadAuth, bean.UploadAddress);
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("测试");
        // Reads imgPathOfPhone now, so whichever image was picked or saved last is the one
        // uploaded.
        uploader.addFile(imgPathOfPhone, vodInfo);
        uploader.start();
    }

    @Override
    public void getUpImgloadErr(String err) {
        ToastUtil.showShortToast("失败！请重新上传。");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only a grabbed-frame cover clears the row's checkbox, so it can be ticked again.
        if (isFrameCover && headerPos >= 0) {
            listAddVideo.get(headerPos).isSelect = false;
        }
    }

    @Override
    public void getUpVideooadOk(VoucherBean bean) {
        final VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // The VOD video id is what the single-row commit checks for; the whole-list commit
                // checks isUpLoadSuccess instead.
                listAddVideo.get(0).aliVideoId = bean.VideoId;
                listAddVideo.get(0).uploadStatus = "上传成功";
                // Duration is read from the local file once the upload has finished.
                listAddVideo.get(0).duration = Utils.getLocalVideoDuration(listAddVideo.get(0).localVideoPath);
                isUpLoadSuccess = true;
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed");
                listAddVideo.get(0).uploadStatus = "上传失败";
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // The byte counts are cast to int, so values above Integer.MAX_VALUE (about 2 GB)
                // are truncated.
                listAddVideo.get(0).currentPro = (int) uploadedSize;
                listAddVideo.get(0).totalPro = (int) totalSize;
                // Every progress tick posts a redraw of the whole new-rows list.
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                Log.d("Test", "onUploadStarted");
                uploader.setUploadAuthAndAddress(uploadFileInfo, bean.UploadAuth, bean.UploadAddress);
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("视频 12122321 ");
        uploader.addFile(listAddVideo.get(0).localVideoPath, vodInfo);
        uploader.start();
    }

    @Override
    public void getUpVideooadErr(String err) {
        ToastUtil.showShortToast("上传失败");
        // A voucher failure marks row 0 as failed; its retry button requests a new voucher.
        listAddVideo.get(0).uploadStatus = "上传失败";
        havedAddVideoAdapter.notifyDataSetChanged();
    }

    public void saveBitmap(Bitmap bitmap, String path) {
        // Called from the frame-grab thread with the cache directory as path. That path passes
        // this check whether or not external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || path.startsWith(getCacheDir().getPath())) { // 首先判断外部存储是否可用
            String filePath;
            try {
                // path is a directory; it is created only when it does not already exist.
                File file = new File(path);
                if (!file.exists()) { //文件不存在则创建
                    file.getParentFile().mkdirs(); //创建父类文件夹
                    file.createNewFile(); // 创建文件
                }

                // The millisecond timestamp keeps successive frame grabs from overwriting each
                // other.
                filePath = path + "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream fos = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  // jpg

                fos.flush();
                fos.close(); // 关闭输出流
                // The bitmap is recycled after compressing and cannot be used again.
                bitmap.recycle(); // 回收bitmap
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                // An I/O error logs and returns without requesting a voucher.
                return;
            }
            Log.i("tag", "saveBitmap success: " + filePath);
            String substring = filePath.substring(filePath.lastIndexOf("/") + 1);
            // Sets the path that getUpImgloadOk will upload, then requests the voucher. The cover
            // lands on row headerPos.
            imgPathOfPhone = filePath;
            presenterVideo.getUpload(System.currentTimeMillis() + "", substring, 2);
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    @Override
    public void commitHavedOk(String msg, int which) {
        ToastUtil.showShortToast(msg);
        finish();
        if (which == 0) {  //提交设置为发布
            // Posted only when publishing, so screens subscribed to this event can reload the
            // works list.
            EventBus.getDefault().post(new MessageEvent("REFRESU_MYWORK"));
            List<String> key = Arrays.asList("FROM");
            String[] a = {"other"};
            List<Object> value = Arrays.asList(a);
            Utils.startActivity(this, MyWorksActivity.class, key, value);
        } else {

            List<String> key = Arrays.asList("FROM");
            String[] a = {"other"};
            List<Object> value = Arrays.asList(a);
            Utils.startActivity(this, DraftsActivity.class, key, value);
        }
    }

    @Override
    public void commitHavedErr(String err) {
        ToastUtil.showShortToast(err);
    }

    @Override
    public void deleteVideoErr(String msg) {
        ToastUtil.showShortToast("删除失败");
    }

    @Override
    public void deleteVideoOk(String bean) {
        ToastUtil.showShortToast("删除成功");
        // Relies on CurPos still pointing at the deleted row, since it is only set by row clicks.
        listAll.remove(CurPos);
        havedVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same confirm path as the back icon instead of closing at
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showConfirmBindPhone(String msg) {
        // Explains that a phone number must be bound; pressing yes opens BindPhoneActivity under
        // request 2020.
        bindPop = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        if (bindPop.getContentTextView() != null)
                            bindPop.getContentTextView().setTextColor(Color.BLACK);
                        if (bindPop.getConfirmTextView() != null)
                            bindPop.getConfirmTextView().setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .asConfirm("", msg,
                        "否", "是",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Utils.startActivity(EditHavedVideoNewActivity.this, BindPhoneActivity.class, null, null, 2020);
                            }
                        }, null, false);
        bindPop.show();

    }
}
