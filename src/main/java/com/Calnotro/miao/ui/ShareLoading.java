/*
 * A centered XPopup popup whose layout comes from getImplLayoutId. Each time it is created, it
 * starts the loading animation on its image and sets a fixed starting message.
 */
package com.Calnotro.miao.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ShareLoading extends CenterPopupView {

    public ShareLoading(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView image_loading = findViewById(R.id.image_loading);
        TextView text_loading = findViewById(R.id.text_loading);
        /* 加动画 */
        Animation loadAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        image_loading.startAnimation(loadAnim);
        text_loading.setText("正在启动中...");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.loading_dialog_share;
    }

}
