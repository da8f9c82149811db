/*
 * Pairs a presenter that loads one page of shelf data by limit and offset with a view that
 * receives a ShelfBean or an error string.
 */
package com.Calnotro.miao.presenter.shelf;

import com.Calnotro.miao.bean.ShelfBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MyShelfContract {
    public interface Presenter extends BasePre<View> {
        void getShelfData(int limit, int offset);
    }

    public interface View extends BaseView {
        void getShelfDataOk(ShelfBean data);

        void getShelfDataErr(String error);
    }
}
