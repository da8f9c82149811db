// Replaces pager2banner's IndicatorView: a row of round dots, one per page of the banner it is
// set on, the current one in the selected colour; placed in the banner by the given params.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float spacing = dp(4);
    private float radius = dp(3);
    private int color = 0x88FFFFFF;
    private int selectedColor = Color.WHITE;
    private RelativeLayout.LayoutParams params;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        super(context);
    }

    /** Gap between dots, in dp. */
    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = dp(spacing);
        return this;
    }

    /** Dot radius, in dp. */
    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = dp(radius);
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        return params;
    }

    void update(int count, int selected) {
        this.count = count;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * spacing);
        int height = (int) Math.ceil(2 * radius + dp(16));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : color);
            // The highlight jumps straight to the selected dot. pager2banner's own IndicatorView
            // also moves it with the scroll offset while a page is being dragged.
            canvas.drawCircle(radius + i * (2 * radius + spacing), getHeight() / 2f, radius, paint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
