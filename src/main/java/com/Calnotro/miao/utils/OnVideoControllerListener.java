package com.Calnotro.miao.utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频操作监听
 */
public interface OnVideoControllerListener {

    /***
     * 前进
     */
    void onClickText1(TextView tvText1);

    /***
     * 下一个视频
     */
    void onNextClcik();

    /**
     * 后退
     */
    void onClickText3(TextView tvText3);

    /***
     * 暂停播放
     */
    void onPausePlaylick(ImageView tvText2);

    /***
     * 倍数播放
     */
    void onBeishuClick(TextView tvText4);

    /***
     * 点赞 or 取消
     */
    void onLikeClick(ImageView likes);

    /***
     * 追剧 or 取消
     */
    void onZhuijuClick(ImageView zhuiju);

    /***
     * 转发
     */
    void onShareClick();

    /***
     * 评论
     */
    void onCommentClick();

    /***
     * 头像
     */
    void onHeadClick();

    /***
     * 头像右下角的 关注 or 取消
     */
    void onAttentClick(LinearLayout attents);

    /***
     * 关闭小说设置面板
     */
    void onGotoNovelClose();

    /***
     * 小说模式
     */
    void onGotoNovel();

    /***
     * 选集数
     */
    void onSelectedFile();

    /***
     * 是否关闭popwindow
     */
    void popDismiss(boolean isDismiss);

    /***
     * 移动播放的封面和那个菊花
     */
    void onClickText2(TextView tvText2);

    /***
     * 移动封面，下面的进度条，还有右边的选集数
     */
    void onClickText4(TextView tvText4);

    /***
     * 跳转详情
     */
    void onGodetails();
}
