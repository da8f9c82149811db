/*
 * Fills the seven view fields of an OpenLockTypeAdapter.ViewHolderHeBin from its row view and
 * later clears them. The constructor looks up each id under source and casts it to the field's
 * type. It fails at once if any id is absent, so the row layout must hold all seven ids. unbind is
 * the one-time reverse step: it drops the stored target and sets every field it filled back to
 * null.
 */
package com.Calnotro.miao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class OpenLockTypeAdapter$ViewHolderHeBin_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private OpenLockTypeAdapter.ViewHolderHeBin target;

  public OpenLockTypeAdapter$ViewHolderHeBin_ViewBinding(
      OpenLockTypeAdapter.ViewHolderHeBin target, View source) {
    this.target = target;

    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.rl_open_one = Utils.findRequiredViewAsType(source, R.id.rl_open_one, "field 'rl_open_one'", RelativeLayout.class);
    target.rl_open_all = Utils.findRequiredViewAsType(source, R.id.rl_open_all, "field 'rl_open_all'", RelativeLayout.class);
    target.tv_open_one = Utils.findRequiredViewAsType(source, R.id.tv_open_one, "field 'tv_open_one'", TextView.class);
    target.tv_open_all = Utils.findRequiredViewAsType(source, R.id.tv_open_all, "field 'tv_open_all'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenLockTypeAdapter.ViewHolderHeBin target = this.target;
    // A second unbind finds target null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_open_one = null;
    target.rl_open_all = null;
    target.tv_open_one = null;
    target.tv_open_all = null;
  }
}
