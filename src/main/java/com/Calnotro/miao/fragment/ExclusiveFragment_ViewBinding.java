/*
 * Looks up ExclusiveFragment's list, refresh layout, title bar and back icon in the given root
 * view by id at construction. Each lookup is required and cast to its field type. unbind releases
 * those four fields.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExclusiveFragment_ViewBinding implements Unbinder {
  private ExclusiveFragment target;

  public ExclusiveFragment_ViewBinding(ExclusiveFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExclusiveFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.ivBack = null;
  }
}
