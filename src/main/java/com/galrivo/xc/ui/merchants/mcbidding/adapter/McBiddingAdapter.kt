/*
 * Binds each bidding record to one row of layout_mc_bidding: a quote-status label and colour,
 * image, title, city and a price-plan line. Clicks on the detail button are registered so the
 * list's child-click listener receives them.
 */
package com.galrivo.xc.ui.merchants.mcbidding.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.util.GlideUtils

class McBiddingAdapter : BaseQuickAdapter<BidCarEntity.RecordsBean, BaseViewHolder>(R.layout.layout_mc_bidding){


    override fun convert(helper: BaseViewHolder, item: BidCarEntity.RecordsBean) {
        helper.addOnClickListener(R.id.tv_look_detail)
       val tv_status= helper.getView<View>(R.id.tv_status) as TextView
        // Only the exact string "1" counts as quoted; null or any other value falls to the
        // not-quoted gray style.
        if(item.quotedPriceStatus=="1"){
            helper.setText(R.id.tv_status,"已报价")
            tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.main_green))
        }else{
            helper.setText(R.id.tv_status,"未报价")
            tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff33))
        }
        GlideUtils.setImageCenter(mContext,item.imgPath,helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_car_location_city,"所属城市："+item.cityCh)
        // "1" shows both plans and "2" full payment only; every other value, including null or
        // empty, shows installments.
        if(item.buyCarType=="1"){
            helper.setText(R.id.tv_plan_name,"价格方案：全款/分期")
        }else if(item.buyCarType=="2"){
            helper.setText(R.id.tv_plan_name,"价格方案：全款")
        }else{
            helper.setText(R.id.tv_plan_name,"价格方案：分期")
        }
    }

}
