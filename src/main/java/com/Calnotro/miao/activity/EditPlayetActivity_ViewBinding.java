/*
 * Binds EditPlayetActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the four
 * clickable views it also keeps the view and attaches a debouncing listener that forwards to
 * target.onClick. unbind reverses this: it nulls every bound field and removes those four
 * listeners, and a second call throws because target is already cleared.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;

public class EditPlayetActivity_ViewBinding implements Unbinder {
  private EditPlayetActivity target;

  private View viewIvBack;

  private View viewTvRight2;

  private View viewRlCover;

  private View viewIvAddTag;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public EditPlayetActivity_ViewBinding(EditPlayetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing from source, and the quoted field text is
   * used in that error.
   */
  public EditPlayetActivity_ViewBinding(final EditPlayetActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Clickable views are found as plain View, kept in a field for unbind, then cast for the
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_feng = Utils.findRequiredViewAsType(source, R.id.iv_feng, "field 'iv_feng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2' and method 'onClick'");
    target.tv_right_2 = Utils.castView(view, R.id.tv_right_2, "field 'tv_right_2'", TextView.class);
    viewTvRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_dec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'et_dec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rl_cover' and method 'onClick'");
    target.rl_cover = Utils.castView(view, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    viewRlCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.stv_tag = Utils.findRequiredViewAsType(source, R.id.stv_tag, "field 'stv_tag'", SuperTextView.class);
    target.stv_category = Utils.findRequiredViewAsType(source, R.id.stv_category, "field 'stv_category'", SuperTextView.class);
    // Field names differ from ids here: rb_1 to rb_4 bind rb_category_new, rb_me_new, rb_category
    // and rb_me, in that order.
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_category_new, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_me_new, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rb_4'", RadioButton.class);
    target.rg_main_bottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rg_main_bottom'", RadioGroup.class);
    target.rg_main_bottom_2 = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom_2, "field 'rg_main_bottom_2'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_add_tag, "field 'iv_add_tag' and method 'onClick'");
    target.iv_add_tag = Utils.castView(view, R.id.iv_add_tag, "field 'iv_add_tag'", ImageView.class);
    viewIvAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears target before anything else, so the guard makes every later call throw.
   */
  @Override
  public void unbind() {
    EditPlayetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.iv_feng = null;
    target.tv_right_2 = null;
    target.et_title = null;
    target.et_dec = null;
    target.rl_cover = null;
    target.stv_tag = null;
    target.stv_category = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rg_main_bottom = null;
    target.rg_main_bottom_2 = null;
    target.iv_add_tag = null;

    // Removes the listeners so these views no longer reference the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight2.setOnClickListener(null);
    viewTvRight2 = null;
    viewRlCover.setOnClickListener(null);
    viewRlCover = null;
    viewIvAddTag.setOnClickListener(null);
    viewIvAddTag = null;
  }
}
