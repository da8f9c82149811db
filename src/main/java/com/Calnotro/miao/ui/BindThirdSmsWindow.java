/*
 * A centered popup that binds a phone number or third-party account through an SMS code. The phone
 * field is filled from the shared-preference value "MOBILE" and locked, and the get-code button
 * asks the presenter for an SMS. getSmsOk then starts the countdown that onCreate built. Confirm
 * checks the code and calls bindPhoneOrThird with the mode, openId, unId and type given to the
 * constructor. Success toasts, notifies the SuccessListener and dismisses; failures only toast.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdContract;
import com.Calnotro.miao.presenter.bind.BindPhoneOrThirdPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class BindThirdSmsWindow extends CenterPopupView implements BindPhoneOrThirdContract.View, TextWatcher {

    private BindPhoneOrThirdContract.Presenter presenter;

    private CountDownTimer mVerificationCountDownTimer;       //倒计时器
    private int mode;
    private String openId;
    private String unId;
    private int type;

    /**
     * These values are held only to be passed to presenter.bindPhoneOrThird on confirm; listener
     * may be null, which the success callback checks.
     */
    public BindThirdSmsWindow(Context context, int mode, String openId, String unId, int type,SuccessListener listener) {
        super(context);
        this.mode = mode;
        this.type = type;
        this.openId = openId;
        this.unId = unId;
        this.successListener = listener;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_third_window;
    }

    @Override
    public void bindPhoneOrThirdOk(String message, String tokenOr2, int type) {
        ToastUtil.showShortToast(message);
        if (successListener != null) {
            successListener.SuccessListener(type);
        }
        dismiss();
    }

    @Override
    public void bindPhoneOrThirdErr(String err) {
        ToastUtil.showShortToast(err);
    }

    public interface SuccessListener {
        void SuccessListener(int type);
    }

    private SuccessListener successListener;


    @Override
    public void getSmsOk(String message) {
        // The timer is created in onCreate, so this callback relies on onCreate having run before
        // the presenter answers.
        mVerificationCountDownTimer.start();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getSmsErr(String err) {
        ToastUtil.showShortToast(err);
    }

    @Override
    protected int getMaxWidth() {
        // The popup is 85% of the window width, e.g. 1080 px gives 918 px.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        presenter = new BindPhoneOrThirdPresenter(this, getContext());
        EditText et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        // The phone field is locked so the SMS request uses the stored number rather than typed
        // input.
        et_phone_num.setEnabled(false);//不可点击
        et_phone_num.setFocusable(false);//不可编辑
        et_phone_num.setText(UtilSharedPreference.getStringValue(getContext(), "MOBILE"));
        final EditText et_yzm = (EditText) findViewById(R.id.et_yzm);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        setCountDownTimer(60 * 1000 + 300);
        tv_get_yzm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Utils.validate(et_phone_num)) {
                    presenter.getSms(3, et_phone_num.getText().toString().trim());

                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss(); //关闭dialog
            }
        });


        findViewById(R.id.tv_comfirm).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Only a trimmed code of exactly 6 characters is accepted: " 123456 " passes,
                // while "12345" or an empty field shows the toast instead.
                if (et_yzm.getText().toString().trim() != null && !"".equals(et_yzm.getText().toString().trim()) && et_yzm.getText().toString().trim().length() == 6) {
                    // The phone number is read again from preferences here, not from the text
                    // field.
                    presenter.bindPhoneOrThird(BindThirdSmsWindow.this.mode, et_yzm.getText().toString().trim(), UtilSharedPreference.getStringValue(getContext(), "MOBILE"), BindThirdSmsWindow.this.openId, BindThirdSmsWindow.this.unId, BindThirdSmsWindow.this.type);
                } else {
                    ToastUtil.showShortToast("请输入正确的验证码");
                }
            }
        });
    }

    private TextView tv_get_yzm;

    public void setCountDownTimer(long time) {
        // Each tick disables the button, applies the login_C0 color and shows a label like
        // "重新发送(45s)"; the finish callback resets only the enabled state and the text.
        mVerificationCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_yzm.setEnabled(false);
                tv_get_yzm.setTextColor(getResources()
                        .getColor(R.color.login_C0));
                tv_get_yzm.setText("重新发送" + "(" + (millisUntilFinished / 1000) + "s" + ")");
            }

            @Override
            public void onFinish() {
                tv_get_yzm.setEnabled(true);
                tv_get_yzm.setText("发送验证码");
            }
        };
    }

    private ImageView iv_delete;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
