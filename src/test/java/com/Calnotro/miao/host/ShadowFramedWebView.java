package com.Calnotro.miao.host;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web view: a phone's web engine hands the frame that layout gives a WebView back to
 * the view itself (through WebView's private access), so the page takes its place on screen;
 * Robolectric's engine keeps none, which leaves every WebView 0 by 0 and off screen.
 */
@Implements(WebView.class)
public class ShadowFramedWebView extends ShadowWebView {
    @RealObject
    private WebView real;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        try {
            Class<?> access = Class.forName("android.webkit.WebView$PrivateAccess");
            java.lang.reflect.Constructor<?> make = access.getDeclaredConstructor(WebView.class);
            make.setAccessible(true);
            java.lang.reflect.Method frame = access.getDeclaredMethod("super_setFrame", int.class, int.class, int.class, int.class);
            frame.setAccessible(true);
            return (Boolean) frame.invoke(make.newInstance(real), left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
