/*
 * Pairs a view and presenter for deleting comments and replies. Both deletions report through the
 * same delCommentOk and delCommentErr callbacks.
 */
package com.Calnotro.miao.presenter.delComment;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class DelCommentContract {
    public interface View extends BaseView {
        void delCommentOk(String res);
        void delCommentErr(String err);
    }
    public interface Presenter extends BasePre<View> {
        void delComment(int id);
        void delReply(int id);
    }
}
