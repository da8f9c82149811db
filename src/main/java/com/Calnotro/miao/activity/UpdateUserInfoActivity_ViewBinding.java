/*
 * Wires UpdateUserInfoActivity's view fields and click handling to a layout root. The constructor
 * stores the activity as target and assigns eleven view fields on it: title bar, back button,
 * header and rounded images, the list, five text views and the camera row. Each clickable view is
 * also kept in a field of this binding. unbind reverses this: it nulls the eleven activity fields,
 * detaches and drops every stored view, and rejects a repeat call through the target check.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Butter Knife binding for UpdateUserInfoActivity. It finds each required view by id and fails
 * immediately if one is absent from the layout. The nine clickable views, back, avatar, camera
 * row, the five ll_update_user rows and the feedback row, all call the one onClick, which must
 * switch on the view id.
 */
public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View view7f09014f;
  private View view7f0902e7;
  private View view7f0902fb;
  private View view7f09020c;
  private View view7f090209;
  private View view7f09020d;
  private View view7f09020a;
  private View view7f09020b;
  private View view7f0d01be;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09014f = view;
    // DebouncingOnClickListener ignores a tap that arrives in quick succession after another, so
    // rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_header, the list and the text views get no listener. Only lookups whose message names
    // 'onClick' receive one.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.riv, "field 'riv' and method 'onClick'");
    target.riv = Utils.castView(view, R.id.riv, "field 'riv'", RoundedImageView.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcyLoveSet = Utils.findRequiredViewAsType(source, R.id.rcy_love_set, "field 'mRcyLoveSet'", RecyclerView.class);
    target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_caream, "field 'rl_caream' and method 'onClick'");
    target.rl_caream = Utils.castView(view, R.id.rl_caream, "field 'rl_caream'", RelativeLayout.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and the four after it, plus ll_feedback, are held only by this binding and never
    // assigned to the activity; their fields exist so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_update_user_nickName, "method 'onClick'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_user_age, "method 'onClick'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_user_sex, "method 'onClick'");
    view7f09020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_user_area, "method 'onClick'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_user_intro, "method 'onClick'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view7f0d01be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.iv_header = null;
    target.riv = null;
    target.mRcyLoveSet = null;
    target.tv_male = null;
    target.tv_age = null;
    target.tv_nickname = null;
    target.tv_area = null;
    target.tv_remark = null;
    target.rl_caream = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners that captured it.
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f0d01be.setOnClickListener(null);
    view7f0d01be = null;
  }
}
