/*
 * Connects AccountSettingActivity to its layout by looking up each view by id and storing it in
 * the activity's fields. It attaches a debounced click listener to the back button and to five
 * setting rows, and each listener calls the activity's single onClick. Every view that gets a
 * listener is also kept here. That lets unbind remove the listeners after it has nulled the
 * activity's fields.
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

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. unbind sets it to null and uses that null to
   * detect a second call.
   */
  private AccountSettingActivity target;

  /**
   * Kept only so unbind can remove the listener. The five row views below are stored the same way,
   * because the activity has no field for them.
   */
  private View ivBackClickView;

  private View rlNewPwdClickView;

  private View rlBindPhoneClickView;

  private View rlBindWxClickView;

  private View rlBindQqClickView;

  private View rlBindWbClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated layout.
   */
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type. A layout that drops one of these ids therefore fails when binding is created.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // All six click listeners forward to the same target.onClick, which has to tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_is_set = Utils.findRequiredViewAsType(source, R.id.tv_is_set, "field 'tv_is_set'", TextView.class);
    target.tv_wx_bind = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind, "field 'tv_wx_bind'", TextView.class);
    target.tv_qq_bind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'tv_qq_bind'", TextView.class);
    target.tv_wb_bind = Utils.findRequiredViewAsType(source, R.id.tv_wb_bind, "field 'tv_wb_bind'", TextView.class);
    // The row views are looked up only for their click handling and are never assigned to an
    // activity field.
    view = Utils.findRequiredView(source, R.id.rl_new_pwd, "method 'onClick'");
    rlNewPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    rlBindPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wx, "method 'onClick'");
    rlBindWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "method 'onClick'");
    rlBindQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wb, "method 'onClick'");
    rlBindWbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tv_phone = null;
    target.tv_id = null;
    target.tv_is_set = null;
    target.tv_wx_bind = null;
    target.tv_qq_bind = null;
    target.tv_wb_bind = null;

    // Removing each listener drops the view's reference back to the activity, which the anonymous
    // listener holds.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlNewPwdClickView.setOnClickListener(null);
    rlNewPwdClickView = null;
    rlBindPhoneClickView.setOnClickListener(null);
    rlBindPhoneClickView = null;
    rlBindWxClickView.setOnClickListener(null);
    rlBindWxClickView = null;
    rlBindQqClickView.setOnClickListener(null);
    rlBindQqClickView = null;
    rlBindWbClickView.setOnClickListener(null);
    rlBindWbClickView = null;
  }
}
