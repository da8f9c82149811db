/*
 * Shows a bottom sheet that loads, lists and edits the comments for the id passed as jid, with
 * nested replies, likes, copy and delete. onCreate binds the views, builds the adapter and asks
 * CommentPresenter for the first page. The presenter answers through the CommentContract.View
 * callbacks, which fill listAll and attach the item listeners. Click handlers store positions in
 * currentPos, showReplyPos, replyToRelpyPos and zanCommentPos before starting a request, and the
 * later callbacks read those fields to find the entry to change. Whether the user already liked
 * something is cached in a local ZanCommentBean table, which is checked before each like request
 * and updated by the like callbacks.
 */
package com.Calnotro.miao.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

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
import com.Calnotro.miao.soft.IndicatorView;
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
 * Implements both presenter view contracts, so the two presenters created in onCreate report back
 * into this one instance. The code treats listAll and the adapter's data as the same list: it
 * changes listAll and then only calls notifyDataSetChanged, and it checks listAll after calling
 * adapter.remove.
 */
public class CommentPopupNew extends BottomPopupView implements CommentContract.View, DelCommentContract.View {

    // 页面主要用到的控件
    //评论承载控件
    VerticalRecyclerView recyclerView;
    //评论适配器
    private CommentListAdapter commentListAdapter;
    // 重新加载按钮
    SuperTextView tv_refresh;
    //加载控件
    LoadView loading;
    //下拉刷新
    SmartRefreshLayout refreshLayout;
    // 继续评论布局
    private LinearLayout ll_add_reply;
    /**
     * Set by the send handlers in showEdit before the request starts. sendCommentOk and
     * sendReplyOk read it back and copy it into the content of the bean the server returns.
     */
    private String commentText;
    // 评论为空布局
    RelativeLayout rl_not_comment_data;
    // 没有评论的处理
    ImageView iv;
    // 关闭
    ImageView ivCloseDialog;
    // 专辑id
    private int jid = 0;

    /**
     * Passed unchanged to sendComment, sendReply and ReportDialogWindow. It is never used to load
     * the list; loading uses jid.
     */
    private int cid = 0;

    /**
     * Compared with the stored USER_ID when sending, to set the isMine flag. It stays 0 when the
     * three-argument constructor is used.
     */
    private int userId = 0;

    /**
     * Only forwarded to ReportDialogWindow.
     */
    private int index = 0;
    // 是否为加载更多
    private boolean isLoadMore = false;
    // 更多评论的list集合
    private List<CommentPageBean.CommentInfoBean> listAll = new ArrayList<>();
    /**
     * Index in listAll of the comment whose reply list getReplayListtOk appends the next page to.
     */
    private int showReplyPos = -1;
    /**
     * Index in listAll of the comment targeted by the next reply send, by sendReplyOk, by the
     * empty-page marker in getReplayListtOk and by the reply like callbacks. It is -1 until a list
     * item is touched, so showEdit with isReply true needs it set first.
     */
    private int currentPos = -1;
    /**
     * Position in listAll of the comment whose like request is pending.
     */
    private int zanCommentPos = -1;
    /**
     * Index into listAll.get(currentPos).reply that a reply-to-reply send and clickZanReplyOk use.
     */
    private int replyToRelpyPos = -1;
    /**
     * The showEdit parameters with the same name shadow this field, so the editor callbacks read
     * the parameter and not this value.
     */
    private boolean isReplytoReply = false;
    /**
     * Set by the editor's onShow when replying, then written into toUser.nickName by sendReplyOk.
     * It keeps its last value when a top-level comment is sent.
     */
    private String replStrNickName = "";//被回复的人昵称

    // 当前评论没有回复列表时暂时存储的list
    List<ReplyPageBean.ReplyInfoBean> replyTmp = new ArrayList<>();

    /**
     * Bound in onCreate and used only by initChauUi.
     */
    EditText mEtContent;
    /**
     * Replaced by a new popup on every showEdit call. onDismiss can therefore close only the most
     * recent editor.
     */
    private CustomEditTextBottomPopupNew textBottomPopup;
    /**
     * Replaced on every showReportDialog call. onDismiss and the delete handlers act on the most
     * recent instance.
     */
    private ReportDialogWindow reportDialogWindow;

    /**
     * Page size for comments. The next page is keyed by the id of the last loaded comment, not by
     * a page number.
     */
    private int limit = 10;//评论分页
    /**
     * Page size for replies. getReplayListtOk also subtracts it from replyCount for each page it
     * appends.
     */
    private int limitReply = 10;//回复分页

    // 把评论数量作为一个属性提供
    private int commentCount = 0;

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * These input-row and emoji views are looked up in onCreate and bound together only in
     * initChauUi. mLlContent is also passed into every editor popup.
     */
    LinearLayout mLlEmotion;
    LinearLayout mLlContent;
    RelativeLayout mRlBottomLayout;
    IndicatorView ind_emoji;
    ViewPager vp_emoji;
    ImageView mIvEmo;
    LinearLayout mLlAdd;

    // 判断是不是我发布的评论
    private boolean isOwner = false;

    /**
     * Leaves index and userId at 0. Sends from a popup built this way set isMine only when the
     * stored USER_ID is "0".
     */
    public CommentPopupNew(Context context, int cid, int jid) {
        super(context);
        //获取跳转页传过来的课程id
        this.cid = cid;
        //获取跳转页传过来的专辑id
        this.jid = jid;

    }

    /**
     * The full constructor. userId decides the isMine flag on sends, and index is forwarded to the
     * report dialog.
     */
    public CommentPopupNew(Context context, int cid, int jid, int index, int userId) {
        super(context);
        //获取跳转页传过来的课程id
        this.cid = cid;
        //获取跳转页传过来的专辑id
        this.jid = jid;
        this.index = index;
        this.userId = userId;
    }

    /**
     * Order matters here: the presenters must exist before the first request, and the views must
     * be found before any listener is attached to them. The first request is made only when jid is
     * non-zero.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // Created before any click handler or load request can run. Both keep this popup as their
        // view, so their results come back through the callbacks below.
        presenter = new CommentPresenter(this, getContext());
        presenterDel = new DelCommentPresenter(this, getContext());

        tv_refresh = (SuperTextView) findViewById(R.id.tv_refresh);
        loading = (LoadView) findViewById(R.id.loading);
        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);
        this.tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        this.rl_not_comment_data = (RelativeLayout) findViewById(R.id.rl_not_comment_data);
        this.iv = (ImageView) findViewById(R.id.iv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ivCloseDialog = (ImageView) findViewById(R.id.iv_close_dialog);

        this.mIvEmo = (ImageView) findViewById(R.id.iv_emjio);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mLlEmotion = (LinearLayout) findViewById(R.id.rlEmotion);
        mLlContent = (LinearLayout) findViewById(R.id.llContent);
        mLlAdd = (LinearLayout) findViewById(R.id.llAdd);
        vp_emoji = (ViewPager) findViewById(R.id.vp_emoji);
        ind_emoji = (IndicatorView) findViewById(R.id.ind_emoji);
        mEtContent = (EditText) findViewById(R.id.et_content);

        // 设置评论布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        GridLayoutItemDecoration decoration = new GridLayoutItemDecoration(getContext(), R.drawable.item_divider_10_invoice);
        recyclerView.addItemDecoration(decoration);
        // 填充布局适配器
        commentListAdapter = new CommentListAdapter(getContext(), R.layout.item_page_comment);
        recyclerView.setAdapter(commentListAdapter);

        // 文本编辑框点击事件
        findViewById(R.id.ll_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // ISLOGIN is a stored boolean flag. When it is false the login screen opens
                // instead, which casts the context to Activity.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    // Resets the mode so the editor sends a top-level comment.
                    isReplytoReply = false;
                    showEdit(false, false, -1);
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
            }
        });
        findViewById(R.id.iv_emjio).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    isReplytoReply = false;
                    // The four-argument overload passes isShowEmoji as true, so this entry point
                    // opens the editor with the emoji option.
                    showEdit(false, false, -1, true);
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
            }
        });

        //关闭弹窗
        ivCloseDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 判断传过来的id不为0
        if (jid != 0) {
            // 隐藏重新加载按钮
            if (tv_refresh != null && tv_refresh.getVisibility() == VISIBLE) {
                tv_refresh.setVisibility(GONE);
            }
            // 显示加载控件
            if (loading != null) {
                loading.setVisibility(VISIBLE);
                loading.setLoading(getContext());
            }

            // 获取评论
            presenter.getCommentList(jid, limit, 0, 0);
        } else {
            ToastUtil.showShortToast("id\u9519\u8bef");
        }

        // 加载数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 设置是加载更多标记
                isLoadMore = true;
                // 获取数据
                if (listAll.size() > 0) {
                    // The cursor is the id of the last comment shown. For example, if listAll
                    // holds comments with ids 50 down to 41, this passes 41.
                    presenter.getCommentList(jid, limit, listAll.get(listAll.size() - 1).id, 0);
                } else {
                    // With nothing loaded there is no cursor. A toast is shown and load more ends
                    // at once, so the spinner does not hang.
                    ToastUtil.showShortToast("\u6ca1\u6709\u8bc4\u8bba");
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });

        // 重新加载数据
        tv_refresh.setOnClickListener(new OnClickListener() {
            // Repeats the first-load steps in onCreate and is shown after a failed first load. The
            // isLoadMore flag is not changed here.
            @Override
            public void onClick(View view) {
                if (jid != 0) {
                    // 隐藏重新加载按钮
                    if (tv_refresh != null && tv_refresh.getVisibility() == VISIBLE) {
                        tv_refresh.setVisibility(GONE);
                    }
                    // 显示加载控件
                    if (loading != null) {
                        loading.setVisibility(VISIBLE);
                        loading.setLoading(getContext());
                    }

                    // 重新加载评论
                    presenter.getCommentList(jid, limit, 0, 0);
                } else {
                    ToastUtil.showShortToast("id\u9519\u8bef");
                }
            }
        });

        // 评论输入框
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the ll_edit handler, this one opens the top-level editor without checking
                // ISLOGIN and without resetting isReplytoReply.
                showEdit(false, false, -1);
            }
        });
    }

    /**
     * Wires the input row, bottom layout, emoji pager and indicator into ChatUiHelper for the
     * host. It needs getContext() to be an Activity and the views found in onCreate.
     */
    private void initChauUi() {
        ChatUiHelper.with((Activity) getContext()).bindContentLayout(mLlContent)
                .bindEditText(mEtContent).bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion).bindAddLayout(mLlAdd)
                .bindToEmojiButton(mIvEmo, false).bindEmojiData(vp_emoji, ind_emoji);
    }

    // 读写Dialog
    private void showEdit(final boolean isReply, final boolean isReplytoReply, final int post) {
        // The mode comes from the arguments. With isReply false it sends a top-level comment. With
        // isReply true it replies to the comment at currentPos. With both true it replies to the
        // reply at replyToRelpyPos. post is used only to build the hint.
        textBottomPopup = new CustomEditTextBottomPopupNew(getContext(), mLlContent);
        // 初始化评论显示框
        new XPopup.Builder(getContext()).autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                EditText editText = popupView.findViewById(R.id.et_comment);
                if (isReply) {
                    if (isReplytoReply) {
                        // In reply-to-reply mode post must be a valid index into the reply list of
                        // listAll.get(currentPos). The caller passes rPost, which matches
                        // replyToRelpyPos.
                        replStrNickName = listAll.get(currentPos).reply.get(post).fromUser.nickName;
                        editText.setHint("\u56de\u590d@" + listAll.get(currentPos).reply.get(post).fromUser.nickName);
                    } else {
                        replStrNickName = listAll.get(currentPos).user.nickName;
                        editText.setHint("\u56de\u590d@" + listAll.get(currentPos).user.nickName);
                    }
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }
        }).asCustom(textBottomPopup).show();

        // 按钮点击事件
        textBottomPopup.setClickSendBtn(new CustomEditTextBottomPopupNew.ClickSendBtn() {
            @Override
            public void clickSendBtn() {
                commentText = textBottomPopup.getComment();
                // Empty text sends nothing, but the editor is still dismissed below.
                if (!commentText.isEmpty()) {
                    int isMine = 0;
                    // isMine becomes 1 only on an exact string match. For example, a stored
                    // USER_ID of "17" with userId 17 gives 1.
                    if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(userId))) {
                        isMine = 1;
                    }
                    if (!isReply) {
                        // A top-level comment carries no target user. A reply sends the comment id
                        // plus a target user: the comment's author, or, for a reply to a reply,
                        // the fromUserId of the reply at replyToRelpyPos.
                        presenter.sendComment(1, cid, jid, commentText, 1, isMine);
                    } else {
                        if (!isReplytoReply) {
                            presenter.sendReply(3, listAll.get(currentPos).id, 1, cid, jid, commentText, 1, listAll.get(currentPos).userId, isMine);
                        } else {
                            presenter.sendReply(4, listAll.get(currentPos).id, 1, cid, jid, commentText, 1, listAll.get(currentPos).reply.get(replyToRelpyPos).fromUserId, isMine);
                        }
                    }
                }

                // Runs whether or not anything was sent.
                textBottomPopup.dismiss();
            }
        });
    }

    // 读写Dialog
    private void showEdit(final boolean isReply, final boolean isReplytoReply, final int post, boolean isShowEmoji) {
        // Differs from the three-argument overload only by passing isShowEmoji to the popup
        // constructor. The rest repeats the same steps, so a change to one has to be made in both.
        textBottomPopup = new CustomEditTextBottomPopupNew(getContext(), mLlContent, isShowEmoji);
        // 初始化评论显示框
        new XPopup.Builder(getContext()).autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                EditText editText = popupView.findViewById(R.id.et_comment);
                if (isReply) {
                    if (isReplytoReply) {
                        replStrNickName = listAll.get(currentPos).reply.get(post).fromUser.nickName;
                        editText.setHint("\u56de\u590d@" + listAll.get(currentPos).reply.get(post).fromUser.nickName);
                    } else {
                        replStrNickName = listAll.get(currentPos).user.nickName;
                        editText.setHint("\u56de\u590d@" + listAll.get(currentPos).user.nickName);
                    }
                }
            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }
        }).asCustom(textBottomPopup).show();

        // 按钮点击事件
        textBottomPopup.setClickSendBtn(new CustomEditTextBottomPopupNew.ClickSendBtn() {
            @Override
            public void clickSendBtn() {

                commentText = textBottomPopup.getComment();
                // Same send rules as the three-argument overload: empty text is skipped, and the
                // target depends on the captured isReply and isReplytoReply.
                if (!commentText.isEmpty()) {
                    int isMine = 0;
                    if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(userId))) {
                        isMine = 1;
                    }

                    if (!isReply) {
                        presenter.sendComment(1, cid, jid, commentText, 1, isMine);
                    } else {
                        if (!isReplytoReply) {
                            presenter.sendReply(3, listAll.get(currentPos).id, 1, cid, jid, commentText, 1, listAll.get(currentPos).userId, isMine);
                        } else {
                            presenter.sendReply(4, listAll.get(currentPos).id, 1, cid, jid, commentText, 1, listAll.get(currentPos).reply.get(replyToRelpyPos).fromUserId, isMine);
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

    /**
     * Closes the most recent report dialog and editor, if any were created, so they do not stay
     * open after this sheet closes.
     */
    @Override
    protected void onDismiss() {
        if (reportDialogWindow != null) reportDialogWindow.dismiss();
        if (textBottomPopup != null) textBottomPopup.dismiss();
    }

    /**
     * Caps the sheet at 60% of the window height. For example, a 2000 px window gives 1200.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
    }

    /**
     * This layout must contain every id looked up in onCreate, including tv_refresh, loading,
     * refreshLayout and et_content.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup_new;
    }

    /**
     * Both presenters are null until onCreate assigns them.
     */
    private CommentContract.Presenter presenter;
    private DelCommentContract.Presenter presenterDel;
    /**
     * Looked up in onCreate.
     */
    TextView tv_comment_count;

    /**
     * The returned bean gets a new user object filled from the stored nickname and avatar, and its
     * content is replaced with the text that was sent.
     */
    @Override
    public void sendCommentOk(CommentPageBean.CommentInfoBean success) {
        if (success == null) {
            return;
        }

        // 处理一下自己的数据
        success.user = new CommentPageBean.CommentInfoBean.CommentUserInfoBean();
        success.user.nickName = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        success.user.avatar = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        success.content = commentText;
        // 添加评论

        listAll.add(0, success);
        recyclerView.scrollToPosition(0);
        commentListAdapter.notifyDataSetChanged();
        if (tv_refresh != null) {
            tv_refresh.setVisibility(GONE);
        }
        // Turns load more on, since the list is no longer empty.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        if (rl_not_comment_data != null) {
            rl_not_comment_data.setVisibility(GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }

        // 这里是发布评论的回调使用的设置listener
        if (commentOK != null) {
            commentOK.commentOK();
        }
    }

    /**
     * Stores the single listener that is told about local adds and deletes of top-level comments.
     */
    public void setCommentOK(CommentOK commentOK) {
        this.commentOK = commentOK;
    }

    private CommentOK commentOK;

    /**
     * commentOK fires after a new comment is added. deCommentOk fires after a comment is removed
     * locally, before the delete request is sent.
     */
    public interface CommentOK {
        /**
         * 评论成功之后的回调
         */
        void commentOK();

        void deCommentOk();
    }


    /**
     * Completes the returned reply from local data. The sender comes from stored preferences, the
     * receiver nickname from replStrNickName, updateTime is today's date as yyyy-MM-dd, and the
     * content is the sent text.
     */
    @Override
    public void sendReplyOk(ReplyPageBean.ReplyInfoBean success) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(date);

        success.fromUser = new ReplyPageBean.ReplyInfoBean.ReplyUserInfoBean();
        success.toUser = new ReplyPageBean.ReplyInfoBean.ReplyUserInfoBean();
        // 在本地补上用户信息，上面的评论也一样
        success.fromUser.avatar = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        success.fromUser.nickName = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        success.toUser.nickName = replStrNickName;
        success.updateTime = time;
        success.isAdd = true;
        success.content = commentText;

        // 添加到之前的list中，然后刷新列表
        List<ReplyPageBean.ReplyInfoBean> arr = listAll.get(currentPos).reply;
        if (arr != null) {
            arr.add(0, success);
            listAll.get(currentPos).reply = arr;
        } else {
            replyTmp = new ArrayList<>();
            replyTmp.add(0, success);
            listAll.get(currentPos).reply = replyTmp;
        }
        // Marks the comment as expanded, as the expand handler does, so the new reply is visible.
        listAll.get(currentPos).isShow = true;
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles failures from every request of this presenter. The message is checked for
     * "getCommentList" to tell a list-load failure apart from the others.
     */
    @Override
    public void sendCommentErr(String e) {
        // 重置上拉刷新
        if (isLoadMore == false) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // Messages containing ApiStore.baseUrlErr are replaced by the string resource intent_err.
        // Any other message is shown as it is.
        if (e.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getResources().getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(e);
        }
        if (loading != null) {
            loading.setVisibility(GONE);
        }
        if (e.contains("getCommentList") && recyclerView != null) {
            // 如果请求评论出现错误
            if (listAll.size() <= 0) {
                if (recyclerView != null) {
                    recyclerView.setVisibility(GONE);
                }
                if (tv_refresh != null) {
                    tv_refresh.setVisibility(VISIBLE);
                }
                if (commentListAdapter != null) {
                    commentListAdapter.setNewData(listAll);
                }
            }
        }
    }

    /**
     * Stops the loading view and the refresh or load-more animation before checking the result. A
     * null result or a null list returns early, and then the item listeners are not attached
     * again.
     */
    @Override
    public void getCommentListOk(CommentPageBean success) {
        // 关闭加载控件
        if (loading != null) {
            loading.setVisibility(GONE);
        }
        // 重置上拉刷新
        if (isLoadMore == false) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // 隐藏重新加载按钮
        if (tv_refresh != null) {
            tv_refresh.setVisibility(GONE);
        }
        if (success == null) {
            return;
        }
        List<CommentPageBean.CommentInfoBean> list = success.list;
        if (list == null) {
            return;
        }
        // 可以加载更多
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }

        // 判断是否加载更多
        if (isLoadMore == false) {
            // A first-page result replaces listAll. An empty first page shows the no-comment
            // layout instead of the list.
            if (list.size() > 0) {
                // 填充普通数据
                listAll.clear();
                listAll.addAll(list);
                rl_not_comment_data.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                commentListAdapter.setNewData(listAll);
            } else {
                rl_not_comment_data.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
                commentListAdapter.setNewData(listAll);
            }
        } else {
            if (list.size() > 0) {
                // 加载更多数据
                listAll.addAll(listAll.size(), list);
                commentListAdapter.setNewData(listAll);
            } else {
                // An empty load-more page leaves listAll unchanged and only shows a toast.
                ToastUtil.showShortToast(getResources().getString(R.string.no_more_data));
            }
        }

        // 展开回复后的点击事件
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 点击了头像
                    case R.id.avatar:
                        // Opens the profile only for other users' avatars, and closes the sheet
                        // before starting the activity.
                        if (!UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(listAll.get(position).userId))) {
                            dismiss();
                            Utils.startActivity((Activity) getContext(), PersonHomePagerActivity.class, Arrays.asList(new String[]{"USER_ID"}), Arrays.asList(new String[]{String.valueOf(listAll.get(position).userId)}));
                        }
                        break;

                    // 点击了继续回复
                    case R.id.ll_add_reply:
                        // Expands the comment and loads the next reply page. The cursor is 0 when
                        // no replies are loaded, or else the id of the last loaded reply. reply
                        // must not be null here, since size() is called on it.
                        currentPos = position;
                        showReplyPos = position;
                        listAll.get(position).isShow = true;
                        if (listAll.get(position).reply.size() == 0) {
                            presenter.getReplayList(listAll.get(position).id, limitReply, 0, 0);
                        } else {
                            presenter.getReplayList(listAll.get(position).id, limitReply, listAll.get(position).reply.get(listAll.get(position).reply.size() - 1).id, 0);
                        }
                        break;

                    // Always uses the last loaded reply's id as the cursor, so this child view
                    // needs at least one reply in the list.
                    case R.id.ll_add_reply_show:
                        currentPos = position;
                        showReplyPos = position;
                        presenter.getReplayList(listAll.get(position).id, limitReply, listAll.get(position).reply.get(listAll.get(position).reply.size() - 1).id, 0);
                        break;

                    // zanCommentPos is stored so that clickZanCommentOk knows which entry to
                    // update when the result arrives.
                    case R.id.ll_zan_num:
                        currentPos = position;
                        showReplyPos = position;
                        zanCommentPos = position;
                        // 点赞评论
                        TextView tvZanCount = view.findViewById(R.id.tv_zan_count);
                        ImageView ivLike = view.findViewById(R.id.iv_like);
                        if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                            // The local lookup and the presenter call are queued on a DAO async
                            // session instead of running in the click handler. A stored record for
                            // this comment id sends 0 (unlike), no record sends 1 (like).
                            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    ZanCommentBean bean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(listAll.get(position).id))).unique();
                                    if (bean != null) {
                                        presenter.clickZanComment(3, 1, listAll.get(position).id, 0, ivLike, tvZanCount);
                                    } else {
                                        presenter.clickZanComment(3, 1, listAll.get(position).id, 1, ivLike, tvZanCount);
                                    }
                                }
                            });
                        } else {
                            //登陆已过期请重新登录
                            Utils.goToLogin((Activity) getContext());
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        // 长按评论弹出操作框
        commentListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long press is consumed (returns true) whether or not the user is logged in.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showReportDialog(position, listAll.get(position).id, false);
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
                return true;
            }
        });

        // 点击评论进行回复
        commentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both position fields are set before the editor opens, because the send handler
                // and sendReplyOk read currentPos.
                currentPos = position;
                showReplyPos = position;
                //回复
                isReplytoReply = false;
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showEdit(true, false, position);

                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }

            }
        });

        // 监听回复的回复
        commentListAdapter.setReplyToReplyClickListener(new CommentListAdapter.ReplyToReplyClickListener() {
            @Override
            public void replyToReplyClickListener(int cPost, int rPost) {
                // All three fields are set before the editor opens. The send handler reads
                // replyToRelpyPos to pick the target user.
                currentPos = cPost;
                replyToRelpyPos = rPost;
                isReplytoReply = true;
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    showEdit(true, true, rPost);
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
            }

            @Override
            public void zanReplyClickListener(int cPost, int rPost, TextView tvCount, ImageView ivLike) {
                // zanCommentPos is not touched here. clickZanReplyOk finds the reply through
                // currentPos and replyToRelpyPos.
                currentPos = cPost;
                replyToRelpyPos = rPost;
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    DaoManager.getInstance().getDaoSession().startAsyncSession()
                            .runInTx(new Runnable() {
                                @Override
                                public void run() {
                                    // Same check as for comments, keyed by the reply id: a stored
                                    // record sends 0, no record sends 1.
                                    ZanCommentBean bean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(listAll.get(cPost).reply.get(rPost).id))).unique();
                                    if (bean != null) {
                                        presenter.clickZanReply(4, 1, listAll.get(cPost).reply.get(rPost).id, 0, ivLike, tvCount);
                                    } else {
                                        presenter.clickZanReply(4, 1, listAll.get(cPost).reply.get(rPost).id, 1, ivLike, tvCount);
                                    }
                                }
                            });
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
            }

            @Override
            public void itemLongClick(int post, int rPost) {
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                    // Uses the four-argument showReportDialog with isReply true, so ownership is
                    // judged by the reply's fromUserId.
                    showReportDialog(post, rPost, listAll.get(post).reply.get(rPost).id, true);
                } else {
                    //登陆已过期请重新登录
                    Utils.goToLogin((Activity) getContext());
                }
            }

            @Override
            public void clickAvHead(int post, int rPost) {
                // Skips the user's own avatar, as the comment avatar handler does.
                if (!UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(listAll.get(post).reply.get(rPost).fromUserId))) {
                    dismiss();
                    Utils.startActivity((Activity) getContext(), PersonHomePagerActivity.class, Arrays.asList(new String[]{"USER_ID"}), Arrays.asList(new String[]{String.valueOf(listAll.get(post).reply.get(rPost).fromUserId)}));
                }
            }
        });
    }

    @Override
    public void getReplayListtOk(ReplyPageBean success) {
        if (success == null) {
            return;
        }
        List<ReplyPageBean.ReplyInfoBean> list = success.list;
        if (list != null && list.size() == 0) {
            ToastUtil.showShortToast("\u6ca1\u6709\u66f4\u591a\u56de\u590d");
            listAll.get(currentPos).isEnd = true;
            commentListAdapter.notifyDataSetChanged();
        } else {
            // 填充适配器
            List<ReplyPageBean.ReplyInfoBean> arr = listAll.get(showReplyPos).reply;
            if (arr != null) {
                listAll.get(showReplyPos).replyCount = listAll.get(showReplyPos).replyCount - limitReply;
                arr.addAll(arr.size(), list);
                listAll.get(showReplyPos).reply = arr;
            } else {
                // Shows a toast when the comment has no reply list to append to.
                ToastUtil.showShortToast("null");
            }
            commentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * result 0 means the like was removed: the local record is deleted, the icon and color are
     * reset and the count goes down, with a floor of 0. Any other result stores the record and
     * counts up. For example, a likeCount of 1 becomes 0 and shows "0", and a likeCount of 4
     * becomes 5 after a like.
     */
    @Override
    public void clickZanCommentOk(String message, int result, ImageView imageView, TextView textView) {
        if (result == 0) {
            ToastUtil.showShortToast("\u53d6\u6d88\u70b9\u8d5e");
            ZanCommentBean bean = new ZanCommentBean();
            // The record is keyed by the comment id as a string, the same key the click handler
            // queries by.
            bean.targetId = String.valueOf(listAll.get(zanCommentPos).id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().delete(bean);
                }
            });
            imageView.setImageResource(R.mipmap.ic_binge_watching_new);
            textView.setTextColor(getResources().getColor(R.color.login_C0));

            // o is the count after the decrement. Any value of 0 or less sets the count to 0
            // instead of going negative.
            int o = listAll.get(zanCommentPos).likeCount - 1;
            if (o <= 0) {
                listAll.get(zanCommentPos).likeCount = 0;
                textView.setText("0");
            } else {
                listAll.get(zanCommentPos).likeCount--;
                if (o <= 0) {
                    textView.setText("0");
                } else {
                    textView.setText(String.valueOf(listAll.get(zanCommentPos).likeCount));
                }
            }
        } else {
            ToastUtil.showShortToast("\u70b9\u8d5e\u6210\u529f");
            ZanCommentBean bean = new ZanCommentBean();
            bean.targetId = String.valueOf(listAll.get(zanCommentPos).id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().insertOrReplace(bean);
                }
            });

            imageView.setImageResource(R.mipmap.heart_yellow_new_new);
            textView.setTextColor(getResources().getColor(R.color.color_e1c134));
            // The entry's count goes up by one and the shown text comes from that value.
            int o = listAll.get(zanCommentPos).likeCount + 1;
            listAll.get(zanCommentPos).likeCount++;
            if (o <= 0) {
                textView.setText("0");
            } else {
                textView.setText(String.valueOf(listAll.get(zanCommentPos).likeCount));
            }
        }
    }

    /**
     * Shows a fixed message through Utils.toast for messages containing baseUrlErr, and any other
     * message as it is.
     */
    @Override
    public void clickZanCommentErr(String e) {
        if (e.contains(ApiStore.baseUrlErr)) {
            Utils.toast();
        } else {
            ToastUtil.showShortToast(e);
        }
    }

    /**
     * Same like and unlike handling as clickZanCommentOk, applied to the reply at currentPos and
     * replyToRelpyPos, with the record keyed by the reply id.
     */
    @Override
    public void clickZanReplyOk(String message, int result, ImageView imageView, TextView textView) {
        if (result == 0) {
            ToastUtil.showShortToast("\u53d6\u6d88\u70b9\u8d5e");
            ZanCommentBean bean = new ZanCommentBean();
            bean.targetId = String.valueOf(listAll.get(currentPos).reply.get(replyToRelpyPos).id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().delete(bean);
                }
            });
            imageView.setImageResource(R.mipmap.ic_binge_watching_new);
            textView.setTextColor(getResources().getColor(R.color.login_C0));

            // Same floor at 0. For example, a likeCount of 3 becomes 2, and a likeCount of 0 stays
            // 0.
            int o = listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount - 1;
            if (o <= 0) {
                listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount = 0;
                textView.setText("0");
            } else {
                listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount--;
                if (o <= 0) {
                    textView.setText("0");
                } else {
                    textView.setText(String.valueOf(listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount));
                }
            }
        } else {
            ToastUtil.showShortToast("\u70b9\u8d5e\u6210\u529f");
            ZanCommentBean bean = new ZanCommentBean();
            textView.setTextColor(getResources().getColor(R.color.color_e1c134));
            bean.targetId = String.valueOf(listAll.get(currentPos).reply.get(replyToRelpyPos).id);
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().insertOrReplace(bean);
                }
            });
            imageView.setImageResource(R.mipmap.heart_yellow_new_new);
            int o = listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount + 1;
            listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount++;
            if (o <= 0) {
                textView.setText("0");
            } else {
                textView.setText(String.valueOf(listAll.get(currentPos).reply.get(replyToRelpyPos).likeCount));
            }
        }
    }

    /**
     * The comment is removed from the list before delComment is sent, so no further change is made
     * here.
     */
    @Override
    public void delCommentOk(String message) {

    }

    @Override
    public void delCommentErr(String e) {

    }

    /**
     * isOwner is true when the stored USER_ID matches the comment's author, and it is passed to
     * the dialog. The parameter cId is the comment id, while the field cid is also passed; the two
     * differ only in case.
     */
    private void showReportDialog(int post, int cId, boolean isReply) {
        if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(listAll.get(post).userId))) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        reportDialogWindow = new ReportDialogWindow(getContext(), cId, isReply, isOwner, cid, jid, index, listAll.get(post).userId);
        new XPopup.Builder(getContext()).hasShadowBg(false)
                .asCustom(reportDialogWindow).show();

        reportDialogWindow.setClickListener(new ReportDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                Utils.clipboard(listAll.get(post).content);
            }

            @Override
            public void deleteCommentListener() {
                // post is the adapter position captured when the dialog opened, so the list must
                // not have moved since then.
                commentListAdapter.remove(post);
                reportDialogWindow.dismiss();
                ToastUtil.showShortToast("\u5220\u9664\u6210\u529f");

                // When the last comment is removed, the empty layout replaces the list.
                if (listAll.size() == 0 && recyclerView.getVisibility() == VISIBLE) {
                    rl_not_comment_data.setVisibility(VISIBLE);
                    recyclerView.setVisibility(GONE);
                }

                // 删除评论回调
                if (commentOK != null) {
                    commentOK.deCommentOk();
                }

                // 请求删除评论
                presenterDel.delComment(cId);
            }

            @Override
            public void deleteReplyListener() {

            }
        });
    }

    /**
     * Used for replies. replyOwnerId and isOwner come from the reply's fromUserId when isReply is
     * true, and from the comment's author otherwise. cId is the id of the reply.
     */
    private void showReportDialog(int post, int rPost, int cId, boolean isReply) {
        int replyOwnerId = 0;
        if (isReply) {
            replyOwnerId = listAll.get(post).reply.get(rPost).fromUserId;
            if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(listAll.get(post).reply.get(rPost).fromUserId))) {
                isOwner = true;
            } else {
                isOwner = false;
            }
        } else {
            replyOwnerId = listAll.get(post).userId;
            if (UtilSharedPreference.getStringValue(getContext(), "USER_ID").equals(String.valueOf(listAll.get(post).userId))) {
                isOwner = true;
            } else {
                isOwner = false;
            }
        }
        reportDialogWindow = new ReportDialogWindow(getContext(), cId, isReply, isOwner, cid, jid, index, replyOwnerId);
        new XPopup.Builder(getContext()).hasShadowBg(false).asCustom(reportDialogWindow).show();

        reportDialogWindow.setClickListener(new ReportDialogWindow.ClickListener() {
            @Override
            public void clickCopyListener() {
                // Copies the text of the reply, not the parent comment.
                Utils.clipboard(listAll.get(post).reply.get(rPost).content);
            }

            @Override
            public void deleteCommentListener() {

            }

            @Override
            public void deleteReplyListener() {
                // Removes the reply by index and refreshes, then sends the delete request. rPost
                // must still be valid in that comment's reply list.
                listAll.get(post).reply.remove(rPost);
                commentListAdapter.notifyDataSetChanged();
                reportDialogWindow.dismiss();
                ToastUtil.showShortToast("\u5220\u9664\u6210\u529f");
                presenterDel.delReply(cId);
            }
        });
    }

    /**
     * Logs each ACTION_UP under the tag "Test" and passes every event on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Log.d("Test", "\u70b9\u51fb\u4e86 ");
        }
        return super.dispatchTouchEvent(ev);
    }
}
