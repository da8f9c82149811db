/*
 * Glide transformation that center-crops an image to the requested size, then shrinks it to half
 * of each dimension and applies a RenderScript Gaussian blur of radius 25. Its cache key, equals
 * and hashCode depend only on a fixed ID string, so Glide treats every instance as the same
 * transformation whatever Context it holds.
 */
package com.Calnotro.miao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {

    private static final String ID = "com.Calnotro.miao.utils.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        // Halving truncates, so a 301x200 target yields a 150x100 blurred bitmap.
        return blurBitmap(context, transform, 25f, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the held Context, which matches the ID-only disk cache key.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    //高斯模糊核心算法
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int outWidth, int outHeight) {
        // Scaling is done without filtering; blurBitmap starts from the scaled pixels and later
        // receives the blurred result.
        Bitmap outBitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
        Bitmap blurBitmap = Bitmap.createBitmap(outBitmap);

        //创建RenderScript脚本对象
        RenderScript renderScript = RenderScript.create(context);
        //创建高斯模糊对象
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        // U8_4 describes four 8-bit channels per pixel, and the allocations built from the bitmaps
        // are handed to a script created with that element.
        Allocation input = Allocation.createFromBitmap(renderScript, outBitmap);

        Allocation output = Allocation.createFromBitmap(renderScript, blurBitmap);
        //API 17以上才设置模糊半径，最高支持25.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The 25f passed by transform is the top of the radius range this comment block names.
            scriptIntrinsicBlur.setRadius(radius);
        }
        scriptIntrinsicBlur.setInput(input);
        //输出
        scriptIntrinsicBlur.forEach(output);

        output.copyTo(blurBitmap);
        // Each RenderScript object is created and destroyed within the same call, so none of them
        // outlives it.
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return blurBitmap;
    }
}
