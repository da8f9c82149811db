/*
 * Connects a ControllerView to the views in its layout and later releases them. Construction looks
 * each id up under a source view and writes the typed result into the matching field of the
 * target, and unbind clears the target reference and then nulls every one of those fields. The
 * calls must come in that order: one construction, then at most one unbind, since a second unbind
 * throws. While bound, the target reads its views straight from these fields.
 */
package com.Calnotro.miao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.airbnb.lottie.LottieAnimationView;

public class ControllerView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats a null value as bindings already
   * cleared.
   */
  private ControllerView target;

  /**
   * Shortcut for the common case where the ControllerView is also the root to search, so each
   * lookup runs against its own child views.
   */
  @UiThread
  public ControllerView_ViewBinding(ControllerView target) {
    this(target, target);
  }

  /**
   * Each lookup finds the id under source and casts it to the given class; if the id is missing or
   * the view has another type, the library throws, naming the quoted field in the message. The
   * layout must therefore hold every id below with a compatible widget.
   */
  @UiThread
  public ControllerView_ViewBinding(ControllerView target, View source) {
    this.target = target;

    // Assignments write straight into the target, so these fields must be visible from this
    // package; an exception partway leaves the fields before it set and the ones after it null.
    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    target.ll_home_zan = Utils.findRequiredViewAsType(source, R.id.ll_home_zan, "field 'll_home_zan'", LinearLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.animationView_zan = Utils.findRequiredViewAsType(source, R.id.animation_zan, "field 'animationView_zan'", LottieAnimationView.class);
    target.animation_zhuiju = Utils.findRequiredViewAsType(source, R.id.animation_zhuiju, "field 'animation_zhuiju'", LottieAnimationView.class);
    target.ll_zhuiju = Utils.findRequiredViewAsType(source, R.id.ll_zhuiju, "field 'll_zhuiju'", LinearLayout.class);
    target.iv_zhuiju = Utils.findRequiredViewAsType(source, R.id.iv_zhuiju, "field 'iv_zhuiju'", ImageView.class);
    target.iv_an = Utils.findRequiredViewAsType(source, R.id.iv_an, "field 'iv_an'", ImageView.class);
    target.riv_avatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'riv_avatar'", ImageView.class);
    target.iv_play_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_selected_file = Utils.findRequiredViewAsType(source, R.id.iv_selected_file, "field 'iv_selected_file'", ImageView.class);
    // Despite its prefix, rl_go_details is bound as a LinearLayout, so the view with this id must
    // be a LinearLayout or a subclass.
    target.rl_go_details = Utils.findRequiredViewAsType(source, R.id.rl_go_details, "field 'rl_go_details'", LinearLayout.class);
    target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_beishu = Utils.findRequiredViewAsType(source, R.id.tv_beishu, "field 'tv_beishu'", TextView.class);
    target.tv_ju_name = Utils.findRequiredViewAsType(source, R.id.tv_ju_name, "field 'tv_ju_name'", TextView.class);
    target.tv_ju_ji_info = Utils.findRequiredViewAsType(source, R.id.tv_ju_ji_info, "field 'tv_ju_ji_info'", TextView.class);
    // The id is root_view while the field is root_View; renaming either side must keep this
    // pairing.
    target.root_View = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_View'", RelativeLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_selected_file = Utils.findRequiredViewAsType(source, R.id.ll_selected_file, "field 'll_selected_file'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
    // Unlike rl_go_details, rl_go_novel is bound as a RelativeLayout.
    target.rl_go_novel = Utils.findRequiredViewAsType(source, R.id.rl_go_novel, "field 'rl_go_novel'", RelativeLayout.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.iv_novel_img = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'iv_novel_img'", ImageView.class);
    target.tv_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tv_text_1'", TextView.class);
    target.tv_text_2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tv_text_2'", TextView.class);
    target.tv_text_3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tv_text_3'", TextView.class);
    target.tv_text_4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tv_text_4'", TextView.class);
    target.ll_speed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'll_speed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets the null check and the clearing below act on one reference.
    ControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any second call throw rather than quietly run
    // again.
    this.target = null;

    // Nulling each field drops the target's hold on these views, so the layout can be collected
    // even if the ControllerView lives on; code that reads these fields after unbind sees null.
    target.ll_attention = null;
    target.ll_home_zan = null;
    target.iv_zan = null;
    target.animationView_zan = null;
    target.animation_zhuiju = null;
    target.ll_zhuiju = null;
    target.iv_zhuiju = null;
    target.iv_an = null;
    target.riv_avatar = null;
    target.iv_play_or_pause = null;
    target.iv_comment = null;
    target.iv_selected_file = null;
    target.rl_go_details = null;
    target.ll_next = null;
    target.tv_total_time = null;
    target.tv_beishu = null;
    target.tv_ju_name = null;
    target.tv_ju_ji_info = null;
    target.root_View = null;
    target.ll_share = null;
    target.ll_comment = null;
    target.ll_selected_file = null;
    target.tv_comment_count = null;
    target.tv_likecount = null;
    target.rl_go_novel = null;
    target.ll_close = null;
    target.iv_novel_img = null;
    target.tv_text_1 = null;
    target.tv_text_2 = null;
    target.tv_text_3 = null;
    target.tv_text_4 = null;
    target.ll_speed = null;
  }
}
