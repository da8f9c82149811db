/*
 * Connects a MyDownLoadEditActivity to its layout. The constructor finds each required view by id
 * and casts it into the activity field. For iv_back, tv_all, tv_delete and add_more_download it
 * also keeps the view and sets a debouncing listener that calls target.onClick. unbind nulls the
 * activity's fields, detaches those four listeners, and throws if it is called again.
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

public class MyDownLoadEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private MyDownLoadEditActivity target;

  /**
   * Holds the iv_back view so that unbind can clear its listener.
   */
  private View view7f09014f;

  private View view7f0903f6;

  private View view7f09040f;

  private View view7f090057;

  public MyDownLoadEditActivity_ViewBinding(MyDownLoadEditActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownLoadEditActivity_ViewBinding(final MyDownLoadEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView throws with this message when the id is absent, so a layout without the
    // view fails here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09014f = view;
    // Clicks that come too soon after an accepted click are dropped. The clicked view goes to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRight has no click method, so it is found and cast in one step and no field here keeps it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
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
    target.tvSdMemory = Utils.findRequiredViewAsType(source, R.id.tv_sd_memory, "field 'tvSdMemory'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_down_edit, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_more_download, "field 'addMoreDownload' and method 'onClick'");
    target.addMoreDownload = Utils.castView(view, R.id.add_more_download, "field 'addMoreDownload'", LinearLayout.class);
    // Kept so that unbind can detach the listener that opens the add-more popup.
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDownLoadEditActivity target = this.target;
    // A second unbind fails at once rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tv_all = null;
    target.tv_delete = null;
    target.tvSdMemory = null;
    target.recyclerView = null;
    target.addMoreDownload = null;
    target.llBottom = null;

    // Removing the listeners means a detached view can no longer call back into the activity.
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f0903f6.setOnClickListener(null);
    view7f0903f6 = null;
    view7f09040f.setOnClickListener(null);
    view7f09040f = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
