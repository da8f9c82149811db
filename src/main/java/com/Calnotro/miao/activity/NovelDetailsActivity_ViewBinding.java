/*
 * Binds NovelDetailsActivity's annotated view fields and its click handler to a view tree. The
 * two-argument constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the activity. It then attaches listeners to the three clickable ids, each
 * forwarding to the activity's onClick. The one-argument form uses the activity's window decor
 * view as the source. unbind reverses all of this and may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;

public class NovelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the marker that bindings were already cleared.
   */
  private NovelDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f090462;

  private View view7f090335;

  private View view7f090465;

  public NovelDetailsActivity_ViewBinding(NovelDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NovelDetailsActivity_ViewBinding(final NovelDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_novel_co = Utils.findRequiredViewAsType(source, R.id.iv_novel_co, "field 'iv_novel_co'", ImageView.class);
    target.iv_add_shelf = Utils.findRequiredViewAsType(source, R.id.iv_add_shelf, "field 'iv_add_shelf'", ImageView.class);
    target.tv_novel_name = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tv_novel_name'", TextView.class);
    target.stv_category = Utils.findRequiredViewAsType(source, R.id.stv_category, "field 'stv_category'", SuperTextView.class);
    target.tv_novel_details_des = Utils.findRequiredViewAsType(source, R.id.tv_novel_details_des, "field 'tv_novel_details_des'", TextView.class);
    target.tv_novel_status = Utils.findRequiredViewAsType(source, R.id.tv_novel_status, "field 'tv_novel_status'", TextView.class);
    target.tv_novel_time = Utils.findRequiredViewAsType(source, R.id.tv_novel_time, "field 'tv_novel_time'", TextView.class);
    target.tv_novel_first_content = Utils.findRequiredViewAsType(source, R.id.tv_novel_first_content, "field 'tv_novel_first_content'", TextView.class);
    target.tv_add_shelf = Utils.findRequiredViewAsType(source, R.id.tv_add_shelf, "field 'tv_add_shelf'", TextView.class);
    target.ll_add_shelf = Utils.findRequiredViewAsType(source, R.id.ll_add_shelf, "field 'll_add_shelf'", LinearLayout.class);
    target.stv_tag = Utils.findRequiredViewAsType(source, R.id.stv_tag, "field 'stv_tag'", SuperTextView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    // findRequiredView throws when the id is missing; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_read_atonce, "method 'onClick'");
    view7f090462 = view;
    // The DebouncingOnClickListener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_category, "method 'onClick'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NovelDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.iv_novel_co = null;
    target.iv_add_shelf = null;
    target.tv_novel_name = null;
    target.stv_category = null;
    target.tv_novel_details_des = null;
    target.tv_novel_status = null;
    target.tv_novel_time = null;
    target.tv_novel_first_content = null;
    target.tv_add_shelf = null;
    target.ll_add_shelf = null;
    target.stv_tag = null;
    target.ll_empty_view = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity.
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
  }
}
