/*
 * A VideoView that sizes itself only from the parent's measure specs. It stretches to the area
 * offered whatever the video's own dimensions are.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Nullable;

public class FullVideoView extends VideoView {
    public FullVideoView(Context context) {
        super(context);
    }


    public FullVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With 0 as the default, an UNSPECIFIED spec measures this side as 0, while EXACTLY or
        // AT_MOST give the parent's size. For example, an AT_MOST spec of 1920 yields 1920.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

    }
}
