/*
 * Loads each banner image with Glide, centred inside its ImageView; every banner item passed as
 * path must be a HomeBannerEntity, whose imagePath1 is loaded.
 */
package com.galrivo.xc.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.util.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.setImageCenterInside(context,((HomeBannerEntity)path).imagePath1,imageView);

    }

}
