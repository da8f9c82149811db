/*
 * A FrameLayout hosting one centered Lottie view that loops the "zan_16.json" animation without
 * end and starts playing each time the layout is attached to a window.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class LikeAnmi extends FrameLayout {

    /**
     * Field initializers run after super(context), so getContext() already returns the
     * constructor's context here.
     */
    private LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());

    public LikeAnmi(Context context) {
        super(context);

        LayoutParams params =  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(lottieAnimationView,params);

        lottieAnimationView.setAnimation("zan_16.json");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback starts on attach rather than in the constructor, so the loop begins once the
        // view is on screen.
        lottieAnimationView.playAnimation();
    }

}
