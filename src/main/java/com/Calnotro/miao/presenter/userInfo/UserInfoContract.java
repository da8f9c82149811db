/*
 * Pairs the presenter call that looks up a user by uid with the view callbacks that receive either
 * the bean or an error text.
 */
package com.Calnotro.miao.presenter.userInfo;

import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class UserInfoContract {
    public interface View extends BaseView {
        void getUserInfoErr(String msg);
        void getUserInfoOk(UserInfoBean data);
    }
    public interface Presenter extends BasePre<View> {
        void getUserInfo(int uid);
    }
}
