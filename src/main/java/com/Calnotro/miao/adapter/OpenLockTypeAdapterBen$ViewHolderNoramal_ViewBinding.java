/*
 * Connects OpenLockTypeAdapterBen.ViewHolderNoramal to its row view. The constructor assigns
 * tv_second, iv_left, iv_right and rl_other from source with checked casts. unbind sets those same
 * four fields and the stored target to null.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class OpenLockTypeAdapterBen$ViewHolderNoramal_ViewBinding implements Unbinder {
  private OpenLockTypeAdapterBen.ViewHolderNoramal target;

  public OpenLockTypeAdapterBen$ViewHolderNoramal_ViewBinding(
      OpenLockTypeAdapterBen.ViewHolderNoramal target, View source) {
    this.target = target;

    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_other = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rl_other'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenLockTypeAdapterBen.ViewHolderNoramal target = this.target;
    // target is null only after an earlier unbind, so a second call throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_second = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_other = null;
  }
}
