/*
 * Puts InviteActivity's title bar, back button and code text into its fields, and sends clicks on
 * back, copy and invite to its onClick. Copy and invite have listeners but no fields; their views
 * are kept only so unbind can detach them.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View ivBackClickView;

  private View tvCopyClickView;

  private View tvInviteClickView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Lookups start at the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws, naming the quoted field, if tv_code is missing or is not a TextView.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    tvInviteClickView = view;
    // All three listeners are debounced and share one onClick that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tv_code = null;

    // The fields are nulled first, then each listener is removed and its stored view dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    tvInviteClickView.setOnClickListener(null);
    tvInviteClickView = null;
  }
}
