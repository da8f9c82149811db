/*
 * Declares the clickZan, clickZhuiju and clickAttention requests. Each takes a target description,
 * a state and a widget, and each has a success and an error callback. On success the state and the
 * same widget come back to the view.
 */
package com.Calnotro.miao.presenter.newHome;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class RecomendClickContract {
    public interface View extends BaseView {
        void clickZanOk(String data, int state, ImageView iv);

        void clickZanErr(String msg);

        void clickZhuijuOk(String data, int state, ImageView iv);

        void clickZhuijuErr(String msg);

        void clickAttentionOk(String data, int state, LinearLayout linearLayout);

        void clickAttentionErr(String msg);
    }

    public interface Presenter extends BasePre<View> {
        void clickZan(int targetType, int parentId, int targetId, int state, ImageView iv, int targetUid);

        void clickZhuiju(int targetType, int parentId, int targetId, int state, ImageView iv, int targetUid);

        /**
         * clickAttention takes no targetUid, unlike the other two requests.
         */
        void clickAttention(int targetType, int parentId, int targetId, int state, LinearLayout linearLayout);

    }
}
