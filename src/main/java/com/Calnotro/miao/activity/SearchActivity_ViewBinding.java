/*
 * Connects SearchActivity to its layout using the ButterKnife binding pattern. The constructor
 * finds seven views and assigns them to the activity's fields. It also wires the search text, back
 * image and delete image to the activity's single onClick, whose switch tells them apart by view
 * id. unbind nulls those fields and detaches all three listeners. A second call to unbind throws,
 * because target is cleared first.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three click-source views are kept so unbind can remove their listeners; the activity holds
   * no fields for them.
   */
  private View view2131231225;

  private View view2131231085;

  private View view2131231097;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rcySearchHot = Utils.findRequiredViewAsType(source, R.id.rcy_search_hot, "field 'rcySearchHot'", RecyclerView.class);
    target.rcySearchHistory = Utils.findRequiredViewAsType(source, R.id.rcy_search_history, "field 'rcySearchHistory'", RecyclerView.class);
    target.rcySearchFind = Utils.findRequiredViewAsType(source, R.id.rcy_search_find, "field 'rcySearchFind'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_padd = Utils.findRequiredViewAsType(source, R.id.rl_padd, "field 'rl_padd'", RelativeLayout.class);
    // These three views are looked up only for their click listeners, so their descriptions name
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131231225 = view;
    // Each debouncing listener filters rapid repeat taps before passing the tapped view on to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySearchHot = null;
    target.rcySearchHistory = null;
    target.rcySearchFind = null;
    target.etSearch = null;
    target.llHistory = null;
    target.tvTitle = null;
    target.rl_padd = null;

    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
  }
}
