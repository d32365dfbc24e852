/*
 * List adapter for price options that marks one position at a time. The row at mSelect gets a
 * green outline and its text view is set selected. Other rows get a gray outline and are
 * deselected.
 */
package com.galrivo.xc.ui.car.adapter;

import android.content.Context;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomePricesEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

public class CarPriceAdapter extends QuickAdapter<HomePricesEntity.DataBean> {
    /**
     * Starts at 0, so the first row is marked until changeSelected is called.
     */
    int mSelect = 0;

    public CarPriceAdapter(Context context) {
        super(context, R.layout.custom_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomePricesEntity.DataBean item, int position) {
        if (mSelect == position) {
            // The drawables come from the application's resources, not from the adapter's context.
            helper.getView(R.id.item_layout).setBackground(MyApplication.getApplication().getResources().getDrawable(R.drawable.green_stroke_white_solid_shape));
            helper.getView(R.id.custom_item_txt).setSelected(true);
        } else {
            helper.getView(R.id.item_layout).setBackground(MyApplication.getApplication().getResources().getDrawable(R.drawable.gray_stroke_white_solid_shape));
            helper.getView(R.id.custom_item_txt).setSelected(false);
        }
        helper.setText(R.id.custom_item_txt, item.getName());
    }

    public void changeSelected(int positon) {
        // Choosing the position that is already marked does nothing, so no list refresh happens.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

}
