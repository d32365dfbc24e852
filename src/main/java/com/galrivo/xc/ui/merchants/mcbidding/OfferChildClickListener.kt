/*
 * Handles taps on the child views inside each offer row of StartOfferNewActivity's list. It first
 * writes the tapped row index into the activity, because the row is not removed here but later,
 * when the activity's handler gets message 917 after the controller's delete call. Delete asks for
 * confirmation before calling the controller. Both edit views open McPlanDetialActivity with
 * request code 101, so the activity reloads the whole list when that screen returns.
 */
package com.galrivo.xc.ui.merchants.mcbidding

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.entity.OfferDetail1
import com.galrivo.xc.ui.merchants.McPlanDetialActivity
import com.galrivo.xc.util.CommUtil

internal class OfferChildClickListener(private val activity: StartOfferNewActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast assumes the adapter holds only BiddingOfferAppointmentsBean items; any other
        // item type throws ClassCastException.
        val bean = adapter.getItem(position) as OfferDetail1.BiddingOfferAppointmentsBean
        activity.position = position
        when (view.id) {
            R.id.tv_del -> {
                val normalDialog = AlertDialog.Builder(activity)
                normalDialog.setMessage("确定删除该条商品信息？")
                normalDialog.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                // Only the positive button starts the deletion; the row stays visible until the
                // handler processes message 917.
                normalDialog.setPositiveButton("确定") { dialog, which -> activity.controller.delPlan1(bean.offerId) }
                // 显示
                normalDialog.show()
            }
            R.id.tv_edit -> {
                val intent = Intent(activity, McPlanDetialActivity::class.java)
                intent.putExtra("isOffer", true)
                intent.putExtra("newCarSkuId", bean.offerId)
                intent.putExtra("carTitle", activity.carTitle)
                intent.putExtra("skuId", activity.skuId)
                intent.putExtra("localOrNot", activity.localOrNot)
                // The offer's offerId travels under the key "newCarSkuId", and request code 101 is
                // the one onActivityResult reloads on.
                CommUtil.startActivityForResult(activity, intent, 101)
            }
            R.id.tv_edit1 -> {
                val intent = Intent(activity, McPlanDetialActivity::class.java)
                intent.putExtra("isOffer", true)
                intent.putExtra("newCarSkuId", bean.offerId)
                intent.putExtra("carTitle", activity.carTitle)
                intent.putExtra("skuId", activity.skuId)
                intent.putExtra("localOrNot", activity.localOrNot)
                // Same extras and request code as tv_edit, so both views lead to the same edit
                // screen.
                CommUtil.startActivityForResult(activity, intent, 101)
            }
        }
    }
}
