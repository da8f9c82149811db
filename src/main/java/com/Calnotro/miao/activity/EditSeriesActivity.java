/*
 * Edits one episode record received as the serializable "BEAN_DATA" extra: its title, its episode
 * number (chosen in a spinner) and its cover, and it can replace its video. Listeners and upload
 * callbacks write straight into the shared videoDetailsBean, and submitting sends that same object
 * through presenterCom.updateJiInfo. A cover comes either from a picked image or, when the
 * checkbox is ticked, from a frame Glide grabs from the video's play URL; both end in
 * presenter.getUpload with imgPathOfPhone already set for getUpImgloadOk to upload. Upload
 * callbacks and the frame thread post codes 1, 2 and 3 to mHander, which dismisses dialogs and
 * refreshes images.
 */
package com.Calnotro.miao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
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

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitPresenter;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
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
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 编辑短剧
 */
public class EditSeriesActivity extends BaseActivity implements UpdateJiInfoContract.View, UpdateJiInfoCommitContract.View {
    /**
     * Shows zero-based positions, while the bean's index is one-based; init and initInfo convert
     * between the two.
     */
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right_2)
    TextView tv_right_2;

    @BindView(R.id.et_title)
    EditText et_title;


    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_cover_2)
    ImageView iv_cover_2;
    @BindView(R.id.ckBox)
    CheckBox ckBox;

    /**
     * Null until showSendingDialog looks it up inside the upload popup; the video upload's
     * progress callback writes to it.
     */
    private BGAProgressBar bgaProgressBar;
    /**
     * Loading dialog for the cover paths; it is replaced each time one starts and dismissed by
     * handler codes 2 and 3, getUpImgloadErr and getPlayUrlErr.
     */
    private Dialog dialog;

    /**
     * Serves the play-URL lookup for frame grabbing and the final record update.
     */
    private UpdateJiInfoCommitContract.Presenter presenterCom;

    /**
     * Upload-progress popup from showSendingDialog; handler code 1 and getUpVideooadErr dismiss
     * it.
     */
    private BasePopupView popup;
    private ConfirmPopupView popupView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_series;
    }

    /**
     * The record being edited, changed in place and handed back whole in updateJiInfoOk; null if
     * the extra was absent.
     */
    private VideoDetailsListBean.VideoDetailsBean videoDetailsBean;

    /**
     * initInfo fills et_title before initListener attaches its watcher, so the initial setText is
     * not copied back into the bean. The presenters are created afterwards, which works because
     * the listeners that use them only fire on later user input.
     */
    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        tv_right_2.setVisibility(View.VISIBLE);
        tv_right_2.setText("提交");
        titleBar.setTitleText("编辑");

        videoDetailsBean = (VideoDetailsListBean.VideoDetailsBean) getIntent().getSerializableExtra("BEAN_DATA");

        initInfo();

        initListener();

        presenter = new UpdateJiInfoPresenter(this, this);
        presenterCom = new UpdateJiInfoCommitPresenter(this, this);

        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if (videoDetailsBean != null) {
                    // Position 0 becomes episode 1, position 4 becomes episode 5.
                    videoDetailsBean.index = position + 1;
                }
            }
        });

    }

    /**
     * Keeps the bean's title in step with the field on every edit; clearing the field stores "",
     * which the submit check rejects.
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
            public void afterTextChanged(Editable s) {
                if (videoDetailsBean != null) {
                    // Reads the whole text again instead of using s, so the bean always holds the
                    // field's full current value.
                    videoDetailsBean.title = et_title.getText().toString();
                }
            }
        });
    }

    /**
     * Does nothing when the bean is missing, leaving the views empty.
     */
    private void initInfo() {
        if (videoDetailsBean == null) return;

        // Maps the one-based index to a spinner position, e.g. index 3 selects position 2; 0 or a
        // negative index falls back to the first item.
        if (videoDetailsBean.index >= 1) {
            spinner.setSelectedIndex(videoDetailsBean.index - 1);
        } else {
            spinner.setSelectedIndex(0);
        }

        et_title.setText(videoDetailsBean.title);

        // Asks Utils.handlerImgSize for a URL sized to the 110 by 120 dp slot, converted to
        // pixels, and loads it with the application context.
        Glide.with(BaseApplication.getInstance())
                .load(Utils.handlerImgSize(videoDetailsBean.coverImg,
                        ScreenUtils.dip2px(this, 110), ScreenUtils.dip2px(this, 120)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_cover);

        // Ticking grabs a video frame as the new cover: directly from playUrl if it is known,
        // otherwise after presenterCom fetches a play URL for aliVideoId. Unticking empties
        // coverImg and hides the preview, so a submit then asks for a cover.
        ckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ckBox.isChecked()) {
                    dialog = LoadingDialogUtil.createLoadingDialog(EditSeriesActivity.this, "上传中...");
                    dialog.show();
                    if (videoDetailsBean.playUrl != null && !"".equals(videoDetailsBean.playUrl)) {
                        sendImgCx(videoDetailsBean.playUrl);
                    } else {
                        presenterCom.getPlayUrl(videoDetailsBean.aliVideoId);
                    }
                } else {
                    videoDetailsBean.coverImg = "";
                    iv_cover.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Glide's FutureTarget.get() blocks and may not be called on the main thread, so the frame
     * grab runs on its own thread. On an error, message 3 closes the dialog and unticks the box.
     */
    private void sendImgCx(String path) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // For a video URL, Glide decodes a single frame as the Bitmap; submit() returns at
                // once and get() below waits for it.
                FutureTarget<Bitmap> future = Glide.with(EditSeriesActivity.this).asBitmap().load(path).submit();
                try {
                    Bitmap bitmap = future.get();
                    // The cache dir always passes saveBitmap's path check. On success no message
                    // is sent here, so the loading dialog stays open until the image upload posts
                    // code 2.
                    saveBitmap(bitmap, getCacheDir().getPath());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    mHander.sendEmptyMessage(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    mHander.sendEmptyMessage(3);
                }
            }
        });
        thread.start();
    }

    /**
     * Confirming closes the activity without saving; cancelling keeps editing. onCreated reads the
     * popupView field, which is already assigned because show() runs only after asConfirm returns.
     */
    private void showConfirmDialog() {
        popupView = (ConfirmPopupView) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView view) {
                        if (popupView.getContentTextView() != null) {
                            popupView.getContentTextView().setTextColor(0xff000000);
                        }
                        if (popupView.getConfirmTextView() != null) {
                            popupView.getConfirmTextView().setTextColor(0xff000000);
                        }
                    }

                    @Override
                    public void onShow(BasePopupView view) {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss(BasePopupView view) {
                        Log.e("tag", "onDismiss");
                    }

                    @Override
                    public void beforeDismiss(BasePopupView view) {
                        Log.e("tag", "准备消失的时候执行");
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView view) {
                        // Returning true consumes the back key, so only the two buttons close this
                        // popup.
                        return true;
                    }
                })
                .asConfirm(null, "确定退出编辑吗？",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false);
        popupView.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_right_2, R.id.rl_cover, R.id.rl_cover_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                showConfirmDialog();
                break;
            case R.id.rl_cover://封面
                selectPic();
                break;
            case R.id.rl_cover_2://选择视频
                selectVideo();
                break;
            case R.id.tv_right_2://提交
                // The title is set by the text watcher; the cover is set by the initial data or a
                // finished image upload, and cleared by unticking the checkbox.
                if (videoDetailsBean.title == null || "".equals(videoDetailsBean.title)) {
                    ToastUtil.showShortToast("请输入剧名");
                    return;
                }
                if (videoDetailsBean.coverImg == null || "".equals(videoDetailsBean.coverImg)) {
                    ToastUtil.showShortToast("请选择封面");
                    return;
                }
                // The bean also carries the spinner's index and, after a video upload, the new
                // aliVideoId and duration.
                presenterCom.updateJiInfo(videoDetailsBean);

                break;
            default:
                break;
        }

    }

    /**
     * Requests the upload vouchers for cover images and videos.
     */
    private UpdateJiInfoContract.Presenter presenter;

    /**
     * Created once by the first video voucher and reused for later picks; the popup's cancel
     * button clears its queued files.
     */
    private VODUploadClient uploaderVideo;

    /**
     * Local file that getUpImgloadOk uploads; onActivityResult and saveBitmap set it before the
     * voucher request.
     */
    private String imgPathOfPhone = "";
    /**
     * Local file that getUpVideooadOk uploads and whose duration is read once the upload succeeds.
     */
    private String videoPath = "";

    /**
     * 上传图片
     *
     * @param voucherBean
     */
    @Override
    public void getUpImgloadOk(VoucherBean voucherBean) {
        // Uses a fresh client per image: files are added and started right away, and
        // onUploadStarted supplies the voucher's auth and address for that file.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        //上传监听回调
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // The cover URL comes from the voucher, not from the upload result.
                videoDetailsBean.coverImg = voucherBean.ImageURL;
                mHander.sendEmptyMessage(2);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed=" + message);
                // Failure also sends code 2, so the dialog closes either way; coverImg keeps its
                // old value and the handler shows that one again.
                mHander.sendEmptyMessage(2);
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
                Log.d("Test", "onUploadStarted");
                uploader.setUploadAuthAndAddress(info, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }
        };
        //初始化， 设置上传监听回调
        uploader.init(callback);

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("测试");
        // The title passed here is a fixed string, unrelated to the episode title.
        uploader.addFile(imgPathOfPhone, vodInfo);
        uploader.start();
    }

    /**
     * 上传图片
     *
     * @param msgError
     */
    @Override
    public void getUpImgloadErr(String msgError) {
        // Errors containing ApiStore.baseUrlErr get the generic network message; any other text is
        // shown as it is.
        if (msgError.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msgError);

        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // setChecked does not fire the click listener, so coverImg and the preview stay as they
        // were.
        ckBox.setChecked(false);

    }

    /**
     * 获取上传视频的凭证
     *
     * @param voucherBean
     */
    @Override
    public void getUpVideooadOk(VoucherBean voucherBean) {
        // The shared client gets init with a new callback each time, so the callback and voucher
        // used are those of the latest request.
        if (uploaderVideo == null) {
            uploaderVideo = new VODUploadClientImpl(getApplicationContext());
        }
        //上传监听回调
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=");
                videoDetailsBean.aliVideoId = voucherBean.VideoId;
                // Duration is measured from the local file only after the upload succeeds.
                videoDetailsBean.duration = Utils.getLocalVideoDuration(videoPath);
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed");
                // Failure also posts code 1, which closes the popup and previews the local video
                // anyway, while aliVideoId stays unchanged.
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // The bar's maximum is reset on each call to the latest totalSize reported.
                bgaProgressBar.setMax((int) totalSize);
                bgaProgressBar.setProgress((int) uploadedSize);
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
                uploaderVideo.setUploadAuthAndAddress(info, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }
        };
        //初始化， 设置上传监听回调
        uploaderVideo.init(callback);

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("视频 12122321 ");
        uploaderVideo.addFile(videoPath, vodInfo);
        uploaderVideo.start();
    }

    /**
     * 获取上传视频的凭证
     *
     * @param msgError
     */
    @Override
    public void getUpVideooadErr(String msgError) {
        if (msgError.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msgError);

        }
        // Closes the progress popup that showSendingDialog opened before requesting the voucher.
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Without the permissions this returns silently and nothing is picked.
        if (!Utils.isPermissionOK(this)) return;
        // Allows one image, taken by camera or picked, and compresses it; onActivityResult handles
        // it under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style) // xml设置主题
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


    /**
     * 选择视频
     */
    private void selectVideo() {
        if (!Utils.isPermissionOK(this)) return;
        // Opens the gallery for videos only and allows one pick; the result arrives under request
        // code 909.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored and the state is left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // CHOOSE_REQUEST and 909 match the request codes passed to forResult in selectPic and
                // selectVideo.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Prefers the compressed copy when the picker made one.
                    if (selectList.get(0).isCompressed()) {
                        imgPathOfPhone = selectList.get(0).getCompressPath();
                    } else {
                        imgPathOfPhone = selectList.get(0).getPath();
                    }
                    // Content URIs are turned into a file path so the uploader can read the file.
                    if (imgPathOfPhone.contains("content://")) {
                        imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), this);
                    }
                    // Takes the part after the last slash, e.g. "/sdcard/a/IMG_1.jpg" gives
                    // "IMG_1.jpg".
                    String fileName = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/") + 1);
                    presenter.getUpload("", fileName, 2);

                    dialog = LoadingDialogUtil.createLoadingDialog(this, "上传中...");
                    dialog.show();
                    break;
                case 909:
                    List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                    // Videos use the picker's path directly, with no compressed copy to prefer.
                    videoPath = selectListVideo.get(0).getPath();
                    if (videoPath.contains("content://")) {
                        videoPath = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(videoPath), this);
                    }

                    // Opens the progress popup and starts the video voucher request.
                    showSendingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built with the no-argument Handler on the thread that creates the activity, so messages from
     * upload callbacks and the frame thread run there. Code 1 ends a video upload, 2 ends an image
     * upload, and 3 reports a failed frame grab.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (popup != null) {
                        popup.dismiss();
                    }
                    // Shows the picked local video, not the uploaded one, whether or not the
                    // upload succeeded.
                    Glide.with(EditSeriesActivity.this).load(videoPath).into(iv_cover_2);
                    break;
                case 2:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Makes the preview visible again, since unticking the checkbox may have
                    // hidden it.
                    iv_cover.setVisibility(View.VISIBLE);
                    Glide.with(EditSeriesActivity.this)
                            .load(Utils.handlerImgSize(videoDetailsBean.coverImg,
                                    ScreenUtils.dip2px(EditSeriesActivity.this, 110), ScreenUtils.dip2px(EditSeriesActivity.this, 120)))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(iv_cover);
                    break;
                case 3:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ckBox.setChecked(false);
                    break;
            }
        }
    };

    /**
     * 修改信息成功
     *
     * @param msgSuccess
     */
    @Override
    public void updateJiInfoOk(String msgSuccess) {
        // Returns the edited bean under the same "BEAN_DATA" key with result code 4, then closes.
        ToastUtil.showShortToast(msgSuccess);
        Intent intent = new Intent();
        intent.putExtra("BEAN_DATA", videoDetailsBean);
        setResult(4, intent);
        finish();
    }

    /**
     * 修改信息失败
     *
     * @param msgError
     */
    @Override
    public void updateJiInfoErr(String msgError) {
        if (msgError.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msgError);
        }
    }

    /**
     * 获取阿里云url成功
     *
     * @param playUrlBean
     */
    @Override
    public void getPlayUrlOk(PlayUrlBean playUrlBean) {
        // The fetched URL is not stored on the bean, so each later tick with an empty playUrl asks
        // for it again.
        sendImgCx(playUrlBean.PlayURL);
    }

    /**
     * 获取阿里云url失败
     *
     * @param msgError
     */
    @Override
    public void getPlayUrlErr(String msgError) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showShortToast(msgError);
        // Unticking here leaves coverImg as it was, because setChecked does not run the click
        // listener.
        ckBox.setChecked(false);
    }

    /**
     * The popup uses the custom my_confim_popup layout, and back presses and outside touches
     * cannot close it. Only cancel is wired, and it clears the uploader's queue.
     */
    private void showSendingDialog() {
        popup = new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        //监听弹窗返回按钮
                        return true;
                    }
                })
                .asConfirm("", "",
                        "取消", "",
                        new OnConfirmListener() {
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
        // Looked up after show(), from the popup's own view tree.
        bgaProgressBar = popup.findViewById(R.id.bgapro);

        // The current time in milliseconds, as a string, is the first argument sent with the video
        // path.
        presenter.getUpVideooad(System.currentTimeMillis() + "", videoPath);
    }

    /**
     * 将图片保存到指定目录并上传
     *
     * @param bitmap
     * @param path
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        // Unless external storage is mounted or the path is in the app's cache dir, nothing is
        // written and no upload starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || path.startsWith(getCacheDir().getPath())) {
            FileOutputStream outStream = null; //建立输出字节流
            File file;
            String fileName = null;
            try {
                // 创建目录
                file = new File(path);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                // Names the file path + "/" + current millis + ".jpg", so each grab gets a new
                // file.
                fileName = path + "/" + System.currentTimeMillis() + ".jpg";

                outStream = new FileOutputStream(fileName);
                // Writes at full JPEG quality, then recycles the bitmap, so it cannot be drawn
                // after this call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream); //转换完成，写入文件
                outStream.flush();
                outStream.close();
                bitmap.recycle();
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                return;
            }
            Log.i("tag", "saveBitmap success: " + fileName);
            String fileNameLast = fileName.substring(fileName.lastIndexOf("/") + 1);

            // Points imgPathOfPhone at the saved frame before the voucher request, so
            // getUpImgloadOk uploads this file.
            imgPathOfPhone = fileName;
            presenter.getUpload("", fileNameLast, 2);
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    /**
     * The hardware back key goes through the same exit confirmation as the title bar's back icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showConfirmDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
