/*
 * Loads images into ImageViews with Glide, using three shared option sets. Centre-crop and
 * fit-centre both use a default placeholder, an error image and full disk caching. The third is an
 * 8-pixel rounded-corner transform with no placeholder. Each method first casts the context to
 * AppCompatActivity and skips the load while that activity is finishing, so callers must pass such
 * an activity.
 */
package com.galrivo.xc.util;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galrivo.xc.R;

/**
 * Glide工具类
 */

public class GlideUtils {
    /**
     * Built once and shared by every call; DiskCacheStrategy.ALL caches both the original and the
     * transformed image.
     */
    private static RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.img_default) // 加载过程中显示的图片
            .error(R.drawable.img_default)  // 数据为空或加载失败时显示的图片
            .centerCrop()  // 居中裁剪
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * fitCenter scales the whole image to fit inside the view without cropping, leaving empty
     * bands where the aspect ratios differ.
     */
    private static RequestOptions optionsFitCenter = new RequestOptions()
            .placeholder(R.drawable.img_default) // 加载过程中显示的图片
            .error(R.drawable.img_default)  // 数据为空或加载失败时显示的图片
            .fitCenter()// 等比缩放，完整显示在ImageView内
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    // 圆角，8px
    private static RequestOptions mOptions = RequestOptions.bitmapTransform
            (new RoundedCorners(8));

    /**
     *  为某个view设置默认图片
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void setImageCenter(Context context, String imgPath,
                                      ImageView imageView) {
        //activity正在关闭时不加载图片
        if (!((AppCompatActivity)context).isFinishing()) {
            Glide.with(context).load(imgPath).apply(options).into(imageView);
        }
    }

    /**
     *  为某个view设置默认图片
     * @param context
     * @param res
     * @param imageView
     */
    public static void setImageCenter(Context context, int res,
                                      ImageView imageView) {
        if (!((AppCompatActivity)context).isFinishing()) {
            // The same centre-crop options, for a drawable resource id instead of a path.
            Glide.with(context).load(res).apply(options).into(imageView);
        }
    }
    /**
     *  为某个view设置默认图片
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void setImageCenterInside(Context context, String imgPath,
                                            ImageView imageView) {
        if (!((AppCompatActivity)context).isFinishing()) {
            // The fit-centre variant, for images that must be shown whole.
            Glide.with(context).load(imgPath).apply(optionsFitCenter).into
                    (imageView);
        }
    }

    /**
     * 为某个view设置默认圆角图片
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void imageloadCircleCrop8(Context context, String imgPath,
                                            ImageView imageView){
        if (!((AppCompatActivity)context).isFinishing()) {
            // Only the rounded-corner transform applies here, so no placeholder or error image is
            // shown and Glide's default disk cache strategy is used.
            Glide.with(context).load(imgPath).apply(mOptions).into(imageView);
        }
    }
    /**
     * 为某个view设置默认圆角图片
     * @param context
     * @param res
     * @param imageView
     */
    public static void imageloadCircleCrop8(Context context, int res,
                                            ImageView imageView){
        if (!((AppCompatActivity)context).isFinishing()) {
            // The resource-id version of the rounded-corner load.
            Glide.with(context).load(res).apply(mOptions).into(imageView);
        }
    }
}
