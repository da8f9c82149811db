/*
 * Binds the four view fields of OpenLockTypeAdapter.ViewHolderNoramal. The constructor finds each
 * id under the row view with a checked cast, so the layout must contain tv_second, iv_left,
 * iv_right and rl_other. unbind clears those fields and the stored target once; calling it twice
 * throws.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class OpenLockTypeAdapter$ViewHolderNoramal_ViewBinding implements Unbinder {
  private OpenLockTypeAdapter.ViewHolderNoramal target;

  public OpenLockTypeAdapter$ViewHolderNoramal_ViewBinding(
      OpenLockTypeAdapter.ViewHolderNoramal target, View source) {
    this.target = target;

    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenLockTypeAdapter.ViewHolderNoramal target = this.target;
    // Guard that makes unbind single-use, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_second = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_other = null;
  }
}
