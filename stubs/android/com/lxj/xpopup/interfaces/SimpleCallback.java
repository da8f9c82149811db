// Replacement for XPopup's SimpleCallback: lifecycle callbacks of a popup; override the ones needed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** After the popup's onCreate, before it is first shown. */
    public void onCreated(BasePopupView popupView) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void beforeDismiss(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** Returning true consumes the back key; otherwise the popup's dismissOnBackPressed rule applies. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
