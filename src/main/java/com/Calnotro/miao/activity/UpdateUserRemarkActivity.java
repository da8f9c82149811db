/*
 * Lets the user edit a short text with a live counter of its trimmed length out of 30, and submits
 * it through the update-info presenter. init configures the title bar and creates the presenter
 * with this activity as its view. It attaches the counter watcher and only then prefills the
 * field, so the counter reflects the saved text. Confirm sends the trimmed text, and the presenter
 * answers with sendRemarkOk or updateErr. The remaining contract callbacks have empty bodies here.
 */
package com.Calnotro.miao.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.PrefenerceBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.presenter.updateInfo.UpdateInfoContract;
import com.Calnotro.miao.presenter.updateInfo.UpdateInfoPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.view.TitleBar;

import java.util.List;

/**
 * Edits the self-introduction. On success it saves the trimmed text locally under REMARK, which
 * UpdateUserInfoActivity reads back for request code 2, and closes.
 */
public class UpdateUserRemarkActivity extends BaseActivity implements UpdateInfoContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_words_num)
    TextView tv_words_num;
    @BindView(R.id.et_remark)
    EditText et_remark;
    private UpdateInfoContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_user_remark;
    }

    @Override
    protected void init() {
        titleBar.setTitleText("修改简介");

        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // The activity is passed both as the context and as the view that receives the presenter's
        // results.
        presenter = new UpdateInfoPresenter(UpdateUserRemarkActivity.this, UpdateUserRemarkActivity.this);
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is taken after trim, so outer spaces are not counted: "  hi " shows 2/30.
                // The counter only reports the length; nothing here caps the text at 30.
                tv_words_num.setText(et_remark.getText().toString().trim().length() + "/30");
            }
        });
        String remark = UtilSharedPreference.getStringValue(this, "REMARK");
        // With no saved value the field stays empty and the counter keeps whatever text the layout
        // gives it.
        if (remark != null) {
            et_remark.setText(remark);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // No empty-text check happens here; an empty string is sent as it is.
                presenter.sendRemark(et_remark.getText().toString().trim());
                break;
        }
    }

    @Override
    public void sendRemarkOk(String msg) {
        // Stores the field's trimmed text at the moment of success, not msg, so the next visit
        // prefills it.
        UtilSharedPreference.saveString(UpdateUserRemarkActivity.this, "REMARK", et_remark.getText().toString().trim());
        finish();
    }

    @Override
    public void updateOK(String msg) {

    }

    @Override
    public void updateErr(String msg) {
        // Failures are shown as a short toast, and the screen stays open for another try.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getPreferenceOK(List<PrefenerceBean> record) {

    }

    @Override
    public void sendPrefenceOk(String msg) {

    }

    @Override
    public void getUploadOk(VoucherBean bean) {

    }

    @Override
    public void sendBirthdayOk(String url, String msg) {

    }

    @Override
    public void sendAvatarOk(String url, String msg) {

    }

    @Override
    public void sendSexOk(String msg) {

    }

    @Override
    public void sendAddressOk(String name, String code, String msg) {

    }
}
