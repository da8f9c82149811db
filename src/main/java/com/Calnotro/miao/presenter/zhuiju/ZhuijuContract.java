/*
 * Declares the zhuiju presenter calls, one that loads a page and two that send the same toggle
 * request, and the view callbacks each one reaches.
 */
package com.Calnotro.miao.presenter.zhuiju;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class ZhuijuContract {
    //接口
    public interface View extends BaseView {
        void getListErr(String msg);
        void getListOK(CategoryVideoBean data);
        void cancleZhuijuOk(String s, int pos);  //取消追剧
        /**
         * Receives the toggle result as a JSON string, plus the list, position and state that were
         * passed to the presenter, handed back unchanged.
         */
        void addOrCancleZhuijuOk(String s, List<NovelCardBean.NovleListBean> categoryVideo, int pos, int state);  //追剧
    }
    public interface Presenter extends BasePre<View> {
        void getZhuijuList(int limit,int offset);
        //state：0-取消追剧，其他-追剧
        void cancleZhuiju(int targetType, int parentId, int targetId, int state,int position,int targetUid);  //targetUid:追剧要是被追漫画的作者id
        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<NovelCardBean.NovleListBean> categoryVideo, int pos, int targetUid);
    }
}
