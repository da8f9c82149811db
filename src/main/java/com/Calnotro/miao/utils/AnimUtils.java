/*
 * Static factories that return configured but unstarted view animations for the caller to attach
 * to a view. Scale and rotate pivot at the view's center through RELATIVE_TO_SELF 0.5, and every
 * delay is a start offset in milliseconds.
 */
package com.Calnotro.miao.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {

    /**
     * The same factor applies to both axes, so 0.8 to 1.0 grows the view from 80% to full size
     * around its center.
     */
    public static ScaleAnimation scaleAnim(long duration, float downScale, float upScale, long delay) {
        ScaleAnimation scaleAnim = new ScaleAnimation(downScale, upScale, downScale, upScale, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setStartOffset(delay); // 开始动画的延时
        scaleAnim.setInterpolator(new DecelerateInterpolator()); // 快出慢入
        scaleAnim.setDuration(duration); // 动画时间
        return scaleAnim;
    }

    /**
     * start and form are the begin and end angles in degrees; 0 and 360 give one full turn, with
     * no delay or interpolator set.
     */
    public static RotateAnimation rotateAnim(long duration, int start, float form) {
        RotateAnimation rotateAnim = new RotateAnimation(start, form, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(duration); // 动画时间
        return rotateAnim;
    }

    public static TranslateAnimation translationAnim(long duration, float startX, float endX, float startY, float endY, long delay) {
        // This constructor takes pixel offsets from the view's laid-out position, so X from 0 to
        // 100 slides it 100 pixels right.
        TranslateAnimation translationAnim = new TranslateAnimation(startX, endX, startY, endY);
        translationAnim.setDuration(duration); // 动画时间
        translationAnim.setInterpolator(new DecelerateInterpolator()); // 快出慢入
        translationAnim.setStartOffset(delay); // 开始动画的延时
        return translationAnim;
    }

    /**
     * Alpha runs from start to form, where 0 is transparent and 1 is opaque.
     */
    public static AlphaAnimation alphaAnim(float start, float form, long duration, long delay) {
        AlphaAnimation alphaAnim = new AlphaAnimation(start, form);
        alphaAnim.setDuration(duration); // 动画时间
        alphaAnim.setStartOffset(delay);
        return alphaAnim;
    }
}
