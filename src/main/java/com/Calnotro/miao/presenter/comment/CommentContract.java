/*
 * Declares the comment screen's contract: the presenter sends comments and replies, pages comment
 * and reply lists, toggles likes on either, and can drop running requests. The view gets each
 * result or an error text.
 */
package com.Calnotro.miao.presenter.comment;

import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class CommentContract {
    public interface Presenter extends BasePre<View> {
        void sendComment(int quoteType, int quoteId, int assistId,String content, int type, int role);
        /**
         * The presenter sends commentCid under the key quoteUserId.
         */
        void sendReply(int quoteType, int quoteId, int topicType, int topicId,int assistId, String content,
                int type, int commentCid, int role);
        /**
         * The presenter names the last argument offset and sends it under that key.
         */
        void getCommentList(int assistId, int pageSize, int cursor, int hotStart);
        void getReplayList(int commentCid, int pageSize, int cursor, int hotStart);
         /**
          * The ImageView and TextView are handed back unchanged in clickZanCommentOk or
          * clickZanReplyOk, so the view can update the tapped widgets.
          */
         void clickZanComment(int targetType, int parentId, int targetId, int status, ImageView iv, TextView tv);
        void clickZanReply(int targetType, int parentId, int targetId, int status, ImageView iv, TextView tv);
        /** Drops the requests still running, so none reports to a view that is gone. */
        void detach();
    }

    public interface View extends BaseView {
       void sendCommentOk(CommentPageBean.CommentInfoBean data);
       void sendReplyOk(ReplyPageBean.ReplyInfoBean data);
        void sendCommentErr(String msg);
        void getCommentListOk(CommentPageBean data);
        void getReplayListtOk(ReplyPageBean data);
       void clickZanCommentOk(String data,  int status,  ImageView iv, TextView tv);
       void clickZanReplyOk(String data,  int status,  ImageView iv, TextView tv);
       void clickZanCommentErr(String msg);
    }
}
