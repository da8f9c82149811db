/*
 * Puts the login screen's phone, code and password fields, their clear and eye icons, its buttons
 * and its containers into LoginActivity's fields, and sends clicks on twelve views to its one
 * onClick. Five views are both field and click target, seven are click targets only, and eleven
 * are fields only. unbind nulls every field, detaches every listener, and throws if called again.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference for each clickable view, held only so unbind can remove its listener.
   */
  private View llWxClickView;

  private View llQqClickView;

  private View llWbClickView;

  private View tvSendCodeClickView;

  private View tvUserAgreementClickView;

  private View tvForgetPwdClickView;

  private View tvUserPriClickView;

  private View ivBackClickView;

  private View tvLoginClickView;

  private View tvLoginOauthClickView;

  private View rlEyeInputPasswordClickView;

  private View tvPwdClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups begin at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Field names do not always follow the ids: etPhonenum is et_phone_num and, below, tvSendCode
    // is tv_get_yzm. A missing id or a wrong view type throws with the quoted field name.
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhonenum'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The delete, clear and eye icons are fields only and get no listener here.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.iv_eye_input_password = Utils.findRequiredViewAsType(source, R.id.iv_eye_input_password, "field 'iv_eye_input_password'", ImageView.class);
    target.iv_delete_pwd = Utils.findRequiredViewAsType(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_get_yzm, "field 'tvSendCode'", TextView.class);
    tvSendCodeClickView = view;
    // Debounced: a tap that arrives before the previous one is released is dropped, so a fast
    // double tap on send-code or login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLogin is both a field and a click target, so LoginActivity can change the button and still
    // receive its taps.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ckBox and et_pwd get no listener here.
    target.ckBox = Utils.findRequiredViewAsType(source, R.id.ckBox, "field 'ckBox'", CheckBox.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // The eye container takes the click, not the eye icon; the icon is bound separately above as a
    // field.
    view = Utils.findRequiredView(source, R.id.rl_eye_input_password, "field 'rl_eye_input_password' and method 'onClick'");
    target.rl_eye_input_password = Utils.castView(view, R.id.rl_eye_input_password, "field 'rl_eye_input_password'", RelativeLayout.class);
    rlEyeInputPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_root_pwd, rl_root and tv_show are plain fields with no listener.
    target.rl_root_pwd = Utils.findRequiredViewAsType(source, R.id.rl_root_pwd, "field 'rl_root_pwd'", RelativeLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    // tv_forget_pwd and tv_pwd are both fields and click targets, each with its own stored click
    // view.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tv_pwd' and method 'onClick'");
    target.tv_pwd = Utils.castView(view, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
    tvPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three social-login rows, the agreement and privacy links, back and oauth are click
    // targets only, with no field on LoginActivity.
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    llQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wb, "method 'onClick'");
    llWbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    tvUserAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_pri, "method 'onClick'");
    tvUserPriClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other screens' bindings, iv_back gets no field here, only the click route.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_oauth, "method 'onClick'");
    tvLoginOauthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonenum = null;
    target.etYzm = null;
    target.ivDelete = null;
    target.iv_clear = null;
    target.iv_eye_input_password = null;
    target.iv_delete_pwd = null;
    target.tvSendCode = null;
    target.tvLogin = null;
    target.ckBox = null;
    target.et_pwd = null;
    target.rl_eye_input_password = null;
    target.rl_root_pwd = null;
    target.rl_root = null;
    target.tv_show = null;
    target.tv_forget_pwd = null;
    target.tv_pwd = null;

    // Every click view is non-null here, because the constructor sets all twelve or throws before
    // returning.
    llWxClickView.setOnClickListener(null);
    llWxClickView = null;
    llQqClickView.setOnClickListener(null);
    llQqClickView = null;
    llWbClickView.setOnClickListener(null);
    llWbClickView = null;
    tvSendCodeClickView.setOnClickListener(null);
    tvSendCodeClickView = null;
    tvUserAgreementClickView.setOnClickListener(null);
    tvUserAgreementClickView = null;
    tvForgetPwdClickView.setOnClickListener(null);
    tvForgetPwdClickView = null;
    tvUserPriClickView.setOnClickListener(null);
    tvUserPriClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvLoginOauthClickView.setOnClickListener(null);
    tvLoginOauthClickView = null;
    rlEyeInputPasswordClickView.setOnClickListener(null);
    rlEyeInputPasswordClickView = null;
    tvPwdClickView.setOnClickListener(null);
    tvPwdClickView = null;
  }
}
