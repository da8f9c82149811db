/*
 * A FrameLayout that replaces its content with a freshly inflated loading layout and drives the
 * frame animation in that layout's image. Each set method first stores a callback in a
 * package-visible field, then removes all children, inflates a layout, adds it and starts the
 * animation. The refresh variant inflates loading_new, and the others inflate loading.
 * stopLoadingAnim swaps in a new copy of loading and stops that copy's animation.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Calnotro.miao.R;

/**
 * 加载view
 */
public class LoadView extends FrameLayout {



    /**
     * Callback stored by setLoading(Context, onRefreshOnclick).
     */
    public interface onRefreshOnclick {
        void refreshClick();
    }

    onRefreshOnclick onRefreshOnclick;

    /**
     * Unlike the other set methods, this one inflates loading_new.
     */
    public void setLoading(Context context, onRefreshOnclick onRefreshOnclick) {
        this.onRefreshOnclick = onRefreshOnclick;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading_new, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    /**
     * 设置开启动画
     *
     * @param view 控件
     */
    private void startLoadingAnim(View view) {
        // The layout's iv_normal_loading must hold an AnimationDrawable, or the cast throws.
        ImageView iv_normal_loading = view.findViewById(R.id.iv_normal_loading);
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_normal_loading.getDrawable();
        frameAnimation.start();
    }

    /**
     * 设置加载loading
     *
     * @param context
     */
    public void setLoading(Context context) {
        // Same as the refresh variant but with the loading layout and no callback.
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    /**
     * 暂停加载loading
     *
     * @param context
     */
    public void stopLoadingAnim(Context context) {
        // Rather than stopping the drawable already shown, this replaces the children with a new
        // copy of loading and calls stop on that copy's drawable.
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        stopLoadingAnim(view);
    }

    /**
     * 设置暂停动画
     *
     * @param view 控件
     */
    private void stopLoadingAnim(View view) {
        ImageView iv_normal_loading = view.findViewById(R.id.iv_normal_loading);
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_normal_loading.getDrawable();
        frameAnimation.stop();
    }

    public interface onContinueContentClickListener {
        void onContinueContentClick();
    }

    onContinueContentClickListener onContinueContentClickListener;

    /**
     * Stores the callback and shows the running loading animation, exactly as the other set
     * methods do.
     */
    public void setLoadingContinueContentFail(Context context, onContinueContentClickListener onContinueContentClickListener) {
        this.onContinueContentClickListener = onContinueContentClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }



    public interface onReOpenFailClickListener {
        void onReOpenFailClick();
    }

    onReOpenFailClickListener onReOpenClickListener;

    /**
     * Stores the callback, then clears the children and shows the animated loading layout.
     */
    public void setLoadingReOpenFail(Context context, onReOpenFailClickListener onReOpenClickListener) {
        this.onReOpenClickListener = onReOpenClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }



    public interface onSelectorOtherBuyClickListener {
        void onSelectorOtherBuyClick();
    }

    onSelectorOtherBuyClickListener onSelectorOtherClickListener;

    /**
     * Stores the callback, then clears the children and shows the animated loading layout.
     */
    public void setLoadingSelectorOtherBuy(Context context, onSelectorOtherBuyClickListener onSelectorOtherClickListener) {
        this.onSelectorOtherClickListener = onSelectorOtherClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    public interface onSelectorOtherFirstClickListener {
        void onSelectorOtherFirstClick();
    }

    onSelectorOtherFirstClickListener onSelectorOtherFirstClickListener;

    /**
     * Stores the callback, then clears the children and shows the animated loading layout.
     */
    public void setLoadingSelectorOtherFirst(Context context, onSelectorOtherFirstClickListener onSelectorOtherFirstClickListener) {
        this.onSelectorOtherFirstClickListener = onSelectorOtherFirstClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    public interface onGoBuyClickListener {
        void onGoBuyClick();
    }

    onGoBuyClickListener onGoBuyClickListener;

    /**
     * Stores the callback, then clears the children and shows the animated loading layout.
     */
    public void setLoadingGoBuy(Context context, onGoBuyClickListener onGoBuyClickListener) {
        this.onGoBuyClickListener = onGoBuyClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    public interface onReOpenFirstClickListener {
        void onReOpenFirstClick();
    }

    onReOpenFirstClickListener onReOpenFirstClickListener;

    /**
     * Despite the setter-style name, this also replaces the content with the animated loading
     * layout.
     */
    public void setOnReOpenFirstClickListener(Context context, onReOpenFirstClickListener onReOpenFirstClickListener) {
        this.onReOpenFirstClickListener = onReOpenFirstClickListener;
        this.removeAllViews();
        //初始化
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null, true);
        this.addView(view);
        //设置加载张
        startLoadingAnim(view);
    }

    /**
     * No constructor adds children; the view stays empty until one of the set methods runs.
     */
    public LoadView(Context context) {
        super(context);

    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
