/*
 * Contract for the profile screen: one presenter loads the user info, a browse history page and a
 * works page, and the view gets each result through its own callback while every failure shares
 * onErr.
 */
package com.Calnotro.miao.presenter.me;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MeContract {
  public interface View extends BaseView {
    void getUserInfoOk(UserInfoBean userInfoBean);
    void getUserBrowserListOk(CategoryVideoBean categoryVideoBean);
    void getUserWorksListOk(CategoryVideoBean categoryVideoBean);
    void onErr(String e);
  }

  public interface Presenter extends BasePre<View> {
      void getUserInfo();
      void getUserBrowserList(int limit, int offset);
      void getUserWorksList(int limit, int offset, int dataType);
  }
}
