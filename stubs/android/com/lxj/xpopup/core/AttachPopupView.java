// Replacement for XPopup's AttachPopupView: getImplLayoutId() placed against the builder's atView,
// below it (above when there is no room below), offsetY pixels away, kept inside the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popupInfo.atView == null) {
            return;
        }
        int[] anchor = anchorRect();
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = clamp(anchor[0], getWidth() - w);
        int y = anchor[3] + popupInfo.offsetY;
        if (y + h > getHeight()) {
            y = clamp(anchor[1] - popupInfo.offsetY - h, getHeight() - h);
        }
        content.layout(x, y, x + w, y + h);
    }

    /** left, top, right, bottom of atView in this view's coordinates. */
    int[] anchorRect() {
        int[] a = new int[2], p = new int[2];
        popupInfo.atView.getLocationInWindow(a);
        getLocationInWindow(p);
        int l = a[0] - p[0], t = a[1] - p[1];
        return new int[]{l, t, l + popupInfo.atView.getWidth(), t + popupInfo.atView.getHeight()};
    }

    static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
