/*
 * Pairs a presenter that loads a list of novel cards for a string key with view callbacks for the
 * list or an error message.
 */
package com.Calnotro.miao.presenter.novelData;

import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class NovelDataContract {

    public interface View extends BaseView {

        void getNovelDataOk(List<NovelCardBean> bean);

        void getNovelDataErr(String msg);
    }

    public interface Presenter extends BasePre<View> {

        void getNovelData(String key);

    }
}
