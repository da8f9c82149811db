/*
 * Binds NewPlaysFragment's three @BindView fields, rcy, refreshLayout and tv_test, by looking each
 * up by id in the source view and checking its type. unbind nulls those fields and the stored
 * target, and calling unbind a second time throws IllegalStateException.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPlaysFragment_ViewBinding implements Unbinder {
    private NewPlaysFragment target;

    public NewPlaysFragment_ViewBinding(NewPlaysFragment target, View source) {
        this.target = target;

        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tv_test is bound as an ImageView, matching its field type in NewPlaysFragment.
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewPlaysFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
        target.refreshLayout = null;
        target.tv_test = null;
    }
}
