/*
 * Binds each merchant order into an item_mc_order row: order number, image, title, guide price,
 * payment plan, vehicle condition and four detail fields. Amounts above 10000 are shown in 万
 * through LangeUtil.makeOneDouble; smaller amounts are shown in 元. Each row has a collapsible
 * detail block whose open state lives in the adapter-wide opened set, keyed by orderId, so it
 * survives view recycling. convert installs a click listener that flips that set, then calls the
 * same listener with a null view to draw the current state without flipping it.
 */
package com.galrivo.xc.ui.merchants.adapter

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.entity.McOrderEntity
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil

class McOrderAdapter : BaseQuickAdapter<McOrderEntity, BaseViewHolder>(R.layout.item_mc_order) {
    /**
     * Reassigned on every toggle render to the up or down arrow, so it only ever holds the
     * drawable most recently set on some row; each render sets its bounds before use.
     */
    lateinit var drawable: Drawable
    /** Orders whose details are open, so each row toggles (and rebinds) its own state. */
    val opened=HashSet<String?>()
    override fun convert(helper: BaseViewHolder, item: McOrderEntity) {
        helper.setText(R.id.tv_mc_order_no,"订单号："+item.orderId)
        GlideUtils.setImageCenter(mContext,item.imgPath, (helper.getView<ImageView>(R.id.iv_mc_order_img)))
        helper.setText(R.id.tv_mc_order_title,item.title)
        if (item.vendorPrice.toDouble()>10000){
            helper.setText(R.id.tv_mc_order_v,"厂商指导价："+LangeUtil.makeOneDouble(item.vendorPrice.toDouble()/10000)+"万")
        }else{
            helper.setText(R.id.tv_mc_order_v,"厂商指导价："+item.vendorPrice+"元")
        }
        // Only periodsType "1" shows the down payment, monthly payment, period count and a balance
        // line; every other value shows the full amount and hides the balance line.
        if (item.periodsType=="1"){
            helper.setText(R.id.tv_mc_order_info,"首付："+item.downPayment+"元    月供："+item.monthPayment+"元    "+item.periods+"期")
            // A non-empty fullPayment wins over instalmentPayment, so at most one balance form is
            // shown. With neither, the line is hidden, which also clears a recycled row.
            if (!TextUtils.isEmpty(item.fullPayment)){
                helper.setGone(R.id.tv_mc_order_allprice,true)
                if (item.fullPayment.toDouble()>10000){
                    helper.setText(R.id.tv_mc_order_allprice,"一次性支付尾款："+LangeUtil.makeOneDouble(item.fullPayment.toDouble()/10000)+"万")
                }else{
                    helper.setText(R.id.tv_mc_order_allprice,"一次性支付尾款："+item.fullPayment+"元")
                }
            }else if (!TextUtils.isEmpty(item.instalmentPayment)){
                helper.setGone(R.id.tv_mc_order_allprice,true)
                if (item.instalmentPayment.toDouble()>10000){
                    helper.setText(R.id.tv_mc_order_allprice,"尾款分期："+item.instalmentPeriods+"期    月供："+LangeUtil.makeOneDouble(item.instalmentPayment.toDouble()/10000)+"万")
                }else{
                    helper.setText(R.id.tv_mc_order_allprice,"尾款分期："+item.instalmentPeriods+"期    月供："+item.instalmentPayment+"元")
                }
            }else{
                helper.setGone(R.id.tv_mc_order_allprice,false)
            }
        }else{
            helper.setGone(R.id.tv_mc_order_allprice,false)
            if (item.amount.toDouble()>10000){
                helper.setText(R.id.tv_mc_order_info,"全款："+LangeUtil.makeOneDouble(item.amount.toDouble()/10000)+"万")
            }else{
                helper.setText(R.id.tv_mc_order_info,"全款："+item.amount+"元")
            }
        }
        if (!TextUtils.isEmpty(item.vehicleCondition)){
            helper.setGone(R.id.tv_mc_order_j,true)
            helper.setText(R.id.tv_mc_order_j,"车况："+item.vehicleCondition)
        }else{
            helper.setGone(R.id.tv_mc_order_j,false)
        }
        helper.setText(R.id.tv_time1,item.createTime)
        helper.setText(R.id.tv_time2,item.userId)
        helper.setText(R.id.tv_time3,item.buycarCityName)
        helper.setText(R.id.tv_time4,item.intentionStoreName)
        val layoutInfo=helper.getView<View>(R.id.ll_mc_plan_infos) as LinearLayout
        val layoutDetial=helper.getView<View>(R.id.ll_mv_new_car_click) as LinearLayout
        val tvDetial=helper.getView<View>(R.id.tv_mv_new_car_click) as TextView
        val toggle=object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A real click (non-null view) flips membership: if remove succeeds the order was
                // open and is now closed, otherwise the id is added. A null view skips the flip,
                // so the call only redraws.
                if (v!=null && !opened.remove(item.orderId)) opened.add(item.orderId)
                if (item.orderId in opened){
                    layoutInfo.visibility=View.VISIBLE
                    drawable=ContextCompat.getDrawable(mContext, R.drawable.icon_green_up) as Drawable
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvDetial.setCompoundDrawables(null, null, drawable, null) // 设置到控件中
                    tvDetial.text="收起"
                }else{
                    layoutInfo.visibility=View.GONE
                    drawable=ContextCompat.getDrawable(mContext, R.drawable.icon_green_down) as Drawable
                    //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvDetial.setCompoundDrawables(null, null, drawable, null) // 设置到控件中
                    tvDetial.text="更多详情"
                }
            }
        }
        layoutDetial.setOnClickListener(toggle)
        // Applies the stored state right away through the null view; otherwise a recycled row
        // would keep the previous order's expanded or collapsed look.
        toggle.onClick(null)
    }
}
