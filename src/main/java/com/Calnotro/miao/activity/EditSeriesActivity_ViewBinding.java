/*
 * Puts EditSeriesActivity's spinner, title bar, title field, two cover images, check box, back
 * button and tv_right_2 into its fields. It sends clicks on back, tv_right_2 and the two cover
 * containers to its single onClick. unbind reverses this, and a second call throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.Calnotro.miao.view.spinner.NiceSpinner;

public class EditSeriesActivity_ViewBinding implements Unbinder {
  private EditSeriesActivity target;

  private View ivBackClickView;

  private View tvRight2ClickView;

  private View rlCoverClickView;

  private View rlCover2ClickView;

  public EditSeriesActivity_ViewBinding(EditSeriesActivity target) {
    // The one-argument form searches from the window's decor view, so it works only after the
    // content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditSeriesActivity_ViewBinding(final EditSeriesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or holds a
    // different view type. The layout therefore needs every one of these ids, and spinner must be
    // a NiceSpinner.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous one is released, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tv_right_2' and method 'onClick'");
    target.tv_right_2 = Utils.castView(view, R.id.tv_right_2, "field 'tv_right_2'", TextView.class);
    tvRight2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // The cover images are fields only. Taps are taken by rl_cover and rl_cover_2 below, which
    // have listeners but no field.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover_2 = Utils.findRequiredViewAsType(source, R.id.iv_cover_2, "field 'iv_cover_2'", ImageView.class);
    target.ckBox = Utils.findRequiredViewAsType(source, R.id.ckBox, "field 'ckBox'", CheckBox.class);
    // Stored in rlCoverClickView only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onClick'");
    rlCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cover_2, "method 'onClick'");
    rlCover2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.spinner = null;
    target.titleBar = null;
    target.ivBack = null;
    target.tv_right_2 = null;
    target.et_title = null;
    target.iv_cover = null;
    target.iv_cover_2 = null;
    target.ckBox = null;

    // The fields are nulled first, then each of the four listeners is removed and its view
    // reference dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRight2ClickView.setOnClickListener(null);
    tvRight2ClickView = null;
    rlCoverClickView.setOnClickListener(null);
    rlCoverClickView = null;
    rlCover2ClickView.setOnClickListener(null);
    rlCover2ClickView = null;
  }
}
