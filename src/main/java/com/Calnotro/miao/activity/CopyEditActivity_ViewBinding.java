/*
 * Wires CopyEditActivity's layout to its fields and click handler with ButterKnife. The
 * constructor looks up each required view by id under the source view and stores it in the
 * matching activity field. On four views (the back icon, the second right-hand text and the two
 * cover containers) it installs a debouncing click listener that forwards to target.onClick.
 * unbind is meant to run once after binding: it nulls the activity's view fields and detaches
 * those listeners, and a second call throws.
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

public class CopyEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CopyEditActivity target;

  /**
   * Kept only so unbind can remove the listener later; the same view also goes into the activity's
   * ivBack field.
   */
  private View ivBackClickedView;

  private View tvRight2ClickedView;

  /**
   * The cover containers get a click listener but no activity field, so this reference is the only
   * handle unbind has on them.
   */
  private View rlCoverClickedView;

  private View rlCover2ClickedView;

  public CopyEditActivity_ViewBinding(CopyEditActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CopyEditActivity_ViewBinding(final CopyEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The view is looked up once and cast separately because it both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover_2 = Utils.findRequiredViewAsType(source, R.id.iv_cover_2, "field 'iv_cover_2'", ImageView.class);
    target.tvRight_1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_2, "field 'tvRight_2' and method 'onClick'");
    target.tvRight_2 = Utils.castView(view, R.id.tv_right_2, "field 'tvRight_2'", TextView.class);
    tvRight2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.ckBox = Utils.findRequiredViewAsType(source, R.id.ckBox, "field 'ckBox'", CheckBox.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    // Bound for the click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'onClick'");
    rlCoverClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cover_2, "method 'onClick'");
    rlCover2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CopyEditActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.iv_cover = null;
    target.iv_cover_2 = null;
    target.tvRight_1 = null;
    target.tvRight_2 = null;
    target.tv_count = null;
    target.tv_total_count = null;
    target.et_title = null;
    target.ckBox = null;
    target.tv_index = null;
    target.tv_select_num = null;
    target.spinner = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer reference it.
    ivBackClickedView.setOnClickListener(null);
    ivBackClickedView = null;
    tvRight2ClickedView.setOnClickListener(null);
    tvRight2ClickedView = null;
    rlCoverClickedView.setOnClickListener(null);
    rlCoverClickedView = null;
    rlCover2ClickedView.setOnClickListener(null);
    rlCover2ClickedView = null;
  }
}
