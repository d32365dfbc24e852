package com.galrivo.xc.ui.bidding.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.entity.CarTagEntity;

/**
 * Each usage tag is a chip (CheckBox) whose checked state mirrors the item's isSelect.
 */
public class CarTagAdapter extends BaseQuickAdapter<CarTagEntity, BaseViewHolder> {
    public CarTagAdapter() {
        super(R.layout.item_car_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTagEntity item) {
        CheckBox tag = helper.getView(R.id.cb_car_tag);
        tag.setText(item.name);
        tag.setChecked(item.isSelect);
    }
}
