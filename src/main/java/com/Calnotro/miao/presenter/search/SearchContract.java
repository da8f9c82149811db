/*
 * Declares the search page's presenter calls, which load hot searches and add or cancel a Zhuiju
 * entry for a novel card, together with the view callbacks. The item list and position passed to
 * the action come back in addOrCancleZhuijuOk along with state.
 */
package com.Calnotro.miao.presenter.search;

import com.Calnotro.miao.bean.HotSearchBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class SearchContract {

    public interface Presenter extends BasePre<View> {
        void getSearchHot();

        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state,
                               List<NovelCardBean.NovleListBean> data, int pos, int targetUid);
    }

    public interface View extends BaseView {
        void searchErr(String err);

        void getSearchHotOk(List<HotSearchBean> data);

        void addOrCancleZhuijuOk(String data,List<NovelCardBean.NovleListBean> dataList,
                                 int pos,int state);
    }
}
