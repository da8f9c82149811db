/*
 * Ties MyWeiEndActivity's title bar, back image, list and empty-state layout to its fields and
 * passes back-image clicks to its onClick. Lookups throw if an id is absent or the view has
 * another type. unbind may be called only once; it nulls the fields and removes the click
 * listener.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class MyWeiEndActivity_ViewBinding implements Unbinder {
  private MyWeiEndActivity target;

  /**
   * Held for unbind, because the listener set on it keeps a reference to the activity.
   */
  private View ivBackClickView;

  public MyWeiEndActivity_ViewBinding(MyWeiEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWeiEndActivity_ViewBinding(final MyWeiEndActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The back view serves as both field and click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.ll_not_work_data = Utils.findRequiredViewAsType(source, R.id.ll_not_work_data, "field 'll_not_work_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWeiEndActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.rcy = null;
    target.ll_not_work_data = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
