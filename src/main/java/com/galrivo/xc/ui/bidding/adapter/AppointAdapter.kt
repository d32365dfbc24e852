/*
 * Binds each store in a store-selection list to one layout_select_appoint row. The row shows the
 * store's checkbox, image, name, address and phone. When the store has coordinates, it also shows
 * the distance from the longitude and latitude given to the constructor.
 */
package com.galrivo.xc.ui.bidding.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial1
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.MapDistance

class AppointAdapter(private val longitude : String, private val latitude : String) : BaseQuickAdapter<OfferCarDetial1.BusinessStoreInfoVoListBean,BaseViewHolder>(R.layout.layout_select_appoint){


    override fun convert(helper: BaseViewHolder, item: OfferCarDetial1.BusinessStoreInfoVoListBean) {

        // The checkbox id comes from the library's R class, so the row layout must use that id.
        // Its state is rewritten on every bind so that a recycled row does not keep another
        // store's check.
        var myCheckBox = helper.getView<View>(com.sly.pylibrary.R.id.checkbox) as CheckBox
        myCheckBox.isChecked = item.isSelect

        GlideUtils.setImageCenter(mContext, item.imagePath, helper.getView<ImageView>(R.id.car_store_img))

        helper.setText(R.id.car_store_name,item.storeName)

        helper.setText(R.id.tv_store_address,item.detailAddress)

        helper.setText(R.id.tv_store_phone,item.telphone)

        // Distance is only shown when the store has coordinates
        if (!TextUtils.isEmpty(item.storeLat) && !TextUtils.isEmpty(item.storeLng)){
            // The constructor strings are parsed only for stores with coordinates, so they must
            // hold numbers. Each pair is passed longitude first.
            var distance = MapDistance.getInstance().getLongDistance(longitude.toDouble(), latitude.toDouble(),
                    item.storeLng.toDouble(), item.storeLat.toDouble())

            helper.setText(R.id.tv_store_distance,distance)
            helper.setGone(R.id.tv_store_distance,true)
        }else{
            helper.setGone(R.id.tv_store_distance,false)
        }
    }





}
