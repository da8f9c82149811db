/*
 * Shows a bottom sheet with the comments of one item, identified by jid, and lets the user page
 * through them, post comments and replies, like entries, report or delete them, and open an
 * author's profile. Requests go out through a CommentContract presenter and a DelCommentContract
 * presenter, and results return through the View callbacks implemented here. Those callbacks edit
 * listAll, the list the CommentListAdapter displays, then refresh the adapter. Adapter clicks
 * record the comment and reply positions in fields, and the later send or result callbacks read
 * those positions back. Like state is also kept per target id in a local greenDAO table, which
 * decides whether a tap likes or unlikes.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.adapter.CommentListAdapter;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ZanCommentBeanDao;
import com.Calnotro.miao.dbBean.ZanCommentBean;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.comment.CommentContract;
import com.Calnotro.miao.presenter.comment.CommentPresenter;
import com.Calnotro.miao.presenter.delComment.DelCommentContract;
import com.Calnotro.miao.presenter.delComment.DelCommentPresenter;
import com.Calnotro.miao.soft.ChatUiHelper;
import com.Calnotro.miao.ui.LoadView;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * XPopup bottom sheet that also acts as the view for both presenters, so the presenters call back
 * into the methods below. Its context must be an Activity, because several handlers cast
 * getContext() to Activity.
 */
public class CommentPopup extends BottomPopupView implements CommentContract.View, DelCommentContract.View {

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    /**
     * Callback for the host screen. commentOK fires after a new top-level comment is added to the
     * list, and deCommentOk fires after the user deletes a top-level comment from the list.
     */
    public interface CommentOK {
        void commentOK();

        void deCommentOk();
    }

    private LinearLayout ll_add_reply;
    /**
     * Tells the shared result and error callbacks whether the last list request was a load-more or
     * a first load or retry. It picks which SmartRefreshLayout indicator to finish and whether the
     * page replaces listAll or is merged into it.
     */
    private boolean isLoadMore = false;
    /**
     * Backing list for the adapter, which receives it through setNewData. Adapter positions index
     * straight into it, and each entry's reply list holds the replies loaded or added so far.
     */
    private List<CommentPageBean.CommentInfoBean> listAll = new ArrayList<>();
    private CommentContract.Presenter presenter;
    /**
     * Retry button, shown only when loading the comment list failed and nothing is listed.
     */
    SuperTextView tv_refresh;
    /**
     * Passed through unchanged to comment and reply sends and to the report dialog; the list
     * itself is fetched by jid only.
     */
    private int cid;
    /**
     * Id whose comments are listed. A value of 0 blocks the first load and the retry and shows a
     * toast instead.
     */
    private int jid;
    /**
     * Nickname of the person being replied to. showEdit sets it when the input popup opens, and
     * sendReplyOk reads it as the new reply's toUser name.
     */
    private String replStrNickName = "";
    private CustomEditTextBottomPopup textBottomPopup;
    /**
     * Page size for the comment list. offset counts successful list responses, and the request
     * offset is offset * limit, so after two pages the next request passes 20.
     */
    private int limit = 10;
    private int offset = 0;
    /**
     * Counts reply pages received for the comment last expanded. The reply request multiplies it
     * by limit, not limitReply; both are 10, so the offset is the same.
     */
    private int offsetRep = 0;
    private int limitReply = 10;
    /**
     * Position in listAll of the comment whose replies were last requested; getReplayListtOk
     * writes the page into that entry.
     */
    private int showReplyPos = -1;
    /**
     * Position in listAll of the comment last tapped. The reply send and sendReplyOk use it, so it
     * must still point at the same comment when the server answers.
     */
    private int currentPos = -1;
    /**
     * Index, within the reply list of currentPos, of the reply being answered or liked.
     */
    private int replyToRelpyPos = -1;
    private boolean isReplytoReply = false;
    private CommentListAdapter commentListAdapter;

    LoadView loading;

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }

    VerticalRecyclerView recyclerView;

    TextView tv_comment_count;

    /**
     * Passed on to the report dialog. It stays 0 when the three-argument constructor is used.
     */
    private int index;
    /**
     * Compared with the stored USER_ID to set the owner flag on sends. It stays 0 with the
     * three-argument constructor, so that flag is then 0 unless the stored id is "0".
     */
    private int userId;
    private int commentCount = 0;

    /**
     * Leaves index and userId at 0; use the five-argument form when the report dialog or the owner
     * flag needs them.
     */
    public CommentPopup(Context context, int cid_, int jid_) {
        super(context);
        cid = cid_;
        jid = jid_;
    }

    private DelCommentContract.Presenter presenterDel;
    RelativeLayout rl_not_comment_data;

    public CommentPopup(Context context, int cid_, int jid_, int index_, int userId_) {
        super(context);
        cid = cid_;
        jid = jid_;
        index = index_;
        userId = userId_;
    }

    ImageView ivCloseDialog;
    ImageView iv_emjio;
    RelativeLayout mRlBottomLayout;
    LinearLayout mLlEmotion;
    LinearLayout mLlAdd;

    ImageView iv;
    SmartRefreshLayout refreshLayout;

    /**
     * Binds the views and the adapter, wires the input, close, retry and load-more actions, and
     * starts the first page request. Item listeners are set later, in getCommentListOk.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Both presenters are built here, so no request or callback can happen before the sheet is
        // created.
        presenter = new CommentPresenter(this, getContext());
        presenterDel = new DelCommentPresenter(this, getContext());
        tv_refresh = findViewById(R.id.tv_refresh);
        loading = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recyclerView);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        rl_not_comment_data = findViewById(R.id.rl_not_comment_data);
        iv_emjio = findViewById(R.id.iv_emjio);
        mRlBottomLayout = findViewById(R.id.bottom_layout);
        mLlEmotion = findViewById(R.id.rlEmotion);
        iv = findViewById(R.id.iv);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivCloseDialog = findViewById(R.id.iv_close_dialog);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(getContext(),
                R.drawable.item_divider_10_invoice));
        commentListAdapter = new CommentListAdapter(getContext(), R.layout.item_page_comment);
        recyclerView.setAdapter(commentListAdapter);

        // Opens the input for a new top-level comment. Users who are not logged in are sent to
        // login instead.
        findViewById(R.id.ll_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    isReplytoReply = false;
                    showEdit(false, false, -1);
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
            }
        });

        ivCloseDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // First load: hides the retry button, shows the spinner and requests page one with cursor
        // 0 and offset 0.
        if (jid != 0) {
            if (tv_refresh != null && tv_refresh.getVisibility() == View.VISIBLE) {
                tv_refresh.setVisibility(View.GONE);
            }
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
                loading.setLoading(getContext());
            }
            presenter.getCommentList(jid, limit, 0, offset * limit);
        } else {
            ToastUtil.showShortToast("id错误");
        }

        // Load-more passes the id of the last listed comment as the cursor, plus offset * limit.
        // With an empty list there is no cursor, so it only toasts and ends the indicator.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                if (listAll.size() > 0) {
                    presenter.getCommentList(jid, limit, listAll.get(listAll.size() - 1).id, offset * limit);
                } else {
                    ToastUtil.showShortToast("没有评论");
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });

        // Retry resets offset and isLoadMore so the response is treated as a fresh first page and
        // replaces listAll.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jid != 0) {
                    if (tv_refresh != null && tv_refresh.getVisibility() == View.VISIBLE) {
                        tv_refresh.setVisibility(View.GONE);
                    }
                    if (loading != null) {
                        loading.setVisibility(View.VISIBLE);
                        loading.setLoading(getContext());
                    }
                    offset = 0;
                    isLoadMore = false;
                    presenter.getCommentList(jid, limit, 0, offset * limit);
                } else {
                    ToastUtil.showShortToast("id错误");
                }
            }
        });

        // Opens the top-level comment input without the login check that ll_edit performs.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit(false, false, -1);
            }
        });
    }

    /**
     * Attaches the bottom bar, emoji panel and add panel to ChatUiHelper for the hosting Activity.
     */
    private void initChauUi() {
        //绑定布局
        ChatUiHelper.with((Activity) getContext())
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd);
    }

    /**
     * Text of the last message sent. The send callbacks copy it into the returned bean's content,
     * because the server bean's content is overwritten with it.
     */
    private String commentText;

    /**
     * Builds a new input popup on each call. isReply false sends a top-level comment. isReply true
     * replies to the comment at currentPos, or, when isReplytoReply is true, to the reply at index
     * post in that comment's list. These parameters shadow the fields of the same name.
     */
    private void showEdit(final boolean isReply, final boolean isReplytoReply, final int post) {
        textBottomPopup = new CustomEditTextBottomPopup(getContext());
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The hint and replStrNickName are set in onShow, after the popup view
                        // exists. A reply to a comment targets the comment author, and a reply to
                        // a reply targets that reply's sender.
                        EditText editText = popupView.findViewById(R.id.et_comment);
                        if (isReply) {
                            if (isReplytoReply) {
                                replStrNickName = listAll.get(currentPos).reply.get(post).fromUser.nickName;
                                editText.setHint("回复@" + listAll.get(currentPos).reply.get(post).fromUser.nickName);
                            } else {
                                replStrNickName = listAll.get(currentPos).user.nickName;
                                editText.setHint("回复@" + listAll.get(currentPos).user.nickName);
                            }
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }
                })
                .asCustom(textBottomPopup).show();

        // The send handler reads the popup text at tap time. The request type is 1 for a comment,
        // 3 for a reply to a comment and 4 for a reply to a reply.
        textBottomPopup.setClickSendBtn(new CustomEditTextBottomPopup.ClickSendBtn() {
            @Override
            public void clickSendBtn() {
                boolean isOwner = false;
                commentText = textBottomPopup.getComment();
                // Empty text sends nothing, but the popup is still dismissed below.
                if (!commentText.isEmpty()) {
                    // The owner flag is 1 when the logged-in user id equals the userId given to
                    // the constructor, and 0 otherwise.
                    if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                            equals(String.valueOf(userId))) {
                        isOwner = true;
                    }
                    if (!isReply) {
                        presenter.sendComment(1, cid, jid, commentText, 1, isOwner ? 1 : 0);
                    } else {
                        if (!isReplytoReply) {
                            // Reply to a comment: the target is the comment id at currentPos and
                            // the recipient is that comment's author.
                            presenter.sendReply(3, listAll.get(currentPos).id, 1,
                                    cid, jid, commentText, 1, listAll.get(currentPos).userId, isOwner ? 1 : 0);
                        } else {
                            // Reply to a reply: the recipient is the sender of the reply at
                            // replyToRelpyPos, the field, not the post argument; the
                            // reply-to-reply listener sets both to the same index.
                            presenter.sendReply(4, listAll.get(currentPos).id, 1,
                                    cid, jid, commentText, 1, listAll.get(currentPos).reply.get(replyToRelpyPos).fromUserId, isOwner ? 1 : 0);
                        }
                    }
                }
                textBottomPopup.dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private ReportDialogWindow reportDialogWindow;

    /**
     * Drops the comment requests still running, and closes the report dialog and the input popup
     * so they do not stay open after the sheet is gone.
     */
    @Override
    protected void onDismiss() {
        presenter.detach();
        if (reportDialogWindow != null) {
            reportDialogWindow.dismiss();
        }
        if (textBottomPopup != null) {
            textBottomPopup.dismiss();
        }
    }

    /**
     * Caps the sheet at 55% of the window height, so a 2000px window gives a 1100px maximum.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.55f);
    }

    /**
     * Fills in the new comment with the local nickname, avatar and sent text, puts it at the top
     * of the list, scrolls to it, and switches from the empty placeholder to the list. A null bean
     * changes nothing.
     */
    @Override
    public void sendCommentOk(CommentPageBean.CommentInfoBean commentInfoBean_) {
        if (commentInfoBean_ == null) {
            return;
        }
        commentInfoBean_.user = new CommentPageBean.CommentInfoBean.CommentUserInfoBean();
        commentInfoBean_.user.nickName = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        commentInfoBean_.user.avatar = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        commentInfoBean_.content = commentText;
        // Inserting at index 0 and scrolling there keeps the user's own comment in view even when
        // many pages are loaded.
        listAll.add(0, commentInfoBean_);
        recyclerView.scrollToPosition(0);
        commentListAdapter.notifyDataSetChanged();
        if (tv_refresh != null) {
            tv_refresh.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (rl_not_comment_data != null) {
            rl_not_comment_data.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (commentOK != null) {
            commentOK.commentOK();
        }
    }

    /**
     * Holds the reply list created when a comment had no reply list before; sendReplyOk replaces
     * it on each such case.
     */
    List<ReplyPageBean.ReplyInfoBean> replyTmp = new ArrayList<>();
    private CommentOK commentOK;

    public void setCommentOK(CommentOK commentOK) {
        this.commentOK = commentOK;
    }

    /**
     * Completes the returned reply with the local avatar and nickname, the target nickname from
     * replStrNickName, today's date and the sent text, then puts it first in the reply list of the
     * comment at currentPos and expands that comment.
     */
    @Override
    public void sendReplyOk(ReplyPageBean.ReplyInfoBean replyInfoBean_) {
        Date date = new Date(System.currentTimeMillis());
        // Only the day is stored, for example "2024-05-03" style yyyy-MM-dd, not the time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = formatter.format(date);
        replyInfoBean_.fromUser = new ReplyPageBean.ReplyInfoBean.ReplyUserInfoBean();
        replyInfoBean_.toUser = new ReplyPageBean.ReplyInfoBean.ReplyUserInfoBean();
        replyInfoBean_.fromUser.avatar = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        replyInfoBean_.fromUser.nickName = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        replyInfoBean_.toUser.nickName = replStrNickName;
        replyInfoBean_.updateTime = nowTime;
        // Flags the reply as added locally rather than loaded from the server.
        replyInfoBean_.isAdd = true;
        replyInfoBean_.content = commentText;
        // A null reply list is replaced by a new one-element list, so the reply is always shown.
        List<ReplyPageBean.ReplyInfoBean> replyInfoBeans = listAll.get(currentPos).reply;
        if (replyInfoBeans != null) {
            replyInfoBeans.add(0, replyInfoBean_);
            listAll.get(currentPos).reply = replyInfoBeans;
        } else {
            replyTmp = new ArrayList<>();
            replyTmp.add(0, replyInfoBean_);
            listAll.get(currentPos).reply = replyTmp;
        }
        listAll.get(currentPos).isShow = true;
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * Shared error handler for comment requests. It ends whichever indicator isLoadMore names,
     * shows a toast and hides the spinner.
     */
    @Override
    public void sendCommentErr(String msg) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Messages containing ApiStore.baseUrlErr show the network error string instead of the raw
        // text.
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getResources().getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        // Only a failed list request, recognised by "getCommentList" in the message, with nothing
        // listed switches to the retry button; a failed send or a failed load-more leaves the list
        // as it is.
        if (msg.contains("getCommentList") && recyclerView != null
                && listAll.size() <= 0) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (tv_refresh != null) {
                tv_refresh.setVisibility(View.VISIBLE);
            }
            if (commentListAdapter != null) {
                commentListAdapter.setNewData(listAll);
            }
        }
    }

    /**
     * Applies one page of comments. A first load or retry replaces listAll, and a load-more merges
     * through Utils.compareList. The item listeners are then installed on the adapter.
     */
    @Override
    public void getCommentListOk(CommentPageBean commentPageBean) {
        // offset advances before the null checks, so a response with a null page or null list
        // still moves the next request's offset forward by limit.
        offset++;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        if (tv_refresh != null) {
            tv_refresh.setVisibility(View.GONE);
        }
        if (commentPageBean == null) {
            return;
        }
        List<CommentPageBean.CommentInfoBean> commentInfoBeans = commentPageBean.list;
        if (commentInfoBeans == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (!isLoadMore) {
            // A non-empty first page replaces the contents of listAll in place and shows the list.
            if (commentInfoBeans.size() > 0) {
                listAll.clear();
                listAll.addAll(commentInfoBeans);
                rl_not_comment_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                commentListAdapter.setNewData(listAll);
            } else {
                rl_not_comment_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                commentListAdapter.setNewData(listAll);
            }
        } else {
            if (commentInfoBeans.size() > 0) {
                // listAll is reassigned to the merge result and handed to the adapter again, so
                // the adapter and this class keep sharing one list.
                listAll = Utils.compareList(listAll, commentInfoBeans);
                commentListAdapter.setNewData(listAll);
            } else {
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
        }

        // Registered after each successful page; each call replaces the earlier listener, so the
        // handlers always read the current listAll.
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Loads more replies for this comment. With no replies yet the cursor is 0 and
                    // offsetRep restarts at 0; otherwise the id of the last loaded reply is the
                    // cursor.
                    case R.id.ll_add_reply_show:
                        currentPos = position;
                        showReplyPos = position;
                        if (listAll.get(position).reply.size() == 0) {
                            offsetRep = 0;
                            presenter.getReplayList(listAll.get(position).id, limitReply, 0, offsetRep * limit);
                        } else {
                            presenter.getReplayList(listAll.get(position).id, limitReply, listAll.get(position).
                                    reply.get(listAll.get(position).reply.size() - 1).id, offsetRep * limit);
                        }
                        break;
                    // Same request as above, but it also marks the comment as expanded so its
                    // replies are shown.
                    case R.id.ll_add_reply:
                        currentPos = position;
                        showReplyPos = position;
                        listAll.get(position).isShow = true;
                        if (listAll.get(position).reply.size() == 0) {
                            offsetRep = 0;
                            presenter.getReplayList(listAll.get(position).id, limitReply, 0, offsetRep * limit);
                        } else {
                            presenter.getReplayList(listAll.get(position).id, limitReply, listAll.get(position).
                                    reply.get(listAll.get(position).reply.size() - 1).id, offsetRep * limit);
                        }
                        break;
                    // Like toggle for a comment. A local row whose TargetId is the comment id
                    // means it is already liked, so type 0 (unlike) is sent; no row sends type 1
                    // (like).
                    case R.id.ll_zan_num:
                        currentPos = position;
                        showReplyPos = position;
                        TextView tv_zan_count = view.findViewById(R.id.tv_zan_count);
                        ImageView iv_like = view.findViewById(R.id.iv_like);
                        // The tag carries the comment bean, so clickZanCommentOk can find which
                        // comment to update from the ImageView alone.
                        iv_like.setTag(R.id.iv_like, listAll.get(position));
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                            // The database lookup and the presenter call run inside a greenDAO
                            // async session transaction.
                            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    ZanCommentBean zanCommentBean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().
                                            queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(listAll.
                                                    get(position).id))).unique();
                                    if (zanCommentBean != null) {
                                        //取消点赞
                                        presenter.clickZanComment(3, 1, listAll.get(position).id, 0, iv_like, tv_zan_count);
                                    } else {
                                        //未点赞
                                        presenter.clickZanComment(3, 1, listAll.get(position).id, 1, iv_like, tv_zan_count);
                                    }
                                }
                            });
                        } else {
                            Utils.goToLogin((Activity) getContext());
                        }
                        break;
                    // Opens the author's profile unless the author is the logged-in user. The
                    // sheet is dismissed first so it is not left over the new screen.
                    case R.id.avatar:
                        if (!UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                                equals(String.valueOf(listAll.get(position).userId))) {
                            dismiss();
                            Utils.startActivity((Activity) getContext(),
                                    PersonHomePagerActivity.class, Arrays.asList(new String[]{"USER_ID"}),
                                    Arrays.asList(new String[]{String.valueOf(listAll.get(position).userId)
                                    }));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // A long press opens the report dialog for the comment, or sends users who are not logged
        // in to login. It returns true so the press is consumed.
        commentListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showReportDialog(position, listAll.get(position).id, false);
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
                return true;
            }
        });

        // Tapping a comment row opens the input as a reply to that comment. currentPos is set
        // first because the send callback reads it.
        commentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPos = position;
                showReplyPos = position;
                isReplytoReply = false;
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showEdit(true, false, position);
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
            }
        });

        // Callbacks from nested reply rows. post is the comment's position in listAll, and post2
        // is the reply's index in that comment's reply list.
        commentListAdapter.setReplyToReplyClickListener(new CommentListAdapter.ReplyToReplyClickListener() {
            @Override
            public void replyToReplyClickListener(int post, int post2) {
                // These fields must be set before showEdit, because the send handler and
                // sendReplyOk read them instead of the arguments.
                currentPos = post;
                replyToRelpyPos = post2;
                isReplytoReply = true;
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showEdit(true, true, post2);
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
            }

            // Like toggle for a reply, using the same local-row check as comments but keyed by the
            // reply id, with type 4.
            @Override
            public void zanReplyClickListener(int post, int post2, TextView tv_zan_count_reply,
                                              ImageView iv_like_reply) {
                currentPos = post;
                replyToRelpyPos = post2;
                iv_like_reply.setTag(R.id.iv_like, listAll.get(post).reply.get(post2));
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            ZanCommentBean zanCommentBean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().
                                    queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(listAll.
                                            get(post).reply.get(post2).id))).unique();
                            if (zanCommentBean != null) {
                                //取消点赞
                                presenter.clickZanReply(4, 1, listAll.get(post).reply.get(post2).id, 0, iv_like_reply,
                                        tv_zan_count_reply);
                            } else {
                                //未点赞
                                presenter.clickZanReply(4, 1, listAll.get(post).reply.get(post2).id, 1, iv_like_reply,
                                        tv_zan_count_reply);
                            }
                        }
                    });
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
            }


            // Opens the report dialog in reply mode, using the four-argument overload that takes
            // both positions.
            @Override
            public void itemLongClick(int groupPost, int post2) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showReportDialog(groupPost, post2, listAll.get(groupPost).reply.get(post2).id, true);
                } else {
                    Utils.goToLogin((Activity) getContext());
                }
            }

            // Opens the reply sender's profile unless the sender is the logged-in user.
            @Override
            public void clickAvHead(int groupPost, int position) {
                if (!UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                        equals(String.valueOf(listAll.get(groupPost).reply.get(position).fromUserId))) {
                    dismiss();
                    Utils.startActivity((Activity) getContext(),
                            PersonHomePagerActivity.class, Arrays.asList(new String[]{"USER_ID"}),
                            Arrays.asList(new String[]{String.valueOf(listAll.get(groupPost).reply.get(position).fromUserId)
                            }));
                }
            }
        });
    }

    /**
     * Applies one page of replies to the comment at showReplyPos. An empty page marks it ended,
     * and otherwise the page is merged into its reply list.
     */
    @Override
    public void getReplayListtOk(ReplyPageBean replyPageBean) {
        if (replyPageBean == null) {
            return;
        }
        // offsetRep advances only when a page arrives, but before the empty check, so an empty
        // page still counts.
        offsetRep++;
        List<ReplyPageBean.ReplyInfoBean> replyInfoBeans = replyPageBean.list;
        // An empty page marks the comment as having no more replies and stops there. A null list
        // goes on to the merge below.
        if (replyInfoBeans != null && replyInfoBeans.size() == 0) {
            ToastUtil.showShortToast("没有更多回复");
            listAll.get(showReplyPos).isEnd = true;
            commentListAdapter.notifyDataSetChanged();
            return;
        }

        List<ReplyPageBean.ReplyInfoBean> replyInfoBeansReply = listAll.get(showReplyPos).reply;
        if (replyInfoBeansReply != null) {
            // replyCount drops by limitReply for each page whatever the page size, so 25 becomes
            // 15 after one page.
            listAll.get(showReplyPos).replyCount = listAll.get(showReplyPos).replyCount - limitReply;
            replyInfoBeans = Utils.compareListRepl(replyInfoBeansReply, replyInfoBeans);
            listAll.get(showReplyPos).reply = replyInfoBeans;
        } else {
            ToastUtil.showShortToast("null");
        }
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * clickType 0 means an unlike: the local like row is deleted, the icon and colour turn grey,
     * and the count drops but never below 0 (1 becomes 0, 0 stays 0). Otherwise the row is
     * inserted or replaced and the count goes up by 1. The comment is the one whose like button
     * was tapped.
     */
    @Override
    public void clickZanCommentOk(String jid, int clickType, ImageView imageView, TextView textView) {
        // The bean comes from the tag set in the ll_zan_num handler, so it is the comment that was
        // tapped.
        CommentPageBean.CommentInfoBean comment = (CommentPageBean.CommentInfoBean) imageView.getTag(R.id.iv_like);
        if (clickType == 0) {
            ToastUtil.showShortToast("取消点赞");
            ZanCommentBean zanCommentBean = new ZanCommentBean();
            zanCommentBean.targetId = String.valueOf(comment.id);
            // The local like row is removed through a new bean that carries only the target id.
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().delete(zanCommentBean);
                }
            });
            imageView.setImageResource(R.mipmap.ic_binge_watching_new);
            textView.setTextColor(getResources().getColor(R.color.login_C0));
            // Example: likeCount 3 becomes 2 and "2" is shown; likeCount 1 or 0 gives 0 and "0".
            int i = comment.likeCount - 1;
            if (comment.likeCount - 1 <= 0) {
                comment.likeCount = 0;
                textView.setText("0");
            } else {
                comment.likeCount = comment.likeCount - 1;
                if (i <= 0) {
                    textView.setText("0");
                } else {
                    textView.setText(String.valueOf(comment.likeCount));
                }
            }
        } else {
            ToastUtil.showShortToast("点赞成功");
            ZanCommentBean zanCommentBean = new ZanCommentBean();
            zanCommentBean.targetId = String.valueOf(comment.id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().insertOrReplace(zanCommentBean);
                }
            });
            imageView.setImageResource(R.mipmap.heart_yellow_new_new);
            textView.setTextColor(getResources().getColor(R.color.color_e1c134));
            // Example: likeCount 4 becomes 5 and "5" is shown. Only a count that is still 0 or
            // below after adding 1 shows "0".
            int i = comment.likeCount + 1;
            comment.likeCount = comment.likeCount + 1;
            if (i <= 0) {
                textView.setText("0");
            } else {
                textView.setText(String.valueOf(comment.likeCount));
            }
        }
    }

    /**
     * Like errors toast through Utils.toast() when the message contains ApiStore.baseUrlErr, and
     * show the raw message otherwise.
     */
    @Override
    public void clickZanCommentErr(String msg) {
        if (msg.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Same as clickZanCommentOk but for the reply whose like button was tapped.
     */
    @Override
    public void clickZanReplyOk(String jid, int clickType, ImageView imageView, TextView textView) {
        // The bean comes from the tag set in zanReplyClickListener, so it is the reply that was
        // tapped.
        ReplyPageBean.ReplyInfoBean reply = (ReplyPageBean.ReplyInfoBean) imageView.getTag(R.id.iv_like);
        if (clickType == 0) {
            ToastUtil.showShortToast("取消点赞");
            ZanCommentBean zanCommentBean = new ZanCommentBean();
            zanCommentBean.targetId = String.valueOf(reply.id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().delete(zanCommentBean);
                }
            });
            imageView.setImageResource(R.mipmap.ic_binge_watching_new);
            textView.setTextColor(getResources().getColor(R.color.login_C0));

            // Same floor at 0 as for comments: a reply with likeCount 1 or 0 ends at 0.
            int i = reply.likeCount - 1;
            if (reply.likeCount - 1 <= 0) {
                reply.likeCount = 0;
                textView.setText("0");
            } else {
                reply.likeCount = reply.likeCount - 1;
                if (i <= 0) {
                    textView.setText("0");
                } else {
                    textView.setText(String.valueOf(reply.likeCount));
                }
            }
        } else {
            ToastUtil.showShortToast("点赞成功");
            ZanCommentBean zanCommentBean = new ZanCommentBean();
            // Here the highlight colour is applied before the async database write, not after the
            // icon as in the comment branch; the visible result is the same.
            textView.setTextColor(getResources().getColor(R.color.color_e1c134));
            zanCommentBean.targetId = String.valueOf(reply.id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().insertOrReplace(zanCommentBean);
                }
            });
            imageView.setImageResource(R.mipmap.heart_yellow_new_new);
            int i = reply.likeCount + 1;
            reply.likeCount = reply.likeCount + 1;
            if (i <= 0) {
                textView.setText("0");
            } else {
                textView.setText(String.valueOf(reply.likeCount));
            }
        }
    }

    /**
     * Set by both showReportDialog overloads before the dialog is built. It is separate from the
     * local isOwner used when sending.
     */
    private boolean isOwner = false;

    /**
     * Report dialog for a top-level comment. cId is the comment id, and the owner flag is true
     * when the comment author is the logged-in user.
     */
    private void showReportDialog(int pos, int cId, boolean isReply) {
        if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                equals(String.valueOf(listAll.get(pos).userId))) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        // Receives the comment author's id as the target user, along with this sheet's cid, jid
        // and index.
        reportDialogWindow = new ReportDialogWindow(getContext(), cId, isReply, isOwner, cid, jid, index, listAll.get(pos).userId);
        new XPopup.Builder(getContext()).hasShadowBg(false)// 去掉半透明背景
                .asCustom(reportDialogWindow).show();
        reportDialogWindow.setClickListener(new ReportDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                // Copies the text of the comment at pos, read when the copy is tapped.
                Utils.clipboard(listAll.get(pos).content);
            }

            // The row is removed locally and the host is told before delComment is sent. The
            // adapter's data list is listAll, so the size check after remove sees the removal.
            @Override
            public void deleteCommentListener() {
                commentListAdapter.remove(pos);
                reportDialogWindow.dismiss();
                ToastUtil.showShortToast("删除成功");
                if (listAll.size() == 0 && recyclerView.getVisibility() == View.VISIBLE) {
                    rl_not_comment_data.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                if (commentOK != null) {
                    commentOK.deCommentOk();
                }
                presenterDel.delComment(cId);
            }

            @Override
            public void deleteReplyListener() {

            }
        });
    }

    /**
     * Report dialog for a reply, selected by isReply. The target user and the owner flag come from
     * the sender of reply pos2 of comment pos, or from the comment author when isReply is false.
     */
    private void showReportDialog(int pos, int pos2, int cId, boolean isReply) {
        int userId = 0;
        if (isReply) {
            userId = listAll.get(pos).reply.get(pos2).fromUserId;
            if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                    equals(String.valueOf(listAll.get(pos).reply.get(pos2).fromUserId))) {
                isOwner = true;
            } else {
                isOwner = false;
            }
        } else {
            userId = listAll.get(pos).userId;
            if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").
                    equals(String.valueOf(listAll.get(pos).userId))) {
                isOwner = true;
            } else {
                isOwner = false;
            }
        }
        reportDialogWindow = new ReportDialogWindow(getContext(), cId, isReply, isOwner, cid, jid, index, userId);
        new XPopup.Builder(getContext()).hasShadowBg(false)// 去掉半透明背景
                .asCustom(reportDialogWindow).show();
        reportDialogWindow.setClickListener(new ReportDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                // Copies the reply text, so this overload needs a valid pos2 even for the copy
                // action.
                Utils.clipboard(listAll.get(pos).reply.get(pos2).content);
            }

            @Override
            public void deleteCommentListener() {

            }

            // The reply is removed from the local list and the view refreshed before delReply is
            // sent.
            @Override
            public void deleteReplyListener() {
                listAll.get(pos).reply.remove(pos2);
                commentListAdapter.notifyDataSetChanged();
                reportDialogWindow.dismiss();
                ToastUtil.showShortToast("删除成功");
                presenterDel.delReply(cId);
            }
        });
    }


    @Override
    public void delCommentErr(String msg) {

    }

    @Override
    public void delCommentOk(String replyId) {

    }
}
