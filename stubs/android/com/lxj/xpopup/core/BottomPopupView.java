// Replacement for XPopup's BottomPopupView: getImplLayoutId() shown along the bottom edge. With enableDrag
// the sheet follows a downward drag (unless the touched list can still scroll up) and closes when pulled
// past a third of its height.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    private float downX, downY;
    private boolean downInside;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downInside = inContent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && popupInfo.enableDrag && downInside) {
            float dy = event.getY() - downY;
            return dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dy > Math.abs(event.getX() - downX)
                    && !canScrollUp(content, downX - content.getLeft(), downY - content.getTop());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupInfo.enableDrag && downInside) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                content.setTranslationY(Math.max(0, event.getY() - downY));
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                boolean close = content.getTranslationY() > content.getHeight() / 3f;
                content.setTranslationY(0);
                if (close) {
                    dismiss();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
