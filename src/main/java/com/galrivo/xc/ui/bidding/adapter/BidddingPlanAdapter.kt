/*
 * Binds each car record to a layout_process_3 row with image, carNameCn and guide price. The row
 * also has two checkboxes whose states come from the record's isLeft and isRight flags.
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

class BidddingPlanAdapter : BaseQuickAdapter<BidCarEntity.RecordsBean, BaseViewHolder>(R.layout.layout_process_3){

    override fun convert(helper: BaseViewHolder, item: BidCarEntity.RecordsBean) {
        GlideUtils.setImageCenter(mContext, item.imagePath1, helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_car_name,item.carNameCn)
        // Prices above 10000 are shown in units of ten thousand
        if (item.vendorPrice!=null)
            // vendorPrice must parse as a number. For example, 250000 passes 25.0 to MakeDouble
            // with the 万 suffix, while exactly 10000 takes the else branch with makeOneDouble and
            // 元. A null vendorPrice sets no price text.
            if (item.vendorPrice.toDouble()>10000){
                helper.setText(R.id.tv_car_price,"厂商指导价："+ LangeUtil.MakeDouble(item.vendorPrice.toDouble() / 10000) +"万")
            }else{
                helper.setText(R.id.tv_car_price,"厂商指导价："+ LangeUtil.makeOneDouble(item.vendorPrice.toDouble()) +"元")
            }
        var cb1 = helper.getView<View>(R.id.cb_car_tag_1) as CheckBox
        var cb2 = helper.getView<View>(R.id.cb_car_tag_2) as CheckBox

        cb1.isChecked = item.isLeft
        cb2.isChecked = item.isRight


        // Registering both checkbox ids sends their clicks to the adapter's item-child click
        // listener along with the row position.
        helper.addOnClickListener(R.id.cb_car_tag_1)
        helper.addOnClickListener(R.id.cb_car_tag_2)
    }
}
