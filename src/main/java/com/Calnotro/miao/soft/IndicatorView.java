/*
 * Custom view that draws count circles of 3dp radius with 8dp gaps, the current one in the accent
 * colour. init changes how many circles there are and requests a new layout, because the width
 * depends on that number; setCurrent only redraws.
 */
package com.Calnotro.miao.soft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of dots, one per page of the emoji panel, with the current page's dot highlighted.
 */
public class IndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    /**
     * current has no range check, so a value outside 0 to count-1 leaves every dot in the normal
     * colour.
     */
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        normalPaint.setColor(Color.parseColor("#666666"));
        selectedPaint.setColor(Color.parseColor("#E1C134"));
    }

    /**
     * Shows count dots with the first one highlighted.
     */
    public void init(int count) {
        this.count = count;
        this.current = 0;
        // A new count changes the measured width, so a redraw alone would not be enough.
        requestLayout();
        invalidate();
    }

    /**
     * Highlights the dot of page position.
     */
    public void setCurrent(int position) {
        this.current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 4 dots the width is 4 × 6dp + 3 × 8dp = 48dp plus padding, and with 0 dots it is
        // just the padding. resolveSize lets an exact or at-most size from the parent limit this.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
        // The row of dots is centred in the full view width and height. x starts at the first
        // dot's centre and moves one diameter plus one gap for each dot.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
