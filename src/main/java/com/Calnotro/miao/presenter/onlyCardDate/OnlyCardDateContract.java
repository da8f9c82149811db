/*
 * Declares the card-list contract: two presenter overloads load cards for a key, and the view
 * receives either the list with the cache timestamp it came from or an error message.
 */
package com.Calnotro.miao.presenter.onlyCardDate;

import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class OnlyCardDateContract {
    public interface Presenter extends BasePre<View> {
        void getSearchHeader(String key, boolean isLoad, long time);
        void getSearchHeader(String key, long time);
    }

    public interface View extends BaseView {
        void getSearchHeaderOk(List<NovelCardBean> userBean, long time);
        void searchErr(String msg);
    }
}
