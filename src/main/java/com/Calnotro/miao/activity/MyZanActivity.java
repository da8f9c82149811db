/*
 * Hosts the liked-videos list fragment in fl_container under a titled bar whose back image closes
 * the screen.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.fragment.MyZanragment;
import com.Calnotro.miao.view.TitleBar;

/**
 * The videos the user liked, shown by the same MyZanragment list as the me page's "赞" tab.
 */
public class MyZanActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_zan;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("我的点赞");
        // When the activity is recreated, the fragment manager restores the fragment from saved
        // state; this check stops a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new MyZanragment())
                    .commit();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only the back image is wired to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
