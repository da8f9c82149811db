/*
 * Binds the views of EditHavedVideoNewActivity from its layout and forwards clicks on the back
 * icon, the two right-hand text views and stv_add_new to one onClick method in that activity. The
 * two-argument constructor does all lookups at once, so a missing or mistyped id fails there with
 * the quoted field name. unbind clears each field and listener and may be called only once.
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

public class EditHavedVideoNewActivity_ViewBinding implements Unbinder {
  private EditHavedVideoNewActivity target;

  /**
   * These four views are kept so unbind can detach their listeners; each listener captures target,
   * so leaving them attached would keep the activity reachable.
   */
  private View ivBackView;

  private View tvRight1View;

  private View tvRight2View;

  private View stvAddNewView;

  public EditHavedVideoNewActivity_ViewBinding(EditHavedVideoNewActivity target) {
    // Starts the lookups from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditHavedVideoNewActivity_ViewBinding(final EditHavedVideoNewActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // then calls onClick with the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tv_right_1' and method 'onClick'");
    target.tv_right_1 = Utils.castView(view, R.id.tv_right_1, "field 'tv_right_1'", TextView.class);
    tvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2' and method 'onClick'");
    target.tv_right_2 = Utils.castView(view, R.id.tv_right_2, "field 'tv_right_2'", TextView.class);
    tvRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout get fields only; no listeners are bound to them here.
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_add_new, "field 'stv_add_new' and method 'onClick'");
    target.stv_add_new = Utils.castView(view, R.id.stv_add_new, "field 'stv_add_new'", SuperTextView.class);
    stvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditHavedVideoNewActivity target = this.target;
    // Guards against a second unbind; this.target is cleared next, so any later call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tv_right_1 = null;
    target.tv_right_2 = null;
    target.rvMyWorks = null;
    target.refreshLayout = null;
    target.stv_add_new = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRight1View.setOnClickListener(null);
    tvRight1View = null;
    tvRight2View.setOnClickListener(null);
    tvRight2View = null;
    stvAddNewView.setOnClickListener(null);
    stvAddNewView = null;
  }
}
