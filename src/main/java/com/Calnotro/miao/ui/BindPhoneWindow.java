/*
 * A centered popup that asks for a phone number and a verification code. On creation it builds a
 * LoginPresenter with itself as the view and wires the get-code button to request an SMS once the
 * phone field passes Utils.validate. It also prepares a countdown timer that disables and relabels
 * that button while it runs. The LoginContract.View callbacks are empty, so presenter results
 * cause no change here.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.presenter.login.LoginContract;
import com.Calnotro.miao.presenter.login.LoginPresenter;
import com.Calnotro.miao.utils.Utils;
import com.lxj.xpopup.core.CenterPopupView;

public class BindPhoneWindow extends CenterPopupView implements LoginContract.View {

    private LoginContract.Presenter presenter;


    private ReminderDialog.PriorityListener listener;

    public interface PriorityListener {
        void refreshPriorityUI();
    }


    /**
     * Holds the timer built by setCountDownTimer, which replaces it on each call.
     */
    private CountDownTimer mVerificationCountDownTimer;       //倒计时器

    public BindPhoneWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_phone_window;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The presenter reports back through the LoginContract.View methods below, with this popup
        // as the view.
        presenter = new LoginPresenter(this, getContext());

        EditText et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        EditText et_yzm = (EditText) findViewById(R.id.et_yzm);

        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        // The extra 300 ms makes the first tick read 60s instead of 59s: 60300 / 1000 = 60 in
        // integer division.
        setCountDownTimer(60 * 1000 + 300);
        tv_get_yzm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An SMS is requested only when validation passes; 3 is passed to the presenter
                // unchanged along with the trimmed number.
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

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dismiss(); //关闭dialog
            }
        });
    }

    @Override
    public void loginOk(LoginUserBean bean) {

    }

    @Override
    public void loginErr(String err) {

    }

    @Override
    public void setPwdOk(String message) {

    }

    @Override
    public void thirdLoginOk(LoginUserBean data) {

    }

    /**
     * The timer callbacks dereference this field, so a timer from setCountDownTimer must only run
     * after onCreate has assigned it.
     */
    private TextView tv_get_yzm;

    /**
     * Builds, but does not start, a timer ticking every second; each tick shows whole seconds
     * left, e.g. 45999 ms gives "45s", and the finish callback re-enables the button and restores
     * its label.
     */
    public void setCountDownTimer(long time) {
        mVerificationCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_yzm.setEnabled(false);
                tv_get_yzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_get_yzm.setEnabled(true);
                tv_get_yzm.setText("发送验证码");
            }
        };
    }
}
