/*
 * Shows each city entry's Chinese name in the item_city row; the constructor passes no list, so
 * the adapter starts empty and its data has to be set later through the base class.
 */
package com.galrivo.xc.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CityEntity;

public class StringAdapter extends BaseQuickAdapter<CityEntity.CityListBean, BaseViewHolder> {


    public StringAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.CityListBean item) {
        helper.setText(R.id.tv_title,item.cityCh);
    }
}
