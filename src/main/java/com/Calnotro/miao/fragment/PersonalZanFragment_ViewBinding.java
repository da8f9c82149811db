/*
 * Binds the fragment's list and refresh layout fields to views found by id in the inflated layout,
 * and clears both on unbind.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalZanFragment_ViewBinding implements Unbinder {
  private PersonalZanFragment target;

  public PersonalZanFragment_ViewBinding(PersonalZanFragment target, View source) {
    this.target = target;

    target.rcyMyWorks = Utils.findRequiredViewAsType(source, R.id.rcy_my_works, "field 'rcyMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonalZanFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyMyWorks = null;
    target.refreshLayout = null;
  }
}
