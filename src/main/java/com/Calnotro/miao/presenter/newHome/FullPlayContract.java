/*
 * Declares the requests this screen's presenter can make and the view callbacks their results come
 * back through. The requests are a video list page, one video's details, a user's info, the
 * addOrCancleZhui and addOrCancleZhuiju toggles, and a play report.
 */
package com.Calnotro.miao.presenter.newHome;

import android.widget.ImageView;

import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class FullPlayContract {

    public interface View extends BaseView {
        /**
         * d is the string the caller gave getVideoList, returned unchanged together with the page.
         */
        void getVideoListOk(VideoDetailsListBean data, String d);

        void getVideoListErr(String msg);

        void getVideoInfoOk(VideoDetailsInfoBean data);

        /**
         * Failures from getVideoInfoDetails and from both toggle requests arrive here.
         */
        void searchErr(String msg);

        void getUserInfoOk(UserInfoBean data);

        void addOrCancleZhuiOk(String data, int state, ImageView iv);

        /**
         * list and pos are the objects passed to addOrCancleZhuiju, and star is its state
         * argument; all three come back unchanged.
         */
        void addOrCancleZhuijuOk(String data, List<NovelCardBean.NovleListBean> list, int pos, int star);

    }

    public interface Presenter extends BasePre<View> {
        void getVideoList(int vid, int limit, int offset, String d);

        void getVideoInfoDetails(int videoId);

        void getUserInfo(int Id);

        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<NovelCardBean.NovleListBean> list, int pos, int targetUid);

        void addOrCancleZhui(int targetType, int parentId, int targetId, int state,ImageView iv, int targetUid);

        void senPlay(int seriesId, int videoId, int index, int progress, int duration);
    }
}
