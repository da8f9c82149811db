/*
 * Connects the fragment's two bound fields to views found in the inflated layout. The constructor
 * looks up rcy_my_works and refreshLayout and stores them on the fragment, and unbind sets both
 * fields back to null.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalWorksFragment_ViewBinding implements Unbinder {
  private PersonalWorksFragment target;

  public PersonalWorksFragment_ViewBinding(PersonalWorksFragment target, View source) {
    this.target = target;

    target.rcyMyWorks = Utils.findRequiredViewAsType(source, R.id.rcy_my_works, "field 'rcyMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalWorksFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMyWorks = null;
    target.refreshLayout = null;
  }
}
