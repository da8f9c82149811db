/*
 * A custom header for SmartRefreshLayout with a status text and a DYLoadingView. onStateChanged
 * sets the text for the pull, release and refreshing states, and starts the loading view when
 * refreshing begins. onFinish shows success or failure text, stops the loading view and returns
 * the delay before the header springs back.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.DYLoadingView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract {

    private TextView mTitleText;
    private com.Calnotro.miao.view.DYLoadingView dy_loading;
    
    /**
     * These are public, mutable static fields, so any change applies to every instance from its
     * next state change.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout to the header, and the returned rootView is
        // the header itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);

        mTitleText = rootView.findViewById(R.id.txt);
        // The loading view is null-checked before every use, so the layout may omit dy_loading.
        dy_loading = rootView.findViewById(R.id.dy_loading);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Both branches stop the loading view; they differ only in the text shown.
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
            if (dy_loading != null) {
                dy_loading.stop();
            }
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
            if (dy_loading != null) {
                dy_loading.stop();
            }
        }
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回        
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed, such as completion states, leave the text as it was.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                if (dy_loading != null) {
                    dy_loading.start();
                }
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            default:

                break;
        }
    }

}
