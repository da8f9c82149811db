/*
 * Binds DraftsActivity's views with ButterKnife. The constructor fetches each required view by id
 * under the source view into the activity's fields, and routes clicks on the back icon through a
 * debouncing listener to the activity's onClick. unbind clears those fields and that listener
 * once; a second call throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DraftsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DraftsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View ivBackClickedView;

  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMyWorks = Utils.findRequiredViewAsType(source, R.id.rv_my_works, "field 'rvMyWorks'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.ll_not_work_data = Utils.findRequiredViewAsType(source, R.id.ll_not_work_data, "field 'll_not_work_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.rvMyWorks = null;
    target.refreshLayout = null;
    target.tv_no_data = null;
    target.tv_description = null;
    target.ll_not_work_data = null;

    // Removing the listener drops the anonymous listener that holds the activity.
    ivBackClickedView.setOnClickListener(null);
    ivBackClickedView = null;
  }
}
