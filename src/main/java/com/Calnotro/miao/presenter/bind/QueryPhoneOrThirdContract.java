package com.Calnotro.miao.presenter.bind;

import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class QueryPhoneOrThirdContract {
    public interface View extends BaseView {

        //查询 手机号或者三方 结果  成功
        void queryPhoneOrThirdOk(List<LoginUserBean.UserInfo.BindAccounts> bindAccounts);
        //查询 手机号或者三方 结果  失败
        void queryPhoneOrThirdErr(String msg);


    }

    public interface Presenter extends BasePre<QueryPhoneOrThirdContract.View> {
        /**
         * 查询 绑定手机号 或 三方
         */
        void queryPhoneOrThird();

    }
}
