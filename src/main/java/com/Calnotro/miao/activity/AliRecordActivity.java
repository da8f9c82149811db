/*
 * Screen that inflates activity_record_ali and gets its SurfaceView bound by id. Its init and
 * onDestroy add nothing beyond the base class.
 */
package com.Calnotro.miao.activity;

import android.view.SurfaceView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;

public class AliRecordActivity extends BaseActivity{
    @BindView(R.id.sfc)
    SurfaceView sfc;

    private boolean isStart = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_record_ali;
    }

    @Override
    protected void init() {

    }
}
