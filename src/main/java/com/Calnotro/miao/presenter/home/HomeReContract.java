/*
 * Declares the view and presenter interfaces for a recommendation list screen. The presenter
 * fetches a list of RecommendBean items and sends three click requests, and the view has one
 * success and one error callback for each. The click success callbacks hand back the state and
 * widget that were given to the request, so the view knows which widget to update.
 */
package com.Calnotro.miao.presenter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class HomeReContract {
    public interface View extends BaseView {
        void getRecommendOk(List<RecommendBean> data);
        void getRecommendErr(String msg);
        void clickZanOk(String data,int state,ImageView imageView);
        void clickZanErr(String msg);
        void clickZhuijuOk(String data,int state,ImageView imageView);
        void clickZhuijuErr(String msg);
        void clickAttentionOk(String data,int state, LinearLayout linearLayout);
        void clickAttentionErr(String msg);
    }
    public interface Presenter extends BasePre<View> {
        void getRecommend(String d, int p);
        void clickZan(int targetType,int parentId,int targetId,int state, ImageView imageView);
        void clickZhuiju(int targetType,int parentId,int targetId,int state, ImageView ivZan, int targetUid);
        void clickAttention(int targetType,int parentId,int targetId,int state, LinearLayout linearLayout);
    }
}
