/*
 * Declares the requests for recommendations, a user's info and a play report. Also declares the
 * view callbacks for the recommendations, their failure, the user info and senPlayOk.
 */
package com.Calnotro.miao.presenter.newHome;

import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class NewHomeReContract {

    public interface View extends BaseView {
        void getRecommendOk(List<RecommendBean> data);

        void getRecommendErr(String msg);

        void getUserInfoOk(UserInfoBean data);

        void senPlayOk(String data);
    }

    public interface Presenter extends BasePre<View> {
        void getRecommend(String d, int skip);

        void getUserInfo(int Id);

        void senPlay(int seriesId, int videoId, int index, int progress, int duration);
    }
}
