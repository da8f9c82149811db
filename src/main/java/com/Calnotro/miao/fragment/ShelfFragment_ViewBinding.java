/*
 * Fills the four view fields of ShelfFragment from the inflated layout and nulls them on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ShelfFragment_ViewBinding implements Unbinder {
  private ShelfFragment target;

  public ShelfFragment_ViewBinding(ShelfFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SwipeRecyclerView.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    target.iv_go_to_novel = Utils.findRequiredViewAsType(source, R.id.iv_go_to_novel, "field 'iv_go_to_novel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShelfFragment target = this.target;
    // Unbinding twice throws, because the first call clears target. Once cleared, ShelfFragment's
    // null checks skip view work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.ll_not_data = null;
    target.iv_go_to_novel = null;
  }
}
