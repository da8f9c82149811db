/*
 * Declares the contract for committing edited episode info: the presenter updates an episode and
 * fetches a play URL by vid, and the view gets a success or an error callback for each request.
 */
package com.Calnotro.miao.presenter.updateJi;

import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

/**
 *  提交视频集信息
 */
public class UpdateJiInfoCommitContract {

    public interface Presenter extends BasePre<View> {
        void updateJiInfo(VideoDetailsListBean.VideoDetailsBean videoDetailsBean);
        void getPlayUrl(String vid);
    }

    public interface View extends BaseView {
        void updateJiInfoOk(String str);
        void updateJiInfoErr(String err);
        void getPlayUrlOk(PlayUrlBean playUrlBean);
        void getPlayUrlErr(String err);
    }
}
