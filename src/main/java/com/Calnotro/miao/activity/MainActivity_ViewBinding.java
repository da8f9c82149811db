/*
 * Looks up the four bottom-bar views of MainActivity by id under a root view, assigns them to its
 * fields, and sets them back to null on unbind.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type.
    target.rg_main_bottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rg_main_bottom'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_zhui = Utils.findRequiredViewAsType(source, R.id.rb_zhui, "field 'rb_zhui'", RadioButton.class);
    target.ll_main_bottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'll_main_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_main_bottom = null;
    target.rb_home = null;
    target.rb_zhui = null;
    target.ll_main_bottom = null;
  }
}
