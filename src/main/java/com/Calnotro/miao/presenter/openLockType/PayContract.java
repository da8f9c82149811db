/*
 * Pairs a payment-data request with the success and error callbacks that receive its result.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;
import com.Calnotro.miao.wechatPay.WeChatPayInfoBean;

public class PayContract {

    public interface Presenter extends BasePre<View> {
        /**
         * PayPresenter sends the bean's series id, id and index only when the bean is non-null.
         */
        void getPayDate(VideoDetailsListBean.VideoDetailsBean bean,int orderType,int amount,int payChannel);
    }

    public interface View extends BaseView {
        void getPayDateOk(WeChatPayInfoBean o);

        void getPayDateErr(String toast);
    }

}
