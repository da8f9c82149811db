/*
 * Attaches a HotDayOrWeekRankFragment's list and refresh layout fields to views in an inflated
 * layout, then detaches them. The constructor finds each view by id through the library helper,
 * which throws if a view is missing or of another type.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotDayOrWeekRankFragment_ViewBinding implements Unbinder {
  private HotDayOrWeekRankFragment target;

  public HotDayOrWeekRankFragment_ViewBinding(HotDayOrWeekRankFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotDayOrWeekRankFragment target = this.target;
    // unbind may succeed only once, because target is cleared right after this check. It nulls the
    // fields so the fragment no longer points at released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.refreshLayout = null;
  }
}
