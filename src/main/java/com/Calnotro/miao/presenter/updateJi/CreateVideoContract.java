/*
 * Defines the create-video contract: the view calls Presenter.createVideo with one episode bean,
 * and the presenter answers on View with either a success string or an error message.
 */
package com.Calnotro.miao.presenter.updateJi;

import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

/**
 *  创建视频
 */
public class CreateVideoContract {

    public interface Presenter extends BasePre<View> {
        void createVideo(VideoDetailsListBean.VideoDetailsBean videoDetailsBean);
    }

    public interface View extends BaseView {
        void createVideoOk(String str);
        void createVideoErr(String err);
    }
}
