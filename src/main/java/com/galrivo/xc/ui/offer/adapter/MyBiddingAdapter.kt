/*
 * Binds each bidding record into an item_bidding row: a plan label from buyCarType, a cancel tag
 * and delete button driven by biddingStatus, a bidder-count line, the image, the title and the
 * vendor price. Clicks on the view and delete buttons go to the adapter's child-click listener,
 * which the hosting screen sets.
 */
package com.galrivo.xc.ui.offer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.MyBiddingEntity
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil

//我的竞价
class MyBiddingAdapter : BaseQuickAdapter<MyBiddingEntity.PageBean.RecordsBean, BaseViewHolder>(R.layout.item_bidding) {

    override fun convert(helper: BaseViewHolder, item: MyBiddingEntity.PageBean.RecordsBean) {
        //buyCarType = 1全款/分期 ;2全款 ; 其他分期
        if (item!!.buyCarType == 1) {
            // A buyCarType of 1 shows the combined full-or-instalment label, and 2 shows full
            // payment. Any other value, including 0, falls to the instalment label.
            helper.setText(R.id.tv_bidding_plan, "全款/分期")
        }else if (item.buyCarType ==2){
            helper.setText(R.id.tv_bidding_plan, "全款")
        }else{
            helper.setText(R.id.tv_bidding_plan, "分期")
        }

        if (item.biddingStatus ==0){
            helper.setGone(R.id.tv_cancal_bidding,true)
            helper.setText(R.id.tv_cancal_bidding,"已取消竞价")
        }else{
            helper.setGone(R.id.tv_cancal_bidding,false)
        }
        // For example, a number of 3 reads as three merchants bidding. A number of 0 or below
        // shows the waiting-for-quotes text instead.
        if (item.number>0){
            helper.setText(R.id.tv_bidding_num,"当前有${item.number}家商户竞价")
        }else{
            helper.setText(R.id.tv_bidding_num,"请等待商户报价")
        }

        GlideUtils.setImageCenter(mContext, item!!.imgPath, helper.getView(R.id.iv_bidding_img))
        helper.setText(R.id.tv_bidding_title, item!!.title)
        helper.setText(R.id.tv_bidding_v,"厂商指导价："+LangeUtil.MakeAllDouble(item!!.vendorPrice))

        if (item!!.biddingStatus ==0){
            helper.setGone(R.id.tv_bidding_del,false)
        }else{
            helper.setGone(R.id.tv_bidding_del,true)
        }
        // The activity or fragment that hosts this adapter tells the two buttons apart by view id.
        helper.addOnClickListener(R.id.tv_look_bidding)
        	.addOnClickListener(R.id.tv_bidding_del)
    }

}
