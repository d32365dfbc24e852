/*
 * Shows one photo per row by passing each string item to GlideUtils.setImageCenter for the row's
 * iv_photo_img view. No list is passed at construction, so rows appear only after data reaches the
 * base adapter.
 */
package com.galrivo.xc.ui.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.util.GlideUtils;

public class SecondCarPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SecondCarPhotoAdapter() {
        super(R.layout.item_second_car_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.setImageCenter(mContext,item,(ImageView) helper.getView(R.id.iv_photo_img));
    }
}
