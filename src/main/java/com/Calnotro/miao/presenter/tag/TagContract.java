/*
 * Pairs a presenter that loads two lists of CategoryHeadBean, tags and category headers, with a
 * view that receives each list. Only the tag request has an error callback.
 */
package com.Calnotro.miao.presenter.tag;

import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class TagContract {
    public interface Presenter extends BasePre<View> {
        void getTag();

        void getCategoryHeadList();
    }

    public interface View extends BaseView {
        void getTagOk(List<CategoryHeadBean> data);

        void getTagErr(String error);

        void getHeadListOk(List<CategoryHeadBean> data);
    }
}
