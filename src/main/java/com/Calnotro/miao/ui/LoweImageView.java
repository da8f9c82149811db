/*
 * An ImageView whose height follows its width by a ratio read from XML. When the width is exact
 * and the ratio is positive, onMeasure forces an exact height of width divided by the ratio,
 * rounded.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.Calnotro.miao.R;

public class LoweImageView extends ImageView {

    /**
     * Width-to-height ratio; 0 or less turns off the fixed-height behavior.
     */
    private float mRatio;

    public LoweImageView(Context context) {
        this(context, null);
    }

    public LoweImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoweImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoweImageView);
        // Reads the first attribute of the LoweImageView styleable, defaulting to 0 when it is
        // absent.
        mRatio = a.getFloat(0, 0f);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        // With an exact width of 300 and a ratio of 1.5, the height becomes (int)(300 / 1.5 + 0.5)
        // = 200; otherwise the parent's height spec is used unchanged.
        if (modeWidth == MeasureSpec.EXACTLY && mRatio > 0.0f) {
            int widthSpec = MeasureSpec.makeMeasureSpec((int) (sizeWidth / mRatio + 0.5f), MeasureSpec.EXACTLY);
            heightMeasureSpec = widthSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
