/*
 * Binds top-level comments into a list row, and each row hosts a nested list of replies. For each
 * comment it reads the local like table to choose the heart icon and count colour, and sets the
 * two "expand replies" bars from replyCount, isShow and isEnd. It loads the avatar with Glide and
 * builds a fresh ReplyListAdapter for the replies. Clicks inside that nested list are forwarded to
 * one ReplyToReplyClickListener as a pair: the parent row position and the reply position. Clicks
 * on the row's own views are registered as child clicks of this adapter.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ZanCommentBeanDao;
import com.Calnotro.miao.dbBean.ZanCommentBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentListAdapter extends BaseQuickAdapter<CommentPageBean.CommentInfoBean, BaseViewHolder> {

    /**
     * Context used for colour resources and for the Glide requests in convert.
     */
    Context mContext;
    /**
     * May stay null; every forwarding callback checks it before calling, so nested clicks are
     * ignored until a listener is set.
     */
    private ReplyToReplyClickListener replyToReplyClickListener;

    /**
     * In every callback, parentPos is this adapter's position of the comment row and childPos is
     * the position inside that comment's reply list.
     */
    public interface ReplyToReplyClickListener{
        void replyToReplyClickListener(int parentPos,int childPos);
        void zanReplyClickListener(int parentPos,int childPos, TextView tv_zan, ImageView imageView);
        void itemLongClick(int parentPos,int childPos);
        void clickAvHead(int parentPos,int childPos);

    }

    public CommentListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so each view state below is set
     * in both branches to overwrite whatever the previous comment left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentPageBean.CommentInfoBean item) {

        //一级评论名称
        TextView title = helper.getView(R.id.name);
        //一级评论头像
        ImageView avHead = helper.getView(R.id.avatar);
        //一级评论点赞icon
        ImageView ivZanIcon = helper.getView(R.id.iv_like);
        //二级评论展示列表
        RecyclerView rvChildCommentList = helper.getView(R.id.verticalCommentLayout);

        //检查当前是否被点赞了
        ZanCommentBean zanCommentBean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(item.id))).unique();
        // The lookup keys on the comment id converted to a String; unique() yields null when no
        // row matches, which means the comment is not liked.
        if (zanCommentBean!=null){
            ivZanIcon.setImageResource(R.mipmap.heart_yellow_new_new);
            helper.setTextColor(R.id.tv_zan_count,mContext.getResources().getColor(R.color.color_e1c134));
        }else {
            ivZanIcon.setImageResource(R.mipmap.ic_binge_watching_new);
            helper.setTextColor(R.id.tv_zan_count,mContext.getResources().getColor(R.color.login_C0));
        }

        // 处理 一级评论的回复数
        if (item.replyCount == 0){
            // In BaseViewHolder, setGone(id, visible) shows the view when the flag is true and
            // removes it from layout when false, so false here hides the first expand bar when
            // there are no replies.
            helper.setGone(R.id.ll_add_reply,false);
        }else {
            // The first bar shows only while the replies are collapsed; once isShow is set, the
            // second bar (ll_add_reply_show) takes over.
            if (item.isShow){
                helper.setGone(R.id.ll_add_reply,false);
            }else {
                helper.setGone(R.id.ll_add_reply,true);
            }
            // The label embeds the count; for example replyCount 5 gives "展开5条回复".
            helper.setText(R.id.tv_more,"展开"+item.replyCount+"条回复");
        }

        // 处理 二级回复
        if (item.isShow){
            // isEnd means every reply has been loaded, so no further expand bar is shown even if
            // replyCount is positive.
            if (item.isEnd){
                // 已经到底了
                helper.setGone(R.id.ll_add_reply_show,false);
            }else {
                if (item.replyCount>0){
                    helper.setGone(R.id.ll_add_reply_show,true);
                    helper.setText(R.id.tv_more_er,"展开"+item.replyCount+"条回复");
                }else {
                    helper.setGone(R.id.ll_add_reply_show,false);
                }
            }
        }else {
            helper.setGone(R.id.ll_add_reply_show,false);
        }

        // createTime must have at least ten characters or substring throws; only its first ten
        // characters are displayed.
        helper.setText(R.id.name,item.user.nickName)
                //评论内容
                .setText(R.id.tv_content,item.content)
                //评论时间
                .setText(R.id.tv_time,item.createTime.substring(0,10));
        // A zero or negative likeCount is shown as "0".
        if (item.likeCount<=0) {
            helper.setText(R.id.tv_zan_count, "0");
        }else {
            helper.setText(R.id.tv_zan_count,String.valueOf(item.likeCount));
        }
    //展开回复、点赞、头像的点击监听
    helper.addOnClickListener(R.id.ll_add_reply)
                .addOnClickListener(R.id.ll_add_reply_show)
                .addOnClickListener(R.id.ll_zan_num)
                .addOnClickListener(R.id.avatar);

        // The avatar is requested at a 36dp square converted to pixels, with the default header
        // image on load failure.
        Glide.with(mContext)
                .load(Utils.handlerImgSize(item.user.avatar,ScreenUtils.dip2px(mContext,36),ScreenUtils.dip2px(mContext,36)))
                .error(R.mipmap.icon_header_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(avHead);

        //二级回复
        rvChildCommentList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // A new reply adapter and its listeners are created on every bind, so no state carries
        // over from the reply list of a previously bound comment.
        ReplyListAdapter reviewDetailReplyAdapter = new ReplyListAdapter(mContext,R.layout.item_page_comment_erji,item.reply);
        rvChildCommentList.setAdapter(reviewDetailReplyAdapter);

        //二级消息监听事件
        reviewDetailReplyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the avatar and like-count child ids are handled; other child clicks in a
                // reply are ignored.
                switch (view.getId()){
                    case R.id.avatar:
                        if (replyToReplyClickListener!=null)
                            replyToReplyClickListener.clickAvHead(helper.getAdapterPosition(),position);
                        break;
                    case R.id.ll_zan_num:
                        // The count text and heart icon are looked up inside the clicked like
                        // container and handed to the listener, so it can update that reply's
                        // visuals in place.
                        TextView tv_zan_count = view.findViewById(R.id.tv_zan_count);
                        ImageView iv_like = view.findViewById(R.id.iv_like);

                        if (replyToReplyClickListener!=null)
                            replyToReplyClickListener.zanReplyClickListener(helper.getAdapterPosition(),position,tv_zan_count,iv_like);
                        break;
                }

            }
        });

        //二级消息长按监听事件
        reviewDetailReplyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(replyToReplyClickListener!=null)
                    replyToReplyClickListener.itemLongClick(helper.getAdapterPosition(),position);
                // Returning true consumes the long press so the plain item click listener below
                // does not also fire.
                return true;
            }
        });

        //二级消息 点击监听事件
        reviewDetailReplyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (replyToReplyClickListener!=null)
                    replyToReplyClickListener.replyToReplyClickListener(helper.getAdapterPosition(),position);
            }
        });

    }

    /**
     * 子列表的点击事件
     * @param replyToReplyClickListener
     */
    public void setReplyToReplyClickListener(ReplyToReplyClickListener replyToReplyClickListener){
        this.replyToReplyClickListener = replyToReplyClickListener;
    }


    /**
     * 处理段落换行(回车)问题
     *
     * @param t 需要处理的TextView
     * @param str 原文本
     * @return 返回处理后的文本
     */
    private String autoSplitText(final TextView t , final String str) {
        // 获取画笔
        final Paint textPaint = t.getPaint();
        // 处理换行
        final String rawText = str.replaceAll("\r", "");
        // 计算相关宽度
        // 固定宽度 - 2边padding
        final float outerWidth = t.getWidth() - t.getPaddingLeft()
                - t.getPaddingRight();
        // 回车分割
        final String[] arrayToBeFormat = rawText.split("\n");
        // 待返回对象
        final StringBuilder newText = new StringBuilder();
        // 单行处理
        for (String itemToBeFormated : arrayToBeFormat) {
            // 单行宽度过长时处理
            if (textPaint.measureText(itemToBeFormated) <= outerWidth) {
                // 长度合适直接添加该行
                newText.append(itemToBeFormated);
            } else {
                // 单个文字拼接判断，超出部分折行
                float textWidth = 0;
                // Example: with outerWidth 100 and characters 30 wide, the running width is 90
                // after three characters; the fourth makes 120, so a newline is appended, i steps
                // back, and that fourth character starts the next line from width 0.
                for (int i = 0; i != itemToBeFormated.length(); i++) {
                    char itemFontToBeFormated = itemToBeFormated.charAt(i);
                    // 逐文字宽度遍历
                    textWidth += textPaint.measureText(String.valueOf(itemFontToBeFormated));
                    // 若大于固定宽度则进行拼接
                    if (textWidth <= outerWidth) {
                        // 宽度够则直接拼接不折行
                        newText.append(itemFontToBeFormated);
                    } else {
                        // 宽度不够则拼接\n换行符
                        newText.append("\n");
                        // 回滚，否则当前字符会被忽略
                        i--;
                        // 重置计算
                        textWidth = 0;
                    }
                }
            }
            // 每个行后需要回车
            newText.append("\n");
        }
        // 像文本末尾不需要回车的话就在此截取
        if(!str.endsWith("\n")){
            // 删除末尾的\n
            newText.deleteCharAt(newText.length() - 1);
        }
        // For "ab\ncd", each piece gains a trailing newline, giving "ab\ncd\n"; the last one is
        // then dropped because the input does not end with a newline.
        return newText.toString();
    }
}
