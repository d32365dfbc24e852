/*
 * Binds one car plan row for a selection list, using the BaseQuickAdapter pattern in which
 * `convert` is called for each visible row and fills recycled views from one `McNewCarEntity`. The
 * car name, the registration and mileage line and the checkbox state are always written. After
 * that, only the first enabled plan sets the price line and the plate-type tag. The final-payment
 * lines and three more tag pairs are then each shown or hidden on their own from string fields of
 * the item.
 */
package com.galrivo.xc.ui.merchants.mcbidding.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.McNewCarEntity

/**
 * 描述:选择方案
 */
class SelectPlanAdapter2 : BaseQuickAdapter<McNewCarEntity,BaseViewHolder> {

    constructor() : super(R.layout.item_select_plan2) {

    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper:BaseViewHolder,item: McNewCarEntity) {
        // Rows are recycled, so the checked state is set on every bind from `item.isSelect`.
        // Otherwise a reused row would keep the previous item's tick.
        var checkBox = helper.getView<CheckBox>(com.sly.pylibrary.R.id.checkbox)
        checkBox.isChecked = item.isSelect
        // In this library `setGone(id, true)` makes the view visible and `false` makes it gone.
        // This call makes sure the info line is showing even if the recycled row had hidden it.
        helper.setGone(R.id.tv_car_info,true)
        helper.setText(R.id.tv_plan_name,item.carNameCn)
        helper.setText(R.id.tv_car_info,item.registerTimeYear+"年/"+item.registerTimeMonth+"月  "+item.mileage+"公里/"+item.color)
        // Only the first enabled plan is shown, checked in the order 12, 24, 36, 48 and full. If
        // none is "1", the price text is cleared and the tag 4 pair is hidden.
        if(item.enable12 == "1"){
            helper.setText(R.id.tv_car_price,"方案：12期    首付："+item.downPayment12+"元    月供："+item.monthPayment12+"元")
            // A non-empty plate type first shows both tag views. "2" then writes the company-plate
            // text and "1" the personal-plate text. Any other value, such as "3", hides both views
            // again, so only those two codes ever leave the tag visible.
            if(!TextUtils.isEmpty(item.assignedType12)){
                helper.setGone(R.id.tv_tag_txt4,true)
                helper.setGone(R.id.tv_tag_img4,true)
                if(item.assignedType12 == "2"){
                    helper.setText(R.id.tv_tag_txt4,"公司牌")
                }else  if(item.assignedType12 == "1"){
                    helper.setText(R.id.tv_tag_txt4,"个人牌")
                }else{
                    helper.setGone(R.id.tv_tag_txt4,false)
                    helper.setGone(R.id.tv_tag_img4,false)
                }
            }else{
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else if(item.enable24 == "1"){
            helper.setText(R.id.tv_car_price,"方案：24期    首付："+item.downPayment24+"元    月供："+item.monthPayment24+"元")
            if(!TextUtils.isEmpty(item.assignedType24)){
                helper.setGone(R.id.tv_tag_txt4,true)
                helper.setGone(R.id.tv_tag_img4,true)
                if(item.assignedType24 == "2"){
                    helper.setText(R.id.tv_tag_txt4,"公司牌")
                }else  if(item.assignedType24 == "1"){
                    helper.setText(R.id.tv_tag_txt4,"个人牌")
                }else{
                    helper.setGone(R.id.tv_tag_txt4,false)
                    helper.setGone(R.id.tv_tag_img4,false)
                }
            }else{
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else if(item.enable36 == "1"){
            helper.setText(R.id.tv_car_price,"方案：36期    首付："+item.downPayment36+"元    月供："+item.monthPayment36+"元")
            if(!TextUtils.isEmpty(item.assignedType36)){
                helper.setGone(R.id.tv_tag_txt4,true)
                helper.setGone(R.id.tv_tag_img4,true)
                if(item.assignedType36 == "2"){
                    helper.setText(R.id.tv_tag_txt4,"公司牌")
                }else  if(item.assignedType36 == "1"){
                    helper.setText(R.id.tv_tag_txt4,"个人牌")
                }else{
                    helper.setGone(R.id.tv_tag_txt4,false)
                    helper.setGone(R.id.tv_tag_img4,false)
                }
            }else{
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else if(item.enable48 == "1"){
            helper.setText(R.id.tv_car_price,"方案：48期    首付："+item.downPayment48+"元    月供："+item.monthPayment48+"元")
            if(!TextUtils.isEmpty(item.assignedType48)){
                helper.setGone(R.id.tv_tag_txt4,true)
                helper.setGone(R.id.tv_tag_img4,true)
                if(item.assignedType48 == "2"){
                    helper.setText(R.id.tv_tag_txt4,"公司牌")
                }else  if(item.assignedType48 == "1"){
                    helper.setText(R.id.tv_tag_txt4,"个人牌")
                }else{
                    helper.setGone(R.id.tv_tag_txt4,false)
                    helper.setGone(R.id.tv_tag_img4,false)
                }
            }else{
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else if(item.enableFull == "1") {
            // The full-payment plan prints `item.amount` alone, with no down payment or monthly
            // figure.
            helper.setText(R.id.tv_car_price,"方案：全款     全款："+item.amount+"元")
            if(!TextUtils.isEmpty(item.assignedTypeFull)){
                helper.setGone(R.id.tv_tag_txt4,true)
                helper.setGone(R.id.tv_tag_img4,true)
                if(item.assignedTypeFull == "2"){
                    helper.setText(R.id.tv_tag_txt4,"公司牌")
                }else  if(item.assignedTypeFull == "1"){
                    helper.setText(R.id.tv_tag_txt4,"个人牌")
                }else{
                    helper.setGone(R.id.tv_tag_txt4,false)
                    helper.setGone(R.id.tv_tag_img4,false)
                }
            }else{
                helper.setGone(R.id.tv_tag_txt4,false)
                helper.setGone(R.id.tv_tag_img4,false)
            }
        }else{
            // The price text is cleared rather than left alone, so a recycled row does not show
            // the last item's plan.
            helper.setText(R.id.tv_car_price,"")
            helper.setGone(R.id.tv_tag_txt4,false)
            helper.setGone(R.id.tv_tag_img4,false)
        }
        // The final-payment lines appear only when `finalPaymentType` is the integer 1. Within
        // that case, each line also needs its own string to be non-empty: the instalment line
        // checks `instalmentPayment` and the one-off line checks `fullPayment`.
        if(item.finalPaymentType == 1){
            if(!TextUtils.isEmpty(item.instalmentPayment)){
                helper.setGone(R.id.tv_car_period,true)
                helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期月供"+item.instalmentPayment+"元")
            }else{
                helper.setGone(R.id.tv_car_period,false)
            }
            if(!TextUtils.isEmpty(item.fullPayment)){
                helper.setGone(R.id.tv_car_priceall,true)
                helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+item.fullPayment+"元")
            }else{
                helper.setGone(R.id.tv_car_priceall,false)
            }
        }else{
            helper.setGone(R.id.tv_car_period,false)
            helper.setGone(R.id.tv_car_priceall,false)
        }
        // Each remaining tag pair follows one field. `insureTime1` drives tag 2, `insureTime2`
        // drives tag 1 and `annualTime` drives tag 3. An empty or null value hides both the text
        // and the image of that pair.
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
