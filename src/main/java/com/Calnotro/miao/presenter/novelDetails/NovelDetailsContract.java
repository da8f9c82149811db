/*
 * Declares the callbacks for loading one novel's details by id: the presenter fetches them, and
 * the view receives either the bean or an error message.
 */
package com.Calnotro.miao.presenter.novelDetails;

import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class NovelDetailsContract {
    public interface Presenter extends BasePre<NovelDetailsContract.View> {
        void getNovelDetails(int id, boolean isLoad);
    }

    public interface View extends BaseView {
        void getNovelDetailsOk(NovelDetailsBean data);

        void getNovelDetailsErr(String msg);
    }
}
