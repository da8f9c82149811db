// Replacement for SmartRefreshLayout 1.x's InternalAbstract: base of a custom header. Placed inside a
// SmartRefreshLayout it is shown above the content while pulling/refreshing and told of each state change.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout {
    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** Returns the milliseconds to keep the header showing before it springs back. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
