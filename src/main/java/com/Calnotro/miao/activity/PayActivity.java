package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.presenter.openLockType.PayContract;
import com.Calnotro.miao.presenter.openLockType.PayPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.view.TitleBar;
import com.Calnotro.miao.wechatPay.WeChatPayInfoBean;

import java.math.BigDecimal;

/**
 * Pays to unlock episodes. Started by the player with request code 2021 and the extras LOCK_TYPE
 * (the paid unlock entry), VIDEO_BEAN (the locked episode) and PAY_TYPE (1 picks the entry's first
 * option, 2 its second). The order is created on the backend through PayPresenter; the payment
 * service itself is a plain stand-in that always answers unpaid, so this screen never returns
 * the success result 2022.
 */
public class PayActivity extends BaseActivity implements PayContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.iv_wx_check)
    ImageView iv_wx_check;
    @BindView(R.id.iv_zfb_check)
    ImageView iv_zfb_check;

    private PayContract.Presenter presenter;
    private VideoDetailsListBean.VideoDetailsBean videoBean;
    private OpenLockType.LockType.LockTypeSecond option;
    /**
     * 1 微信, 2 支付宝.
     */
    private int payChannel = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("支付");
        presenter = new PayPresenter(this, this);

        OpenLockType.LockType lockType = (OpenLockType.LockType) getIntent().getSerializableExtra("LOCK_TYPE");
        videoBean = (VideoDetailsListBean.VideoDetailsBean) getIntent().getSerializableExtra("VIDEO_BEAN");
        int payType = getIntent().getIntExtra("PAY_TYPE", 1);
        if (lockType != null && lockType.list.size() >= payType) {
            option = lockType.list.get(payType - 1);
            tv_pay_title.setText(option.title);
            // Amounts are in fen, shown in yuan with two decimals.
            tv_pay_amount.setText("¥" + new BigDecimal(option.amount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_wx, R.id.rl_zfb, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_wx:
                payChannel = 1;
                iv_wx_check.setImageResource(R.mipmap.ic_choice);
                iv_zfb_check.setImageResource(R.mipmap.ic_not_selected);
                break;
            case R.id.rl_zfb:
                payChannel = 2;
                iv_wx_check.setImageResource(R.mipmap.ic_not_selected);
                iv_zfb_check.setImageResource(R.mipmap.ic_choice);
                break;
            case R.id.tv_pay:
                if (option != null) {
                    presenter.getPayDate(videoBean, option.type, option.amount, payChannel);
                }
                break;
        }
    }

    @Override
    public void getPayDateOk(WeChatPayInfoBean o) {
        // The order exists now. The payment service stand-in answers unpaid, so the episode stays
        // locked and no result goes back to the player.
        ToastUtil.showShortToast("支付未完成");
    }

    @Override
    public void getPayDateErr(String toast) {
        // PayPresenter has already shown the message.
    }
}
