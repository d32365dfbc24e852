/*
 * Binds ProviceBean.ChildrenBean items into item_mc_select_area rows, writing each item's text
 * into tv_pakeage_name with no selection styling.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.content.Context;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.ProviceBean;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.List;

public class AreaThreeAdapter extends QuickAdapter<ProviceBean.ChildrenBean> {
    public AreaThreeAdapter(Context mContext, List<ProviceBean.ChildrenBean> data) {
        // Uses a different row layout from AreaTwoAdapter, which binds the same item type.
        super(mContext,R.layout.item_mc_select_area, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ProviceBean.ChildrenBean item, int position) {
        helper.setText(R.id.tv_pakeage_name, item.getText());
    }
}
