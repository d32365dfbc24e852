/*
 * Binds each store entry's name and address into the store row layout and hides that layout's
 * address-and-phone block on every row, so only the two text lines show.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.LocationStoreEntity;

import java.util.List;

public class LocationStoreAdapter extends BaseQuickAdapter<LocationStoreEntity.CarStoreListBean, BaseViewHolder> {
    public LocationStoreAdapter( @Nullable List<LocationStoreEntity.CarStoreListBean> data) {
        super(R.layout.layout_store_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationStoreEntity.CarStoreListBean item) {
        helper.setText(R.id.tv_store_name,item.getStoreName());
        helper.setText(R.id.tv_store_location,item.getStoreAddress());
        // This is set on every bind rather than once, so the block stays hidden no matter which
        // row a recycled view last held.
        helper.getView(R.id.ll_address_phone).setVisibility(View.GONE);
    }

}
