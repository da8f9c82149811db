/*
 * Connects a MyDownLoadSettingActivity to its layout. It finds titleBar and iv_back, and it
 * forwards debounced iv_back clicks to target.onClick. unbind nulls both fields, removes the
 * listener, and throws if it is called twice.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class MyDownLoadSettingActivity_ViewBinding implements Unbinder {
  private MyDownLoadSettingActivity target;

  /**
   * The iv_back view is kept so unbind can clear its click listener.
   */
  private View view7f09014f;

  public MyDownLoadSettingActivity_ViewBinding(MyDownLoadSettingActivity target) {
    // Binds against the window's decor view, so both views are searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownLoadSettingActivity_ViewBinding(final MyDownLoadSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDownLoadSettingActivity target = this.target;
    // The null target marks bindings that were already cleared, so a repeated unbind throws
    // instead of continuing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;

    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
  }
}
