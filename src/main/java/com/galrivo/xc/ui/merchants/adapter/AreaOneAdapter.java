/*
 * Binds ProviceBean items into item_recharge rows, showing each item's text and coloring it by its
 * check flag.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.ProviceBean;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.List;

public class AreaOneAdapter extends QuickAdapter<ProviceBean> {

    public AreaOneAdapter(Context mContext, List<ProviceBean> data) {
        super(mContext, R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProviceBean item, int position) {
        helper.setText(R.id.tv_text, item.getText());
        TextView view = helper.getView(R.id.tv_text);
        // The check flag alone picks the color: green1 when true, main_grayff99 otherwise. Both
        // branches set a color, so the row's color always reflects this item's flag.
        if (item.check) {
            view.setTextColor(ContextCompat.getColor(helper.getView().getContext(), R.color.green1));
        } else {
            view.setTextColor(ContextCompat.getColor(helper.getView().getContext(), R.color.main_grayff99));
        }
    }
}
