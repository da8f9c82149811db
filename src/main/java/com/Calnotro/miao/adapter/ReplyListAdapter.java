/*
 * Binds each reply into a list row showing the avatar, a "from  回复  to" name line, the content, a
 * date and a like count. On every bind it reads the local GreenDAO table of liked comments to pick
 * the like icon and count color. Taps on the reply, like and avatar views are only registered
 * here; the host's item-child-click listener handles them.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ZanCommentBeanDao;
import com.Calnotro.miao.dbBean.ZanCommentBean;
import com.Calnotro.miao.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<ReplyPageBean.ReplyInfoBean, BaseViewHolder> {
    Context mContext;
    List<ReplyPageBean.ReplyInfoBean>list;
    private boolean isShow = false;

    public ReplyListAdapter
            (Context mContext, int layoutId, List<ReplyPageBean.ReplyInfoBean> data) {
        super(layoutId, data);
        this.mContext = mContext;
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyPageBean.ReplyInfoBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        ImageView zam = helper.getView(R.id.iv_like);
        // Finds a like record whose TargetId is this reply's id as a string. unique() expects at
        // most one match, and null means the reply is not liked, so the grey icon and color are
        // used.
        ZanCommentBean zanBean = DaoManager.getInstance().getDaoSession().getZanCommentBeanDao().queryBuilder()
                .where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(item.id))).unique();
        if (zanBean != null) {
            zam.setImageResource(R.mipmap.heart_yellow_new_new);
            helper.setTextColor(R.id.tv_zan_count,mContext.getResources().getColor(R.color.color_e1c134));
        }else {
            zam.setImageResource(R.mipmap.ic_binge_watching_new);
            helper.setTextColor(R.id.tv_zan_count,mContext.getResources().getColor(R.color.login_C0));
        }
        // The default header image is shown while loading and also when the avatar fails to load.
        Glide.with(mContext).load(item.fromUser.avatar).centerCrop().placeholder(R.mipmap.icon_header_default).error(R.mipmap.icon_header_default).into(avatar);
        // createTime needs at least ten characters, because substring(0,10) keeps only the first
        // ten; a 19-character value keeps its first 10.
        helper.setText(R.id.name, item.fromUser.nickName + "  回复  " + item.toUser.nickName)
                .setText(R.id.tv_content, item.content).setText(R.id.tv_time, item.createTime.substring(0,10));
        // Zero and negative counts both display as "0".
        if (item.likeCount <= 0) {
            helper.setText(R.id.tv_zan_count, "0");
        } else {
            helper.setText(R.id.tv_zan_count, String.valueOf(item.likeCount));
        }

        // These ids are registered on every bind so that the item-child-click listener gets taps
        // on them along with the row position.
        helper.addOnClickListener(R.id.ll_add_reply)
                .addOnClickListener(R.id.ll_zan_num)
                .addOnClickListener(R.id.avatar);

    }

    /**
     * Inserts line breaks so that no line is wider than the TextView minus its padding, measuring
     * with the view's Paint. The view must already be laid out, because getWidth() is 0 before
     * layout.
     */
    private String autoSplitText(final TextView tv, final String text) {
        final String rawText = text.replaceAll("\r", "");//原始文本  
        final Paint tvPaint = tv.getPaint();//paint，包含字体等信息  
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();//控件可用宽度  
        //将原始文本按行拆分  
        String[] rawTextLines = rawText.split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了  
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行  
                float lineWidth = 0;
                // If a character makes the line too wide, a break is written, the width is reset
                // and cnt steps back so the same character starts the next line. With a width of
                // 100 and characters 40 wide, two fit (80), the third would reach 120, so it moves
                // to the new line.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Each source line gets a break added back here, because split() removed it.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉  
        if (!text.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }
    private void setTextT(TextView tv, String content) {
        // Colors the text from the start through the first colon white and sets that part to 15dp
        // converted to pixels.
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(ScreenUtils.dip2px(mContext,15));//设置字号
        AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(24);
        int i = content.indexOf(":");//冒号及其之前的文字设为白色
        ForegroundColorSpan wSpan = new ForegroundColorSpan(Color.WHITE);
        spannableString.setSpan(wSpan,0,i+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        spannableString.setSpan(sizeSpan1,0,i+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        tv.setText(spannableString);
    }
}
