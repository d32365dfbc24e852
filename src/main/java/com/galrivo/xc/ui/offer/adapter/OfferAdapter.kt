/*
 * Binds a quote (OfferEntity2) to an item_radio row. The row holds the car name and details, a
 * plan line whose format depends on periodsType and finalPaymentType, and tag pairs that show only
 * when their source field is non-empty. Every visibility choice sets both states explicitly
 * because recycled view holders keep the visibility from a previous item. The detail and delete
 * buttons report clicks through the child-click listener.
 */
package com.galrivo.xc.ui.offer.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferEntity2
import com.galrivo.xc.util.LangeUtil

class OfferAdapter : BaseQuickAdapter<OfferEntity2, BaseViewHolder>(R.layout.item_radio) {

    override fun convert(helper: BaseViewHolder, item: OfferEntity2) {
        helper!!.setText(R.id.tv_name, item!!.carNameCn)
        // A registerTimeYear of 2018, a mileage of 3 and a color give year/mileage/color text such
        // as "2018年/3万公里/" followed by the color.
        helper!!.setText(R.id.tv_car_info, item!!.registerTimeYear.toString() + "年/" + item!!.mileage + "万公里/" + item!!.color)
        helper.setGone(R.id.tv_1, true)
        // A periodsType of 1 means instalments. Within it, a finalPaymentType of 1 formats the
        // down and monthly payments through makeOneDouble, and 0 prints them raw. Any other
        // finalPaymentType hides the plan line.
        if (item!!.periodsType == 1) {
            //periodsType：1分期，其他全款
            if (item!!.finalPaymentType ==1){
                helper!!.setText(R.id.tv_1, "方案：" + item!!.periods + "期   首付：" + LangeUtil.makeOneDouble(item!!.downPayment) + "元   月供：" + LangeUtil.makeOneDouble(item!!.monthPayment) + "元")
            }else if(item!!.finalPaymentType ==0){
                helper!!.setText(R.id.tv_1, "方案：" + item!!.periods + "期   首付：" + item!!.downPayment + "元   月供：" + item!!.monthPayment + "元")
            }else{
                helper.setGone(R.id.tv_1,false)
            }

        } else {
            // Every periodsType other than 1 shows only the full amount.
            helper!!.setText(R.id.tv_1, "方案：全款：" + item!!.amount + "元")
        }

        if (!TextUtils.isEmpty(item.insureTime2)) {
            helper.setGone(R.id.tv_mc_plan_tag5, true)
            helper.setGone(R.id.tv_mc_plan_tag6, true)
        }else{
            helper.setGone(R.id.tv_mc_plan_tag5, false)
            helper.setGone(R.id.tv_mc_plan_tag6, false)
        }

        if (!TextUtils.isEmpty(item.insureTime1)) {
            helper.setGone(R.id.tv_mc_plan_tag55, true)
            helper.setGone(R.id.tv_mc_plan_tag66, true)
        }else{
            helper.setGone(R.id.tv_mc_plan_tag55, false)
            helper.setGone(R.id.tv_mc_plan_tag66, false)
        }

        if (!TextUtils.isEmpty(item.annualTime)) {
            helper.setGone(R.id.tv_mc_plan_tag7, true)
            helper.setGone(R.id.tv_mc_plan_tag77, true)
        }else{
            helper.setGone(R.id.tv_mc_plan_tag7, false)
            helper.setGone(R.id.tv_mc_plan_tag77, false)
        }

        // An assignedType of "2" labels the plate as company and "1" as personal. Any other
        // non-empty value, like an empty one, hides both plate views.
        if (!TextUtils.isEmpty(item.assignedType)) {
            helper.setGone(R.id.tv_mc_plan_tag44, true)
            helper.setGone(R.id.tv_mc_plan_tag4, true)
            if (item.assignedType =="2"){
                helper.setText(R.id.tv_mc_plan_tag44,"公司牌")
            }else if (item.assignedType =="1"){
                helper.setText(R.id.tv_mc_plan_tag44,"个人牌")
            }else{
                helper.setGone(R.id.tv_mc_plan_tag44, false)
                helper.setGone(R.id.tv_mc_plan_tag4, false)
            }
        }else{
            helper.setGone(R.id.tv_mc_plan_tag44, false)
            helper.setGone(R.id.tv_mc_plan_tag4, false)
        }

        // The delete button appears only when the quote carries a business phone number.
        if (TextUtils.isEmpty(item.businessTelphone)) {
            helper.setGone(R.id.tv_bidding_del, false)
        }else{
            helper.setGone(R.id.tv_bidding_del, true)
        }

        helper!!.addOnClickListener(R.id.tv_bidding_detail)
        helper!!.addOnClickListener(R.id.tv_bidding_del)

    }

}
