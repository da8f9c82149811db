/*
 * Connects MyWalletActivity's title bar, back image and value text to its fields, and sends clicks
 * on the back image, the details row and the order row to the activity's single onClick. A missing
 * or mistyped view throws at bind time. The three click views are kept so that unbind can detach
 * their listeners after nulling the fields; unbind works only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Click views are stored here because the two rows have no field on the activity to reach them
   * by, yet their listeners still reference the activity.
   */
  private View ivBackClickView;

  private View rlValueDetailsClickView;

  private View rlOrderClickView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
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
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // The details row is bound only for its click, so it is found with findRequiredView and is
    // never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_value_details, "method 'onClick'");
    rlValueDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    rlOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tv_value = null;

    // Detaching each listener drops the reference to the activity that the view holds through the
    // anonymous listener.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlValueDetailsClickView.setOnClickListener(null);
    rlValueDetailsClickView = null;
    rlOrderClickView.setOnClickListener(null);
    rlOrderClickView = null;
  }
}
