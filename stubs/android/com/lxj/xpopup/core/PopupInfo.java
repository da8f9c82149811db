// Replacement for XPopup's PopupInfo: the options an XPopup.Builder gives the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    /** Kept for the builder; the window's soft-input mode decides how the popup moves with the keyboard. */
    public boolean moveUpToKeyboard = true;
    /** Bottom popups follow a downward drag and close when dragged past a third of their height. */
    public boolean enableDrag = true;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetY;
    public SimpleCallback xPopupCallback;
}
