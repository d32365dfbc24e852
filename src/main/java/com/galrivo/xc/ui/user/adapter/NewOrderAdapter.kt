/*
 * Binds an order to a layout_new_order row. The row shows the order number, title, vendor price
 * and image, a payment summary chosen by periodsType, an optional final-payment line, and a
 * car-condition line chosen by carType. Only tv_look_bidding reports child clicks, which the
 * hosting activity uses to open the order detail.
 */
package com.galrivo.xc.ui.user.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.NewOrderEntity
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil

class NewOrderAdapter : BaseQuickAdapter<NewOrderEntity, BaseViewHolder>(R.layout.layout_new_order) {

    override fun convert(helper: BaseViewHolder, item: NewOrderEntity) {
        helper.setText(R.id.tv_bottom,"订单号："+item.orderId)

        helper.setText(R.id.tv_name,item.title)
        helper.setText(R.id.tv_price,"厂商指导价："+LangeUtil.MakeAllDouble(item.vendorPrice))
        GlideUtils.setImageCenter(mContext, item.imgPath, helper.getView(R.id.iv_img))

        // A periodsType of 1 shows the down payment, monthly payment and period count. Any other
        // value shows the full amount.
        if (item.periodsType==1){
            helper.setText(R.id.tv_payment,"首付：${LangeUtil.MakeAllDouble(item!!.downPayment)}    月供：${LangeUtil.MakeAllDouble(item!!.monthPayment)}     期数：${item.periods}")
        }else{
            // amount is parsed as a double, so a non-numeric string throws here. Amounts above
            // 10000 are shown in units of ten thousand: 125000 passes 12.5 to makeOneDouble,
            // followed by 万. Exactly 10000 stays in yuan.
            if (item.amount.toDouble()>10000){
                helper.setText(R.id.tv_payment,"全款：${LangeUtil.makeOneDouble(item.amount.toDouble()/10000)}万")
            }else{
                helper.setText(R.id.tv_payment,"全款：${item.amount}元")
            }

        }



        // A one-off fullPayment takes precedence over instalmentPayment. When both are empty the
        // plan line is removed.
        if (!TextUtils.isEmpty(item!!.fullPayment)){
            helper.setText(R.id.tv_plan, "一次性支付尾款：" + LangeUtil.MakeAllDouble(item!!.fullPayment))
            helper.setGone(R.id.tv_plan, true)
        }else if (!TextUtils.isEmpty(item.instalmentPayment)){
            helper.setText(R.id.tv_plan,"尾款分期：${item.instalmentPeriods}期    月供："+LangeUtil.MakeAllDouble(item.instalmentPayment))
            helper.setGone(R.id.tv_plan, true)
        }else{
            helper.setGone(R.id.tv_plan, false)
        }

        // A carType of 1 shows "brand new". Every other carType builds the condition from the
        // registration year, mileage and color.
        if (item!!.carType==1){
            helper.setText(R.id.tv_car_info2, "车况：全新")
        }else{
            helper.setText(R.id.tv_car_info2, "车况：" + item!!.registerTimeYear + "年/" + item!!.mileage + "万公里" + item!!.color)
        }


        helper.addOnClickListener(R.id.tv_look_bidding)
    }
    
}
