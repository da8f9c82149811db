/*
 * Lets the user add one new episode to a series: pick a video and a cover, enter a title and an
 * episode number, then submit. Picking a video asks a presenter for upload credentials, and
 * getUpVideooadOk then sends the file through the VOD upload client while a progress popup is
 * shown; success stores the video id from those credentials. A cover comes either from the gallery
 * or, when the checkbox is ticked, from a frame of the uploaded video written by saveBitmap. Both
 * cover routes request credentials with getUpload and finish in getUpImgloadOk, which stores the
 * image URL. Upload callbacks report back through mHander, and every result collects in
 * videoDetailsBean, which the submit button checks and passes to createVideo.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.updateJi.CreateVideoContract;
import com.Calnotro.miao.presenter.updateJi.CreateVideoPresenter;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitPresenter;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.NumberToChineseUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.SelectJiNumWindow;
import com.Calnotro.miao.view.TitleBar;
import com.Calnotro.miao.view.spinner.NiceSpinner;
import com.Calnotro.miao.view.spinner.OnSpinnerItemSelectedListener;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Serves as the view for three presenters: one issues upload credentials, one returns play URLs
 * and one creates the episode. Each presenter reports back through the Ok/Err methods below.
 */
public class CopyEditActivity extends BaseActivity implements UpdateJiInfoContract.View,UpdateJiInfoCommitContract.View, CreateVideoContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_right_1)
    TextView tvRight_1;
    @BindView(R.id.tv_right_2)
    TextView tvRight_2;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_cover_2)
    ImageView iv_cover_2;
    @BindView(R.id.ckBox)CheckBox ckBox;
    /**
     * Not bound by ButterKnife, because it lives inside the upload popup. It is looked up in
     * showSendingDialog each time that popup is built, so it stays null until the first video is
     * picked.
     */
    private BGAProgressBar bgaProgressBar;
    private UpdateJiInfoContract.Presenter presenter;
    private UpdateJiInfoCommitContract.Presenter presenterCom;
    private CreateVideoContract.Presenter presenterCreate;
    private List<String> list = new ArrayList<>();
    /**
     * The episode being built. The text watcher, the spinner, the upload callbacks and
     * createVideoOk fill it in step by step, and the whole object goes back to the caller as
     * BEAN_DATA.
     */
    private VideoDetailsListBean.VideoDetailsBean videoDetailsBean;
    /**
     * The local file that getUpImgloadOk uploads. It is set from the gallery result or by
     * saveBitmap just before each cover credentials request.
     */
    private String imgPathOfPhone = "";//本地图片路径
    /**
     * Empty until a video is picked; the checkbox refuses to start a frame grab while it is still
     * empty.
     */
    private String videoPath="";
    /**
     * Loading dialog for cover uploads. Each new cover attempt replaces it with a fresh instance,
     * and the handler, the failure callbacks and the error methods dismiss whichever instance is
     * current.
     */
    private Dialog dialog;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    /**
     * The upload progress popup built in showSendingDialog; handler message 1 closes it.
     */
    private BasePopupView popup;
    private int index =1;
    private int cid;
    private int totalCount;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_copy;
    }

    /**
     * Created on the first video voucher and reused for later videos. Each voucher calls init
     * again with a new callback bound to that voucher.
     */
    private VODUploadClient uploaderVideo; // 视频上传

    /**
     * Both upload callbacks post here instead of touching views themselves. The handler is created
     * with the activity, so these cases run on the main thread. Message 1 means the video upload
     * ended; message 2 means the cover upload finished; message 3 means the frame grab failed.
     */
    private Handler mHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://视频上传完成
                    if(popup!=null){
                        popup.dismiss();
                    }
                    // Glide is given the local video path, so the thumbnail shows a frame of the
                    // picked video.
                    Glide.with(CopyEditActivity.this).load(videoPath).into(iv_cover_2);
                    break;
                case 2:
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    iv_cover.setVisibility(View.VISIBLE);
                    // Shows the uploaded cover URL, sized through Utils.handlerImgSize to 110 by
                    // 120 dp converted to pixels.
                    Glide.with(CopyEditActivity.this)
                            .load(Utils.handlerImgSize(videoDetailsBean.coverImg,ScreenUtils.dip2px(CopyEditActivity.this,110),ScreenUtils.dip2px(CopyEditActivity.this,120)))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(iv_cover);
                    break;
                case 3:
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    ckBox.setChecked(false);
                    break;
            }
        }
    };
    private ConfirmPopupView popupView;

    @Override
    protected void init() {
        // Both extras default to 0 when absent; a cid of 0 is treated below as an invalid series.
        cid = getIntent().getIntExtra("CID",0);
        totalCount = getIntent().getIntExtra("TOTAL",0);
        tv_total_count.setText("共"+ totalCount+"集");
        // The new episode defaults to number totalCount+1, so TOTAL 3 labels the form as the
        // fourth episode.
        tv_index.setText("第"+NumberToChineseUtil.intToChinese(totalCount+1)+"集");
        ivBack.setVisibility(View.VISIBLE);
        tvRight_2.setVisibility(View.VISIBLE);
        tvRight_2.setText("提交");
        titleBar.setTitleText("编辑");
        // Spinner positions start at 0 while episode numbers start at 1 (see the listener below),
        // so position totalCount selects episode totalCount+1. With TOTAL 3, position 3 means
        // episode 4. A zero or negative total falls back to position 0.
        if(totalCount>=1){
            spinner.setSelectedIndex(totalCount);
        }else {
            spinner.setSelectedIndex(0);
        }
        initListener();
        presenter = new UpdateJiInfoPresenter(this,this);
        presenterCom =new UpdateJiInfoCommitPresenter(this,this);
        presenterCreate = new CreateVideoPresenter(this,this);
        videoDetailsBean = new VideoDetailsListBean.VideoDetailsBean();
        videoDetailsBean.index = this.totalCount +1;//默认集数
        // With an invalid id only a toast is shown; videoSeriesId stays unset and the screen keeps
        // running.
        if(cid!=0){
            videoDetailsBean.videoSeriesId = cid;
        }else {
            ToastUtil.showShortToast("短剧ID异常");
        }

        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if(videoDetailsBean!=null){
                    // Maps the position to an episode number, so position 0 is episode 1.
                    videoDetailsBean.index = position+1;
                }
            }
        });

    }

    /**
     * @description set listeners
     *
     */
    private void initListener() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the full text after every edit, so title always mirrors the field,
                // including an empty string once it is cleared.
                videoDetailsBean.title = et_title.getText().toString();
            }
        });
        ckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame comes from the uploaded video, so with no video picked the tick is
                // undone at once.
                if("".equals(videoPath)){
                    ToastUtil.showShortToast("还未选择视频");
                    ckBox.setChecked(false);
                    return;
                }
                if(ckBox.isChecked()){
                    dialog = LoadingDialogUtil.createLoadingDialog(CopyEditActivity.this, "上传中...");
                    dialog.show();
                    //请求视频地址
                    if(videoDetailsBean.playUrl!=null&&!"".equals(videoDetailsBean.playUrl)){
                        // A known play URL skips the extra request and starts the frame grab
                        // directly.
                        sendImgCx(videoDetailsBean.playUrl);
                    }else {
                        // Otherwise the play URL is fetched for the uploaded video id.
                        // getPlayUrlOk then calls sendImgCx, while getPlayUrlErr closes the dialog
                        // and unticks the box.
                        presenterCom.getPlayUrl(videoDetailsBean.aliVideoId);
                    }
                }else {
                    // Unticking drops the cover, so submit asks for one again until another cover
                    // is chosen.
                    videoDetailsBean.coverImg = "";
                    iv_cover.setVisibility(View.GONE);
                }
            }
        });
        tv_select_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
    }

    /**
     * Shows the episode number picker anchored at the tapped view, shifted by 15 on the Y axis and
     * without a dimmed background. Its selection listener and popup callbacks are empty, so a
     * choice made in it changes no state here.
     */
    private void showPop(View mView) {
        SelectJiNumWindow selectJiNumWindow = new SelectJiNumWindow(this);
        selectJiNumWindow.setSelectPendingClickListener(new SelectJiNumWindow.SelectPendingClickListener() {
            @Override
            public void selectPendingClickListener(int type) {
            }
        });
        new XPopup.Builder(this)
                .hasShadowBg(false)// 去掉半透明背景
                .offsetY(15)
                .atView(mView)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }
                }).asCustom(selectJiNumWindow).show();
    }

     private void sendImgCx(String path){
         // Glide's submit().get() blocks until the bitmap is ready, so it runs on its own thread.
         // If loading fails, no cover upload is requested and message 3 closes the dialog and
         // unticks the box.
         new Thread(new Runnable() {
             @Override
             public void run() {
                 //子线程中执行
                 FutureTarget<Bitmap> submit = Glide.with(CopyEditActivity.this)
                         .asBitmap()
                         .load(path)
                         .submit();
                 try {
                     //子线程中获取图片，不要在主线程中获取
                     Bitmap bitmap = submit.get();
                     // On success saveBitmap carries on in this background thread: it writes the
                     // JPEG and requests cover credentials.
                     saveBitmap(bitmap,getCacheDir().getPath());
                 } catch (ExecutionException e) {
                     e.printStackTrace();
                     mHander.sendEmptyMessage(3);
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                     mHander.sendEmptyMessage(3);
                 }
             }
         }).start();
     }
    /**
     * The back arrow opens the confirm dialog instead of finishing right away.
     */
    @OnClick({R.id.iv_back,R.id.tv_right_2,R.id.rl_cover,R.id.rl_cover_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.rl_cover://选择封面
                selectPic();
                break;
            case R.id.rl_cover_2:
                selectVideo();
                break;
            case R.id.tv_right_2:
                // Checks run in the order title, cover, video. The first missing item is reported
                // and nothing is sent. An empty title counts as missing, and so does a cover
                // cleared by unticking the box.
                if(videoDetailsBean.title == null||"".equals(videoDetailsBean.title)){
                    ToastUtil.showShortToast("请输入剧名");
                    return;
                }
                if(videoDetailsBean.coverImg == null||"".equals(videoDetailsBean.coverImg)){
                    ToastUtil.showShortToast("请选择封面");
                    return;
                }
                if(videoDetailsBean.aliVideoId==null||"".equals(videoDetailsBean.aliVideoId)){
                    ToastUtil.showShortToast("请选择视频");
                    return;
                }
                // The outcome arrives in createVideoOk or createVideoErr.
                presenterCreate.createVideo(videoDetailsBean);
                break;
        }
    }


    @Override
    public void updateJiInfoOk(String str) {
        ToastUtil.showShortToast(str);
        finish();
    }

    @Override
    public void getUpImgloadOk(VoucherBean bean) {
        //手动赋权凭证 UploadAddress, UploadAuth
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // The stored URL comes from the credentials response, not from the upload result;
                // message 2 then displays it.
                videoDetailsBean.coverImg = bean.ImageURL;
                mHander.sendEmptyMessage(2);//完成
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                // Failure closes the loading dialog but leaves the checkbox and coverImg as they
                // were.
                if(dialog!=null){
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
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                uploader.setUploadAuthAndAddress(info, bean.UploadAuth, bean.UploadAddress);
            }
        };
        // The callback is registered before the file is queued and the upload is started.
        uploader.init(callback);
        // 添加上传文件
        VodInfo info = new VodInfo();
        info.setTitle("测试");
        uploader.addFile(imgPathOfPhone,info);
        // 开始上传
        uploader.start();
    }
    @Override
    public void getUpImgloadErr(String errorMessage) {
        // A message containing ApiStore.baseUrlErr is replaced by the generic network error text;
        // any other message is shown as it is. getUpVideooadErr and createVideoErr use the same
        // mapping.
        if (errorMessage.contains(ApiStore.baseUrlErr)){
            ToastUtil.showShortToast(getString(R.string.intent_err));
        }else{
            ToastUtil.showShortToast(errorMessage);
        }
        if(dialog!=null){
            dialog.dismiss();
        }
        // Unticking lets the user try the frame cover again.
        ckBox.setChecked(false);
    }

    @Override
    public void getUpVideooadOk(VoucherBean bean) {
        // 创建上传对象，全局创建一次即可
        if (uploaderVideo == null) {
            uploaderVideo = new VODUploadClientImpl(getApplicationContext());
        }
        // 创建上传回调，主要监听上传的回调状态 VODUploadCallback
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=");
                // The video id and duration are written only here, so the submit check on
                // aliVideoId passes only after a successful upload.
                videoDetailsBean.aliVideoId = bean.VideoId;
                videoDetailsBean.duration = Utils.getLocalVideoDuration(videoPath);
                mHander.sendEmptyMessage(1);//完成
            }
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) { // 文件上传失败
                super.onUploadFailed(info, code, message);
                // Failure sends the same message as success: the popup closes and the picked video
                // is shown, but aliVideoId is not updated.
                mHander.sendEmptyMessage(1);
            }
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // 文件上传进度
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Max is reset on every report, so the bar follows the totalSize of the file that
                // is uploading.
                bgaProgressBar.setMax((int) totalSize);
                bgaProgressBar.setProgress((int) uploadedSize);
            }

            @Override
            public void onUploadTokenExpired() { // token 过期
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
            public void onUploadStarted(UploadFileInfo info) {
                // 文件开始上传
                super.onUploadStarted(info);
                // The credentials from this voucher are attached when the file starts.
                uploaderVideo.setUploadAuthAndAddress(info, bean.UploadAuth, bean.UploadAddress);
            }
        };

        uploaderVideo.init(callback);
        // 添加上传文件
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("视频 12122321 ");
        String filePath;
        filePath = videoPath;
        uploaderVideo.addFile(filePath,vodInfo);
        // 开始上传
        uploaderVideo.start();
    }

    @Override
    public void getUpVideooadErr(String errorMessage) {
        // Only a toast is shown here. The progress popup from showSendingDialog stays open until
        // its cancel button or a handler message closes it.
        if (errorMessage.contains(ApiStore.baseUrlErr)){
            ToastUtil.showShortToast(getString(R.string.intent_err));
        }else{
            ToastUtil.showShortToast(errorMessage);
        }
    }

    /**
     * Request code CHOOSE_REQUEST is handled in onActivityResult as a cover image.
     */
    private void selectPic() {
        // 进入相册
        if(Utils.isPermissionOK(this)){
            // Nothing opens when Utils.isPermissionOK returns false.
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isCamera(true)
                    .maxSelectNum(1)//最大图片选择数量
                    .previewImage(false)//是否可预览图片
                    .isCompress(true)//是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .minimumCompressSize(100)//小于100kb的图片不压缩
                    .compressQuality(90)
                    .setRequestedOrientation(1)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }

    }

    /**
     * Request code 909 sends the pick to the video branch of onActivityResult. As with images,
     * nothing opens without permission.
     */
    private void selectVideo() {
        // 选择视频
        if(Utils.isPermissionOK(this)){
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .isCamera(true)
                    .maxSelectNum(1)
                    .isWithVideoImage(false)
                    .previewImage(false)//是否可预览图片
                    .compress(true)
                    .synOrAsy(false)//同步
                    .minimumCompressSize(100)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(909);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and any other result code are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> select1 = PictureSelector.obtainMultipleResult(data);
                    // The compressed copy is used when the picker made one.
                    if (select1.get(0).isCompressed()){
                        imgPathOfPhone = select1.get(0).getCompressPath();
                    }else{
                        imgPathOfPhone = select1.get(0).getPath();
                    }
                    // Content URIs are turned into a file path, because the upload client is given
                    // a path.
                    if  (imgPathOfPhone.contains("content://")) {
                        imgPathOfPhone  = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), this);
                    }
                    // The name after the last slash, so /x/y/img.jpg gives img.jpg. A path with no
                    // slash is used whole, since lastIndexOf returns -1 and the substring starts
                    // at 0.
                    String fileName = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/")+1);
                    // This only requests upload credentials. The file at imgPathOfPhone is
                    // uploaded in getUpImgloadOk. The dialog shown next is dismissed by handler
                    // message 2, by an upload failure or by a failed credentials request.
                    presenter.getUpload("",fileName,2);
                    dialog = LoadingDialogUtil.createLoadingDialog(CopyEditActivity.this, "上传中...");
                    dialog.show();
                    break;
                case 909:
                    //视频回调
                    LocalMedia select = PictureSelector.obtainMultipleResult(data).get(0);
                    // The video path is used as the picker gives it; there is no compressed
                    // variant.
                    videoPath = select.getPath();
                    if(videoPath.contains("content://")){
                        videoPath = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(videoPath), this);
                    }
                    // Shows progress and starts the credentials request that leads to
                    // getUpVideooadOk.
                    showSendingDialog();
                    break;
            }
        }
    }

    @Override
    public void getPlayUrlOk(PlayUrlBean bean) {
        // Starts the frame grab for the returned URL, continuing the checkbox chain.
        sendImgCx(bean.PlayURL);
    }

    @Override
    public void getPlayUrlErr(String errorMessage) {
        // The checkbox listener creates this dialog just before it calls getPlayUrl.
        dialog.dismiss();
        ToastUtil.showShortToast(errorMessage);
        ckBox.setChecked(false);

    }


    /**
     * 显示上传进度弹窗并请求视频上传凭证
     *
     */
    private void showSendingDialog() {
        // The popup has only a cancel button, swallows back presses and ignores taps outside, so
        // it ends through cancel or handler message 1.
        popup = new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .asConfirm("", "", "取消","", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // No client exists until the first video voucher has arrived.
                        if (uploaderVideo != null) {
                            uploaderVideo.clearFiles();
                        }
                    }
                }, false, R.layout.my_confim_popup);
        popup.show();
        // Looked up after show and before the upload is requested, so the progress callbacks find
        // the bar.
        bgaProgressBar = (BGAProgressBar) popup.findViewById(R.id.bgapro);
        // The current time in milliseconds, as a string, serves as the title for the credentials
        // request.
        presenter.getUpVideooad(""+System.currentTimeMillis(), videoPath);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the directory given by path, named after the
     * current time in milliseconds. It then points imgPathOfPhone at that file and requests cover
     * credentials, so that getUpImgloadOk uploads it.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        // This proceeds while external storage is mounted, or when the path is in the app's cache dir.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if(sdCardExist || path.startsWith(getCacheDir().getPath())) {
            FileOutputStream outStream = null;
            String filePath;
            try {
                File file = new File(path);
                if(!file.exists()){
                    //判断文件目录是否存在
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                filePath = path + "/" + System.currentTimeMillis() + ".jpg";
                outStream = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                // 回收图片
                bitmap.recycle();
            } catch (IOException e) {
                // On IOException nothing is uploaded and no handler message is sent.
                Log.e("tag", "saveBitmap: " + e.getMessage());
                return;
            }
            Log.i("tag", "saveBitmap success: " + filePath);
            //存放到service
            String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
            imgPathOfPhone = filePath;
            presenter.getUpload("",fileName,2);//上传封面
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }

    }

    @Override
    public void createVideoOk(String s) {
        // A null or empty id does nothing and leaves the screen open.
        if(s!=null&&!"".equals(s)){
            // An id that arrives as a decimal string is cut at its first dot, so 1243003.0 becomes
            // 1243003. A value that is not numeric makes parseInt throw NumberFormatException.
            if(s.endsWith(".0")){//1243003.0
                s = s.substring(0,s.indexOf("."));
            }
            videoDetailsBean.id = Integer.parseInt(s);
            ToastUtil.showShortToast("成功");

            Intent intent = new Intent();
            intent.putExtra("BEAN_DATA",videoDetailsBean);
            // The caller receives result code 5 with the finished bean as BEAN_DATA.
            setResult(5,intent);
            finish();
        }
    }

    @Override
    public void createVideoErr(String errorMessage) {
        if (errorMessage.contains(ApiStore.baseUrlErr)){
            ToastUtil.showShortToast(getString(R.string.intent_err));
        }else{
            ToastUtil.showShortToast(errorMessage);
        }
    }

    /**
     * Confirm finishes the activity, while cancel only closes the dialog. The popupView field is
     * assigned before show, so onCreated can reach its text views and turn them black.
     */
    private void showConfirmDialog(){
        popupView=(ConfirmPopupView)new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onCreated(BasePopupView basePopupView) {
                        //在onCreated()方法中，你可以执行一些初始化操作，例如设置文本、颜色、响应监听器等。这些操作在弹窗被创建之后立即执行。
                        //如果你想确保某些初始化操作在弹窗显示前被执行，可以将它们放在onCreated()方法中。
                        if(popupView.getContentTextView()!=null){
                            popupView.getContentTextView().setTextColor(Color.BLACK);
                        }
                        if(popupView.getConfirmTextView()!=null){
                            popupView.getConfirmTextView().setTextColor(Color.BLACK);
                        }
                    }

                    @Override
                    public void onShow(BasePopupView basePopupView) {
                        Log.e("tag", "onShow");
                    }
                    @Override
                    public void onDismiss(BasePopupView basePopupView) {
                        Log.e("tag", "onDismiss");
                    }
                    @Override
                    public void beforeDismiss(BasePopupView basePopupView) {
                        Log.e("tag", "准备消失的时候执行");
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView basePopupView) {
                        // Returning true means the back key does not close this dialog.
                        return true;
                    }
                }).asConfirm(null, "确定退出新增剧集吗？",
                        "取消",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false);
        popupView.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Consumes the back key's down event, so back opens the confirm dialog instead of closing
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showConfirmDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void updateJiInfoErr(String errorMessage) {

    }
}
