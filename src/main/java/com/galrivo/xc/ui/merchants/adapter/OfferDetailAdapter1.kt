/*
 * Binds each bidding offer appointment into an item_offer1 row: plan name and price, optional
 * final-payment lines and three tag badges for licence type, insurance and warranty. Two
 * constructor flags choose which edit controls a row shows. Clicks on the edit, checkbox and
 * delete views are registered as child clicks for whoever listens on the adapter. Every optional
 * line is explicitly shown or hidden on each bind, so recycled rows never keep an earlier item's
 * visibility.
 */
package com.galrivo.xc.ui.merchants.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferDetail1
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MLog

class OfferDetailAdapter1(var boolean:Boolean,var appointment:Boolean): BaseQuickAdapter<OfferDetail1.BiddingOfferAppointmentsBean, BaseViewHolder>(R.layout.item_offer1) {

    override fun convert(helper: BaseViewHolder, item: OfferDetail1.BiddingOfferAppointmentsBean) {
        // With boolean true the edit/delete group shows and tv_edit1 hides; with false, tv_edit1
        // follows appointment instead, overriding the next line's setting.
        helper.setGone(R.id.ll_edit_del1,boolean)
        helper.setGone(R.id.tv_edit1,!boolean)
        if (!boolean){
            helper.setGone(R.id.tv_edit1,appointment)
        }
        MLog.e(item.isSelect.toString())
        helper.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.cb_plan)
                .addOnClickListener(R.id.tv_edit1)
                .addOnClickListener(R.id.tv_del)
        // periodsType 0 is the full-price plan, where amounts above 10000 go through makeOneDouble
        // in 万 (e.g. 250000 becomes 25 before formatting). Any other value shows periods, down
        // payment and monthly payment.
        if (item.periodsType==0){
            helper.setText(R.id.tv_plan_name,"方案：全款")
            if (item.fullPrice.toDouble()>10000){
                helper.setText(R.id.tv_car_price,"全款："+LangeUtil.makeOneDouble(item.fullPrice.toDouble()/10000)+"万")
            }else{
                helper.setText(R.id.tv_car_price,"全款："+item.fullPrice+"元")
            }
        }else{
            helper.setText(R.id.tv_plan_name,"方案："+item.periods+"期")
            helper.setText(R.id.tv_car_price,"首付："+item.downPayment+"元    月供："+item.monthPayment+"元" )
        }
        // Only finalPaymentType 1 shows balance lines, and both the instalment line and the
        // lump-sum line may appear together; the lump-sum line reuses fullPrice.
        if (item.finalPaymentType==1){
            if (!TextUtils.isEmpty(item.instalmentPeriods)){
                helper.setGone(R.id.tv_car_period,true)
                if (item.instalmentPayment.toDouble()>10000){
                    helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期     月供"+LangeUtil.makeOneDouble(item.instalmentPayment.toDouble()/10000)+"万")
                }else{
                    helper.setText(R.id.tv_car_period,"尾款分期："+item.instalmentPeriods+"期     月供"+item.instalmentPayment+"元")
                }
            }else{
                helper.setGone(R.id.tv_car_period,false)
            }
            if (!TextUtils.isEmpty(item.fullPrice)){
                helper.setGone(R.id.tv_car_priceall,true)
                if (item.fullPrice.toDouble()>10000){
                    helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+LangeUtil.makeOneDouble(item.fullPrice.toDouble()/10000)+"万")
                }else{
                    helper.setText(R.id.tv_car_priceall,"一次性支付尾款："+item.fullPrice+"元")
                }
            }else{
                helper.setGone(R.id.tv_car_priceall,false)
            }
        }else{
            helper.setGone(R.id.tv_car_period,false)
            helper.setGone(R.id.tv_car_priceall,false)
        }
        if (!TextUtils.isEmpty(item.carLicenseType)){
            // "-1" and empty both hide the licence tag; "0" reads 个人牌 and any other value reads
            // 公司牌.
            if (item.carLicenseType!="-1"){
                helper.setGone(R.id.tv_tag_img1,true)
                helper.setGone(R.id.tv_tag_txt1,true)
                helper.setText(R.id.tv_tag_txt1,if (item.carLicenseType=="0"){"个人牌"}else{"公司牌"})
            }else{
                helper.setGone(R.id.tv_tag_img1,false)
                helper.setGone(R.id.tv_tag_txt1,false)
            }
        }else{
            helper.setGone(R.id.tv_tag_img1,false)
            helper.setGone(R.id.tv_tag_txt1,false)
        }
        if (!TextUtils.isEmpty(item.insurance)){
            // The insurance badge shows only for "0", and no text is set on it here.
            if (item.insurance=="0"){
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
        if (TextUtils.isEmpty(item.warrantyPolicy)){
            helper.setGone(R.id.tv_tag_img3,false)
            helper.setGone(R.id.tv_tag_txt3,false)
        }else{
            helper.setGone(R.id.tv_tag_img3,true)
            helper.setGone(R.id.tv_tag_txt3,true)
            helper.setText(R.id.tv_tag_txt3,item.warrantyPolicy)
        }
    }
}
