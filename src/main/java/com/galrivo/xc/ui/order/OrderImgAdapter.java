/*
 * Shows each string item as an image loaded through GlideUtils. Each ImageView is sized to a third
 * of the screen width less 56dp, and its height wraps the image.
 */
package com.galrivo.xc.ui.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrivo.xc.R;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.QuickAdapter;
import com.galrivo.xc.util.ScreenUtils;

public class OrderImgAdapter extends QuickAdapter<String> {
    Context mContext;

    public OrderImgAdapter(Context context) {
        super(context, R.layout.order_item_img);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
        // For example, a 1080px screen at 3x density gives 360 − 168 = 192px.
        int w = ScreenUtils.getScreenWidth(mContext) / 3 - CommUtil.dip2px(mContext, 56);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        GlideUtils.setImageCenter(mContext, item, imageView);
    }

}
