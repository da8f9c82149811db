/*
 * Binds the views of a FullControllerView layout to the target's fields and later releases them,
 * following the ButterKnife Unbinder contract. A constructor looks up each id once in a source
 * view and assigns the match to the target's field. unbind() then sets those same fields to null.
 * The binding holds the target until unbind() clears it, so unbind() can succeed only once per
 * binding.
 */
package com.Calnotro.miao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.airbnb.lottie.LottieAnimationView;

public class FullControllerView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() knows which object to clear. It becomes null after unbind() runs, which marks
   * the binding as spent.
   */
  private FullControllerView target;

  /**
   * Passes the target as its own source view, so every lookup searches the target's own view
   * hierarchy. This suits a target that is itself a View whose layout is already inflated.
   */
  public FullControllerView_ViewBinding(FullControllerView target) {
    this(target, target);
  }

  /**
   * Each lookup searches source by id, casts the match to the given class and stores it in the
   * field. The quoted text names the field in the error raised when the id is missing.
   * Construction therefore stops at the first absent or mistyped view rather than leaving a field
   * null.
   */
  public FullControllerView_ViewBinding(FullControllerView target, View source) {
    this.target = target;

    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    target.ll_home_zan = Utils.findRequiredViewAsType(source, R.id.ll_home_zan, "field 'll_home_zan'", LinearLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.ll_zhuiju = Utils.findRequiredViewAsType(source, R.id.ll_zhuiju, "field 'll_zhuiju'", LinearLayout.class);
    target.animationView_zan = Utils.findRequiredViewAsType(source, R.id.animation_zan, "field 'animationView_zan'", LottieAnimationView.class);
    target.animation_zhuiju = Utils.findRequiredViewAsType(source, R.id.animation_zhuiju, "field 'animation_zhuiju'", LottieAnimationView.class);
    target.iv_zhuiju = Utils.findRequiredViewAsType(source, R.id.iv_zhuiju, "field 'iv_zhuiju'", ImageView.class);
    target.riv_avatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'riv_avatar'", ImageView.class);
    target.iv_play_or_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'iv_play_or_pause'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_selected_file = Utils.findRequiredViewAsType(source, R.id.iv_selected_file, "field 'iv_selected_file'", ImageView.class);
    // The class passed here is LinearLayout, so the view with id rl_go_details must be a
    // LinearLayout or a subclass of it, or the cast fails.
    target.rl_go_details = Utils.findRequiredViewAsType(source, R.id.rl_go_details, "field 'rl_go_details'", LinearLayout.class);
    target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_beishu = Utils.findRequiredViewAsType(source, R.id.tv_beishu, "field 'tv_beishu'", TextView.class);
    target.tv_ju_name = Utils.findRequiredViewAsType(source, R.id.tv_ju_name, "field 'tv_ju_name'", TextView.class);
    target.tv_ju_ji_info = Utils.findRequiredViewAsType(source, R.id.tv_ju_ji_info, "field 'tv_ju_ji_info'", TextView.class);
    // The field is root_View but the id is root_view. The pairing comes from this line, not from
    // matching names, so renaming either one means editing it here.
    target.root_View = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_View'", RelativeLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_selected_file = Utils.findRequiredViewAsType(source, R.id.ll_selected_file, "field 'll_selected_file'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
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
    // Copies the field to a local before clearing it, so the fields below can still be nulled
    // through the local after this.target is reset.
    FullControllerView target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, in the same order, so the target stops referencing
    // the bound views. A field added to the constructor also needs a line here.
    target.ll_attention = null;
    target.ll_home_zan = null;
    target.iv_zan = null;
    target.ll_zhuiju = null;
    target.animationView_zan = null;
    target.animation_zhuiju = null;
    target.iv_zhuiju = null;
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
