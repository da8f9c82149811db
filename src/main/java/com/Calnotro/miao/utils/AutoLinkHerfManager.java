/*
 * Makes an AutoLinkTextView mark hashtags, mentions and URLs in the given text. Taps on hashtags
 * and mentions are logged under the tag minfo, while URL taps match no case and do nothing here.
 */
package com.Calnotro.miao.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.Calnotro.miao.utils.autolinktextview.AutoLinkMode;
import com.Calnotro.miao.utils.autolinktextview.AutoLinkTextView;

/**
 * 处理teatView各种链接工具
 * 当前仅处理：@功能、话题功能、加链接功能
 */
public class AutoLinkHerfManager {

    /**
     * Null or empty content returns early, leaving the view's visibility and text unchanged.
     */
    public static void setContent(String content, AutoLinkTextView mTxtContent) {
        if (TextUtils.isEmpty(content)) return;
        mTxtContent.setVisibility(View.VISIBLE);
        mTxtContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL);
        mTxtContent.setText(content);
        /* 监听处理点击操作 */
        mTxtContent.setAutoLinkOnClickListener((autoLinkMode, matchedText) -> {
            switch (autoLinkMode) {
                case MODE_HASHTAG:
                    Log.i("minfo", "话题 " + matchedText);
                    break;
                case MODE_MENTION:
                    Log.i("minfo", "at " + matchedText);
                    break;
            }
        });
    }
}
