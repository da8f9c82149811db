/*
 * Two balls trade places on a loop. start() builds an endlessly repeating ValueAnimator whose
 * 0-to-1 value is kept in fraction, and onDraw turns fraction into the two balls' x positions.
 * Every repeat flips swapped, which hands the forward path to the other ball, so each ball
 * reverses where it stopped. stop(), which also runs on detach, drops the animator and resets both
 * fields, leaving paint1's ball on the left.
 */
package com.Calnotro.miao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Loading indicator of two balls, one red and one cyan, that keep swapping places side by side.
 * start() sets them moving and stop() halts them at their starting places.
 */
public class DYLoadingView extends View {

    /**
     * Milliseconds for one crossing, so one ball's full trip there and back takes two repeats, 700
     * ms.
     */
    private static final long SWAP_DURATION = 350;

    private final Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ValueAnimator animator;
    private float fraction;
    /** Flips on every swap, so each ball goes back and forth. */
    private boolean swapped;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint1.setColor(Color.parseColor("#FF355E"));
        paint2.setColor(Color.parseColor("#00EEEE"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for two diameters plus the gap. At density 2 that is 12 * 4 + 4 = 52 px wide and 24
        // px high before padding, and resolveSize then fits it to the parent's spec.
        int width = (int) (radius * 4 + gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void start() {
        // A second start() while running keeps the current animator instead of stacking another
        // one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWAP_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                swapped = !swapped;
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // The listeners are removed first, so the dropped animator can no longer write
            // fraction or swapped after they are reset below.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        swapped = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator repeats forever, so it is stopped here to keep it from invalidating a view
        // that has left the window.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // Center-to-center distance is one diameter plus the gap. leftX centers that pair in the
        // view whatever its measured size.
        float distance = radius * 2 + gap;
        float leftX = getWidth() / 2f - distance / 2f;
        // One ball travels left to right while the other travels back; the moving-right ball is
        // drawn on top.
        float forward = leftX + distance * fraction;
        float backward = leftX + distance - distance * fraction;
        // When swapped flips at a repeat, fraction restarts at 0. The ball that just reached the
        // right end becomes the back one and starts there again, so positions stay continuous.
        Paint front = swapped ? paint2 : paint1;
        Paint back = swapped ? paint1 : paint2;
        canvas.drawCircle(backward, centerY, radius, back);
        canvas.drawCircle(forward, centerY, radius, front);
    }
}
