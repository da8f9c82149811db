/*
 * Pairs a logout presenter method with view callbacks that receive the server's message on success
 * or an error text.
 */
package com.Calnotro.miao.presenter.logout;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class LogoutContract {
  public interface View extends BaseView {
    void logoutOk(String msg);
    void logoutErr(String msg);
  }

  public interface Presenter extends BasePre<View> {
      void logout();
  }
}
