/*
 * Lists the chosen car names. Only the last row has its text view's compound drawables removed and
 * its clear icon shown. Every other row gets back the drawables and icon visibility that its views
 * had when first bound.
 */
package com.galrivo.xc.ui.car.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.List;

public class CarSelectAdapter extends QuickAdapter<CarSelectEntity> {

    public CarSelectAdapter(Context context, List<CarSelectEntity> data) {
        super(context, R.layout.item_car_select, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CarSelectEntity item, int position) {
        helper.setText(R.id.tv_select_car_name, item.name);
        TextView textView = helper.getView(R.id.tv_select_car_name);
        ImageView ivClear = helper.getView(R.id.iv_select_car_clear);
        // On a view's first bind, its drawables and icon visibility are saved as tags keyed by the
        // view ids. Reused views keep these tags, so later binds restore the inflated state and
        // not a state left by a last-row bind.
        if (textView.getTag(R.id.tv_select_car_name) == null) {
            textView.setTag(R.id.tv_select_car_name, textView.getCompoundDrawables());
            ivClear.setTag(R.id.iv_select_car_clear, ivClear.getVisibility());
        }
        // Only the row at the last position shows the clear icon and has its compound drawables
        // removed. Other rows get the view's original state back.
        if (position == getValues().size()-1) {
            ivClear.setVisibility(View.VISIBLE);
            textView.setCompoundDrawables(null,null,null,null);
        } else {
            // These casts depend on the tag types stored above, a Drawable array and an Integer
            // visibility.
            Drawable[] d = (Drawable[]) textView.getTag(R.id.tv_select_car_name);
            textView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            ivClear.setVisibility((Integer) ivClear.getTag(R.id.iv_select_car_clear));
        }
    }
}
