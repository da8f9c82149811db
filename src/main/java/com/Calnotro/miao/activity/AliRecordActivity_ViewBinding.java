/*
 * Binds the SurfaceView with id sfc into the activity's sfc field, searching from the decor view
 * unless given another root. unbind clears that field, and a second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.Calnotro.miao.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class AliRecordActivity_ViewBinding implements Unbinder {
  private AliRecordActivity target;

  public AliRecordActivity_ViewBinding(AliRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliRecordActivity_ViewBinding(AliRecordActivity target, View source) {
    this.target = target;

    target.sfc = Utils.findRequiredViewAsType(source, R.id.sfc, "field 'sfc'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    AliRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfc = null;
  }
}
