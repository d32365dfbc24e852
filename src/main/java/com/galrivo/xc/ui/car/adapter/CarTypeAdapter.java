/*
 * Shows car type choices with a title and an image resource. Each item's outline follows its own
 * isSelect flag, green when it is true and gray when it is false. The adapter keeps no selection
 * index of its own.
 */
package com.galrivo.xc.ui.car.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarTypeEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.List;

public class CarTypeAdapter extends QuickAdapter<CarTypeEntity> {

    /**
     * Kept for the ContextCompat drawable lookups in convert.
     */
    private Context mContext;
    public CarTypeAdapter(Context context, List<CarTypeEntity> data) {
        super(context,R.layout.layout_car_type_item,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CarTypeEntity item, int position) {
        LinearLayout layout = helper.getView(R.id.ll_item_car_type);
        if (item.isSelect) {
            layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_kuang_green1));
        } else {
            layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_kuang_gray1));
        }
        helper.setText(R.id.tv_car_type_title,item.title);
        ImageView imageView = helper.getView(R.id.iv_car_type_iv);
        // item.res is used directly as a drawable resource id.
        imageView.setImageResource(item.res);
    }

}
