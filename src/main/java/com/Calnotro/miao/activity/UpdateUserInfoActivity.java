/*
 * Backs the profile edit screen, where each field is shown from UtilSharedPreference and changed
 * through UpdateInfoPresenter. Nickname and intro changes open other screens, and the result
 * handler re-reads the saved values. Sex, birthday and area each open a picker dialog; the chosen
 * value goes to the presenter, and only the matching success callback updates the label and the
 * stored value. An avatar goes through picking, local resizing, an upload voucher from the
 * presenter, a VODUploadClient upload, and then a main-thread Handler that reports the image URL.
 * A background thread builds the three-level area lists, and the area picker is only offered after
 * the volatile isSuccess flag is set.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.UserLoveSetAdapter;
import com.Calnotro.miao.areaBean.JsonBean;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.DateType;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.PrefenerceBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.presenter.feedback.FeedBackContract;
import com.Calnotro.miao.presenter.feedback.FeedBackPresenter;
import com.Calnotro.miao.presenter.updateInfo.UpdateInfoContract;
import com.Calnotro.miao.presenter.updateInfo.UpdateInfoPresenter;
import com.Calnotro.miao.ui.FeedBackDialog;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.utils.shortvideo.PermissionChecker;
import com.Calnotro.miao.view.FlowLayoutManager;
import com.Calnotro.miao.view.TitleBar;
import com.Calnotro.miao.view.listener.OnSureLisener;
import com.Calnotro.miao.view.time.DatePickDialog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class UpdateUserInfoActivity extends BaseActivity implements UpdateInfoContract.View, FeedBackContract.View {
    /**
     * Birthday picker, built anew on each birthday click; its own callbacks dismiss it or confirm
     * it through returnData.
     */
    private TimePickerView pvTime;
    /**
     * Last date chosen for the birthday; sendBirthdayOk computes the displayed age from it and
     * does nothing while it is still null.
     */
    private Date dateNew;
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptions1;
    private UpdateInfoContract.Presenter presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.riv)
    RoundedImageView riv;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * Label of the pending sex choice; sendSexOk shows it and turns it into the stored code, so it
     * must be set before presenter.sendSex is called.
     */
    private String sexStr = "保密";
    /**
     * Index into opSex (0, 1 or 2) used to preselect the sex picker; it stays in step with sexStr.
     */
    private int sexPos = 2;
    private ArrayList<String> data = new ArrayList<>();
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.rl_caream)
    RelativeLayout rl_caream;

    private FlowLayoutManager flexboxLayout;
    @BindView(R.id.rcy_love_set)
    RecyclerView mRcyLoveSet;
    /**
     * Local file path of the picked avatar; it is replaced by the resized cache copy before
     * getUploadOk reads it as the upload source.
     */
    private String imgPathOfPhone = "";
    /**
     * Created again in every getUploadOk call; the callback reads it to attach the upload auth and
     * address.
     */
    private VODUploadClient uploader;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * sendAvatar runs on the UI thread even though the upload success callback fires elsewhere.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1, posted after a successful upload, is handled; its obj is the
            // image URL taken from the voucher.
            if (msg.what == 1) {
                String fileName = (String) msg.obj;
                presenter.sendAvatar(fileName);
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void init() {
        // The presenter must exist before getPreference, because the interest tags arrive later in
        // getPreferenceOK and their clicks call back into it.
        presenter = new UpdateInfoPresenter(this, this);
        presenter.getPreference();
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("编辑资料");
        initArea();
        initView();
        // opSex is filled after initView, which is fine because it is only read when the sex row
        // is clicked; its order must match sexPos 0 = 男, 1 = 女, 2 = 保密.
        opSex.add("男");
        opSex.add("女");
        opSex.add("保密");
    }

    /**
     * Fills every label from stored values, so it works without a network round trip and needs no
     * presenter response.
     */
    private void initView() {
        tv_nickname.setText(UtilSharedPreference.getStringValue(this, "NICK_NAME"));
        String remark = UtilSharedPreference.getStringValue(this, "REMARK");
        // Long intros are cut to 15 characters plus an ellipsis; a 20-character remark shows its
        // first 15 characters followed by "...", and a null remark is passed to setText as is.
        if (!(remark == null) && remark.length() > 15) {
            tv_remark.setText((remark.substring(0, 15)) + "...");
        } else {
            tv_remark.setText(remark);
        }
        // Stored codes are "1" for male and "2" for female; any other value, including a missing
        // one, is treated as 保密 with index 2.
        String sex = UtilSharedPreference.getStringValue(this, "SEX");
        if ("1".equals(sex)) {
            tv_male.setText("男");
            sexStr = "男";
            sexPos = 0;
        } else if ("2".equals(sex)) {
            tv_male.setText("女");
            sexStr = "女";
            sexPos = 1;
        } else {
            tv_male.setText("保密");
            sexStr = "保密";
            sexPos = 2;
        }
        String birthday = UtilSharedPreference.getStringValue(this, "BIRTHDAY");
        // An empty birthday leaves the age blank. Otherwise the yyyy-MM-dd text is parsed and
        // shown as whole years; only ParseException is caught, so a birthday later than now makes
        // getAge throw out of initView.
        if("".equals(birthday)){
            tv_age.setText("");
        }else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(birthday);
                int age = getAge(date);
                tv_age.setText(age + "岁");
            } catch (ParseException e) {
                tv_age.setText("");
                e.printStackTrace();
            }
        }
        // Province and city are joined with one space even when either is empty.
        tv_area.setText(UtilSharedPreference.getStringValue(this, "PROVINCE") + " " + UtilSharedPreference.getStringValue(this, "CITY"));
        String avatarUrl = UtilSharedPreference.getStringValue(this, "AVATAR_URL");
        // With no stored URL the view keeps whatever image the layout gives it.
        if("".equals(avatarUrl)){

        }else{
            // Requests a 60dp square version of the avatar through Utils.handlerImgSize and falls
            // back to the default header icon on error.
            Glide.with(BaseApplication.getInstance())
                    .load(Utils.handlerImgSize(avatarUrl,ScreenUtils.dip2px(this, 60), ScreenUtils.dip2px(this, 60)))
                    .error(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(riv);
        }

    }

    /**
     * Province entries for the first picker column; this list is replaced from the background
     * thread by initJsonData.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Fixed labels for the sex picker, indexed the same way as sexPos.
     */
    private List<String> opSex = new ArrayList<>();
    /**
     * City names per province, so options2Items.get(p) lines up with options1Items.get(p).
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city per province, indexed [province][city]; all three lists must stay
     * parallel or the picker indexes go out of range.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * Written by the parsing thread once all three area lists are filled; volatile makes that
     * write visible to the UI thread that checks it on an area click.
     */
    private volatile boolean isSuccess = false;

    /**
     * All editable rows, the avatar, the back arrow and feedback share one click handler that
     * switches on the view id.
     */
    @OnClick({R.id.ll_update_user_nickName, R.id.ll_update_user_intro,
            R.id.ll_update_user_sex, R.id.ll_update_user_age,
            R.id.ll_update_user_area, R.id.iv_back, R.id.riv, R.id.ll_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            // Posts the UPDATE_INFO event before finishing so that screens listening on EventBus
            // can refresh the profile; the hardware back key does the same in onKeyDown.
            case R.id.iv_back:
                EventBus.getDefault().post(new MessageEvent("UPDATE_INFO"));
                finish();
                break;

            case R.id.riv:
                // With permissions granted, opens a single-image picker with camera, a 1:1 crop
                // and compression; the result comes back to onActivityResult under CHOOSE_REQUEST.
                if (isPermissionOK()) {
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isCamera(true)
                            .maxSelectNum(1)
                            .previewImage(false)
                            .synOrAsy(false)
                            .isEnableCrop(true)
                            .isCompress(true)
                            .withAspectRatio(1, 1)
                            .minimumCompressSize(100)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.ll_update_user_nickName:
                // Request codes 1 and 2 let onActivityResult tell which label to reload from
                // storage when the child screen returns.
                Utils.startActivity(this, UpdateUserNickNameActivity.class, null, null, 1);
                break;
            case R.id.ll_update_user_intro:
                Utils.startActivity(this, UpdateUserRemarkActivity.class, null, null, 2);
                break;
            case R.id.ll_update_user_sex:
                // A new options picker is built on each click; choosing a value only records it
                // and sends it, and the label changes later in sendSexOk.
                pvOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
                {
                    public void onOptionsSelect(int options1, int options2, int options3, View v)
                    {
                        String opt = "";
                        // The guard leaves opt empty if the list were empty, which falls through
                        // to the 保密 branch and sends 0.
                        if(opSex.size()>0){
                            opt = opSex.get(options1);
                        }
                        sexStr = opt;
                        // Maps the label to the code sent to the server: 男 is 1, 女 is 2 and
                        // anything else is 0, while sexPos gets the picker index 0, 1 or 2.
                        if("男".equals(opt)){
                            presenter.sendSex(1);
                            sexPos = 0;
                        }else if("女".equals(opt)){
                            sexPos = 1;
                            presenter.sendSex(2);
                        }else{
                            presenter.sendSex(0);
                            sexPos = 2;
                        }
                        pvOptions1.dismiss();
                    }
                })
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener()
                        {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3)
                            {

                            }
                        })
                        .setLayoutRes(R.layout.item_arer_select_new, new CustomListener()
                        {
                            @Override
                            public void customLayout(View view)
                            {
                                TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                                ImageView iv_back = view.findViewById(R.id.iv_back);
                                tvConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions1.returnData();
                                    }
                                });
                                iv_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions1.dismiss();
                                    }
                                });
                            }
                        })
                        .setDividerColor(Color.BLACK)
                        .setOutSideCancelable(true)
                        .setBgColor(Color.parseColor("#0F1217"))
                        .setTextColorCenter(Color.WHITE)
                        .setContentTextSize(20)
                        .build();
                // The list must be set before setSelectOptions, so that the stored sexPos has an
                // item to select.
                pvOptions1.setPicker(opSex);
                pvOptions1.setSelectOptions(sexPos);
                pvOptions1.show();

                break;
            case R.id.ll_update_user_age:
                // An empty or bad stored birthday fails to parse, date stays null, and the picker
                // opens on today instead.
                String birthday = UtilSharedPreference.getStringValue(this, "BIRTHDAY");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The starting selection is the saved birthday when it parses, otherwise the
                // current time.
                Calendar selectedDate = Calendar.getInstance();
                if (date != null) {
                    selectedDate.setTime(date);
                }
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 0 is the first month; the end of the
                // range is the current moment, so no future birthday can be picked.
                startDate.set(1970, 0, 1);
                Calendar endDate = Calendar.getInstance();
                //时间选择器
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String format = df.format(date);
                        dateNew = date;
                        // Sends the date as yyyy-MM-dd; dateNew is set first because
                        // sendBirthdayOk computes the age from it.
                        presenter.sendBirthday(format);
                        pvTime.dismiss();
                    }
                })
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setLayoutRes(R.layout.item_time_select_new, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                                ImageView iv_back = v.findViewById(R.id.iv_back);
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                    }
                                });
                                iv_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setDividerColor(Color.BLACK)
                        .setOutSideCancelable(true)
                        .setBgColor(Color.parseColor("#0F1217"))
                        .setTextColorCenter(Color.WHITE)
                        .setContentTextSize(20)
                        .build();
                pvTime.show();
                break;
            case R.id.ll_update_user_area:

                // isSuccess is false until the background parse finishes, so a tap that comes too
                // early only shows a toast and does not open a picker on half-built lists.
                if (isSuccess) {
                    showPickerView();
                } else {
                    ToastUtil.showShortToast("初始化地区失败");
                }

                break;
            case R.id.ll_feedback:
                // The dialog reports the chosen reason position and text; a new FeedBackPresenter
                // sends them with the stored MOBILE value, and its result comes back through
                // sendFeedBackOk or sendFeedBackErr.
                new FeedBackDialog(this, 0, Arrays.asList(getResources().getStringArray(R.array.feedback_reasons)), 0, new FeedBackDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(int pos, String s) {
                        new FeedBackPresenter(UpdateUserInfoActivity.this, UpdateUserInfoActivity.this)
                                .sendFeedBack(pos, UtilSharedPreference.getStringValue(UpdateUserInfoActivity.this, "MOBILE"), s, getString(R.string.feedback));
                    }
                }).show();
                break;

            default:
                break;
        }
    }

    /**
     * Below API 23 this returns true without checking; from 23 on it returns whatever
     * PermissionChecker.checkPermission gives.
     */
    private boolean isPermissionOK() {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (!permissionChecker.checkPermission()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getPreferenceOK(List<PrefenerceBean> perferenceBeans) {
        // A null list leaves the RecyclerView without a layout manager or adapter.
        if(perferenceBeans==null){
            return;
        }
        flexboxLayout = new FlowLayoutManager();
        mRcyLoveSet.setLayoutManager(flexboxLayout);
        String perferenceStr = UtilSharedPreference.getStringValue(this, "PREFENERCE");
        // Ids are compared as exact strings, so a stored "3,7" marks the tags with ids "3" and
        // "7"; duplicates in storage only mark the same tag twice.
        if (perferenceStr != null && !"".equals(perferenceStr)) {
            String[] split = perferenceStr.split(",");
            for (int i = 0; i < perferenceBeans.size(); i++) {
                for (int j = 0; j < split.length; j++) {
                    if (perferenceBeans.get(i).id.equals(split[j])) {//已保存的偏好id与返回的id一致则标记为选中
                        perferenceBeans.get(i).chooic = true;
                    }
                }
            }
        }
        // The adapter wraps the same bean list that the click handler changes, so
        // notifyDataSetChanged shows the toggled state.
        UserLoveSetAdapter setAdapter = new UserLoveSetAdapter(this, R.layout.item_user_info_update, perferenceBeans);
        mRcyLoveSet.setAdapter(setAdapter);
        setAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.tv_preference:
                        // Toggles the tag locally at once; the stored PREFENERCE value is only
                        // rewritten when sendPrefenceOk arrives.
                        perferenceBeans.get(position).chooic = !perferenceBeans.get(position).chooic;
                        setAdapter.notifyDataSetChanged();
                        StringBuilder builder = new StringBuilder();
                        // listSel is rebuilt from scratch in list order on every tap, and
                        // sendPrefenceOk later reads it to save the same selection.
                        listSel.clear();
                        for (int i = 0; i < perferenceBeans.size(); i++) {
                            if (perferenceBeans.get(i).chooic) {
                                listSel.add(perferenceBeans.get(i).id);
                            }
                        }

                        // With one id the value is sent as is; with several they are joined by
                        // commas, so ids 3 and 7 become "3,7"; with none an empty string clears
                        // the server value.
                        if (listSel.size() == 1) {
                            presenter.sendPrefence(listSel.get(0));
                        }
                        if (listSel.size() > 1) {
                            for (int i = 0; i < listSel.size(); i++) {
                                if (i == listSel.size() - 1) {
                                    builder.append(listSel.get(i));
                                } else {
                                    builder.append(listSel.get(i) + ",");
                                }
                            }
                            presenter.sendPrefence(builder.toString());
                        }
                        if(listSel.size()==0){
                            presenter.sendPrefence("");
                        }
                        break;
                }
            }
        });
    }

    private List<String> listSel = new ArrayList<>();

    @Override
    public void updateErr(String string) {
        ToastUtil.showShortToast(string);
    }

    @Override
    public void updateOK(String string) {

    }

    @Override
    public void sendFeedBackOk(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void sendFeedBackErr(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void sendSexOk(String sex) {
        tv_male.setText(sexStr);
        /*1 男 2 女 0 保密*/
        String s = "";
        // Saves "1", "2" or "0"; initView reads "1" and "2", and any other code, including "0", as
        // 保密.
        if ("男".equals(sexStr)) {
            s = "1";
        } else if ("女".equals(sexStr)) {
            s = "2";
        } else {
            s = "0";
        }
        UtilSharedPreference.saveString(this, "SEX", s + "");
    }

    @Override
    public void sendRemarkOk(String remark) {
    }

    @Override
    public void sendBirthdayOk(String data, String date) {
        // Without a date picked on this screen the response changes nothing; otherwise the age
        // label is redrawn and the date string from the response is saved as BIRTHDAY.
        if(dateNew==null){return;}
        int age = getAge(dateNew);
        tv_age.setText(age + "岁");
        UtilSharedPreference.saveString(this, "BIRTHDAY", date);
    }

    @Override
    public void sendAvatarOk(String data, String fileName) {
        UtilSharedPreference.saveString(this, "AVATAR_URL", fileName);
    }

    @Override
    public void sendAddressOk(String data, String address, String city) {
        tv_area.setText(address + " " + city);
        UtilSharedPreference.saveString(this, "PROVINCE", address);
        UtilSharedPreference.saveString(this, "CITY", city);
    }

    @Override
    public void sendPrefenceOk(String success) {
        // Saves the same comma-joined form that was sent, built from listSel as it stands when the
        // response arrives.
        if(listSel.size()==0){
            UtilSharedPreference.saveString(this, "PREFENERCE", "");
        }else if (listSel.size() == 1) {
            UtilSharedPreference.saveString(this, "PREFENERCE", listSel.get(0));
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < listSel.size(); i++) {
                if (i == listSel.size() - 1) {
                    builder.append(listSel.get(i));
                } else {
                    builder.append(listSel.get(i) + ",");
                }
            }
            UtilSharedPreference.saveString(this, "PREFENERCE", builder.toString());
        }
    }

    @Override
    public void getUploadOk(VoucherBean voucherBean) {
        uploader = new VODUploadClientImpl(getApplicationContext());

        VODUploadCallback callback = new VODUploadCallback() {
            //上传开始回调
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                Log.d("Test", "onUploadStarted");
                // The voucher's auth and upload address are attached to the file as it starts,
                // which the client needs before it can send the data.
                uploader.setUploadAuthAndAddress(uploadFileInfo, voucherBean.UploadAuth, voucherBean.UploadAddress);
            }

            //上传成功回调
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=");
                // Success may be reported off the UI thread, so the URL is passed through mHander
                // with code 1 and sendAvatar is not called here.
                Message obtain = Message.obtain();
                obtain.obj = voucherBean.ImageURL;
                obtain.what = 1;
                mHander.sendMessage(obtain);
            }

            //上传失败回调
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed=" + code);
            }

            //上传凭证过期回调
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

            //上传进度回调
            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);

            }
        };

        // The callback is registered before the file is added and the upload started.
        uploader.init(callback);
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("测试");
        // This must be the resized cache copy set in onActivityResult, not the original picked
        // path.
        String filePath = imgPathOfPhone;
        uploader.addFile(filePath, vodInfo);
        uploader.start();
    }

    /**
     * Fills the unused-in-display data list and starts a background thread that builds the area
     * lists; the area row stays disabled until that thread sets isSuccess.
     */
    private void initArea() {
        data.add("男");
        data.add("女");
        data.add("保密");
        //子线程中解析省市区数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }


    /**
     * Builds a three-level province, city and area picker, reopens it at the indices saved by the
     * last selection, and sends province and city on confirm.
     */
    private void showPickerView() {
        pvOptions = new OptionsPickerBuilder(UpdateUserInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Indices are saved before the names are looked up, so the next open starts on
                // this selection whether or not the send succeeds.
                UtilSharedPreference.saveInt(UpdateUserInfoActivity.this, "option1", options1);
                UtilSharedPreference.saveInt(UpdateUserInfoActivity.this, "option2", options2);
                UtilSharedPreference.saveInt(UpdateUserInfoActivity.this, "option3", options3);
                String tx1 = "";
                // Each size check stops an empty level from throwing; for example a city with no
                // areas leaves tx3 empty.
                if (options1Items.size() > 0) {
                    tx1 = options1Items.get(options1).getPickerViewText();
                }
                String tx2 = "";
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    tx2 = options2Items.get(options1).get(options2);
                }
                String tx3 = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    tx3 = options3Items.get(options1).get(options2).get(options3);
                }
                // Only province and city go to the server; the area name is not sent.
                presenter.sendAddress(tx1, tx2);
                pvOptions.dismiss();
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })

                .setLayoutRes(R.layout.item_arer_select_new, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        ImageView iv_back = v.findViewById(R.id.iv_back);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                            }
                        });
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.BLACK)
                .setOutSideCancelable(true)
                .setBgColor(Color.parseColor("#0F1217"))
                .setTextColorCenter(Color.WHITE)
                .setContentTextSize(20)
                .build();
        // The three lists are given together and must be parallel, as built by initJsonData.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        // Reads back the indices saved on the last confirm; with nothing saved the result depends
        // on getIntValue's default.
        int option1 = UtilSharedPreference.getIntValue(UpdateUserInfoActivity.this, "option1");
        int option2 = UtilSharedPreference.getIntValue(UpdateUserInfoActivity.this, "option2");
        int option3 = UtilSharedPreference.getIntValue(UpdateUserInfoActivity.this, "option3");
        pvOptions.setSelectOptions(option1, option2, option3);
        pvOptions.show();
    }

    /**
     * Runs on the thread started in initArea; turns the parsed province list into the three
     * parallel picker lists and sets isSuccess last.
     */
    private void initJsonData() {//解析数据

        String JsonData = Utils.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province p, options2Items gets its city names at index p and options3Items gets
        // a list holding each city's area names, keeping [p][c] indexes lined up.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // A city with no areas adds an empty inner list, which keeps the third level the same
            // length as the city list.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Set only after every list is filled, so a reader that sees true also sees complete data.
        isSuccess = true;
    }

    /**
     * Parses a JSON array and turns each element into a JsonBean with Gson; on any failure it
     * shows a toast and returns the entries parsed so far, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and the toString
                // call then throws into the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("初始化地区数据失败");
        }
        return detail;
    }

    /**
     * Opens a date dialog limited to 50 years either way; on confirm it stores the raw Date text
     * as AGE_TIME and sends the birthday the same way as the picker in onClick.
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(50);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                UtilSharedPreference.saveString(UpdateUserInfoActivity.this, "AGE_TIME", date.toString());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String format = df.format(date);
                dateNew = date;
                presenter.sendBirthday(format);
            }
        });
        dialog.show();
    }

    /**
     * Returns whole years between birthDay and now by taking the year difference and taking one
     * off when this year's birthday has not yet come.
     */
    public int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        // A birthday later than the current time throws IllegalArgumentException instead of
        // returning a negative age.
        if (cal.before(birthDay)) { //出生日期晚于当前时间，无法计算
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Worked example: with a year difference of 30, a birthday on the 20th of the current
        // month and today the 10th, the day check applies and the result is 29.
        int age = yearNow - yearBirth;   //计算整岁数
        // A later birth month, or the same month with a later day, means the birthday is still
        // ahead this year; month values are zero-based, but both sides use the same scale.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;//当前日期在生日之前，年龄减一
                }
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 reload the nickname or intro from storage whatever the resultCode, since
        // the child screens write the new values there.
        if (requestCode == 1) {
            tv_nickname.setText(UtilSharedPreference.getStringValue(this, "NICK_NAME"));
        }
        if (requestCode == 2) {
            String remark = UtilSharedPreference.getStringValue(this, "REMARK");
            if (!(remark == null) && remark.length() > 15) {
                tv_remark.setText((remark.substring(0, 15)) + "...");
            } else {
                tv_remark.setText(remark);
            }
        }
        // Only a successful pick is handled; a cancelled image pick leaves the avatar and path
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // With one image allowed, the first entry is the pick; its compressed path is used
                // only when it is both cropped and compressed, because compression runs after
                // cropping.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                    if (selectList.get(0).isCut() && selectList.get(0).isCompressed()) {
                        //获取的是裁剪并压缩的那张图片
                        imgPathOfPhone = selectList.get(0).getCompressPath();
                    } else {
                        imgPathOfPhone = selectList.get(0).getPath();
                    }
                    if (imgPathOfPhone.contains("content://")) {//content:// 路径转换为文件路径
                        Uri uri = Uri.parse(imgPathOfPhone);
                        imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(uri, this);
                    }
                    // The image is shrunk by Utils.getSmallBitmap and saved into the app cache
                    // directory; that saved copy becomes the file to upload.
                    String path = Utils.saveBitmap(Utils.getSmallBitmap(imgPathOfPhone), (getCacheDir().getPath()));
                    imgPathOfPhone = path;
                    // A null path from the save step stops the flow with a toast, before any
                    // preview or upload request.
                    if (imgPathOfPhone == null) {
                        ToastUtil.showShortToast("图片有误，重新选择");
                        return;
                    }
                    // The file name is the part after the last slash, so a path ending in
                    // "/cache/a.jpg" gives "a.jpg".
                    String fileName = imgPathOfPhone
                            .substring(imgPathOfPhone.lastIndexOf("/") + 1);
                    riv.setImageURI(Uri.fromFile(new File(imgPathOfPhone)));

                    // Shows the local copy at once, then asks for an upload voucher; the upload
                    // itself starts in getUploadOk.
                    presenter.getUpload("", fileName, 2);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is taken over; it posts UPDATE_INFO and finishes like
        // the back arrow, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new MessageEvent("UPDATE_INFO"));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
