/*
 * Binds the MeFragment layout to the fragment's fields and sends clicks on eleven views to the
 * fragment's single onClick(View), which has to tell them apart by the view it is given. The
 * constructor finds each view in source and fails at once if one is missing or has the wrong type.
 * Every clickable view is kept in its own field so that unbind can detach its listener. unbind may
 * run once, and afterwards the binding holds no reference to the fragment or its views.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and a null value is also how unbind recognises a second call.
   */
  private MeFragment target;

  /**
   * The binding holds click views itself because unbind needs them to remove listeners; most of
   * them have no matching field on the fragment.
   */
  private View llMeFansClickView;

  private View llMeAttentionClickView;

  private View meRlUpdateUseInfoClickView;

  private View meIvMoreClickView;

  private View meIvSettingClickView;

  private View ivCopyClickView;

  private View rlMyDownloadClickView;

  private View rlMyBrowserMoreClickView;

  private View meRlMessageClickView;

  private View rlMyWorksMoreClickView;

  private View llMeZanClickView;

  /**
   * Must run after the fragment's layout is inflated, since every id below is looked up in source
   * and all of them are required.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view is not a RecyclerView, and
    // the quoted description names the field in the message.
    target.mRcyMe = Utils.findRequiredViewAsType(source, R.id.rcy_me, "field 'mRcyMe'", RecyclerView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    // The lookup and the cast are separate steps because this view is both a fragment field and a
    // click target; the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.me_rl_update_use_info, "field 'me_rl_update_use_info' and method 'onClick'");
    target.me_rl_update_use_info = Utils.castView(view, R.id.me_rl_update_use_info, "field 'me_rl_update_use_info'", RelativeLayout.class);
    meRlUpdateUseInfoClickView = view;
    // The debouncing listener drops a click that follows another before the main thread has run
    // again, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding ends up in the same onClick, so adding a view here
        // means handling its id there.
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKmId = Utils.findRequiredViewAsType(source, R.id.tv_kmid, "field 'tvKmId'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivIsAttention = Utils.findRequiredViewAsType(source, R.id.iv_isAttention, "field 'ivIsAttention'", ImageView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.mRcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'mRcyHistory'", RecyclerView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.id_gallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'id_gallery'", LinearLayout.class);
    target.id_gallery_works = Utils.findRequiredViewAsType(source, R.id.id_gallery_works, "field 'id_gallery_works'", LinearLayout.class);
    target.rl_remind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rl_remind'", RelativeLayout.class);
    target.tv_iknow = Utils.findRequiredViewAsType(source, R.id.tv_iknow, "field 'tv_iknow'", TextView.class);
    // This view is bound only for its click, so the description mentions the method alone and no
    // fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ll_me_fans, "method 'onClick'");
    llMeFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_attention, "method 'onClick'");
    llMeAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_iv_more, "method 'onClick'");
    meIvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_iv_setting, "method 'onClick'");
    meIvSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_download, "method 'onClick'");
    rlMyDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_browser_more, "method 'onClick'");
    rlMyBrowserMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_message, "method 'onClick'");
    meRlMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_works_more, "method 'onClick'");
    rlMyWorksMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_zan, "method 'onClick'");
    llMeZanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before touching any view, so a second call fails at the null check instead of
   * working on released references.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment stops holding the old view tree once the
    // binding is released.
    target.mRcyMe = null;
    target.rivAvatar = null;
    target.me_rl_update_use_info = null;
    target.tvNickName = null;
    target.ivCopy = null;
    target.tvKmId = null;
    target.tvRemark = null;
    target.ivIsAttention = null;
    target.tvZanCount = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.mRcyHistory = null;
    target.tv_fans = null;
    target.id_gallery = null;
    target.id_gallery_works = null;
    target.rl_remind = null;
    target.tv_iknow = null;

    // Each listener refers to target, so it is removed from the view before the view reference is
    // dropped.
    llMeFansClickView.setOnClickListener(null);
    llMeFansClickView = null;
    llMeAttentionClickView.setOnClickListener(null);
    llMeAttentionClickView = null;
    meRlUpdateUseInfoClickView.setOnClickListener(null);
    meRlUpdateUseInfoClickView = null;
    meIvMoreClickView.setOnClickListener(null);
    meIvMoreClickView = null;
    meIvSettingClickView.setOnClickListener(null);
    meIvSettingClickView = null;
    ivCopyClickView.setOnClickListener(null);
    ivCopyClickView = null;
    rlMyDownloadClickView.setOnClickListener(null);
    rlMyDownloadClickView = null;
    rlMyBrowserMoreClickView.setOnClickListener(null);
    rlMyBrowserMoreClickView = null;
    meRlMessageClickView.setOnClickListener(null);
    meRlMessageClickView = null;
    rlMyWorksMoreClickView.setOnClickListener(null);
    rlMyWorksMoreClickView = null;
    llMeZanClickView.setOnClickListener(null);
    llMeZanClickView = null;
  }
}
