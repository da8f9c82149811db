/*
 * An about screen. init shows the back arrow, sets the title and fills the version label. One
 * click handler sends each of three rows to WebActivity with a page title and URL, and sends the
 * back arrow to finish(). AboutsActivity_ViewBinding assigns the view fields and forwards the
 * clicks.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;

import java.util.Arrays;

public class AboutsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_root_1)
    RelativeLayout root1;

    @BindView(R.id.rl_root_2)
    RelativeLayout root2;

    @BindView(R.id.rl_root_3)
    RelativeLayout root3;

    @BindView(R.id.tv_verson)
    TextView tv_verson;

    @Override
    protected void init() {
        // Relies on the bound view fields; this line and the two after it dereference them
        // directly.
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("关于我们");
        // The label is the fixed prefix followed by whatever Utils.getAppVersion() returns.
        tv_verson.setText("版本:" + Utils.getAppVersion());
    }

    /**
     * A single handler serves all four ids. The switch on v.getId() picks the action, and an id
     * with no case does nothing.
     */
    @OnClick({R.id.rl_root_1,R.id.rl_root_2,R.id.rl_root_3,R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_root_1:
                // The key list and value list are matched by position, so WEB_TITLE pairs with the
                // page title and WEB_URL with the ConsUtils URL. Reordering either list would
                // mismatch them.
                Utils.startActivity(AboutsActivity.this, WebActivity.class, Arrays.asList("WEB_TITLE", "WEB_URL"),
                        Arrays.asList("隐私政策", ConsUtils.USER_PRIVACY_URL));
                break;
            case R.id.rl_root_2:
                Utils.startActivity(AboutsActivity.this, WebActivity.class, Arrays.asList("WEB_TITLE", "WEB_URL"),
                        Arrays.asList("用户协议", ConsUtils.USER_AGREEMENT_URL));
                break;
            case R.id.rl_root_3:
                Utils.startActivity(AboutsActivity.this, WebActivity.class, Arrays.asList("WEB_TITLE", "WEB_URL"),
                        Arrays.asList("版权声明", ConsUtils.USER_COPYRIGHT_URL));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Every id bound above must exist in this layout.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_abouts;
    }
}
