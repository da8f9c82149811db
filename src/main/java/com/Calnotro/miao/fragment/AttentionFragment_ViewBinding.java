/*
 * Connects AttentionFragment to its inflated layout by filling the list and refresh views, and
 * clears them again on unbind.
 */
package com.Calnotro.miao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or the view is of another type.
    target.mRcyAttAndFans = Utils.findRequiredViewAsType(source, R.id.rv_attention_fans, "field 'mRcyAttAndFans'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyAttAndFans = null;
    target.refreshLayout = null;
  }
}
