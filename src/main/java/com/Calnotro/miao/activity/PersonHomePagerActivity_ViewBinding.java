/*
 * Binds the activity's annotated fields and click handler to the inflated views. Each required
 * view is looked up by id and cast to its field type. Four views get debouncing listeners that all
 * forward to the one onClick, which then switches on the view id. Views that serve as click
 * sources are also kept in private fields so that unbind can detach their listeners. unbind clears
 * every field and listener, and it may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonHomePagerActivity_ViewBinding implements Unbinder {
  private PersonHomePagerActivity target;

  private View ivBackView;
  private View stvPersonalAttentionView;
  private View llMeAttentionView;
  private View llMeFansView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public PersonHomePagerActivity_ViewBinding(PersonHomePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonHomePagerActivity_ViewBinding(final PersonHomePagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type. The quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // iv_back is both a field and a click source. It is found once, cast for the field, and
    // remembered in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_personal_attention, "field 'stvPersonalAttention' and method 'onClick'");
    target.stvPersonalAttention = Utils.castView(view, R.id.stv_personal_attention, "field 'stvPersonalAttention'", SuperTextView.class);
    stvPersonalAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.riv_avatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'riv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_kmid = Utils.findRequiredViewAsType(source, R.id.tv_kmid, "field 'tv_kmid'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    // ll_me_attention and ll_me_fans have no fields in the activity. They are looked up only so
    // their listeners can be attached and later removed.
    view = Utils.findRequiredView(source, R.id.ll_me_attention, "method 'onClick'");
    llMeAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_fans, "method 'onClick'");
    llMeFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonHomePagerActivity target = this.target;
    // target is set to null just below, so a second call throws here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appbarlayout = null;
    target.stvPersonalAttention = null;
    target.riv_avatar = null;
    target.tv_name = null;
    target.tv_kmid = null;
    target.tv_remark = null;
    target.tv_attention_count = null;
    target.tv_fans_count = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvPersonalAttentionView.setOnClickListener(null);
    stvPersonalAttentionView = null;
    llMeAttentionView.setOnClickListener(null);
    llMeAttentionView = null;
    llMeFansView.setOnClickListener(null);
    llMeFansView = null;
  }
}
