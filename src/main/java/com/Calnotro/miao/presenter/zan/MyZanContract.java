/*
 * Pairs a paged request taking limit and offset with view callbacks that receive a
 * CategoryVideoBean or an error text.
 */
package com.Calnotro.miao.presenter.zan;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MyZanContract {
    //接口
    public interface View extends BaseView {
        void getZanListErr(String msg);

        void getZanListOk(CategoryVideoBean data);
    }
    public interface Presenter extends BasePre<View> {
        void getMyZanList(int limit,int offset);
    }
}
