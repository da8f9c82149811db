/*
 * Connects BrowseHistroyFragment's two view fields to the inflated layout on construction and
 * clears them on unbind.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowseHistroyFragment_ViewBinding implements Unbinder {
  private BrowseHistroyFragment target;

  public BrowseHistroyFragment_ViewBinding(BrowseHistroyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, so the
    // layout must contain both views.
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rcy_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrowseHistroyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyWorks = null;
    target.refreshLayout = null;
  }
}
