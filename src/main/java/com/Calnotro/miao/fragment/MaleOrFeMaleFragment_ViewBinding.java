/*
 * Sets MaleOrFeMaleFragment's list and refresh layout fields from an inflated layout by id and
 * clears them again. Lookup throws if a view is missing or has another type, and unbind may run
 * only once.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaleOrFeMaleFragment_ViewBinding implements Unbinder {
  private MaleOrFeMaleFragment target;

  public MaleOrFeMaleFragment_ViewBinding(MaleOrFeMaleFragment target, View source) {
    this.target = target;

    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaleOrFeMaleFragment target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyWorks = null;
    target.refreshLayout = null;
  }
}
