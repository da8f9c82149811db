/*
 * Connects EditHavedVideoActivity to its layout with ButterKnife's helpers. The constructor finds
 * each required view by id, casts it into the activity's field, and routes clicks on iv_back and
 * iv_add_tag to the activity's onClick; unbind undoes all of it. Lookups fail at construction if
 * an id is absent, and unbind may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;

public class EditHavedVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, which marks the binding as used up.
   */
  private EditHavedVideoActivity target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivAddTagView;

  public EditHavedVideoActivity_ViewBinding(EditHavedVideoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EditHavedVideoActivity_ViewBinding(final EditHavedVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_dec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'et_dec'", EditText.class);
    target.stv_tag = Utils.findRequiredViewAsType(source, R.id.stv_tag, "field 'stv_tag'", SuperTextView.class);
    target.stv_category = Utils.findRequiredViewAsType(source, R.id.stv_category, "field 'stv_category'", SuperTextView.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_category_new, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_me_new, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rb_4'", RadioButton.class);
    target.rg_main_bottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rg_main_bottom'", RadioGroup.class);
    target.rg_main_bottom_2 = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom_2, "field 'rg_main_bottom_2'", RadioGroup.class);
    // iv_add_tag has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_add_tag, "method 'onClick'");
    ivAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditHavedVideoActivity target = this.target;
    // A second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.et_dec = null;
    target.stv_tag = null;
    target.stv_category = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rg_main_bottom = null;
    target.rg_main_bottom_2 = null;

    // Each listener captures target, so removing them drops the views' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddTagView.setOnClickListener(null);
    ivAddTagView = null;
  }
}
