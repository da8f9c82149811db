/*
 * Binds UpdateUserRemarkActivity's title bar, back and confirm views, word counter and input field
 * from a root view. Clicks on back and confirm go to the activity's onClick through debouncing
 * listeners. Only those two clicked views are kept here, so unbind can remove their listeners
 * after nulling the activity's fields; a second unbind throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class UpdateUserRemarkActivity_ViewBinding implements Unbinder {
  private UpdateUserRemarkActivity target;

  private View ivBackClickView;

  private View tvRightClickView;

  /**
   * Uses the window's decor view as root, so the content layout must be set first.
   */
  public UpdateUserRemarkActivity_ViewBinding(UpdateUserRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserRemarkActivity_ViewBinding(final UpdateUserRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // castView throws if the view found under tv_right is not a TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_words_num = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'tv_words_num'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserRemarkActivity target = this.target;
    // this.target is nulled right after this check, which is what makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tv_words_num = null;
    target.et_remark = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
