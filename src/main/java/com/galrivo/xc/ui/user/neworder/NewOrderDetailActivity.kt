/*
 * Shows one order's details. getExtra reads the order id and, when a user is logged in, their
 * token and phone. init asks BiddingController for the order, and setInfo fills the screen once
 * MyHandler receives message 901. Message 902, and an OK result from AppointActivity under request
 * 101, both reload the same order. setInfo picks which store or contact block to show, and
 * funStore fills the store block and sets userId, which the contact button needs before it can
 * open a chat.
 */
package com.galrivo.xc.ui.user.neworder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.entity.NewOrderEntity
import com.galrivo.xc.ui.bidding.AppointActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.SimpleConfig

import kotlinx.android.synthetic.main.activity_new_order_detail.*

import java.lang.ref.WeakReference

class NewOrderDetailActivity : BaseActivity() {

    /**
     * token and phone stay empty when no user entity exists, and are still passed to every
     * controller call.
     */
    var token: String = ""
    var phone: String = ""
    var orderId: String = ""
    /**
     * Only funStore sets this, copying the business phone number; while it is empty the contact
     * button shows a toast instead of opening a chat.
     */
    @get:JvmName("getUserId_2")
    var userId: String = ""
    /**
     * Null until message 901 delivers a loaded entity; the submit button does nothing while it is
     * null.
     */
    var bean: NewOrderEntity? = null

    var cityCode: String = "440300"
    lateinit var controller: BiddingController

    override fun getLayoutId(): Int {
        return R.layout.activity_new_order_detail
    }

    override fun getExtra() {
        // The !! throws if the launching intent has no "orderId" extra.
        orderId = intent.getStringExtra("orderId")!!
        if (MyApplication.getApplication().userEntity != null) {
            token = MyApplication.getApplication().userEntity.userToken
            phone = MyApplication.getApplication().userEntity.userVo.telphone
        }
        cityCode = SimpleConfig.getParam(this, "locationCityCode", "440300") as String
    }

    override fun onResume() {
        super.onResume()
        // The shared close flag is checked on every resume, so this screen finishes itself
        // whenever the flag is set.
        if (MyApplication.close) {
            finish()
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("订单详情")
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // controller is lateinit, so any click or result that reaches it before this assignment
        // throws.
        controller = BiddingController(this, MyHandler(this))
        controller.orderDetail(phone, token, orderId)
    }

    override fun setListener() {
        tv_link.setOnClickListener {
            if (!TextUtils.isEmpty(userId)) {
                CommUtil.startChatActivity(this, userId)
            } else {
                showToast("userId错误")
            }
        }
        tv_submit.setOnClickListener {
            if (bean != null) {
                // carType 1 is shown as new in setInfo and books through AppointActivity, whose OK
                // result reloads the order; other types book directly through appointment2.
                if (bean!!.carType == 1) {
                    val intent = Intent(this, AppointActivity::class.java)
                    intent.putExtra("isType", true)
                    intent.putExtra("orderId", bean!!.orderId)
                    CommUtil.startActivityForResult(this, intent, 101)
                } else {
                    controller.appointment2(phone, token, orderId)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(bean: NewOrderEntity) {
        GlideUtils.setImageCenter(this, bean.imgPath, iv_order_car_img)
        tv_order_title.text = bean.title
        tv_order_v.text = "厂商指导价：${LangeUtil.MakeAllDouble(bean.vendorPrice)}"
        // periodsType 1 shows down payment, monthly payment and periods; any other value shows the
        // full amount.
        if (bean.periodsType == 1) {
            tv_order_info.text =
                "首付：${LangeUtil.MakeAllDouble(bean.downPayment)}    月供：${LangeUtil.MakeAllDouble(bean.monthPayment)}     期数：${bean.periods}"
        } else {
            tv_order_info.text = "全款：${LangeUtil.MakeAllDouble(bean.amount)}"
        }

        // When fullPayment is empty the row is hidden and never made visible again on a later
        // reload.
        if (!TextUtils.isEmpty(bean.fullPayment)) {
            tv_order_allprice.text = "一次性支付尾款：${LangeUtil.MakeAllDouble(bean.fullPayment)}"
        } else {
            tv_order_allprice.visibility = View.GONE
        }
        if (bean.carType == 1) {
            tv_order_q.text = "车况：全新"
        } else {
            tv_order_q.text = "车况：${bean.registerTimeYear}年/${bean.mileage}万公里${bean.color}"
        }
        tv_order_no.text = "订单编号：${bean.orderId}"
        tv_order_date.text = "创建时间：${bean.createTime}"
        // With an offerId the store block always shows; without one, appointmentStoreStatus "1"
        // shows the contact row instead and everything else falls back to the store block.
        if (!TextUtils.isEmpty(bean.offerId)) {
            funStore(bean)
        } else {
            if (bean.appointmentStoreStatus == "1") {
                rl_link.visibility = View.VISIBLE
                ll_appoint_info.visibility = View.GONE
            } else {
                funStore(bean)
            }
        }

    }

    private fun funStore(bean: NewOrderEntity) {
        rl_link.visibility = View.GONE
        ll_appoint_info.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.storeNameSel)) {
            tv_store_name.text = bean.storeNameSel
        } else {
            tv_store_name.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean.storeDetailAddress)) {
            ll_address.visibility = View.VISIBLE
            tv_order_1.text = bean.storeDetailAddress
        } else {
            ll_address.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean.businessTelphone)) {
            ll_phone.visibility = View.VISIBLE
            tv_order_2.text = bean.businessTelphone
            // The chat button uses this phone number as its user id.
            userId = bean.businessTelphone
        } else {
            ll_phone.visibility = View.GONE
        }
        if (TextUtils.isEmpty(bean.appointmentStoreTime)) {
            ll_time.visibility = View.GONE
        } else {
            ll_time.visibility = View.VISIBLE
            tv_order_3.text = "预约看车时间：${bean.appointmentStoreTime}"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Other request codes and non-OK results are ignored, so cancelling the appointment
            // leaves the shown data as it was.
            101 -> if (resultCode == Activity.RESULT_OK) {
                controller.orderDetail(phone, token, orderId)
            }
            else -> {
            }
        }
    }

    class MyHandler(activity: NewOrderDetailActivity) : Handler() {
        val weakReference: WeakReference<NewOrderDetailActivity> = WeakReference(activity)

        // 901: order detail loaded, 902: reload order detail
        override fun handleMessage(msg: Message) {
            // If the activity has been collected, the message is dropped.
            val activity = weakReference.get() ?: return
            when (msg.what) {
                901 -> {
                    // A null entity leaves both bean and the shown info unchanged.
                    if (activity.controller.newOrderEntity != null) {
                        activity.bean = activity.controller.newOrderEntity
                        activity.setInfo(activity.controller.newOrderEntity!!)
                    }
                }
                902 -> activity.controller.orderDetail(
                    activity.phone, activity.token,
                    activity.orderId
                )
            }
        }
    }
}
