/*
 * Puts ChoiceTagActivity's title bar, back and confirm buttons and both grids into its fields, and
 * sends back and confirm clicks to its onClick. unbind clears the fields and detaches the two
 * listeners.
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

public class ChoiceTagActivity_ViewBinding implements Unbinder {
  private ChoiceTagActivity target;

  private View ivBackClickView;

  private View tvRightClickView;

  public ChoiceTagActivity_ViewBinding(ChoiceTagActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceTagActivity_ViewBinding(final ChoiceTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or holds another view type. The layout must therefore contain all five ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a tap that arrives before the previous one is released, so a
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // Both listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    target.rcy_category = Utils.findRequiredViewAsType(source, R.id.rcy_category, "field 'rcy_category'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceTagActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.rcy_tag = null;
    target.rcy_category = null;

    // The stored click views are the only references kept to the two buttons, held so their
    // listeners can be removed.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
