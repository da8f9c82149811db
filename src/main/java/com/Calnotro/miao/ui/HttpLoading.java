/*
 * A loading dialog with an optional message and an animated image. The user cannot cancel it, so
 * only a call to dismiss closes it. Its animation starts on each show and is cleared on each
 * dismiss.
 */
package com.Calnotro.miao.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;

public class HttpLoading extends Dialog {
    private Context context;

    private TextView msg;

    private ImageView imageView;

    /**
     * Both constructors apply this style to the dialog.
     */
    private static int theme = R.style.loading_dialog;

    public HttpLoading(Context context) {
        super(context, theme);
        this.context = context;
        init();
        // A null message leaves the layout's own text in place.
        setMessage(null);
    }

    public HttpLoading(Context context, String msg) {
        super(context, theme);
        this.context = context;
        init();
        setMessage(msg);
    }

    /**
     * Must run before setMessage, because it assigns msg; back-press and outside touches cannot
     * close the dialog.
     */
    private void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
                null);
        setContentView(v);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        msg = (TextView) v.findViewById(R.id.text_loading);
        imageView = (ImageView) v.findViewById(R.id.image_loading);
    }

    public void setMessage(String str) {
        if (str != null) {
            msg.setText(str);
        }
    }

    @Override
    public void show() {
        super.show();
        // The animation is loaded again on every show, so repeated show and dismiss cycles restart
        // it from the beginning.
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if (null != imageView) {
            imageView.startAnimation(loadingAnimation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != imageView) {
            imageView.clearAnimation();
        }
    }
}
