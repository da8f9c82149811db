/*
 * Declares the view and presenter pair for submitting an item with its video list. The view hears
 * back with the server message or an error.
 */
package com.Calnotro.miao.presenter.commit;

import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class CommitContract {
    public interface View extends BaseView {
        /**
         * type is the value the caller passed to commitHaved, handed back unchanged.
         */
        void commitHavedOk(String res,int type);
        void commitHavedErr(String err);
    }
    public interface Presenter extends BasePre<View> {
        void commitHaved(WeiEndListBean item, List<VideoList> videoArr, int type);
    }
}
