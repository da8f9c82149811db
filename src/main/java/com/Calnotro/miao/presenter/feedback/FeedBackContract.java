/*
 * Declares the feedback submission call and the callbacks that return the server's message or an
 * error text.
 */
package com.Calnotro.miao.presenter.feedback;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class FeedBackContract {

    public interface Presenter extends BasePre<View> {

        void sendFeedBack(int type,String mobile,String content,String  title);
    }

    public interface View extends BaseView {
        void sendFeedBackOk(String datas);

        void sendFeedBackErr(String errorText);
    }
}
