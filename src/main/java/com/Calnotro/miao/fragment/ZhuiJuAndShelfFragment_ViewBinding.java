/*
 * Fills the four view fields of ZhuiJuAndShelfFragment and routes clicks on tv_btn to
 * target.onClick through a DebouncingOnClickListener, which drops clicks that arrive in quick
 * succession. unbind nulls the fields, removes the click listener and releases the stored button;
 * a second unbind throws because target is already null.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.flyco.tablayout.CommonTabLayout;

public class ZhuiJuAndShelfFragment_ViewBinding implements Unbinder {
  private ZhuiJuAndShelfFragment target;

  /**
   * Kept so unbind can detach the click listener set on this button.
   */
  private View tvBtnView;

  public ZhuiJuAndShelfFragment_ViewBinding(final ZhuiJuAndShelfFragment target, View source) {
    this.target = target;

    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ll_display_login = Utils.findRequiredViewAsType(source, R.id.ll_display_login, "field 'll_display_login'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClick'");
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuiJuAndShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.vp = null;
    target.iv = null;
    target.ll_display_login = null;

    // Removing the listener drops the anonymous listener and the fragment reference it captured.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
