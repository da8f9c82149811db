/*
 * Declares the calls for a keyword search result page: one paged search and an add-or-cancel
 * Zhuiju action on a result. It also declares the view callbacks for results, errors and the
 * finished action, which gets back the list, position and state it was started with.
 */
package com.Calnotro.miao.presenter.search;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class SearchListContract {

    public interface Presenter extends BasePre<View> {

        void getSearchResultList(String keyword, int limit, int offset);

        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state,
                               List<CategoryVideoBean.CategoryVideoListBean> data, int pos, int targetUid);
    }

    public interface View extends BaseView {
        void searchResultListOK(CategoryVideoBean data);
        void searchErr(String err);

        void addOrCancleZhuijuOk(String data, List<CategoryVideoBean.CategoryVideoListBean> datas,
                                 int pos, int state);
    }
}
