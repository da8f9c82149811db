/*
 * Looks up the dialog's three TextViews by id in its window decor view and stores them in its
 * fields; unbind sets them back to null.
 */
package com.Calnotro.miao.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class SplashDialog_ViewBinding implements Unbinder {
  private SplashDialog target;

  public SplashDialog_ViewBinding(SplashDialog target) {
    // Uses the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashDialog_ViewBinding(SplashDialog target, View source) {
    this.target = target;

    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user = null;
    target.tv_sure = null;
    target.tv_cancel = null;
  }
}
