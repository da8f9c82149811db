/*
 * Declares the two sides of the category screen: the presenter loads category headers, loads one
 * page of a category's videos and toggles follow state on one list item, and the view gets each
 * result or an error text.
 */
package com.Calnotro.miao.presenter.category;

import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class CategoryContract {
    public interface Presenter extends BasePre<View> {
        void getCategoryHeadList();
        void getCategoryList(int cid, int limit, int offset, boolean isRefresh);
        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<CategoryVideoBean.CategoryVideoListBean> mDatas, int position, int ownerId);
    }

    public interface View extends BaseView {
       void getHeadListOk(List<CategoryHeadBean> data);
       void getListOK(CategoryVideoBean data);
       void getListErr(String msg);
       /**
        * Gets back the same list and position that were given to the request.
        */
       void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> mDatas, int position, int state);
    }
}
