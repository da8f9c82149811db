/*
 * Declares the player screen's three toggle requests (follow, like, zhuiju) and the callbacks that
 * report their JSON results or a shared error message.
 */
package com.Calnotro.miao.presenter.play;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class PlayContract {
    public interface View extends BaseView{
        void clickAttentionOk(String parseObject);
        void clickZanOk(String data);

        void clickZhuijuOk(String s);

        void clicknErr(String message);
    }
    public interface  Presenter extends BasePre<PlayContract.View>{
        void clickAttention(int targetType, int parentId, int targetId, int state);
        void clickZan(int targetType, int parentId, int targetId, int state);

        void clickZhuiju(int targetType, int parentId, int targetId, int state, int targetUid);
    }

}
