/*
 * Declares the contract between a card screen and its presenter. The Presenter sends add-or-cancel
 * requests for a list item, a single item or a paged list. The View receives each outcome through
 * the matching callback, and failures through searchErr.
 */
package com.Calnotro.miao.presenter.otherCardNew;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class OtherCardNewContract {


    public interface View extends BaseView {

        /**
         * The list, pos and state come back unchanged from the Presenter call, so the View can
         * update the row at pos.
         */
        void addOrCancleZhuijuOk(String str,List<NovelCardBean.NovleListBean> list, int pos, int state);
        void addOrCancleMoreZhuijuOk(String str,List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int state);
        void addOrCancleFiveZhuijuOk(String str,NovelCardBean.NovleListBean data, int state);

        void searchErr(String msg);

        void getMoreDateOk(CategoryVideoBean bean);


    }

    public interface Presenter extends BasePre<View>{

        void addOrCancleZhuiju(int clickTarget, int targetType, int targetId, int action, List<NovelCardBean.NovleListBean> list, int pos, int targetUid);
        void addOrCancleMoreZhuiju(int clickTarget, int targetType, int targetId, int action, List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int targetUid);
        void addOrCancleFiveZhuiju(int clickTarget, int targetType, int targetId, int action, NovelCardBean.NovleListBean data, int targetUid);



        void getMoreDate(int page, int size, int tagId1, boolean showLoading);

    }

}
