/*
 * Fills one store row with the name, contact and phone, plus an address picked by the rule below.
 * It registers the edit and delete views, so taps on them reach the adapter's child-click listener
 * instead of the row click.
 */
package com.galrivo.xc.ui.merchants.selectstore

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.StoreEntity

class SelectStoreAdapter : BaseQuickAdapter<StoreEntity, BaseViewHolder>(R.layout.item_car_select1) {

    override fun convert(helper: BaseViewHolder, item: StoreEntity) {
        helper.setText(R.id.tv_store_name, item.storeName)
        helper.setText(R.id.tv_store_link_man, "负责人：" + item.contact)
        helper.setText(R.id.tv_store_link_phone, item.telphone)
        // A non-empty detailAddress is shown as is. Otherwise the address is province + city +
        // area + address, and the area is dropped when areaName is empty.
        if (TextUtils.isEmpty(item.detailAddress)) {
            if (!TextUtils.isEmpty(item.areaName)) {
                helper.setText(R.id.tv_store_address, item.provinceName + item.cityName + item.areaName + item.address)
            } else {
                helper.setText(R.id.tv_store_address, item.provinceName + item.cityName + item.address)
            }
        } else {
            helper.setText(R.id.tv_store_address, item.detailAddress)
        }
        helper.addOnClickListener(R.id.tv_store_edit)
        helper.addOnClickListener(R.id.tv_store_del)
    }
}
