/*
 * Pairs a paged list request keyed by vid, limit and offset with view callbacks that receive the
 * VideoDetailsListBean or an error text.
 */
package com.Calnotro.miao.presenter.xuanji;

import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class XuanJiContract {
    public interface View extends BaseView {
        void searchErr(String msg);
        void getListMoreOk(VideoDetailsListBean videoDetailsListBean);
    }

    public interface Presenter extends BasePre<View> {
        void getListMore(int vid,int limit, int offset);
    }
}
