/*
 * Adapts the banner library's ImageLoader so each banner path, cast to a String URL, is drawn
 * through GlideUtils' centered image helper.
 */
package com.galrivo.xc.ui.car;

import android.content.Context;
import android.widget.ImageView;

import com.galrivo.xc.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderCardetial extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        String url = (String) path;
        GlideUtils.setImageCenter(context, url, imageView);
    }
}
