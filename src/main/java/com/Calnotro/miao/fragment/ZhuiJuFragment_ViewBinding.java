/*
 * Binds ZhuiJuFragment's title bar, list, refresh layout and ll_display_login to the fragment's
 * fields, and sends clicks on tv_btn, which has no field of its own, to the fragment's onClick.
 * unbind may run only once; it clears those fields and detaches the click listener.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuiJuFragment_ViewBinding implements Unbinder {
  private ZhuiJuFragment target;

  /**
   * Held only so that unbind can remove the listener, because the fragment keeps no reference to
   * this view.
   */
  private View tvBtnClickView;

  public ZhuiJuFragment_ViewBinding(final ZhuiJuFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rcyZhuiJu = Utils.findRequiredViewAsType(source, R.id.rcy_zhuiju, "field 'rcyZhuiJu'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_display_login = Utils.findRequiredViewAsType(source, R.id.ll_display_login, "field 'll_display_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClick'");
    tvBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuiJuFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcyZhuiJu = null;
    target.refreshLayout = null;
    target.ll_display_login = null;

    tvBtnClickView.setOnClickListener(null);
    tvBtnClickView = null;
  }
}
