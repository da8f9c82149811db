/*
 * A VideoView whose measured size comes wholly from the parent's measure specs. It fills the space
 * offered instead of keeping the video's aspect ratio.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Nullable;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {
        super(context);
    }


    public FullScreenVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls setMeasuredDimension directly, which onMeasure requires.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取父布局给出的尺寸，忽略视频本身的宽高比
        int videoWidth = getDefaultSize(0, widthMeasureSpec);
        // With 0 as the fallback, an EXACTLY or AT_MOST spec yields the parent's size and
        // UNSPECIFIED yields 0. For example, an exact 1080 width measures 1080 whatever the
        // video's width.
        int videoHeight = getDefaultSize(0, heightMeasureSpec);

        // 调用setMeasuredDimension方法，强制设置视频View的实际大小
        setMeasuredDimension(videoWidth, videoHeight);
    }

}
