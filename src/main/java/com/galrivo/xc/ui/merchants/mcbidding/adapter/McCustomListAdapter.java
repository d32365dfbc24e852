/*
 * Binds each IdEntity row of item_mc_custom_list by writing carNameCn into tv_car_name and setting
 * the checkbox from isSelect.
 */
package com.galrivo.xc.ui.merchants.mcbidding.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.adapter.IdEntity;

public class McCustomListAdapter extends BaseQuickAdapter<IdEntity, BaseViewHolder> {

    public McCustomListAdapter() {
        super(R.layout.item_mc_custom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdEntity item) {
        // The checkbox id comes from the pylibrary module's R class, not this app's R. convert
        // only reads isSelect, so a recycled row shows whatever the item currently holds.
        CheckBox checkBox = helper.getView(com.sly.pylibrary.R.id.checkbox);
        helper.setText(R.id.tv_car_name, item.carNameCn);
        checkBox.setChecked(item.isSelect);
    }
}
