/*
 * Connects SetNewPwdActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id and assigns it to the activity's field. For the four clickable ids it
 * attaches a DebouncingOnClickListener that forwards to the activity's onClick, and it keeps each
 * of those views so unbind can detach the listener. unbind clears every field and listener, and it
 * may run only once.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calnotro.miao.R;
import com.Calnotro.miao.view.TitleBar;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener; the next three fields do the same
   * for tv_get_yzm, tv_login and rl_eye_input_password.
   */
  private View view2131296591;

  private View view2131297310;

  private View view2131297331;

  private View view2131297034;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the id is missing or
    // the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296591 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_all_root = Utils.findRequiredViewAsType(source, R.id.ll_all_root, "field 'll_all_root'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhonenum'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_get_yzm, "field 'tvSendCode'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_eye_input_password = Utils.findRequiredViewAsType(source, R.id.iv_eye_input_password, "field 'iv_eye_input_password'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.iv_delete_pwd = Utils.findRequiredViewAsType(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
    target.login_tv_header = Utils.findRequiredViewAsType(source, R.id.login_tv_header, "field 'login_tv_header'", TextView.class);
    // The eye toggle's container is bound only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rl_eye_input_password, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivBack = null;
    target.ll_all_root = null;
    target.ivDelete = null;
    target.etPhonenum = null;
    target.etYzm = null;
    target.et_new_pwd = null;
    target.tvSendCode = null;
    target.tvLogin = null;
    target.tvTitle = null;
    target.iv_eye_input_password = null;
    target.iv_clear = null;
    target.iv_delete_pwd = null;
    target.login_tv_header = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
  }
}
