/*
 * Looks up tv_first and rl_first under a row view and assigns them to an
 * OpenLockTypeAdapter.ViewHolderHeader; unbind nulls both fields and the stored target, and throws
 * if called after that.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class OpenLockTypeAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private OpenLockTypeAdapter.ViewHolderHeader target;

  public OpenLockTypeAdapter$ViewHolderHeader_ViewBinding(
      OpenLockTypeAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.rl_first = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenLockTypeAdapter.ViewHolderHeader target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first = null;
    target.rl_first = null;
  }
}
