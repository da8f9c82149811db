/*
 * Shows the fragment_web layout, pads its top image by Config.HEAD_HEIGHT once views are bound,
 * and copies one fixed string to the clipboard for each of four tapped rows.
 */
package com.Calnotro.miao.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.utils.Utils;
import com.just.agentweb.AgentWeb;

public class ActionFragment extends BaseFragment {

    @BindView(R.id.ll_manager_store)
    LinearLayout ll_manager_store;

    @BindView(R.id.tv_test)
    ImageView tv_test;

    private AgentWeb mAgentWeb;

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's layout_ attributes are not applied here.
        return inflater.inflate(R.layout.fragment_web, null);
    }

    @Override
    protected void inflaterViewData() {
        Log.d("Test", "Config.HEAD_HEIGHT 1=" + Config.HEAD_HEIGHT);
        // Padding is in pixels, so the image content starts Config.HEAD_HEIGHT pixels below its
        // top edge.
        tv_test.setPadding(0, Config.HEAD_HEIGHT, 0, 0);
    }


    @OnClick({R.id.ll_copy_1, R.id.ll_copy_2, R.id.ll_copy_3,R.id.ll_copy_4})
    public void onClick(View view) {
        // Any other id reaching here matches no case and copies nothing.
        switch (view.getId()) {
            case R.id.ll_copy_1:
                Utils.clipboard("exampleaccount");
                break;
            case R.id.ll_copy_2:
                Utils.clipboard("100000001");
                break;
            case R.id.ll_copy_3:
                Utils.clipboard("100000002");
                break;
            case R.id.ll_copy_4:
                Utils.clipboard("示例账号，示例频道");
                break;
        }
    }
}
