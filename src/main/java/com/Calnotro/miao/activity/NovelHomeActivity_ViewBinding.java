/*
 * Binds NovelHomeActivity's header, category image, tab layout and view pager to its fields
 * without adding any click listener, so unbind only has to null those four fields. Each lookup
 * throws when the id is missing or the view has another type.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.flyco.tablayout.CommonTabLayout;

public class NovelHomeActivity_ViewBinding implements Unbinder {
  private NovelHomeActivity target;

  public NovelHomeActivity_ViewBinding(NovelHomeActivity target) {
    // The decor view is the search root, so the activity's content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NovelHomeActivity_ViewBinding(final NovelHomeActivity target, View source) {
    this.target = target;

    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.home_iv_category = Utils.findRequiredViewAsType(source, R.id.home_iv_category, "field 'home_iv_category'", ImageView.class);
    // The field commonTab maps to the id common_tab and must be a CommonTabLayout.
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NovelHomeActivity target = this.target;
    // A second unbind throws because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_header = null;
    target.home_iv_category = null;
    target.commonTab = null;
    target.vp = null;
  }
}
