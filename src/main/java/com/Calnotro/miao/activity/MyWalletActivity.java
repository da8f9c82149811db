/*
 * Reads the MIAO_VALUE string once in init and shows it. Tapping the details row or the order row
 * forwards that same string, and back closes the screen.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;

import java.util.Arrays;

/**
 * Wallet: shows the 喵力值 passed in the "MIAO_VALUE" extra and leads to its details and to the
 * orders, handing the same value on to both.
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_value)
    TextView tv_value;

    private String miaoValue;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("我的钱包");
        // getStringExtra returns null when the caller sent no MIAO_VALUE; setText then shows no
        // text, and the null is passed on as it is to both target screens.
        miaoValue = getIntent().getStringExtra("MIAO_VALUE");
        tv_value.setText(miaoValue);
    }

    /**
     * All three ids land here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.rl_value_details, R.id.rl_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_value_details:
                // Key and value are passed as two one-element lists, so the details and order
                // screens both receive miaoValue under MIAO_VALUE.
                Utils.startActivity(this, MyValueDetailsActivity.class, Arrays.asList("MIAO_VALUE"), Arrays.asList(miaoValue));
                break;
            case R.id.rl_order:
                Utils.startActivity(this, MyOrderActivity.class, Arrays.asList("MIAO_VALUE"), Arrays.asList(miaoValue));
                break;
        }
    }
}
