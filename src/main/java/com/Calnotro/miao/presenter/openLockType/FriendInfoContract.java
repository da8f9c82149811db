/*
 * Declares getFriendInfo, keyed by a sid string, and the view callbacks for a FriendBean result or
 * an error message string.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.bean.FriendBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class FriendInfoContract {

    public interface Presenter extends BasePre<View> {
        void getFriendInfo(String sid);
    }

    public interface View extends BaseView {
        void getFriendInfoOk(FriendBean picDetailValue);

        void getFriendInfoErr(String picDetailValue);
    }

}
