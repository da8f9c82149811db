/*
 * Pull-to-refresh container that takes over a touch gesture only after its child can no longer
 * scroll up and the finger has moved down since the press. onTouchEvent simply defers to the
 * parent class.
 */
package com.Calnotro.miao.listPlay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX, startY;

    /**
     * Latched for each gesture: once a downward move sets it, it stays true until the next DOWN,
     * UP or CANCEL, even if the finger moves back up.
     */
    private boolean mIsDragger;

    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called first so the parent keeps its own gesture tracking current, though its answer is
        // replaced below.
        super.onInterceptTouchEvent(ev);
        // 子View还能向上滚动时不拦截，子View不能再向上移动才执行刷新动作
        if (canChildScrollUp()) {
            return false;
        }
        // 每次按下时重置mIsDragger，向下移动时才拦截
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                // 整个流程完毕后，我们需要重置mIsDragger为false
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = ev.getY();
                // Positive when the finger is below its press point; for example, a press at y=300
                // and a move to y=320 gives 20, so the gesture is intercepted.
                float disY = endY - startY;
                Log.e("test", "distanceY" + disY);
                if (disY > 0) {
                    mIsDragger = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsDragger = false;
                break;
        }
        return mIsDragger;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean onTouchEvent = super.onTouchEvent(ev);
        Log.e("test", "onTouchEvent" + onTouchEvent);
        return onTouchEvent;
    }
}
