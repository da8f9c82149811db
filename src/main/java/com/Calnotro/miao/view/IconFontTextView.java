/*
 * A text view that draws its text with the typeface loaded from iconfont.ttf in the app's assets.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public  class IconFontTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Shared by all instances. Each constructor loads the asset again and overwrites this field
     * before applying it to its own view.
     */
    private static Typeface typeface;

    public IconFontTextView(Context context) {
        super(context);
        // createFromAsset throws if iconfont.ttf is not in the assets, so a missing file makes
        // construction fail.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }


    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }
}
