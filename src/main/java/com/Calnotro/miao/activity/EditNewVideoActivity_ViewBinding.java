/*
 * Binds the views of EditNewVideoActivity from its layout and sends clicks on nine views to that
 * activity's single onClick method. The two-argument constructor looks up each id in turn. It
 * stores the view in the named activity field where there is one and attaches a debouncing click
 * listener where a click is bound; unbind reverses both and may run only once. Because every
 * lookup is required, the layout must hold all listed ids, and the first missing one throws an
 * exception naming the field or method it was wanted for.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;

public class EditNewVideoActivity_ViewBinding implements Unbinder {
  private EditNewVideoActivity target;

  /**
   * One reference per clicked view, held so unbind can detach its listener; four of them
   * (stv_add_new, stv_add_daf, rl_cover and rl_cover_1) exist only here, with no activity field.
   */
  private View ivBackView;

  private View tvRight1View;

  private View tvRight2View;

  private View ckBoxView;

  private View ivAddTagView;

  private View stvAddNewView;

  private View stvAddDafView;

  private View rlCoverView;

  private View rlCover1View;

  public EditNewVideoActivity_ViewBinding(EditNewVideoActivity target) {
    // Uses the decor view as the lookup root, so it must be called after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public EditNewVideoActivity_ViewBinding(final EditNewVideoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener calls onClick with the clicked view, so the activity tells the nine views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names need not match ids: ivCamera1 is bound to iv_camera_cover, and ivFeng1 to
    // iv_feng_1.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivCamera1 = Utils.findRequiredViewAsType(source, R.id.iv_camera_cover, "field 'ivCamera1'", ImageView.class);
    target.ivFeng = Utils.findRequiredViewAsType(source, R.id.iv_feng, "field 'ivFeng'", ImageView.class);
    target.ivFeng1 = Utils.findRequiredViewAsType(source, R.id.iv_feng_1, "field 'ivFeng1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tvRight_1' and method 'onClick'");
    target.tvRight_1 = Utils.castView(view, R.id.tv_right_1, "field 'tvRight_1'", TextView.class);
    tvRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tvRight_2' and method 'onClick'");
    target.tvRight_2 = Utils.castView(view, R.id.tv_right_2, "field 'tvRight_2'", TextView.class);
    tvRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box is bound through a click listener, not a checked-change listener, so onClick
    // runs after a tap, while setChecked called from code does not reach it.
    view = Utils.findRequiredView(source, R.id.ckBox, "field 'ckBox' and method 'onClick'");
    target.ckBox = Utils.castView(view, R.id.ckBox, "field 'ckBox'", CheckBox.class);
    ckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_ji_title = Utils.findRequiredViewAsType(source, R.id.et_ji_title, "field 'et_ji_title'", EditText.class);
    target.et_dec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'et_dec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_tag, "field 'iv_add_tag' and method 'onClick'");
    target.iv_add_tag = Utils.castView(view, R.id.iv_add_tag, "field 'iv_add_tag'", ImageView.class);
    ivAddTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_1 to rb_4 take the ids rb_category_new, rb_me_new, rb_category and rb_me in that order,
    // the same pairing used for EditHavedVideoActivity.
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_category_new, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_me_new, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rb_3'", RadioButton.class);
    target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rb_4'", RadioButton.class);
    target.rg_main_bottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rg_main_bottom'", RadioGroup.class);
    target.rg_main_bottom_2 = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom_2, "field 'rg_main_bottom_2'", RadioGroup.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.stv_tag = Utils.findRequiredViewAsType(source, R.id.stv_tag, "field 'stv_tag'", SuperTextView.class);
    target.stv_category = Utils.findRequiredViewAsType(source, R.id.stv_category, "field 'stv_category'", SuperTextView.class);
    // The progress bar and the RecyclerView are bound as fields only.
    target.bgapro = Utils.findRequiredViewAsType(source, R.id.bgapro, "field 'bgapro'", BGAProgressBar.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // From here on, the clicked views get no activity field, and a lookup failure names only the
    // method 'onClick'.
    view = Utils.findRequiredView(source, R.id.stv_add_new, "method 'onClick'");
    stvAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_daf, "method 'onClick'");
    stvAddDafView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_cover and rl_cover_1 are two separate click targets that share the one handler.
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onClick'");
    rlCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cover_1, "method 'onClick'");
    rlCover1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNewVideoActivity target = this.target;
    // Throws on a second call; because this.target is cleared before the fields, any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity must not use these views after unbind.
    target.titleBar = null;
    target.ivBack = null;
    target.ivCamera = null;
    target.ivCamera1 = null;
    target.ivFeng = null;
    target.ivFeng1 = null;
    target.tvRight_1 = null;
    target.tvRight_2 = null;
    target.ckBox = null;
    target.et_title = null;
    target.et_ji_title = null;
    target.et_dec = null;
    target.iv_add_tag = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rg_main_bottom = null;
    target.rg_main_bottom_2 = null;
    target.ll_tag = null;
    target.stv_tag = null;
    target.stv_category = null;
    target.bgapro = null;
    target.rcy = null;

    // Each listener is removed before its reference is dropped, since the listeners hold target
    // and would otherwise keep the activity reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRight1View.setOnClickListener(null);
    tvRight1View = null;
    tvRight2View.setOnClickListener(null);
    tvRight2View = null;
    ckBoxView.setOnClickListener(null);
    ckBoxView = null;
    ivAddTagView.setOnClickListener(null);
    ivAddTagView = null;
    stvAddNewView.setOnClickListener(null);
    stvAddNewView = null;
    stvAddDafView.setOnClickListener(null);
    stvAddDafView = null;
    rlCoverView.setOnClickListener(null);
    rlCoverView = null;
    rlCover1View.setOnClickListener(null);
    rlCover1View = null;
  }
}
