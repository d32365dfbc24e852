/*
 * Binds each bidding record to an item_find_car row. The row shows title, image and guide price, a
 * status line built from the count of quoting suppliers, an unread badge, the purchase plan and
 * the cancel state. The isType flag decides whether the delete and detail buttons report clicks to
 * the item-child listener.
 */
package com.galrivo.xc.ui.bidding.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil

class FindCarAdapter(isType : Boolean) : BaseQuickAdapter<BidCarEntity.RecordsBean, BaseViewHolder>(R.layout.item_find_car){

    private val isType = isType
    override fun convert(helper: BaseViewHolder, item: BidCarEntity.RecordsBean) {
        helper.setText(R.id.tv_mv_new_car_title,item.title)
        GlideUtils.setImageCenter(mContext, item.imgPath, helper.getView<ImageView>(R.id.iv_mv_new_car_img))

        // Prices above 10000 are shown in units of ten thousand
        if (item.vendorPrice!=null)
        // This is the same split as the other car adapters: 180000 is divided to 18.0 before
        // MakeDouble. vendorPrice must be numeric.
        if (item.vendorPrice.toDouble()>10000){
            helper.setText(R.id.tv_mv_new_car_store,"厂商指导价："+ LangeUtil.MakeDouble(item.vendorPrice.toDouble() / 10000) +"万")
        }else{
            helper.setText(R.id.tv_mv_new_car_store,"厂商指导价："+ LangeUtil.makeOneDouble(item.vendorPrice.toDouble()) +"元")
        }


        if (isType){
            helper.addOnClickListener(R.id.tv_bidding_del)
            helper.addOnClickListener(R.id.tv_bidding_detail)
            // The unread-count check below sets tv_mc_msg's visibility again, so that check
            // decides whether the badge shows.
            helper.setGone(R.id.tv_mc_msg,true)
        }else{
            helper.setGone(R.id.tv_mc_msg,false)
        }

        // number is compared as a string. The value "0" hides the detail button; any other value,
        // such as "3", is shown as the supplier count and shows the button.
        if (item.number == "0"){
            helper.setGone(R.id.tv_bidding_detail,false)
            helper.setText(R.id.tv_car_status,"等待资源商报价")
        }else{
            helper.setText(R.id.tv_car_status,"当前有"+item.number+"家资源商报价")
            helper.setGone(R.id.tv_bidding_detail,true)
        }


        if (TextUtils.isEmpty(item.noReadNumber)){
            helper.setGone(R.id.tv_mc_msg,false)
        }else{
            if (item.noReadNumber == "0"){
                helper.setGone(R.id.tv_mc_msg,false)
            }else{
                helper.setGone(R.id.tv_mc_msg,true)
                helper.setText(R.id.tv_mc_msg,item.noReadNumber)
            }
        }

        // buyCarType "2" and "3" pick the single-plan labels. Any other value, null included, gets
        // the combined label.
        if (item.buyCarType == "2"){
            helper.setText(R.id.tv_find_car_planName,"方案：全款")
        }else if (item.buyCarType == "3"){
            helper.setText(R.id.tv_find_car_planName,"方案：分期")
        }else{
            helper.setText(R.id.tv_find_car_planName,"方案：全款/分期")
        }

        // Only biddingStatus "1" shows the delete button with an empty cancel note.
        if (item.biddingStatus == "1"){
            helper.setGone(R.id.tv_bidding_del,true)
            helper.setText(R.id.tv_dis_bidding,"")
        }else{
            helper.setGone(R.id.tv_bidding_del,false)
            helper.setText(R.id.tv_dis_bidding,"已取消竞价")
        }
    }
}
