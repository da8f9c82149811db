/*
 * Binds MyWorksDetailsActivity's back image, works list, refresh layout, title bar, right-hand
 * text and add button to its fields. Clicks on the back image, tv_right_2 and stv_add_new all go
 * to one onClick. Every id must exist under the root view with the expected type, or the
 * constructor throws. The three click views are remembered so unbind can clear their listeners
 * after nulling the six fields; unbind may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWorksDetailsActivity_ViewBinding implements Unbinder {
  private MyWorksDetailsActivity target;

  private View ivBackClickView;

  /**
   * Each of the three click views is also a field on the activity. This object keeps its own
   * reference because unbind nulls those fields before it detaches the listeners.
   */
  private View tvRight2ClickView;

  private View stvAddNewClickView;

  public MyWorksDetailsActivity_ViewBinding(MyWorksDetailsActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWorksDetailsActivity_ViewBinding(final MyWorksDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // tv_right_2 and stv_add_new share onClick with the back image, so the activity has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2' and method 'onClick'");
    target.tv_right_2 = Utils.castView(view, R.id.tv_right_2, "field 'tv_right_2'", TextView.class);
    tvRight2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is cast to SuperTextView; a view of another type at this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.stv_add_new, "field 'stv_add_new' and method 'onClick'");
    target.stv_add_new = Utils.castView(view, R.id.stv_add_new, "field 'stv_add_new'", SuperTextView.class);
    stvAddNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksDetailsActivity target = this.target;
    // target is read and nulled before the fields are cleared, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvMyWorks = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.tv_right_2 = null;
    target.stv_add_new = null;

    // Runs after the fields are nulled, which is why the views are reached through this object's
    // own references.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRight2ClickView.setOnClickListener(null);
    tvRight2ClickView = null;
    stvAddNewClickView.setOnClickListener(null);
    stvAddNewClickView = null;
  }
}
