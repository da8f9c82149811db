/*
 * Defines the follow-list and fan-list requests and the follow toggle, with their view callbacks.
 * The view has only one error callback, getAttentionErr, so failures of all three requests come
 * back through it.
 */
package com.Calnotro.miao.presenter.attention;

import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class AttentionContract {

    public interface Presenter extends BasePre<View>{
        void getAttentionList(int limit,int offset);

        void getFansList(int limit,int offset);

        void sendAttention(int targetType, int parentId, int targetId, int state);
    }

    public interface View extends BaseView{
        void getAttentionOk(AttentionFansBean bean);
        void getAttentionErr(String msg);
        void getFansOk(AttentionFansBean bean);
        void sendAttentionOk(String id,int isLiked);
    }
}
