/*
 * Binds the two views MyZanragment reads, a RecyclerView and a SmartRefreshLayout, by looking each
 * up by id in the source view. unbind clears them and the stored target, and a second unbind call
 * throws IllegalStateException.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZanragment_ViewBinding implements Unbinder {
    private MyZanragment target;

    public MyZanragment_ViewBinding(MyZanragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name goes into that error.
        target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rcy_my_works, "field 'rvMyWorks'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyZanragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyWorks = null;
        target.refreshLayout = null;
    }
}
