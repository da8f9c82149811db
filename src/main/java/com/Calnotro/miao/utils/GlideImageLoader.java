/*
 * Banner image loader that passes each path through Utils.handlerBannerImgSize and loads the
 * result with Glide, showing the banner_pro placeholder until the image arrives.
 */
package com.Calnotro.miao.utils;

import android.content.Context;
import android.widget.ImageView;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 类名称：GlideImageLoader
 * 说明：轮播图图片加载
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Type 0, which the no-argument constructor also leaves, loads the image as is; any other
     * value adds GlideRoundTransform(9).
     */
    private int type;

    public GlideImageLoader(int type) {
        this.type = type;
    }

    public GlideImageLoader() {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (type == 0) {
            // The path is cast to String, so banner items must be strings.
            Glide.with(BaseApplication.getInstance()).load(Utils.handlerBannerImgSize((String) path, 0, 0)).placeholder(R.mipmap.banner_pro).into(imageView);
        } else {
            Glide.with(BaseApplication.getInstance()).
                    load(Utils.handlerBannerImgSize((String) path, 0, 0))
                    .placeholder(R.mipmap.banner_pro)
                    .transform(new GlideRoundTransform(9))
                    .into(imageView);
        }
    }

}
