/*
 * Binds the tab layout, pager, back button and header into AttentionAndFansActivity. Back-button
 * clicks go through a debounced listener to the activity's onClick. unbind nulls those fields and
 * removes the listener, and it throws if called a second time.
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

public class AttentionAndFansActivity_ViewBinding implements Unbinder {
  private AttentionAndFansActivity target;

  /**
   * Stored only so unbind can remove the listener set on it.
   */
  private View ivBackClickView;

  public AttentionAndFansActivity_ViewBinding(AttentionAndFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionAndFansActivity_ViewBinding(final AttentionAndFansActivity target, View source) {
    this.target = target;

    View view;
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // Forwards to target.onClick, where iv_back finishes the activity.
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
    AttentionAndFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.vp = null;
    target.iv_back = null;
    target.rl_header = null;

    // Removing the listener releases the view's reference back to the activity, which the
    // anonymous listener holds.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
