/*
 * Binds the views of MyValueDetailsActivity's layout to its fields and routes back-image clicks to
 * its onClick. The constructor looks up each required id under a root view and throws
 * IllegalStateException if one is missing or has the wrong type. unbind reverses this: it nulls
 * the fields and detaches the listener, and it may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyValueDetailsActivity_ViewBinding implements Unbinder {
  private MyValueDetailsActivity target;

  /**
   * Kept so unbind can remove the listener, which holds the activity through its captured target.
   */
  private View ivBackClickView;

  public MyValueDetailsActivity_ViewBinding(MyValueDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyValueDetailsActivity_ViewBinding(final MyValueDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is looked up once untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The field rcy is bound to the rv_my_works id, not to an id named rcy.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rcy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.ll_not_work_data = Utils.findRequiredViewAsType(source, R.id.ll_not_work_data, "field 'll_not_work_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyValueDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleBar = null;
    target.rcy = null;
    target.refreshLayout = null;
    target.tv_top_title = null;
    target.ll_not_work_data = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
