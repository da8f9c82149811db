/*
 * Finds tv_first and rl_first under a row view and assigns them to
 * OpenLockTypeAdapterBen.ViewHolderHeader, failing if either id is absent; unbind later clears
 * both fields and the stored target.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class OpenLockTypeAdapterBen$ViewHolderHeader_ViewBinding implements Unbinder {
  private OpenLockTypeAdapterBen.ViewHolderHeader target;

  public OpenLockTypeAdapterBen$ViewHolderHeader_ViewBinding(
      OpenLockTypeAdapterBen.ViewHolderHeader target, View source) {
    this.target = target;

    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenLockTypeAdapterBen.ViewHolderHeader target = this.target;
    // unbind works once; after target is nulled, any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first = null;
    target.rl_first = null;
  }
}
