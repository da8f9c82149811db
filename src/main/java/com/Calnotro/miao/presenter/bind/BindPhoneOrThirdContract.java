/*
 * Declares the view callbacks and presenter calls for binding a phone number or third-party
 * account and for requesting an SMS code. Results come back through paired Ok and Err callbacks.
 */
package com.Calnotro.miao.presenter.bind;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class BindPhoneOrThirdContract {
    /**
     * bindPhoneOrThirdOk receives the mobile and authType that were passed to bindPhoneOrThird,
     * echoed back by the presenter.
     */
    public interface View extends BaseView {

        //绑定 手机号或者三方 结果  成功
        void bindPhoneOrThirdOk(String msg,String mobile,int authType);
        //绑定 手机号或者三方 结果  失败
        void bindPhoneOrThirdErr(String msg);
        /**
         * 获取短信 成功
         */
        void getSmsOk(String msg);

        /**
         * 获取短信 失败
         */
        void getSmsErr(String msg);


    }

    public interface Presenter extends BasePre<BindPhoneOrThirdContract.View> {
        /**
         * 绑定 手机号或者三方
         */
        void bindPhoneOrThird(int mode,String passCode,String mobile,String openid,String unionid,int authType);


        /**
         * 获取短信
         */
        void getSms(int smsType, String mobile);
    }
}
