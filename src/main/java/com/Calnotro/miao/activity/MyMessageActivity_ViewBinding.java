/*
 * Binds the five MyMessageActivity view fields by id and clears them again under ButterKnife's
 * Unbinder contract. The one-argument constructor looks the views up under the window's decor
 * view, so the content layout must already be set. findRequiredViewAsType throws if an id is
 * missing or the view has another type.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.flyco.tablayout.CommonTabLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.gview = Utils.findRequiredViewAsType(source, R.id.gview, "field 'gview'", GridView.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'commonTab'", CommonTabLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind is rejected rather than ignored, because target is cleared first and any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.gview = null;
    target.commonTab = null;
    target.iv_back = null;
    target.iv_search = null;
  }
}
