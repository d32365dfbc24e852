/*
 * Fills one row of item_select_plan for an offer plan. The checkbox mirrors the item's isSelect
 * flag, and the plan name and price text depend on whether it is a full-payment or installment
 * plan. Three tag pairs show licence type, insurance and warranty. Every branch sets the
 * visibility of each optional view, because a recycled row keeps whatever visibility its previous
 * item left.
 */
package com.galrivo.xc.ui.merchants.mcbidding.adapter

import android.text.TextUtils
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferDetail1

class SelectPlanAdapter1 : BaseQuickAdapter<OfferDetail1.BiddingOfferAppointmentsBean,BaseViewHolder>(R.layout.item_select_plan){
    override fun convert(helper: BaseViewHolder, item: OfferDetail1.BiddingOfferAppointmentsBean) {
        val check =helper.getView<CheckBox>(com.sly.pylibrary.R.id.checkbox)
        // Only reads isSelect; nothing here writes it back, so a new selection shows only after
        // the item changes and the row is rebound.
        check.isChecked=item.isSelect
        // periodsType 0 is treated as full payment; any other value is an installment plan, e.g.
        // periods 36, downPayment 30000 and monthPayment 2000 give "方案：36期" and "首付：30000元
        // 月供：2000元".
        if(item.periodsType==0){
            helper.setText(R.id.tv_plan_name , "方案："+"全款")
            helper.setText(R.id.tv_car_price ,"全款："+item.fullPrice+"元")
            helper.setGone(R.id.tv_car_period,false)
            helper.setGone(R.id.tv_car_priceall,false)
        }
        else
        {
            helper.setText(R.id.tv_plan_name , "方案："+item.periods+"期" )
            helper.setText(R.id.tv_car_price ,"首付："+item.downPayment+"元"+"    "+"月供："+item.monthPayment+"元")
            // Final-payment rows appear only when finalPaymentType is 1, and then each only if its
            // own value is non-empty; fullPrice is reused here as the one-off final payment.
            if(item.finalPaymentType==1){
                if(!TextUtils.isEmpty(item.instalmentPayment)){
                    helper.setGone(R.id.tv_car_period,true)
                    helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期"+"     "+"月供"+item.instalmentPayment+"元")
                }else{
                    helper.setGone(R.id.tv_car_period,false)
                }
                if(!TextUtils.isEmpty(item.fullPrice)){
                    helper.setGone(R.id.tv_car_priceall,true)
                    helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+item.fullPrice+"元")
                }else{
                    helper.setGone(R.id.tv_car_priceall,false)
                }
            }
            else{
                helper.setGone(R.id.tv_car_period,false)
                helper.setGone(R.id.tv_car_priceall,false)
            }
        }
        if(!TextUtils.isEmpty(item.carLicenseType)){
            if(item.carLicenseType!="-1"){
                helper.setGone(R.id.tv_tag_img1,true)
                helper.setGone(R.id.tv_tag_txt1,true)
                // "0" labels a personal plate, and any other value except "-1" labels a company
                // plate.
                helper.setText(R.id.tv_tag_txt1,if(item.carLicenseType=="0")"个人牌" else "公司牌")
            }else{
                helper.setGone(R.id.tv_tag_img1,false)
                helper.setGone(R.id.tv_tag_txt1,false)
            }
        }else{
            helper.setGone(R.id.tv_tag_img1,false)
            helper.setGone(R.id.tv_tag_txt1,false)
        }

        if(!TextUtils.isEmpty(item.insurance)){
            // Only "0" shows the insurance tag; its text is not set here, so it comes from the
            // layout.
            if(item.insurance=="0"){
                helper.setGone(R.id.tv_tag_img2,true)
                helper.setGone(R.id.tv_tag_txt2,true)
            }else{
                helper.setGone(R.id.tv_tag_img2,false)
                helper.setGone(R.id.tv_tag_txt2,false)
            }
        }else{
            helper.setGone(R.id.tv_tag_img2,false)
            helper.setGone(R.id.tv_tag_txt2,false)
        }
        if(!TextUtils.isEmpty(item.warrantyPolicy)){
            helper.setGone(R.id.tv_tag_img3,true)
            helper.setGone(R.id.tv_tag_txt3,true)
            helper.setText(R.id.tv_tag_txt3,item.warrantyPolicy)
        }else{
            helper.setGone(R.id.tv_tag_img3,false)
            helper.setGone(R.id.tv_tag_txt3,false)
        }
    }

}
