/*
 * Binds twelve views of PlayEndActivity to its fields: the back image, the title bar, the cover,
 * the text fields, iv_add_zhuiju, the list, the share layout and tv_zhuiju. Clicks on the back
 * image, the share layout and the root layout ll_root go to its onClick. Any missing id or wrong
 * view type throws during binding. unbind may run only once, and it clears all twelve fields and
 * the three listeners.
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

public class PlayEndActivity_ViewBinding implements Unbinder {
  private PlayEndActivity target;

  private View ivBackClickView;

  /**
   * ll_root has no field on the activity, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View llRootClickView;

  /**
   * Kept apart from target.ll_share, which unbind nulls before the listeners are detached.
   */
  private View llShareClickView;

  public PlayEndActivity_ViewBinding(PlayEndActivity target) {
    // The decor view is the search root, so the content view has to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public PlayEndActivity_ViewBinding(final PlayEndActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_statu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tv_statu'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    // iv_add_zhuiju and tv_zhuiju are bound as fields only; no click listener is set on either of
    // them here.
    target.iv_add_zhuiju = Utils.findRequiredViewAsType(source, R.id.iv_add_zhuiju, "field 'iv_add_zhuiju'", ImageView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_zhuiju = Utils.findRequiredViewAsType(source, R.id.tv_zhuiju, "field 'tv_zhuiju'", TextView.class);
    // Bound for its click only, with no cast because no field needs a type.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onClick'");
    llRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayEndActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleBar = null;
    target.iv_cover = null;
    target.tv_statu = null;
    target.tv_title_2 = null;
    target.tv_category = null;
    target.tv_tag = null;
    target.tv_description = null;
    target.iv_add_zhuiju = null;
    target.rcy = null;
    target.ll_share = null;
    target.tv_zhuiju = null;

    // Listeners are removed after the fields are nulled, through this object's own references to
    // the three click views.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llRootClickView.setOnClickListener(null);
    llRootClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
  }
}
