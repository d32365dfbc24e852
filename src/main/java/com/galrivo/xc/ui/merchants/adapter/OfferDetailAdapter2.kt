/*
 * Binds one offer row per OfferCaroldListBean into item_offer2. The two constructor flags pick
 * which edit controls show, the item fields fill the car summary and price plan text, and
 * non-empty fields decide which tail-payment rows and tag pairs appear. setGone(id, true) shows a
 * view and false removes it from layout, so every toggled view is set in both branches and a
 * recycled holder keeps no stale state.
 */
package com.galrivo.xc.ui.merchants.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferDetail2
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MLog

class OfferDetailAdapter2(var boolean:Boolean,var appointment:Boolean):BaseQuickAdapter<OfferDetail2.OfferCaroldListBean,BaseViewHolder>(R.layout.item_offer2) {
    override fun convert(helper: BaseViewHolder, item: OfferDetail2.OfferCaroldListBean) {
        // When boolean is true the edit/delete group shows and tv_edit1 hides; when it is false,
        // appointment alone decides tv_edit1.
        helper.setGone(R.id.ll_edit_del2,boolean)
        helper.setGone(R.id.tv_edit1,!boolean)
        if(!boolean){
            helper.setGone(R.id.tv_edit1,appointment)
        }
        MLog.e(item.isSelect.toString())
        // Taps on these children go to the adapter's item-child click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.iv_mc_evaluate_checkbox).addOnClickListener(R.id.tv_edit)
            .addOnClickListener(R.id.tv_edit1).addOnClickListener(R.id.tv_delete)
        helper.setText(R.id.tv_plan_name,item.carNameCn)
        helper.setText(R.id.tv_car_info,item.registerTimeYear+"年/"+item.registerTimeMonth+"月  "+item.mileage+"公里/"+item.color)
        // periodsType "1" prints an instalment plan with periods, down payment and monthly
        // payment; any other value prints a full-payment amount.
        if(item.periodsType=="1"){
            helper.setText(R.id.tv_car_price,"方案："+item.periods+"期   首付："+item.downPayment+"元    月供："+item.monthPayment+"元")
        }else{
            if(item.amount.toDouble()>10000){
                helper.setText(R.id.tv_car_price,"方案：全款："+LangeUtil.makeOneDouble(item.amount.toDouble()/10000)+"万")
            }else{
                helper.setText(R.id.tv_car_price,"方案：全款："+item.amount+"元")
            }

        }
        // Both tail-payment rows need finalPaymentType "1", and each also needs its own amount
        // field to be non-empty; every other path hides them.
        if(!TextUtils.isEmpty(item.finalPaymentType)){
            if(item.finalPaymentType=="1"){
                if(!TextUtils.isEmpty(item.instalmentPayment)){
                    helper.setGone(R.id.tv_car_period,true)
                    // This uses the same 10000 threshold as the main price, so an instalment of
                    // 12000 reaches makeOneDouble as 1.2.
                    if(item.instalmentPayment.toDouble()>10000){
                        helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期     月供"+LangeUtil.makeOneDouble(item.instalmentPayment.toDouble()/10000)+"万")
                    }else{
                        helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期     月供"+item.instalmentPayment+"元")
                    }
                }else{
                    helper.setGone(R.id.tv_car_period,false)
                }

                if(!TextUtils.isEmpty(item.fullPayment)){
                    helper.setGone(R.id.tv_car_priceall,true)
                    if(item.fullPayment.toDouble()>10000){
                        helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+ LangeUtil.makeOneDouble(item.fullPayment.toDouble()/10000)+"万")
                    }else{
                        helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+item.fullPayment+"元")
                    }
                }else{
                    helper.setGone(R.id.tv_car_priceall,false)
                }
            }else{
                helper.setGone(R.id.tv_car_period,false)
                helper.setGone(R.id.tv_car_priceall,false)
            }
        }else{
            helper.setGone(R.id.tv_car_period,false)
            helper.setGone(R.id.tv_car_priceall,false)
        }

        // Plate tag: "2" and "1" pick the label, and any other non-empty value hides the pair just
        // as an empty one does.
        if(!TextUtils.isEmpty(item.assignedType)){
            helper.setGone(R.id.tv_tag_txt4,true)
            helper.setGone(R.id.tv_tag_img4,true)
            if(item.assignedType=="2"){
                helper.setText(R.id.tv_tag_txt4,"公司牌")
            }else if(item.assignedType=="1"){
                helper.setText(R.id.tv_tag_txt4,"个人牌")
            } else {
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else{
            helper.setGone(R.id.tv_tag_txt4,false)
            helper.setGone(R.id.tv_tag_img4,false)
        }
        // The tags map crosswise: insureTime1 drives tag 2, insureTime2 drives tag 1 and
        // annualTime drives tag 3. Only emptiness is checked, so the field's value is never
        // displayed.
        if(!TextUtils.isEmpty(item.insureTime1)){
            helper.setGone(R.id.tv_tag_txt2,true)
            helper.setGone(R.id.tv_tag_img2,true)
        }else{
            helper.setGone(R.id.tv_tag_txt2,false)
            helper.setGone(R.id.tv_tag_img2,false)
        }
        if(!TextUtils.isEmpty(item.insureTime2)){
            helper.setGone(R.id.tv_tag_txt1,true)
            helper.setGone(R.id.tv_tag_img1,true)
        }else{
            helper.setGone(R.id.tv_tag_txt1,false)
            helper.setGone(R.id.tv_tag_img1,false)
        }
        if(!TextUtils.isEmpty(item.annualTime)){
            helper.setGone(R.id.tv_tag_txt3,true)
            helper.setGone(R.id.tv_tag_img3,true)
        }else{
            helper.setGone(R.id.tv_tag_txt3,false)
            helper.setGone(R.id.tv_tag_img3,false)
        }

    }
}
