/*
 * Declares a paged order-list request by limit and offset, answered with an OrderBean or an error
 * message string.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class PayOrderContract {

    public interface Presenter extends BasePre<View> {
        void getPayOrderDate(int limit,int offset);
    }

    public interface View extends BaseView {
        void getPayOrderDateOk(OrderBean o);

        void getPayOrderDateErr(String toast);
    }

}
