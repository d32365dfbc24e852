/*
 * Shows each store's name and a checkbox bound to isSelect. The checkbox is visible only when the
 * adapter is built with isShow true.
 */
package com.galrivo.xc.ui.merchants.selectstore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.StoreEntity

class SelectStoreAdapter2(isShow: Boolean) : BaseQuickAdapter<StoreEntity, BaseViewHolder>(R.layout.item_car_select2) {
    val isGone = isShow
    override fun convert(helper: BaseViewHolder, item: StoreEntity) {
        helper.setText(R.id.tv_store_name, item.storeName)
        helper.setChecked(R.id.cb_store_select, item.isSelect)
        // setGone hides the view when its flag is true, so isShow false hides the checkbox.
        helper.setGone(R.id.cb_store_select, !isGone)
    }
}
