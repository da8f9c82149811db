/*
 * Declares one paged list request and the callbacks that return its VideoDetailsListBean or an
 * error text.
 */
package com.Calnotro.miao.presenter.edit;

import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public  class EditContract {

    public interface Presenter extends BasePre<View> {

        void getListEdit(int channelId ,int page,int  counts );

    }

    public interface View extends BaseView {

        void getListEditOk(VideoDetailsListBean datas);

        void getListEditErr(String errorText);

    }
}
