/*
 * Single-method callback that receives a mode value and the matched text string.
 */
package com.Calnotro.miao.utils.autolinktextview;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
