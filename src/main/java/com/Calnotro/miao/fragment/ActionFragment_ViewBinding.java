/*
 * Connects ActionFragment to its inflated layout: the constructor looks up the two bound fields
 * and the four copy rows by id, giving each row a debounced listener that calls target.onClick,
 * and unbind undoes all of it. It must be built once per inflated view and unbound at most once; a
 * second unbind throws.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class ActionFragment_ViewBinding implements Unbinder {
  private ActionFragment target;

  /**
   * These four fields keep the row views only so unbind can detach their listeners.
   */
  private View view2131296710;

  private View view2131296711;

  private View view2131296712;

  private View view2131296713;

  public ActionFragment_ViewBinding(final ActionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type.
    target.ll_manager_store = Utils.findRequiredViewAsType(source, R.id.ll_manager_store, "field 'll_manager_store'", LinearLayout.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy_1, "method 'onClick'");
    view2131296710 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable is posted, so
    // a fast double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_2, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_3, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_4, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_manager_store = null;
    target.tv_test = null;

    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
