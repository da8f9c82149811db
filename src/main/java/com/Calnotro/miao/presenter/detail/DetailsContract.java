/*
 * Pairs the calls a presenter offers a video details screen with the view callbacks that return
 * their results. The presenter fetches video info and video lists and sends two toggle actions,
 * answering through the matching Ok or Err method.
 */
package com.Calnotro.miao.presenter.detail;

import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public  class DetailsContract {

    public interface Presenter extends BasePre<View> {

        void getVideoInfoDetails(int vid);

        void getVideoList(int vid,int limit,int offset);

        void clickZhuiju(int targetType,int parentId,int  targetId,int  state,int  targetUid);

        void clickAttention(int targetType,int parentId,int  targetId,int  state);

    }

    public interface View extends BaseView {

        void getVideoInfoOk(VideoDetailsInfoBean datas);

        void getVideoInfoErr(String errorText);


        void getVideoListOK(VideoDetailsListBean datas);

        /**
         * The state argument gives back the state the presenter sent, so the view knows which
         * toggle value the server accepted.
         */
        void clickZhuijuOk(String datas,int state);

        void clickZhuijuErr(String errorText);

        void clickAttentionOk(String datas,int state);

        void clickAttentionErr(String errorText);
    }
}
