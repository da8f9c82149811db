/*
 * Pairs the presenter call that loads the whole list with view callbacks that receive either the
 * list of WeiEndListBean items or an error text.
 */
package com.Calnotro.miao.presenter.weiEnd;

import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class WeiEndContract {
    public interface View extends BaseView {
        void getUserWorksListErr(String msg);
        void getUserWorksListOk(List<WeiEndListBean> data);
    }
    public interface Presenter extends BasePre<View> {
        //获取 未完结
        void getUserWorksAllList();
    }
}
