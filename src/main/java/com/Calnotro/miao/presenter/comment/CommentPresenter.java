/*
 * Sends comments and replies, loads paged comment and reply lists and toggles likes, reporting
 * each outcome to a CommentContract.View. Every call builds a parameter map, runs the ApiService
 * request on the io scheduler and delivers on the main thread. Each call also registers its
 * Disposable in one CompositeDisposable so that detach can cancel all running requests. Only code
 * 200 reaches a success callback. Failures follow one rule: an ApiException whose text contains
 * 300 opens login, and other errors with a non-null message go to an error callback.
 */
package com.Calnotro.miao.presenter.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.mvp.BasePresenter;
import com.Calnotro.miao.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {
    Dialog dialog;
    CommentContract.View view;
    /**
     * Cast to Activity on the login path, so it must be an Activity for any request that can fail
     * with an ApiException.
     */
    private Context context;
    /**
     * Holds the Disposable of every request sent; finished ones are not removed, so the set keeps
     * them until detach clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CommentPresenter(CommentContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * clear() disposes every held request and leaves the container usable, so the presenter can
     * still send requests after detach. dispose() would instead cancel later additions at once.
     */
    @Override
    public void detach() {
        disposables.clear();
    }

    /**
     * Posts a new comment with each argument sent under its own parameter name, the fifth as
     * contentType. Success returns the created CommentInfoBean through sendCommentOk.
     */
    @Override
    public void sendComment(int quoteType, int quoteId,int assistId, String content, int contentType, int role) {
        Map<String, Object> params = new HashMap<>();
        params.put("quoteType", quoteType);
        params.put("quoteId", quoteId);
        params.put("assistId", assistId);
        params.put("content", content);
        params.put("contentType", contentType);
        params.put("role", role);
        ApiStore.createApi(ApiService.class)
                .sendComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CommentPageBean.CommentInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the request starts, so a detach before the
                        // response disposes it and no callback reaches the view.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp<CommentPageBean.CommentInfoBean> result) {
                       // A response with any other code is dropped without calling the view.
                       if (result.code == 200) {
                           view.sendCommentOk(result.data);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The match is on the exception's text, so any ApiException whose toString
                        // contains 300 anywhere takes the login path. A null message on the other
                        // paths reports nothing.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.sendCommentErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.sendCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Posts a reply with nine keyed values; the eighth argument, named commentCid in the contract,
     * goes out as quoteUserId. Failures reuse sendCommentErr, so the view cannot tell a failed
     * reply from a failed comment by callback alone.
     */
    @Override
    public void sendReply(int quoteType, int quoteId, int topicType, int topicId,int assistId, String content,
                                  int contentType, int quoteUserId, int role) {
        Map<String, Object> params = new HashMap<>();
        params.put("quoteType", quoteType);
        params.put("quoteId", quoteId);
        params.put("topicType", topicType);
        params.put("topicId", topicId);
        params.put("assistId", assistId);
        params.put("content", content);
        params.put("contentType", contentType);
        params.put("quoteUserId", quoteUserId);
        params.put("role", role);
        ApiStore.createApi(ApiService.class)
                .sendReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<ReplyPageBean.ReplyInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp<ReplyPageBean.ReplyInfoBean> result) {
                        if (result.code == 200) {
                            view.sendReplyOk(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same routing as sendComment: login on 300, otherwise sendCommentErr with
                        // the message.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.sendCommentErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.sendCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }


    /**
     * Loads a page of comments for assistId. The fourth argument, hotStart in the contract, is
     * sent as offset alongside cursor and limit.
     */
    @Override
    public void getCommentList(int assistId, int limit, int cursor, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("assistId", assistId);
        params.put("limit", limit);
        params.put("cursor", cursor);
        params.put("offset", offset);
        ApiStore.createApi(ApiService.class)
                .getCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CommentPageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp<CommentPageBean> result) {
                        if (result.code == 200) {
                            view.getCommentListOk(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    // The method name is appended to the message, e.g. a message
                                    // of timeout reaches the view as timeoutgetCommentList, which
                                    // sets it apart from other sendCommentErr reports.
                                    view.sendCommentErr(e.getMessage()+"getCommentList");
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.sendCommentErr(e.getMessage()+"getCommentList");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Loads a page of replies; the first argument, commentCid in the contract, is sent as quoteId,
     * and the fourth is sent as offset.
     */
    @Override
    public void getReplayList(int quoteId, int limit, int cursor, int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("quoteId", quoteId);
        params.put("limit", limit);
        params.put("cursor", cursor);
        params.put("offset", offset);
        ApiStore.createApi(ApiService.class)
                .getReplyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<ReplyPageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp<ReplyPageBean> result) {
                        // Success goes to getReplayListtOk. Failures go to sendCommentErr with no
                        // suffix, unlike getCommentList.
                        if (result.code == 200) {
                            view.getReplayListtOk(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.sendCommentErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.sendCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Likes or unlikes a comment: status is sent under the key state. On success the server's
     * message, not its data, is passed back with status and the same ImageView and TextView, so
     * the view updates the widgets the user tapped.
     */
    @Override
    public void clickZanComment(int targetType, int parentId, int targetId, int status, ImageView iv, TextView tv) {
        Map<String, Object> paramsZan = new HashMap<>();
        paramsZan.put("targetType", targetType);
        paramsZan.put("parentId", parentId);
        paramsZan.put("targetId", targetId);//点赞对象的id
        paramsZan.put("state", status);
        ApiStore.createApi(ApiService.class)
                .clickComment(paramsZan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The observer keeps iv and tv until the response arrives; registering it
                        // lets detach stop the callback that would touch them after the screen
                        // closes.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp result) {
                        if (result.code == 200) {
                            view.clickZanCommentOk(result.message,status, iv,tv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to clickZanCommentErr, the error callback this method shares
                        // with clickZanReply.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.clickZanCommentErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.clickZanCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Same as clickZanComment, but it calls clickReply and reports success through
     * clickZanReplyOk. Failures still go to clickZanCommentErr.
     */
    @Override
    public void clickZanReply(int targetType, int parentId, int targetId, int status, ImageView iv, TextView tv) {
        Map<String, Object> paramsZan = new HashMap<>();
        paramsZan.put("targetType", targetType);
        paramsZan.put("parentId", parentId);
        paramsZan.put("targetId", targetId);
        paramsZan.put("state", status);
        ApiStore.createApi(ApiService.class)
                .clickReply(paramsZan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResp result) {
                        if (result.code == 200) {
                            // result.message is passed back here too, the same as on the comment
                            // path.
                            view.clickZanReplyOk(result.message, status, iv,tv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 300 ApiException here also opens login, so an unauthenticated like on
                        // a reply leaves the view without any callback.
                        if (e.toString().contains("ApiException")) {
                            if (e.toString().contains("300")) {
                                Utils.goToLoginNew((Activity) context);
                            } else {
                                if (e.getMessage() != null) {
                                    view.clickZanCommentErr(e.getMessage());
                                }
                            }
                        } else {
                            if (e.getMessage() != null) {
                                view.clickZanCommentErr(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
