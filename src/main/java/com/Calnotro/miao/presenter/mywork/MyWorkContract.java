/*
 * Pairs the presenter call that asks for a page of user works with the two view callbacks that
 * receive either the page or an error message.
 */
package com.Calnotro.miao.presenter.mywork;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MyWorkContract {
    public interface View extends BaseView {
        void getUserWorksListOk(CategoryVideoBean data);

        void getUserWorksListErr(String msg);
    }

    public interface Presenter extends BasePre<View> {
        /**
         * limit and offset are forwarded unchanged as the request parameters.
         */
        void getUserWorksList(int limit, int offset);
    }
}
