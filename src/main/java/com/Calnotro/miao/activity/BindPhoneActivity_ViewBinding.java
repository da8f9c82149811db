/*
 * Connects BindPhoneActivity to its layout by looking up the title bar, inputs, icons and buttons
 * by id into the activity's fields. It attaches debounced click listeners to four views, and all
 * of them call the activity's onClick. Each view with a listener is also kept here so unbind can
 * detach it. unbind nulls the activity's fields and those listeners, and a second call throws.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View ivBackClickView;

  private View tvSendCodeClickView;

  private View tvLoginClickView;

  private View btnClickView;

  /**
   * Defaults the search root to the decor view, so every bound id must exist in the activity's
   * inflated layout.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws with the quoted field name, so a layout change that
    // drops any of these ids fails at binding time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_get_yzm, "field 'tvSendCode'", TextView.class);
    tvSendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhonenum'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // iv_clear and ivDelete get no listener here. The activity attaches its own click listeners to
    // them in init.
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_tv_header = Utils.findRequiredViewAsType(source, R.id.login_tv_header, "field 'login_tv_header'", TextView.class);
    // The btn view has no activity field. It is kept only to route its clicks to onClick and to
    // detach that listener later.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iv_back = null;
    target.tvSendCode = null;
    target.etPhonenum = null;
    target.etYzm = null;
    target.iv_clear = null;
    target.ivDelete = null;
    target.tvLogin = null;
    target.login_tv_header = null;

    // Only the four listeners set by this class are removed. The listeners set in the activity's
    // init on iv_clear and ivDelete are left in place.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSendCodeClickView.setOnClickListener(null);
    tvSendCodeClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
