/*
 * Lets the user pick or record one video and hands its file path to the next editing screen. On
 * start, init asks the WeiEnd presenter for the user's works, and getUserWorksListOk reveals the
 * existing-video row only when that list has entries. Both rows open the same PictureSelector
 * video gallery with request code 909. The row tapped sets flag first, and onActivityResult reads
 * flag to choose EditNewVideoActivity (0) or EditHavedVideoNewActivity (1), passing the path under
 * VIDEO_PATH. The static videoTime written from the picked media is read by toPressAndUploadVideo,
 * which compresses a video on a worker thread behind a loading dialog.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.presenter.weiEnd.WeiEndContract;
import com.Calnotro.miao.presenter.weiEnd.WeiEndPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.utils.shortvideo.PermissionChecker;
import com.Calnotro.miao.view.TitleBar;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpLoadVideoActivity extends BaseActivity implements WeiEndContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //界面显示
    @BindView(R.id.rl_haved_video)
    RelativeLayout rl_haved_video;
    /**
     * Created in init and used there once to request the user's works list.
     */
    private WeiEndContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_upload_video;
    }

    private List<String> picList = new ArrayList<>();

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("上传");
        presenter = new WeiEndPresenter(UpLoadVideoActivity.this, this);
//        判断是否由视频  则显示按钮  获取视频列表
        presenter.getUserWorksAllList();
    }

    /**
     * Each video row sets flag before the permission check, so flag holds the last row tapped even
     * when permission is refused. The picker settings are identical for both rows: one video,
     * camera entry enabled. Only flag decides which screen follows.
     */
    @OnClick({R.id.iv_back,R.id.rl_haved_video,R.id.rl_new_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_haved_video:
                //使用已有的视频
                flag=1;
                // Without permission nothing is launched, so no result arrives for this tap.
                if (isPermissionOK()) {
                    PictureSelector.create(UpLoadVideoActivity.this)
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
                break;
            case R.id.rl_new_video:
                //  拍摄短视频
                flag=0;
                if (isPermissionOK()) {
                    PictureSelector.create(UpLoadVideoActivity.this)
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
                break;
        }
    }
    //flag==0 为录制 ，1为 已存在视图
    private int flag=0;
    /**
     * Only a successful result for request 909 is handled. The first selected item supplies both
     * the path and videoTime, which matches maxSelectNum(1). The activity is finished before the
     * editor is started with one-entry key and value lists, so leaving the editor does not come
     * back here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //多选返回结果
            if (requestCode == 909) {
                List<LocalMedia> PictureSelectorList = PictureSelector.obtainMultipleResult(data);
                String videoPath = PictureSelectorList.get(0).getPath();
                // Kept in the static field so toPressAndUploadVideo can check the duration later.
                videoTime = PictureSelectorList.get(0).getDuration();
                if (videoPath.contains("content://")) {
                    videoPath = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(videoPath), UpLoadVideoActivity.this);
                }
                if (flag==0){
                    finish();
                    String[] keys = {"VIDEO_PATH"};
                    List<String> paramKeys = Arrays.asList(keys);
                    String[] values = {videoPath,};
                    List<String> paramValues = Arrays.asList(values);
                    //0  使用新视频
                    Utils.startActivity(UpLoadVideoActivity.this, EditNewVideoActivity.class, paramKeys, paramValues);
                }else {
                    finish();
                    String[] keys = {"VIDEO_PATH"};
                    List<String> paramKeys = Arrays.asList(keys);
                    String[] values = {videoPath,};
                    List<String> paramValues = Arrays.asList(values);
                    //1  使用已有的视频   去更新页面
                    Utils.startActivity(UpLoadVideoActivity.this, EditHavedVideoNewActivity.class, paramKeys, paramValues);
                }
            }
        }
    }

    /**
     * Below API 23 this returns true without checking, since runtime permissions do not exist
     * there. From API 23 on, the result is whatever PermissionChecker.checkPermission reports.
     */
    private boolean isPermissionOK() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionChecker.checkPermission()) {
                //权限通过
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * 用于压缩上传视频
     */
    private static String videoPath = "";
    /**
     * Static, so the value outlives this activity instance and is shared by all instances; it
     * stays 0 until a video is picked.
     */
    private static long videoTime = 0L;

    /**
     * Shows a 100 by 100 loading dialog that tapping outside cannot close. From convertView it
     * posts a zero-delay runnable that starts a worker thread, so compression runs off the calling
     * thread. The compressed file is written into the public Pictures directory, and the dialog is
     * dismissed before the checks run.
     */
    private void toPressAndUploadVideo(String originalVideoPath) {
        //设置一个dialog
        NiceDialog.init().setLayoutId(R.layout.dialog_loading).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                //    加载完成后   消失dialog
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    String videoCompressUrl = SiliCompressor.with(UpLoadVideoActivity.this).compressVideo(originalVideoPath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
                                    Log.e("Test", "压缩后comPressPath---" + videoCompressUrl);
                                     double dirSize  = FileSizeUtil.getFileOrFilesSize(videoCompressUrl, 3);
                                    Log.e("Test", "压缩后大小" + dirSize);
                                    dialog.dismiss();
                                    // Duration is checked before size and the branches exclude
                                    // each other. With videoTime 2000000 and dirSize 150, only the
                                    // duration toast appears. With videoTime 1000 and dirSize 150,
                                    // the size toast appears. Nothing is shown when both are
                                    // within the limits.
                                    if (videoTime > 1800000) {
                                        ToastUtil.showShortToast("视频的时长不能超过XX");
                                    } else if (dirSize > 100) {
                                        ToastUtil.showShortToast("当前视频文件过大");
                                    }
                                } catch (URISyntaxException e) {
                                    dialog.dismiss();
                                    ToastUtil.showShortToast(e.toString());
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }, 0);
            }
        })
                .setWidth(100)
                .setHeight(100)
                .setDimAmount(0f)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * A null or empty list leaves rl_haved_video as the layout declares it; one or more works
     * makes it visible.
     */
    @Override
    public void getUserWorksListOk(List<WeiEndListBean> record) {
        if (record!=null&&record.size()>0){
//            有视频  显示选择已有视频按钮
            rl_haved_video.setVisibility(View.VISIBLE);
        }
    }
    /**
     * An error changes nothing, so the existing-video row keeps its layout visibility.
     */
    @Override
    public void getUserWorksListErr(String msg) {

    }

}
