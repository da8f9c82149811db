/*
 * Declares the callbacks a personal-profile screen receives and the requests it can make of its
 * presenter. The screen asks for a user's works list, liked list or profile, or toggles follow and
 * zhuiju. The presenter answers through the matching View method, or with one of the two error
 * callbacks.
 */
package com.Calnotro.miao.presenter.personal;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class PersonalContract {
    public interface View extends BaseView{
        void getPersonalListOk(CategoryVideoBean data);
        void getPersonalZanListOk(CategoryVideoBean data);
        void getUserInfoOk(UserInfoBean data);
        void clickAttentionOk(String parse, int state);
        void clickAttentionErr(String message);
        void getListErr(String rr);
        /**
         * The list and pos given to addOrCancleZhuiju come back here unchanged, so the screen
         * knows which item to update.
         */
        void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> list, int pos, int state);
    }
    public interface  Presenter extends BasePre<PersonalContract.View>{
        void getPersonalList(int uid, int limit, int offset);
        void getPersonalZanList(int uid, int limit, int offset);
        void getUserInfo(int otherUserId);
        void clickAttention(int starownerId, int personalUserId, int targetId, int state);

        void addOrCancleZhuiju(int targetType, int parentId, int targetId, int state, List<CategoryVideoBean.CategoryVideoListBean> List, int pos, int targetUid);
    }

}
