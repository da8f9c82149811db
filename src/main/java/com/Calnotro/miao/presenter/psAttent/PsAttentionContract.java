/*
 * Declares the two interfaces that link the attention/fans screen to its presenter. The presenter
 * loads either paged list for a given user or sends an attention change, and the view receives
 * each result or error text.
 */
package com.Calnotro.miao.presenter.psAttent;

import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class PsAttentionContract {

    public interface Presenter extends BasePre<View> {
        void getAttentionList(int limit, int offset,int userId);

        void getFansList(int limit, int offset,int userId);

        void sendAttention(int targetType, int parentId, int targetId, int state);
    }

    public interface View extends BaseView {
        void getAttentionErr(String err);

        void getAttentionOk(AttentionFansBean data);

        void getFansOk(AttentionFansBean data);

        void sendAttentionOk(String data, int state);

    }
}
