/*
 * Binds PreviewActivity's views from a root view. The back, play/pause and speed controls are
 * found, cast and stored in the activity, and each sends its clicks to the activity's single
 * onClick through a debouncing listener. The time labels, seek bar and cover layout are only
 * stored. The three clickable views are also kept here, so unbind can detach their listeners after
 * clearing the activity fields.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.coorchice.library.SuperTextView;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  private View ivBackView;

  private View ivPlayOrPauseView;

  private View tvBeishuView;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause' and method 'onClick'");
    target.iv_play_or_pause = Utils.castView(view, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so they are found and cast in one step and are not kept here.
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_beishu, "field 'tv_beishu' and method 'onClick'");
    target.tv_beishu = Utils.castView(view, R.id.tv_beishu, "field 'tv_beishu'", SuperTextView.class);
    tvBeishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_cover is the container that startVideo inserts the video surface into.
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second call finds target null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.iv_play_or_pause = null;
    target.tv_current_time = null;
    target.tv_total_time = null;
    target.seekbar = null;
    target.tv_beishu = null;
    target.rl_cover = null;

    // Listeners are detached here because the activity no longer holds these views after its
    // fields are set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
    tvBeishuView.setOnClickListener(null);
    tvBeishuView = null;
  }
}
