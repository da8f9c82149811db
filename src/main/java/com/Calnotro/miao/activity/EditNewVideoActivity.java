/*
 * Lets the user build a multi-episode video series from a first video path passed in the intent,
 * upload each episode and cover image, and submit the series as published or as a draft. Each
 * upload starts with a request to UploadVideoContract.Presenter. The voucher arrives in
 * getUploadOk or getUpImgloadOk, which runs a VODUploadClient and posts results to mHander so the
 * dialog and list are updated on the main thread. Before an image is chosen or a frame is
 * extracted, flagPic, flagJiPic and CurPos are set; they decide whether the finished image becomes
 * the series cover or one episode's cover. commit checks every form field and every entry of
 * listAll before handing them to the presenter.
 */
package com.Calnotro.miao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.AddJuAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.upload.UpLoadVideoPresenter;
import com.Calnotro.miao.presenter.upload.UploadVideoContract;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.utils.shortvideo.PermissionChecker;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class EditNewVideoActivity extends BaseActivity implements UploadVideoContract.View {
    /**
     * Set to 1 when the checkbox shows the video frame, and back to 0 when the series cover is
     * picked from the gallery.
     */
    private int flag = 0;
    /**
     * 0 for the rb_category_new choice and 1 for rb_me_new; it is passed unchanged to
     * commitJuInfo.
     */
    private int Exclusive = 0;
    /**
     * 0 for rb_category and 1 for rb_me; it is passed to commitJuInfo next to Exclusive.
     */
    private int status = 0;
    private String videoPath = "";
    /**
     * Video id from the latest video voucher; commit refuses to run while it is still empty.
     */
    private String aliVideoId = "";
    private Dialog dialog;
    /**
     * Adapter position of the episode whose cover is being set, or -1 when a finished image upload
     * should update no episode.
     */
    private int CurPos = -1;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_feng)
    ImageView ivFeng;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_camera_cover)
    ImageView ivCamera1;
    @BindView(R.id.tv_right_2)
    TextView tvRight_2;
    @BindView(R.id.tv_right_1)
    TextView tvRight_1;
    @BindView(R.id.ckBox)
    CheckBox ckBox;
    @BindView(R.id.iv_feng_1)
    ImageView ivFeng1;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bgapro)
    BGAProgressBar bgapro;
    @BindView(R.id.rb_category_new)
    RadioButton rb_1;
    @BindView(R.id.rb_me_new)
    RadioButton rb_2;
    @BindView(R.id.rb_category)
    RadioButton rb_3;
    @BindView(R.id.rb_me)
    RadioButton rb_4;
    @BindView(R.id.rg_main_bottom)
    RadioGroup rg_main_bottom;
    @BindView(R.id.rg_main_bottom_2)
    RadioGroup rg_main_bottom_2;
    @BindView(R.id.iv_add_tag)
    ImageView iv_add_tag;
    @BindView(R.id.stv_tag)
    SuperTextView stv_tag;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_dec)
    EditText et_dec;
    @BindView(R.id.et_ji_title)
    EditText et_ji_title;
    @BindView(R.id.stv_category)
    SuperTextView stv_category;
    private AddJuAdapter mAdapter;

    /**
     * URL of the uploaded series cover, set by getUpImgloadOk when flagPic is on; commit requires
     * it.
     */
    private String feng = "";
    private String feng1 = "";
    /**
     * One entry per episode in display order; the video upload callbacks write only to its last
     * entry.
     */
    private List<VideoList> listAll = new ArrayList<>();
    private UploadVideoContract.Presenter presenter;
    /**
     * flagJiPic marks an image meant for an episode cover and flagPic one meant for the series
     * cover; each selection path sets both flags.
     */
    private boolean flagJiPic = false;
    private boolean flagPic = false;
    private OSS oss;
    private CheckBox itemCxbox;
    /**
     * False from the moment a new episode video is picked until its upload succeeds; it gates both
     * adding another episode and commit.
     */
    private boolean isUpLoadSuccess = false;
    private int publish = -1;
    private BasePopupView popup;
    /**
     * Filled from the tag picker result; commit needs both to be non-null.
     */
    private CategoryHeadBean seletCate, seletTag;
    private List<VideoList> listlist = new ArrayList<>();
    private ConfirmPopupView popupView;
    private ConfirmPopupView bindPop;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_new_video;
    }

    @Override
    protected void init() {
        // The presenter must exist before initRcy runs, because initRcy asks it for the first
        // video's upload voucher straight away.
        presenter = new UpLoadVideoPresenter(this, this);
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        ivBack.setVisibility(View.VISIBLE);
        tvRight_2.setVisibility(View.VISIBLE);
        tvRight_2.setText("发布");
        titleBar.setTitleText("编辑");
        initUpLoad();
        initListener();
        initRcy();
    }

    /**
     * Seeds listAll with the first episode and starts its upload, then wires the adapter's child
     * clicks and text callbacks back into listAll.
     */
    private void initRcy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        VideoList videoList = new VideoList();
        videoList.videoPath = videoPath;
        videoList.duration = Utils.getLocalVideoDuration(videoPath);
        // With the list still empty this gives 1; later episodes take their number from the
        // previous entry in onActivityResult.
        videoList.index = listAll.size()+1;
        videoList.upLoadStatu = "上传中";
        videoList.videoSeriesId = 0;
        listAll.add(videoList);
        mAdapter = new AddJuAdapter(this, R.layout.item_list, listAll);
        rcy.setLayoutManager(layoutManager);
        rcy.setAdapter(mAdapter);
        // Requests the video voucher only; the transfer itself starts in getUploadOk.
        presenter.getUpVideooad("测试", videoPath);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded on every child click so the image upload callbacks know which episode
                // to update.
                CurPos = position;
                switch (view.getId()) {
                    // Ticking the mark uses a frame of the episode's own video as its cover;
                    // unticking only clears the mark and uploads nothing.
                    case R.id.iv_ck:
                        flagJiPic = true;
                        flagPic = false;
                        if (listAll.get(position).isSelect) {
                            listAll.get(position).isSelect = !listAll.get(position).isSelect;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            listAll.get(position).isSelect = !listAll.get(position).isSelect;
                            dialog = LoadingDialogUtil.createLoadingDialog(EditNewVideoActivity.this, "上传中...");
                            dialog.show();
                            // Glide's blocking get must stay off the main thread, so frame
                            // extraction and the save that triggers the upload run on a worker.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Glide decodes a frame from the video file path, and get
                                    // blocks this worker until the bitmap is ready.
                                    FutureTarget<Bitmap> futureTarget = Glide.with(EditNewVideoActivity.this).asBitmap().load(listAll.get(position).videoPath).submit();//获取渲染的位图
                                    try {
                                        Bitmap bitmap = futureTarget.get();//阻塞等待结果
                                        // saveBitmap writes the frame into the cache dir and then
                                        // requests the image voucher.
                                        saveBitmap(bitmap, getCacheDir().getPath());
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        // On failure the mark is cleared, and message 1 makes the
                                        // handler dismiss the loading dialog and redraw the rows.
                                        listAll.get(position).isSelect = false;
                                        mHander.sendEmptyMessage(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        listAll.get(position).isSelect = false;
                                        mHander.sendEmptyMessage(1);
                                    }
                                }
                            }).start();
                        }
                        break;

                    // Cover picked from the gallery; CurPos already points at this episode, so
                    // getUpImgloadOk stores the URL in its coverImg.
                    case R.id.rl_cover_1:
                        flagJiPic = true;
                        flagPic = false;
                        selectPic();
                        break;

                    case R.id.tv_upload_once://  重新上传
                        // Retries with a timestamp as the title; the callbacks that follow update
                        // the last entry of listAll.
                        listAll.get(position).upLoadStatu = "上传中";
                        mAdapter.notifyDataSetChanged();
                        presenter.getUpVideooad("" + System.currentTimeMillis(), listAll.get(position).videoPath);
                        break;
                }
            }
        });

        mAdapter.setOnChangeTitleListener(new AddJuAdapter.OnChangeTitleListener() {
            @Override
            public void onChangeTitleListener(String text, int pos) {
            // Keeps the typed episode title in the model, where commit checks that no title is
            // empty.
            listAll.get(pos).title = text;
            }

            @Override
            public void onXuanJiListener(int data, int pos) {
                // data is the list position and pos the zero-based choice, so choosing the third
                // entry (pos 2) stores index 3.
                listAll.get(data).index = pos + 1;
            }
        });
    }


    /**
     * Both radio groups only record the user's choice; nothing is sent until commit.
     */
    private void initListener() {
        // 原创
        rg_main_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_category_new:
                       Exclusive = 0;
                        break;

                    case R.id.rb_me_new:
                        Exclusive = 1;
                        break;
                }
            }
        });
        //  公开
        rg_main_bottom_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_category:
                        status = 0;
                        break;

                    case R.id.rb_me:
                        status = 1;
                        break;
                }
            }
        });
    }


    /**
     * Builds an OSS client with 15 second connect and socket timeouts, at most five concurrent
     * requests and two retries, keeps it in oss, and enables SDK logging.
     */
    private void initOSS() {
        String endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();
    }

    /**
     * Runtime permissions exist only from API 23, so earlier versions pass without asking the
     * checker.
     */
    private boolean isPermissionOK() {
        PermissionChecker checker = new PermissionChecker(this);
        // 6.0以下，默认都有权限
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || checker.checkPermission();
    }

    @OnClick({R.id.ckBox, R.id.iv_add_tag, R.id.stv_add_daf, R.id.tv_right_2,R.id.tv_right_1, R.id.rl_cover, R.id.iv_back, R.id.stv_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_tag:
                // Uses request code 1002; the picker's answer is read in onActivityResult by its
                // result code 3, not by this request code.
                Utils.startActivity(this, ChoiceTagActivity.class, null, null, 1002);
                break;

            // 发布
            case R.id.tv_right_2:
             // Publishing and saving a draft both need a stored mobile number; without one, the
             // user is offered the bind screen instead.
             if (!"".equals(UtilSharedPreference.getStringValue(this,"MOBILE"))){
               // isblogs 0 means publish, and commitJuInfoOk then opens the works list.
               commit(0,true);
             }else {
                    showConfirmBindPhone(getResources().getString(R.string.remind_bind_mobile));
                }
                break;

            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.rl_cover://  封面
                // Series cover: CurPos -1 and flagPic true make getUpImgloadOk set feng and show
                // it in ivFeng through message 2.
                flag = 0;
                CurPos = -1;
                flagJiPic = false;
                flagPic = true;
                selectPic();
                break;
            // 添加新一集
            case R.id.stv_add_new:
                // A new episode is refused while the previous video is still uploading, because
                // the video callbacks only ever address the last list entry.
                if (isPermissionOK()) {
                    if (isUpLoadSuccess) {
                        // Picks a single video with request code 909, which the video branch of
                        // onActivityResult handles.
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
            // 存草稿
            case R.id.stv_add_daf:
            case R.id.tv_right_1:
                if (!"".equals(UtilSharedPreference.getStringValue(this,"MOBILE"))){
                    // isblogs -1 marks a draft; any value other than 0 makes commitJuInfoOk open
                    // the drafts list.
                    commit(-1,true);
                }else {
                    showConfirmBindPhone(getResources().getString(R.string.remind_bind_mobile));
                }
                break;
            case R.id.ckBox:
                if (ckBox.isChecked()) {
                    // Shows a frame of the first episode as a preview in ivFeng1.
                    Glide.with(this).load(videoPath).centerCrop().into(ivFeng1);
                    flag = 1;
                } else {
                    ivFeng1.setImageResource(R.color.transparent);
                    feng1 = "";
                }
                // The frame becomes the series cover when the box is ticked; after an untick its
                // upload sets no cover.
                CurPos = -1;
                flagJiPic = false;
                flagPic = ckBox.isChecked();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FutureTarget<Bitmap> futureTarget = Glide.with(EditNewVideoActivity.this).asBitmap().load(videoPath).submit();//获取渲染的位图
                        try {
                            Bitmap bitmap = futureTarget.get();//阻塞等待结果
                            saveBitmap(bitmap, getCacheDir().getPath());
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
        }
    }

    /**
     * Validates in this order: title, description, tag and category, series cover, video upload
     * state, then every episode title and cover. It shows a toast and returns at the first group
     * that fails.
     */
    private void commit( int isblogs ,boolean canCommit) {
        if (Utils.isEmpty(new String[]{et_title.getText().toString()})) {
            ToastUtil.showShortToast("请输入剧名");
            return;
        }
        //  简介
        if (Utils.isEmpty(et_dec.getText().toString())) {
            ToastUtil.showShortToast("请输入短剧介绍");
            return;
        }
        //  分类 seletCate  标签 seletTag
        if (seletTag == null || seletCate == null  ) {
            ToastUtil.showShortToast("请选择标签");
            return;
        }
        //  封面
        if ("".equals(feng)) {
            ToastUtil.showShortToast("请选择封面");
            return;
        }

        // aliVideoId is filled as soon as a video upload voucher arrives, and isUpLoadSuccess only
        // once the last episode's video has gone up, so no episode is sent without its video.
        if ("".equals(aliVideoId) || !isUpLoadSuccess) {
            ToastUtil.showShortToast("视频上传失败 重新上传");
            return;
        }
        // Starts from canCommit; both callers pass true, so only the episode checks below can
        // clear it.
        boolean true_can_commit = canCommit;
        for (VideoList bean : listAll) {
            // equals runs first and is null-safe, so a null title is caught by the second test
            // instead of throwing.
            if ("".equals(bean.title) || bean.title == null) {
                ToastUtil.showShortToast("请输入集剧名");
                true_can_commit = false;
                break;
            }
        }

        // This loop runs even when a title is missing, so its toast can replace the title toast.
        for (VideoList bean : listAll) {
            if ("".equals(bean.coverImg) || bean.coverImg == null) {
                ToastUtil.showShortToast("请选择集封面");
                true_can_commit = false;
                break;
            }
        }

        if (!true_can_commit) return;
        // The two literal 10s are passed as they stand; isblogs is forwarded so commitJuInfoOk
        // knows which screen to open next.
        presenter.commitJuInfo(et_title.getText().toString(), feng, seletCate.id,  et_dec.getText().toString(),   10, 10,seletTag.id,Exclusive,status, listAll,isblogs);
    }

    /**
     * Runs on the worker thread that extracted the frame, and writes only when external storage
     * reports MEDIA_MOUNTED or the path is in the app's cache dir; otherwise it logs and no upload
     * is requested.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
//判断sdcard 是否存在
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED) || path.startsWith(getCacheDir().getPath())) {
            // Both callers pass the cache dir, so path is a directory and the image goes into a
            // timestamped file inside it.
            File mediaFile = new File(path);
            try {
//判断该文件是否存在,如果不存在则创建
                if (!mediaFile.exists()) {
                    mediaFile.getParentFile().mkdirs();
                    mediaFile.createNewFile();
                }
// 该图片的具体地址
                String loc = path + "/" + System.currentTimeMillis() + ".jpg";
//该图片的输出流
                FileOutputStream outputStream = new FileOutputStream(loc);
//将bitmap 以JPEG格式、质量100写入输出流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
//刷新
                outputStream.flush();
//关闭流
                outputStream.close();
//回收
                bitmap.recycle();

                Log.i("tag", "saveBitmap success: " + loc);
                // This local shadows the field. The presenter gets only the file name
                // ("/cache/123.jpg" gives "123.jpg"), while the field keeps the full path for the
                // uploader.
                String imgPathOfPhone = loc.substring(loc.lastIndexOf("/") + 1); //  截取最后一个"/"后边的字符串
                this.imgPathOfPhone = loc;
                // The image voucher is handled by getUpImgloadOk, which uploads
                // this.imgPathOfPhone; the 2 is passed as is.
                presenter.getUpload("", imgPathOfPhone, 2);
            } catch (IOException ex) {
                Log.e("tag", "saveBitmap: " + ex.getMessage());
            }
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    // 相册
    private void selectPic() {
        // Request code CHOOSE_REQUEST routes the picked image to the image branch of onActivityResult.
        PictureSelector.create(this)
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

    /**
     * Full local path of the image waiting for upload; saveBitmap and the gallery branch write it,
     * and getUpImgloadOk reads it.
     */
    private String imgPathOfPhone = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:  //  图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Prefers the compressed copy when PictureSelector produced one.
                    if (selectList.get(0).isCompressed()) {
                        imgPathOfPhone = selectList.get(0).getCompressPath();
                    } else {
                        imgPathOfPhone = selectList.get(0).getPath();
                    }
                    // content URIs are first turned into a file path, because the uploader is
                    // given a path.
                    if (imgPathOfPhone.contains("content://")) {  //    适配方法
                        imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), this);
                    }
                    // For example, "/sdcard/DCIM/a.jpg" gives "a.jpg"; the full path stays in
                    // imgPathOfPhone for the upload.
                    String imgPath = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/") + 1); //  截取最后一个"/"后边的字符串
                    presenter.getUpload("", imgPath, 2);
                    // The dialog is dismissed by mHander after success, or by either failure path.
                    dialog = LoadingDialogUtil.createLoadingDialog(this, "上传中...");
                    dialog.show();
                    break;

                case 909:  //  视频
                    // Cleared first, so neither another episode nor commit can proceed until this
                    // video's upload reports success.
                    isUpLoadSuccess = false;
                    List<LocalMedia> slist = PictureSelector.obtainMultipleResult(data);
                    String path = slist.get(0).getPath();
                    if (path.contains("content://")) {
                        //    适配方法
                        path = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(path), this);
                    }
                    VideoList bean = new VideoList();
                    bean.duration = Utils.getLocalVideoDuration(path);
                    bean.videoSeriesId = 0;
                    bean.videoPath = path;
                    // Episode numbers run one past the previous entry and stop at 200: after 7
                    // comes 8, and after 200 comes 200 again.
                    if (listAll.get(listAll.size() - 1).index == 200) {
                        bean.index = 200;
                    } else {
                        bean.index = listAll.get(listAll.size() - 1).index + 1;
                    }
                    bean.upLoadStatu = "上传中";
                    // Added before the voucher request, so the upload callbacks, which address the
                    // last entry, find this episode.
                    mAdapter.addData(bean);
                    presenter.getUpVideooad("" + System.currentTimeMillis(), path);
                    break;
            }
        }
        // 标签
        if (resultCode == 3) {
            seletTag = (CategoryHeadBean) data.getSerializableExtra("tag");
            seletCate = (CategoryHeadBean) data.getSerializableExtra("category");
            // The labels are shown only when both values came back; commit rejects the form if
            // either is null.
            if (seletTag != null && seletCate != null) {
                ll_tag.setVisibility(View.VISIBLE);
                stv_tag.setText(seletTag.name);
                stv_category.setText(seletCate.name);
            }
        }
    }

    /**
     * Asks the presenter for a voucher for the first episode's video under a timestamp title.
     */
    private void sendService(BGAProgressBar bgapro) {
        presenter.getUpVideooad("" + System.currentTimeMillis(), videoPath);
    }

    @Override
    public void getUploadOk(final VoucherBean voucherBean) {
        aliVideoId = voucherBean.VideoId;
        final VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=");
                // Only the last entry is updated, which relies on stv_add_new staying blocked
                // until the flag below becomes true.
                listAll.get(listAll.size() - 1).aliVideoId = voucherBean.VideoId;
                listAll.get(listAll.size() - 1).upLoadStatu = "上传成功";
                // Unlocks adding another episode and commit.
                isUpLoadSuccess = true;
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed");
                listAll.get(listAll.size() - 1).upLoadStatu = "上传失败";
                mHander.sendEmptyMessage(1);
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);
                // Byte counts are cast to int for the row's progress display.
                listAll.get(listAll.size() - 1).currentPro = (int) uploadedSize;
                listAll.get(listAll.size() - 1).totalPro = (int) totalSize;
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
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                Log.d("Test", "onUploadStarted");
                // The client receives the voucher's auth and address when the file starts, before
                // any data is sent.
                uploader.setUploadAuthAndAddress(info, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("视频 12122321 ");
        // The queued file is always the last entry's video.
        uploader.addFile(listAll.get(listAll.size() - 1).videoPath, vodInfo);
        uploader.start();
    }

    @Override
    public void getUploadErr(String msg) {
        ToastUtil.showShortToast("上传失败");
        listAll.get(listAll.size() - 1).upLoadStatu = "上传失败";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitJuInfoOk(String msg, int isblogs) {
        ToastUtil.showShortToast("提交成功");
        finish();
        if (isblogs == 0) {
            EventBus.getDefault().post(new MessageEvent("REFRESU_MYWORK"));
            Utils.startActivity(EditNewVideoActivity.this, MyWorksActivity.class, Arrays.asList("FROM"), Arrays.asList("other"));
        } else {
            Utils.startActivity(EditNewVideoActivity.this, DraftsActivity.class, Arrays.asList("FROM"), Arrays.asList("other"));
        }
    }

    @Override
    public void commitJuInfoErr(String msg) {
        // Messages containing ApiStore.baseUrlErr are replaced by the app's network error string;
        // other messages are shown as received.
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        }  else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Upload callbacks post here instead of touching views; the handler is created with the
     * activity, so its work runs on the main thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 dismisses any loading dialog and redraws the episode list.
                case 1:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;

                // Message 2 dismisses the dialog and loads the new series cover into ivFeng.
                case 2:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // Converts 110 by 120 dp into pixels and passes them with feng to
                    // Utils.handlerImgSize to form the load address.
                    Glide.with(EditNewVideoActivity.this)
                            .load(Utils.handlerImgSize(feng,ScreenUtils.dip2px(EditNewVideoActivity.this,110),ScreenUtils.dip2px(EditNewVideoActivity.this,120)))
                            .apply(options)
                            .into(ivFeng);
                    break;
            }
        }
    };

    @Override
    public void getUpImgloadOk(final VoucherBean voucherBean) {
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // flagPic sends the URL to the series cover, and CurPos at or above 0 sends it to
                // that episode; the selection paths shown set CurPos to -1 whenever flagPic is
                // true.
                if (flagPic) {
                    feng = voucherBean.ImageURL;
                    mHander.sendEmptyMessage(2);
                }
                if (CurPos >= 0) {
                    listAll.get(CurPos).coverImg = voucherBean.ImageURL;
                    mHander.sendEmptyMessage(1);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed=" + message);
                // Failure only closes the dialog; the flags keep their values until the next
                // selection.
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
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                Log.d("Test", "onUploadStarted");
                uploader.setUploadAuthAndAddress(info, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("测试");
        uploader.addFile(imgPathOfPhone, vodInfo);
        uploader.start();
    }

    @Override
    public void getUpImgloadErr(String msg) {
        ToastUtil.showShortToast("失败！请重新上传。");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Undoes the toggle the iv_ck branch made before extracting the frame.
        if (flagJiPic) {
            listAll.get(CurPos).isSelect = !listAll.get(CurPos).isSelect;
        }
    }

    /**
     * Asks before leaving; only confirming finishes the activity.
     */
    private void showConfirmDialog() {
        popupView = (ConfirmPopupView) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        if (EditNewVideoActivity.this.popupView.getContentTextView() != null) {
                            EditNewVideoActivity.this.popupView.getContentTextView().setTextColor(Color.BLACK);
                        }
                        {
                            if (EditNewVideoActivity.this.popupView.getConfirmTextView() != null) {
                                EditNewVideoActivity.this.popupView.getConfirmTextView().setTextColor(Color.BLACK);
                            }
                        }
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

                    // Back cannot close this popup, so the choice must be made with a button.
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        //返回true表示拦截返回按键
                        return true;
                    }
                })
                .asConfirm(null, "确定退出新建短剧吗？"
                        , "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false);
        popupView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showConfirmDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showConfirmBindPhone(String mess) {

        bindPop= (ConfirmPopupView) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        if (bindPop.getContentTextView() != null) {
                            bindPop.getContentTextView().setTextColor(Color.BLACK);
                        } {
                            if (bindPop.getConfirmTextView() != null) {
                                bindPop.getConfirmTextView().setTextColor(Color.BLACK);
                            }
                        }
                    }
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        //返回true表示拦截返回按键
                        return true;
                    }
                })
                .asConfirm("", mess, "否", "是", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Utils.startActivity(EditNewVideoActivity.this, BindPhoneActivity.class, null, null, 2020);
                    }
                }, null, false);
        bindPop.show();
    }
    private void initUpLoad() {
    }
}
