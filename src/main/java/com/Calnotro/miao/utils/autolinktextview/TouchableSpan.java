package com.Calnotro.miao.utils.autolinktextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable link span drawn in one colour normally and another while it is pressed, with no
 * underline.
 */
abstract class TouchableSpan extends ClickableSpan {

    private boolean isPressed;
    private final int normalTextColor;
    private final int pressedTextColor;

    TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }

    void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(isPressed ? pressedTextColor : normalTextColor);
        textPaint.setUnderlineText(false);
    }
}
