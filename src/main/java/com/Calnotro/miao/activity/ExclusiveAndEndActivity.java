package com.Calnotro.miao.activity;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.fragment.ExclusiveFragment;

/**
 * Hosts ExclusiveFragment, which draws its own title bar. A "HOT_E_END" extra of "0" opens the
 * exclusive list (type 0); without it the finished list (type 1) is shown.
 */
public class ExclusiveAndEndActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exclusive_and_end;
    }

    @Override
    protected void init() {
        int type = "0".equals(getIntent().getStringExtra("HOT_E_END")) ? 0 : 1;
        // replace, not add: a fragment restored after recreation has lost its type.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new ExclusiveFragment(type))
                .commit();
    }
}
