/*
 * Connects a MyDownLoadActivity to its layout. The constructor finds each required view by id,
 * casts it into the matching activity field, and gives the five clickable views a debouncing
 * listener that forwards to target.onClick. Those five views are also kept in this object's fields
 * so unbind can detach their listeners later. unbind works once; after it target is null and a
 * second call throws.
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

public class MyDownLoadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private MyDownLoadActivity target;

  /**
   * Holds the iv_back view so that unbind can clear its listener.
   */
  private View view7f09014f;

  private View view7f090189;

  private View view7f09018a;

  private View view7f0903f6;

  private View view7f09040f;

  public MyDownLoadActivity_ViewBinding(MyDownLoadActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownLoadActivity_ViewBinding(final MyDownLoadActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws with this message when the id is missing, so a layout without the
    // view fails during binding rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09014f = view;
    // The debouncing listener ignores clicks that follow an accepted one too closely, so a double
    // tap calls onClick once. p0 is the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_1, "field 'ivRight1' and method 'onClick'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right_1, "field 'ivRight1'", ImageView.class);
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2' and method 'onClick'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click method are found and cast in one step. They need no field here,
    // because unbind only nulls the activity's field.
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_sd_memory = Utils.findRequiredViewAsType(source, R.id.tv_sd_memory, "field 'tv_sd_memory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f0903f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view7f09040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDownLoadActivity target = this.target;
    // A second call fails at once instead of dereferencing the view fields, which are null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.rvMyWorks = null;
    target.ll_bottom = null;
    target.tv_sd_memory = null;
    target.tv_all = null;
    target.tv_delete = null;

    // Each listener is removed before the reference is dropped, so the views stop calling back
    // into the activity.
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
  }
}
