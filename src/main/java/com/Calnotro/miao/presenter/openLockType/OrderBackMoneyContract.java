/*
 * Declares sendBackOrderApply, which takes an order id, reason, remark and type, plus the view
 * callbacks for a success string or an error message.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class OrderBackMoneyContract {

    public interface Presenter extends BasePre<View> {
        void sendBackOrderApply(int orderId, String reason, String remark,int type);
    }

    public interface View extends BaseView {
        void sendBackOrderApplyOk(String url);
        void sendBackOrderApplyErr(String err);
    }
}
