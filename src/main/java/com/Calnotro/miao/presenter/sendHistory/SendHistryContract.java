/*
 * Pairs a presenter that posts a list of SendHistoryBean records with a view that receives either
 * the server's message on success or an error string.
 */
package com.Calnotro.miao.presenter.sendHistory;

import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class SendHistryContract {
    public interface Presenter extends BasePre<View> {
        void sendHisty(List<SendHistoryBean> list);
    }

    public interface View extends BaseView {
        void sendHistyOk(String message);

        void sendHistyErr(String error);
    }
}
