/*
 * Lets the user edit a short-drama item passed in the intent as BEAN_DATA: its title, description,
 * cover, tag, category and two on/off flags. Text watchers, radio listeners and the tag picker's
 * reply write every edit straight into that bean, and the submit path validates and sends the same
 * object. On success the bean goes back to the caller with result code 3. A new cover goes through
 * the image picker. The presenter then fetches an upload voucher, the VOD client uploads the local
 * file, and a Handler message refreshes the cover view.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.updateJu.UpdateJuInfoContract;
import com.Calnotro.miao.presenter.updateJu.UpdateJuInfoPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

/**
 * 编辑短剧
 */

public class EditPlayetActivity extends BaseActivity implements UpdateJuInfoContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_feng)
    ImageView iv_feng;
    @BindView(R.id.tv_right_2)
    TextView tv_right_2;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_dec)
    EditText et_dec;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.stv_tag)
    SuperTextView stv_tag;
    @BindView(R.id.stv_category)
    SuperTextView stv_category;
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

    /**
     * Created in init with this activity as its View, so its results come back through
     * updateJuInfoOk/Err and getUpImgloadOk/Err below.
     */
    private UpdateJuInfoContract.Presenter presenter;
    private ConfirmPopupView popupView;
    /**
     * The item being edited, changed in place by every edit and sent whole on submit. It is null
     * when the intent carried no BEAN_DATA, and then no listeners are attached.
     */
    private CategoryVideoBean.CategoryVideoListBean categoryVideoListBean;
    /**
     * Last tag and category returned by the tag picker. They are copied into the bean only when
     * both are non-null.
     */
    private CategoryHeadBean seletTag;
    private CategoryHeadBean seletCate;
    /**
     * Local file path of the picked cover. onActivityResult sets it, and getUpImgloadOk reads it
     * later when it hands the file to the uploader.
     */
    private String imgPathOfPhone = "";
    /**
     * Value of the FROM extra. With "drafts" submit passes -1 to the presenter, and 0 otherwise.
     */
    private String from = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit_playet;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        tv_right_2.setVisibility(View.VISIBLE);
        tv_right_2.setText("提交");
        titleBar.setTitleText("编辑");
        // The presenter must exist before any click can reach onClick, which calls it.
        presenter = new UpdateJuInfoPresenter(this, this);
        categoryVideoListBean = (CategoryVideoBean.CategoryVideoListBean) getIntent().getSerializableExtra("BEAN_DATA");
        from = getIntent().getStringExtra("FROM");
        // Without a bean the form stays empty and no watchers or radio listeners are attached.
        if (categoryVideoListBean != null) {
            initInfo();
            initListener();
        }
    }

    /**
     * Runs after initInfo, so the setText and setChecked calls made while filling the form do not
     * pass back through these listeners.
     */
    private void initListener() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Copies the whole text on every change, so the bean always mirrors the field.
            // Clearing the field leaves "" in the bean, which submit rejects.
            @Override
            public void afterTextChanged(Editable editable) {
                if (categoryVideoListBean != null) {
                    categoryVideoListBean.title = et_title.getText().toString();
                }
            }
        });
        et_dec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (categoryVideoListBean != null) {
                    categoryVideoListBean.description = et_dec.getText().toString();
                }
            }
        });
        // rb_category_new sets exclusive to 0 and rb_me_new sets it to 1. Any other id leaves the
        // value unchanged.
        rg_main_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_category_new:
                        categoryVideoListBean.exclusive = 0;
                        break;
                    case R.id.rb_me_new:
                        categoryVideoListBean.exclusive = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        // rb_category sets status to 0 and rb_me sets it to 1, in the same way as the group above.
        rg_main_bottom_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_category:
                        categoryVideoListBean.status = 0;
                        break;
                    case R.id.rb_me:
                        categoryVideoListBean.status = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills the form from the bean. The cover URL is passed through Utils.handlerImgSize with 110
     * by 120 dp, converted to pixels, and loaded with the application context.
     */
    private void initInfo() {
        //封面
        Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(categoryVideoListBean.coverImg, ScreenUtils.dip2px(this, 110), ScreenUtils.dip2px(this, 120)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_feng);
        et_title.setText(categoryVideoListBean.title);
        et_dec.setText(categoryVideoListBean.description);
        stv_category.setText(categoryVideoListBean.category);
        stv_tag.setText(categoryVideoListBean.tag);
        // Any value other than 0 checks the second button, so 1 and 2 both show as rb_2. Status
        // below is handled the same way.
        if (categoryVideoListBean.exclusive == 0) {
            rb_1.setChecked(true);// 选中
        } else {
            rb_2.setChecked(true);// 选中
        }
        if (categoryVideoListBean.status == 0) {
            rb_3.setChecked(true);// 选中
        } else {
            rb_4.setChecked(true);// 选中
        }
    }

    /**
     * Only the confirm button finishes the activity, and cancel just closes the popup. Returning
     * true from onBackPressed consumes the back key inside the popup.
     */
    private void showConfirmDialog() {
        (popupView = new XPopup.Builder(this)
                // 设置弹窗显示和隐藏的回调监听
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        // Uses the field rather than the callback argument. The field is assigned
                        // from asConfirm's result before show() is called, so it is already set
                        // when onCreated runs.
                        if (EditPlayetActivity.this.popupView.getContentTextView() != null) {
                            EditPlayetActivity.this.popupView.getContentTextView().setTextColor(
                                    Color.BLACK);
                        }
                        if (EditPlayetActivity.this.popupView.getConfirmTextView() != null) {
                            EditPlayetActivity.this.popupView.getConfirmTextView().setTextColor(
                                    Color.BLACK);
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

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return true;
                    }
                })
                .asConfirm(null, "确定退出编辑吗？",
                        "取消",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false))
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is caught on key down and not passed on, so leaving by the back key always goes
        // through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_2, R.id.rl_cover, R.id.iv_add_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.tv_right_2:
                // Checks run in the order title, description, cover, tag and stop at the first
                // failure with a toast. For the tag, a tagId of 0 or an empty tag name counts as
                // missing.
                if (categoryVideoListBean.title == null || "".equals(categoryVideoListBean.title)) {
                    ToastUtil.showShortToast("请输入剧名");
                    return;
                }
                if (categoryVideoListBean.description == null || "".equals(categoryVideoListBean.description)) {
                    ToastUtil.showShortToast("请输入短剧介绍");
                    return;
                }
                if (categoryVideoListBean.coverImg == null || "".equals(categoryVideoListBean.coverImg)) {
                    ToastUtil.showShortToast("请选择封面");
                    return;
                }
                if (categoryVideoListBean.tagId == 0 || "".equals(categoryVideoListBean.tag)) {
                    ToastUtil.showShortToast("请选择标签");
                    return;
                }
                // The second argument of updateJuInfo is -1 for drafts and 0 for every other FROM
                // value, including null.
                if ("drafts".equals(from)) {
                    presenter.updateJuInfo(categoryVideoListBean, -1);
                } else {
                    presenter.updateJuInfo(categoryVideoListBean, 0);
                }
                break;

            case R.id.rl_cover:
                selectPic();
                break;
            case R.id.iv_add_tag:
                // The reply from ChoiceTagActivity is recognised in onActivityResult by result
                // code 3, not by this request code 1002.
                Utils.startActivity(this, ChoiceTagActivity.class, null,
                        null, 1002);
                break;
            default:
                break;
        }
    }

    //选择图片
    private void selectPic() {
        // Request code CHOOSE_REQUEST must match the check in onActivityResult. With maxSelectNum 1, only
        // index 0 of the result is ever read.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)// xml设置主题
                .isCamera(true)
                .maxSelectNum(1)// 可选图片的数量
                .previewImage(false)// 是否可预览图片
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步false或异步true压缩 默认同步
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .compressQuality(90)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())// 载入方式
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles two replies: the image picker, matched by request code, and the tag picker, matched
     * by result code 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {//照片选择回调
            //图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            // Prefers the compressed copy when the picker produced one. Images under 100 KB are
            // not compressed and use the original path.
            if (selectList.get(0).isCompressed()) {
                imgPathOfPhone = selectList.get(0).getCompressPath();
            } else {
                imgPathOfPhone = selectList.get(0).getPath();
            }
            if (imgPathOfPhone.contains("content://")) {
                imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), EditPlayetActivity.this);
            }
            // Takes the text after the last slash, so /sdcard/DCIM/a.jpg gives a.jpg. A path with
            // no slash is used whole, since lastIndexOf returns -1 and substring starts at 0.
            String fileName = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/") + 1);
            // Requests an upload voucher for this file name. The reply arrives in getUpImgloadOk
            // or getUpImgloadErr, and both paths end by dismissing the dialog shown next.
            presenter.getUpload("", fileName, 2);
            dialog = LoadingDialogUtil.createLoadingDialog(this, "上传中...");
            dialog.show();
        }
        // Checked separately from the picker branch. Tag and category labels and bean fields
        // change only when the reply carries both a tag and a category.
        if (resultCode == 3) {
            seletTag = (CategoryHeadBean) intent.getSerializableExtra("tag");
            seletCate = (CategoryHeadBean) intent.getSerializableExtra("category");
            if (seletTag != null && seletCate != null) {
                stv_tag.setText(seletTag.name);
                stv_category.setText(seletCate.name);
                if (categoryVideoListBean != null) {
                    categoryVideoListBean.tagId = seletTag.id;
                    categoryVideoListBean.tag = seletTag.name;
                    categoryVideoListBean.categoryId = seletCate.id;
                    categoryVideoListBean.category = seletCate.name;
                }
            }
        }
    }

    /**
     * Returns the edited bean to the caller under BEAN_DATA with result code 3, the same code the
     * tag picker's reply uses here.
     */
    @Override
    public void updateJuInfoOk(String msg) {
        ToastUtil.showShortToast(msg);
        Intent intent = new Intent();
        intent.putExtra("BEAN_DATA", categoryVideoListBean);
        setResult(3, intent);
        finish();
    }

    @Override
    public void updateJuInfoErr(String msg) {
        ToastUtil.showShortToast(msg);
    }


    /**
     * Loading dialog shown during a cover upload. It is dismissed by the handler message or by
     * getUpImgloadErr.
     */
    private Dialog dialog;
    /**
     * Message 2 comes from both the success and the failure callbacks. It dismisses the dialog and
     * reloads iv_feng from coverImg, which shows the new image only when success has already
     * replaced coverImg.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Glide.with(EditPlayetActivity.this).load(Utils.handlerImgSize(categoryVideoListBean.coverImg, ScreenUtils.dip2px(EditPlayetActivity.this, 110), ScreenUtils.dip2px(EditPlayetActivity.this, 120)))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(iv_feng);
            }
        }
    };

    /**
     * 云上传图片
     */
    @Override
    public void getUpImgloadOk(VoucherBean voucherBean) {
        // Builds a new upload client for each voucher. The voucher's auth and address are applied
        // in onUploadStarted, once the client supplies the file info they belong to.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                // The cover switches to the voucher's ImageURL only after a successful upload, so
                // a failed upload keeps the old cover and submit sends that.
                categoryVideoListBean.coverImg = voucherBean.ImageURL;
                mHander.sendEmptyMessage(2);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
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
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                Log.d("Test", "onUploadStarted");
                uploader.setUploadAuthAndAddress(uploadFileInfo, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }
        });
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("测试");
        // Uploads the path saved in onActivityResult, which must still match the file name sent
        // when the voucher was requested.
        uploader.addFile(imgPathOfPhone, vodInfo);
        uploader.start();
    }


    /**
     * 云上传图片
     */
    @Override
    public void getUpImgloadErr(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Messages containing ApiStore.baseUrlErr show the intent_err string resource instead of
        // the raw text.
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }
}
