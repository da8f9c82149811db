/*
 * Binds the reading screen's views to the fields of a ReadActivity and sends clicks on five of
 * them to its single onClick(View). The constructor looks up each view in source by id, and
 * ButterKnife's required lookups throw when an id is missing from the layout. Each clickable view
 * is also kept in a field of its own, so that unbind can detach its listener later. unbind clears
 * the activity's fields as well, and it may run only once per binding.
 */
package com.Calnotro.miao.novelRead;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  private View ivBackClickView;

  private View tvPreClickView;

  private View tvNextClickView;

  private View tvCatalogClickView;

  private View tvAddShelfClickView;

  public ReadActivity_ViewBinding(ReadActivity target) {
    // This form searches the whole window, so it only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the ivBack field and the click listener, and the view is saved in
    // ivBackClickView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Every listener here forwards to the same target.onClick, so that method must tell the views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.tv_chapter_title = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tv_chapter_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shelf, "field 'tv_add_shelf' and method 'onClick'");
    target.tv_add_shelf = Utils.castView(view, R.id.tv_add_shelf, "field 'tv_add_shelf'", TextView.class);
    tvAddShelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pre, tv_next and tv_catalog get a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onClick'");
    tvPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog, "method 'onClick'");
    tvCatalogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // target is set to null straight after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.sv_content = null;
    target.tv_chapter_title = null;
    target.tv_content = null;
    target.tv_add_shelf = null;

    // The anonymous listeners hold on to target, so removing them frees the views from the
    // activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvPreClickView.setOnClickListener(null);
    tvPreClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvCatalogClickView.setOnClickListener(null);
    tvCatalogClickView = null;
    tvAddShelfClickView.setOnClickListener(null);
    tvAddShelfClickView = null;
  }
}
