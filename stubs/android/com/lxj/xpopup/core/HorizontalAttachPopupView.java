// Replacement for XPopup's HorizontalAttachPopupView: getImplLayoutId() placed beside the builder's atView,
// on the left for PopupPosition.Left (or when the anchor sits in the right half), else on the right,
// vertically centred on it.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupPosition;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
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
        boolean onLeft = popupInfo.popupPosition == PopupPosition.Left
                || (popupInfo.popupPosition == null && anchor[0] + anchor[2] > getWidth());
        int x = clamp(onLeft ? anchor[0] - w : anchor[2], getWidth() - w);
        int y = clamp((anchor[1] + anchor[3] - h) / 2 + popupInfo.offsetY, getHeight() - h);
        content.layout(x, y, x + w, y + h);
    }
}
