/*
 * Edits the user's nickname and saves it through the update-info presenter. init sets up the title
 * bar with a visible confirm button and a text watcher that keeps a live character count. Tapping
 * confirm sends the trimmed, non-empty text to updateNickName. updateOK then writes the trimmed
 * field text to shared preferences under NICK_NAME and closes the screen.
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

public class UpdateUserNickNameActivity extends BaseActivity implements UpdateInfoContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_words_num)
    TextView tv_words_num;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    private UpdateInfoContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    protected void init() {
        titleBar.setTitleText("修改昵称");

        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        presenter = new UpdateInfoPresenter(UpdateUserNickNameActivity.this, UpdateUserNickNameActivity.this);
        et_nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after trimming, so "  ab " shows 2/12.
                tv_words_num.setText(et_nickName.getText().toString().trim().length()+"/12");
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Input that is only whitespace trims to empty and is refused with a toast instead
                // of reaching the presenter.
                if (!"".equals(et_nickName.getText().toString().trim())){
                    presenter.updateNickName(et_nickName.getText().toString().trim());
                }else {
                    ToastUtil.showShortToast("昵称不能为空");
                }


                break;
        }
    }

    @Override
    public void updateOK(String msg) {
        // Stores the trimmed field text under NICK_NAME before the screen closes.
        UtilSharedPreference.saveString(UpdateUserNickNameActivity.this,"NICK_NAME",et_nickName.getText().toString().trim());
        finish();
    }

    /**
     * On failure the screen stays open with the input unchanged, and nothing is shown from here.
     */
    @Override
    public void updateErr(String msg) {

    }

    /**
     * This callback and the ones below it belong to UpdateInfoContract.View but do nothing on this
     * screen.
     */
    @Override
    public void getPreferenceOK(List<PrefenerceBean> record) {

    }

    @Override
    public void sendRemarkOk(String msg) {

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
