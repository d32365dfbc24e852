/*
 * Binds each car record to an item_select_car row with image, carNameCn, guide price and a detail
 * button. Its selection checkbox mirrors the record's isSelect flag.
 */
package com.galrivo.xc.ui.bidding.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil

class SelectCarAdapter : BaseQuickAdapter<BidCarEntity.RecordsBean, BaseViewHolder>(R.layout.item_select_car){

    override fun convert(helper: BaseViewHolder, item: BidCarEntity.RecordsBean) {

            GlideUtils.setImageCenter(mContext, item.imagePath1, helper.getView<ImageView>(R.id.iv_select_img))
            helper.setText(R.id.tv_car_name,item.carNameCn)
            // Prices above 10000 are shown in units of ten thousand
            if (item.vendorPrice!=null)
                // A price of 10000 or less, such as 8000, goes to makeOneDouble with the 元 suffix.
                // A null vendorPrice leaves the price text unset.
                if (item.vendorPrice.toDouble()>10000){
                    helper.setText(R.id.tv_car_price,"厂商指导价："+ LangeUtil.MakeDouble(item.vendorPrice.toDouble() / 10000) +"万")
                }else{
                    helper.setText(R.id.tv_car_price,"厂商指导价："+ LangeUtil.makeOneDouble(item.vendorPrice.toDouble()) +"元")
                }

            // Clicks on tv_detail reach the adapter's item-child click listener with the row
            // position.
            helper.addOnClickListener(R.id.tv_detail)
            var myCheckBox = helper.getView<View>(com.sly.pylibrary.R.id.checkbox) as CheckBox
            myCheckBox.setChecked(item.isSelect)
    }
}
