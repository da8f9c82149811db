/*
 * Binds PlayerListFullActivity's views from a root view. It finds the back button and the list
 * player view by id, stores them in the activity's fields, and sends back-button clicks to the
 * activity's onClick through a debouncing listener. unbind undoes this by clearing the fields and
 * the listener.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.listPlay.AliyunListFullPlayerView;

public class PlayerListFullActivity_ViewBinding implements Unbinder {
  private PlayerListFullActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View ivBackView;

  public PlayerListFullActivity_ViewBinding(PlayerListFullActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerListFullActivity_ViewBinding(final PlayerListFullActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListFullPlayerView.class);
  }

  @Override
  public void unbind() {
    PlayerListFullActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mListPlayerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
