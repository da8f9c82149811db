/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the inflated layout,
 * assigns them to its fields, and nulls them on unbind.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonFansFragment_ViewBinding implements Unbinder {
  private PersonFansFragment target;

  public PersonFansFragment_ViewBinding(PersonFansFragment target, View source) {
    this.target = target;

    // Each lookup throws when the view is absent or not of the expected class, and the message
    // names the field.
    target.mRcyAttAndFans = Utils.findRequiredViewAsType(source, R.id.rv_attention_fans, "field 'mRcyAttAndFans'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonFansFragment target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyAttAndFans = null;
    target.refreshLayout = null;
  }
}
