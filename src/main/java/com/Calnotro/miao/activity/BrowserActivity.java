package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.fragment.BrowseHistroyFragment;
import com.Calnotro.miao.view.TitleBar;

/**
 * Full browse history, the "more" entry of the history strip on the me page. The list is the same
 * BrowseHistroyFragment the me page shows under its "看过" tab.
 */
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("浏览历史");
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new BrowseHistroyFragment())
                    .commit();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
