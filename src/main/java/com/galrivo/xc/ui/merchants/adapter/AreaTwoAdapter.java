/*
 * Binds ProviceBean.ChildrenBean items into item_recharge rows. Rows are colored green1 when check
 * is set and main_grayff99 otherwise, the same rule AreaOneAdapter applies to ProviceBean items.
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

public class AreaTwoAdapter extends QuickAdapter<ProviceBean.ChildrenBean> {

    public AreaTwoAdapter(Context mContext, List<ProviceBean.ChildrenBean> data) {
        super(mContext, R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProviceBean.ChildrenBean item, int position) {
        TextView view = helper.getView(R.id.tv_text);
        helper.setText(R.id.tv_text, item.getText());
        if (item.check) {
            view.setTextColor(ContextCompat.getColor(helper.getView().getContext(), R.color.green1));
        } else {
            view.setTextColor(ContextCompat.getColor(helper.getView().getContext(), R.color.main_grayff99));
        }
    }

    /**
     * Returns what QuickAdapter.getValues returns, typed as the child-item list, so callers can
     * inspect each item's check flag.
     */
    public List<ProviceBean.ChildrenBean> getDatas() {
        return getValues();
    }

}
