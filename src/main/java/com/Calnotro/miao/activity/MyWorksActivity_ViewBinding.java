/*
 * Connects MyWorksActivity's annotated fields and onClick method to views in its layout by
 * resource id, and undoes this in unbind. Plain fields are looked up with findRequiredViewAsType.
 * The three clickable views are also kept in local fields so that their listeners can be removed
 * later.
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

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  private View ivBackView;
  private View ivRightDrafView;
  private View tvSendBtnView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWorksActivity_ViewBinding(final MyWorksActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // findRequiredView followed by castView keeps the raw View, so the click listener can be
    // attached and later cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks on each of the three views go to the single onClick method, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_draf, "field 'iv_right_draf' and method 'onClick'");
    target.iv_right_draf = Utils.castView(view, R.id.iv_right_draf, "field 'iv_right_draf'", ImageView.class);
    ivRightDrafView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_not_work_data = Utils.findRequiredViewAsType(source, R.id.ll_not_work_data, "field 'll_not_work_data'", LinearLayout.class);
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_btn, "field 'tv_send_btn' and method 'onClick'");
    target.tv_send_btn = Utils.castView(view, R.id.tv_send_btn, "field 'tv_send_btn'", TextView.class);
    tvSendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity's null checks on refreshLayout and the other views
    // skip UI work after unbinding.
    target.titleBar = null;
    target.ivBack = null;
    target.iv_right_draf = null;
    target.tv_no_data = null;
    target.ll_not_work_data = null;
    target.rvMyWorks = null;
    target.refreshLayout = null;
    target.tv_send_btn = null;

    // Clearing the listeners stops the views from holding the activity through the listener
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightDrafView.setOnClickListener(null);
    ivRightDrafView = null;
    tvSendBtnView.setOnClickListener(null);
    tvSendBtnView = null;
  }
}
