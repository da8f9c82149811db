/*
 * Binds PersonalAttentionAndFansActivity's view fields to views found by id under a root view, and
 * routes clicks on the back icon through a debouncing listener to the activity's onClick. Each
 * lookup is required, so a layout that lacks one of these ids fails at bind time. unbind must be
 * called at most once: it nulls the fields and detaches the click listener, and a second call
 * throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.flyco.tablayout.CommonTabLayout;

public class PersonalAttentionAndFansActivity_ViewBinding implements Unbinder {
  private PersonalAttentionAndFansActivity target;

  private View ivBackView;

  public PersonalAttentionAndFansActivity_ViewBinding(PersonalAttentionAndFansActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAttentionAndFansActivity_ViewBinding(final PersonalAttentionAndFansActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept here so unbind can remove the click listener even after the activity's own field has
    // been nulled.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalAttentionAndFansActivity target = this.target;
    // The target is nulled on the first unbind, so this check makes any repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.vp = null;
    target.iv_back = null;
    target.rl_header = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
