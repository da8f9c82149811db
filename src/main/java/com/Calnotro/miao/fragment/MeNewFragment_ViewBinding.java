/*
 * Binds the fragment's views to its fields and sends taps on thirteen views to the fragment's
 * single onClick. The constructor looks up each view by id in the inflated root. Views that need
 * both a field and a click handler are looked up once and then cast. unbind reverses this. It
 * nulls the fragment's view fields and detaches every listener it attached. It must run at most
 * once per binding, after the constructor.
 */
package com.Calnotro.miao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private MeNewFragment target;

  /**
   * Each ...ClickTarget field keeps a view only so that unbind can remove the listener attached to
   * it.
   */
  private View tvNumClickTarget;

  private View ivCopyClickTarget;

  private View rivAvatarClickTarget;

  private View meRlMessageClickTarget;

  private View llInfoClickTarget;

  private View meRlSettingClickTarget;

  private View llMeAttentionClickTarget;

  private View llMeFansClickTarget;

  private View llWalletClickTarget;

  private View ivValueClickTarget;

  private View llInputCodeClickTarget;

  private View llInviteClickTarget;

  private View llMyWorksClickTarget;

  /**
   * Each lookup throws if source lacks the id or the view has the wrong type. A layout missing any
   * of these ids therefore fails here, at bind time, rather than at first use.
   */
  public MeNewFragment_ViewBinding(final MeNewFragment target, View source) {
    this.target = target;

    View view;
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvKmId = Utils.findRequiredViewAsType(source, R.id.tv_kmid, "field 'tvKmId'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // A single findRequiredView serves both the field and the listener. Its description names
    // both, so the message points at either use if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tv_num' and method 'onClick'");
    target.tv_num = Utils.castView(view, R.id.tv_num, "field 'tv_num'", TextView.class);
    tvNumClickTarget = view;
    // Every listener forwards to target.onClick, so that method must tell the views apart by the
    // clicked view's id. Because the listener is a DebouncingOnClickListener, a quick second tap
    // can be dropped instead of reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onClick'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onClick'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    rivAvatarClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_remind = Utils.findRequiredViewAsType(source, R.id.rl_remind, "field 'rl_remind'", RelativeLayout.class);
    target.tv_iknow = Utils.findRequiredViewAsType(source, R.id.tv_iknow, "field 'tv_iknow'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // From here on, views only receive a listener, and the view itself is kept only in its
    // ...ClickTarget field.
    view = Utils.findRequiredView(source, R.id.me_rl_message, "method 'onClick'");
    meRlMessageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    llInfoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rl_setting, "method 'onClick'");
    meRlSettingClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_attention, "method 'onClick'");
    llMeAttentionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_fans, "method 'onClick'");
    llMeFansClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_value, "method 'onClick'");
    ivValueClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_code, "method 'onClick'");
    llInputCodeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onClick'");
    llInviteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_works, "method 'onClick'");
    llMyWorksClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field makes a second call throw instead of
    // clearing twice.
    MeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to views of a layout that is
    // being discarded.
    target.tvNickName = null;
    target.tvKmId = null;
    target.tvRemark = null;
    target.tv_num = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.ivCopy = null;
    target.rivAvatar = null;
    target.rl_remind = null;
    target.tv_iknow = null;
    target.tv_fans = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target. Each field is then nulled.
    tvNumClickTarget.setOnClickListener(null);
    tvNumClickTarget = null;
    ivCopyClickTarget.setOnClickListener(null);
    ivCopyClickTarget = null;
    rivAvatarClickTarget.setOnClickListener(null);
    rivAvatarClickTarget = null;
    meRlMessageClickTarget.setOnClickListener(null);
    meRlMessageClickTarget = null;
    llInfoClickTarget.setOnClickListener(null);
    llInfoClickTarget = null;
    meRlSettingClickTarget.setOnClickListener(null);
    meRlSettingClickTarget = null;
    llMeAttentionClickTarget.setOnClickListener(null);
    llMeAttentionClickTarget = null;
    llMeFansClickTarget.setOnClickListener(null);
    llMeFansClickTarget = null;
    llWalletClickTarget.setOnClickListener(null);
    llWalletClickTarget = null;
    ivValueClickTarget.setOnClickListener(null);
    ivValueClickTarget = null;
    llInputCodeClickTarget.setOnClickListener(null);
    llInputCodeClickTarget = null;
    llInviteClickTarget.setOnClickListener(null);
    llInviteClickTarget = null;
    llMyWorksClickTarget.setOnClickListener(null);
    llMyWorksClickTarget = null;
  }
}
