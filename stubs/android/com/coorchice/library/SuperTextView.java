// Replacement for SuperTextView: a TextView that paints a solid fill and a stroke (in px) behind its text.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int solid, strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * Unlike SuperTextView, this stub reads no attributes from XML, so fill and stroke come only
     * from the setters.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 paints no fill. */
    public SuperTextView setSolid(int color) {
        solid = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
        return this;
    }

    /**
     * Draws square corners only, where SuperTextView can round them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (solid != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight(), paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            float half = strokeWidth / 2;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRect(getScrollX() + half, getScrollY() + half, getScrollX() + getWidth() - half, getScrollY() + getHeight() - half, paint);
        }
        super.onDraw(canvas);
    }
}
