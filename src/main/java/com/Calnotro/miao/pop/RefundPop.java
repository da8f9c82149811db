/*
 * A centred refund form for one order. onCreate creates the presenter, connects the close and
 * confirm icons to onClick, and keeps a character counter in step with the reason field. Confirm
 * runs the checks and then calls sendBackOrderApply with the order's id and amount. A success
 * reports back through sendBackOrderApplyOk, which shows the server message, broadcasts
 * UpdateOrderStatus and closes the popup. An error leaves the form open.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.bean.UpdateOrderStatus;
import com.Calnotro.miao.presenter.openLockType.OrderBackMoneyContract;
import com.Calnotro.miao.presenter.openLockType.OrderBackMoneyPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 退款
 */
public class RefundPop extends CenterPopupView implements View.OnClickListener, OrderBackMoneyContract.View {
    private EditText et_why;
    private EditText et_phone_num;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_refund;
    }

    private PriorityListener listener;

    private OrderBackMoneyPresenter presenter;
    /**
     * May be null; in that case confirm passes every check but sends nothing.
     */
    private OrderBean.OrderBeanList orderBeanList;
    public RefundPop(Context context,OrderBean.OrderBeanList orderBeanList) {
        super(context);
        this.orderBeanList = orderBeanList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        presenter = new OrderBackMoneyPresenter(this,getContext());
        ImageView false_cancel = (ImageView) findViewById(R.id.iv_close);
        ImageView true_confirm = (ImageView) findViewById(R.id.iv_comfirm);
        TextView tv_words_num = (TextView) findViewById(R.id.tv_words_num);
        et_why = (EditText) findViewById(R.id.et_why);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        presenter = new OrderBackMoneyPresenter(this,getContext());

        false_cancel.setOnClickListener(this);
        true_confirm.setOnClickListener(this);

        et_why.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length over a fixed 50, so typing "  abc " shows
                // "3/50".
                tv_words_num.setText(et_why.getText().toString().trim().length() + "/50");
            }
        });

    }

    /**
     * 最大宽度
     */
    @Override
    protected int getMaxWidth() {
        // The width is 94% of the window: a 1080 px window gives 1015.2, truncated to 1015.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .94f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_comfirm:
                // The checks run in order (phone present, phone format through Utils.isTelePhone,
                // reason present) and stop at the first failure with a toast, so only one message
                // shows at a time.
                if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入您的手机号");
                    return;
                } else if (!Utils.isTelePhone(et_phone_num.getText().toString().trim())) {
                    ToastUtil.showShortToast("手机号格式不合规");
                    return;
                }
                if (et_why.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast("请输入退款原因");
                    return;
                }
                if (orderBeanList != null) {
                    // The trimmed phone and reason are sent, together with the order's id and
                    // amount taken from the bean passed in.
                    presenter.sendBackOrderApply(orderBeanList.id,et_phone_num.getText().toString().trim(),et_why.getText().toString().trim(),orderBeanList.amount);
                }
                break;
        }
    }

    @Override
    public void sendBackOrderApplyOk(String msg) {
        ToastUtil.showShortToast(msg);
        // Posts UpdateOrderStatus on EventBus so that subscribers can refresh the order's state
        // after a successful request.
        EventBus.getDefault().post(new UpdateOrderStatus());
        dismiss();
    }

    @Override
    public void sendBackOrderApplyErr(String msg) {

    }

    public interface PriorityListener {

        public void refreshPriorityUI();
    }
}
