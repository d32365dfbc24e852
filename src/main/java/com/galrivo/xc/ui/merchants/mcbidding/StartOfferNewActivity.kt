/*
 * Shows one bidding order and the merchant's offer plans for it, and lets the merchant add, edit,
 * delete and submit plans, or chat with the buyer once an offer exists. findView creates the
 * adapter that setListener later uses, and init creates the handler and controller before the
 * first loadData, so those steps must run in that order. BiddingController reports back through
 * numbered messages to MyHandler, which reads the controller's bean1 and offerCaroldList1 fields
 * and updates the views. Every child screen is opened with request code 101, and its return
 * triggers a full reload of the list.
 */
package com.galrivo.xc.ui.merchants.mcbidding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferDetail1
import com.galrivo.xc.ui.merchants.McPlanDetialActivity
import com.galrivo.xc.ui.merchants.adapter.OfferDetailAdapter1
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MLog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_start_offer.*

import java.lang.ref.WeakReference

class StartOfferNewActivity : BaseActivity() {

    lateinit var controller: BiddingController
    lateinit var handler: MyHandler
    /**
     * Reset to false by setInfo when no offer exists yet, and set to true only by setChangeInfo;
     * the submit button reads it to choose between posting the offer and opening chat.
     */
    var isType: Boolean = false             // false 报价  true 立即联系
    lateinit var phone: String
    lateinit var token: String
    var userId: String = ""
    lateinit var businessId: String
    /**
     * Index of the row last tapped, written by OfferChildClickListener and read when message 917
     * removes that row.
     */
    var position: Int = 0
    var carTitle: String? = null
    var city: String? = null
    lateinit var adapter: OfferDetailAdapter1
    lateinit var orderId: String
    /**
     * Filled by setInfo from the loaded detail and null before that; submitting and the child
     * screens use this id, while loadData uses orderId from the intent.
     */
    var biddingOrderId1: String? = null  // 竞标订单Id
    var skuId: String? = null
    /**
     * Stays 1 until setInfo copies the loaded value.
     */
    var buyCarType = 1
    var localOrNot: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_start_offer
    }

    override fun getExtra() {
        phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        token = MyApplication.getApplication().mUserEntity.userToken
        businessId = MyApplication.getApplication().businessId
        orderId = intent.getStringExtra("orderId")
        localOrNot = intent.getIntExtra("localOrNot", 0)
    }



    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("开始报价")
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(false)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this, 10f)))
        adapter = OfferDetailAdapter1(true, false)
        recycler_view.adapter = adapter
    }

    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(this, handler)
        loadData()
    }

    /**
     * The result arrives asynchronously as message 910, so nothing is shown until the handler
     * runs.
     */
    private fun loadData() {
        val params = HashMap<String, Any>()
        params.put("biddingOrderId", orderId)
        params.put("businessId", businessId)
        params.put("localOrNot", localOrNot)
        controller.offerDetail1(params)
    }

    override fun setListener() {
        tv_select_plan.setOnClickListener {
            val intent = Intent(this, McSelectPlanActivity::class.java)
            intent.putExtra("isType", false)
            intent.putExtra("skuId", skuId)
            intent.putExtra("biddingOrderId1", biddingOrderId1)
            intent.putExtra("localOrNot", localOrNot)
            intent.putExtra("city", city)
            CommUtil.startActivityForResult(this, intent, 101)
        }
        tv_select_offer.setOnClickListener {
            val intent = Intent(this, McPlanDetialActivity::class.java)
            intent.putExtra("carTitle", carTitle)
            intent.putExtra("skuId", skuId)
            intent.putExtra("biddingOrderId1", biddingOrderId1)
            intent.putExtra("isAddPlan", true)
            intent.putExtra("buyCarType", buyCarType)
            intent.putExtra("localOrNot", localOrNot)
            CommUtil.startActivityForResult(this, intent, 101)
        }
        adapter.setOnItemChildClickListener(OfferChildClickListener(this))
        tv_submit.setOnClickListener {
            if (!isType) {
                // An empty plan list is refused with a toast, and no request is sent.
                if (adapter.data.size == 0) {
                    showToast("方案不能为空")
                } else {
                    // Offer ids are gathered in adapter order; two rows with ids a and b become
                    // the JSON array ["a","b"], which is sent as one string parameter.
                    val list: Array<String?> = kotlin.arrayOfNulls(adapter.data.size)
                    for (i in 0 until adapter.data.size) {
                        val bean = adapter.getItem(i) as OfferDetail1.BiddingOfferAppointmentsBean
                        list[i] = bean.offerId
                    }
                    val params = HashMap<String, Any?>()
                    params["offerIds"] = Gson().toJson(list)
                    params["businessId"] = businessId
                    // The map allows null values, so this can still be null if the detail has not
                    // loaded yet.
                    params["biddingOrderId"] = biddingOrderId1
                    MLog.e(Gson().toJson(params))
                    controller.postOffer1(params)
                }
            } else {
                // userId starts as an empty string and only setInfo fills it, so chat is refused
                // until the detail has loaded.
                if (TextUtils.isEmpty(userId)) {
                    showToast("用户id错误")
                    return@setOnClickListener
                }
                CommUtil.startChatActivity(this, userId)
            }
        }

    }

    /**
     * Copies the detail fields that the click listeners and child screens read later, then fills
     * the header views.
     */
    @SuppressLint("SetTextI18n")
    fun setInfo(bean: OfferDetail1) {
        skuId = bean.skuId
        userId = bean.userId
        carTitle = bean.title
        city = bean.buycarCity
        biddingOrderId1 = bean.biddingOrderId
        buyCarType = bean.buyCarType
        if (bean.whetherOffer == 1) {
            tv_detail_status.text = "已报价"
        } else {
            tv_detail_status.text = "未报价"
            isType = false
        }
        GlideUtils.setImageCenter(this, bean.imgPath, iv_detail_img)
        tv_detail_title.text = bean.title
        if (bean.vendorPrice != null) {
            val vendorPrice = bean.vendorPrice
            // Prices above 10000 are scaled down first: 158000 is passed as 15.8 to MakeDouble.
            // Values up to 10000 go to makeOneDouble unscaled, with the same unit suffix.
            if (vendorPrice.toDouble() > 10000) {
                tv_detail_price.text = "厂商指导价：" + LangeUtil.MakeDouble(vendorPrice.toDouble() / 10000) + "万"
            } else {
                tv_detail_price.text = "厂商指导价：" + LangeUtil.makeOneDouble(vendorPrice.toDouble()) + "万"
            }
        }
        // When telphoneProtectedType is 1 the shown value is masked by CommUtil.setPhonePwd;
        // either way the phone view shows userId.
        if (bean.telphoneProtectedType == 1) {
            tv_detail_phone.text = CommUtil.setPhonePwd(bean.userId)
        } else {
            tv_detail_phone.text = bean.userId
        }
        tv_detail_cicy.text = bean.buycarCityName
        // A value of 1 means full payment or installments and 2 means full payment; any other
        // value, including 0, is shown as installments.
        if (bean.buyCarType == 1) {
            tv_detail_type.text = "全款/分期"
        } else if (bean.buyCarType == 2) {
            tv_detail_type.text = "全款"
        } else {
            tv_detail_type.text = "分期"
        }
    }

    /**
     * Switches the screen into read-only chat mode: the add buttons are hidden, submit becomes
     * chat, and row editing is turned off. It reads controller.bean1, so it expects the detail to
     * be loaded already.
     */
    fun setChangeInfo() {
        isType = true
        tv_detail_status.text = "已报价"
        tv_submit.text = "在线聊天"
        tv_select_plan.visibility = View.GONE
        tv_select_offer.visibility = View.GONE
        adapter.boolean = false
        adapter.appointment = controller.bean1.appointmentStoreStatus != 2
        adapter.notifyDataSetChanged()

    }

    /**
     * Both RESULT_OK and 102 reload the list. The adapter and the controller list are cleared
     * first, because message 910 appends with addData; without the clear, the rows would appear
     * twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                controller.offerCaroldList1.clear()
                loadData()
            } else if (resultCode == 102) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                controller.offerCaroldList1.clear()
                loadData()
            }
        }
    }
    /**
     * The weak reference keeps pending messages from holding a finished activity in memory. The
     * no-argument Handler binds to the looper of the thread that creates it, which is init's
     * thread.
     */
    class MyHandler(activity: StartOfferNewActivity) : Handler() {
        private val weakReference: WeakReference<StartOfferNewActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            // The activity may already be gone when a late message arrives
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // Runs after the detail request: it shows the header and, when an offer already
                // exists or biddingStatus is 0, switches to chat mode. ll_find is shown only for
                // biddingStatus 0.
                910 -> {
                    if (activity.controller.bean1 != null) {
                        val bean = activity.controller.bean1
                        activity.setInfo(bean)
                        if (activity.controller.bean1.whetherOffer == 1 || activity.controller.bean1.biddingStatus == 0) {
                            activity.setChangeInfo()
                            if (activity.controller.bean1.biddingStatus == 0) {
                                activity.ll_find.visibility = View.VISIBLE
                            } else {
                                activity.ll_find.visibility = View.GONE
                            }
                        }
                    }
                    // Appends rather than replaces, so it relies on onActivityResult and message
                    // 917 clearing old rows before each reload.
                    if (activity.controller.offerCaroldList1.size > 0) {
                        activity.adapter.addData(activity.controller.offerCaroldList1)
                    } else {
                        activity.adapter.setEmptyView(R.layout.layout_null, activity.recycler_view)
                        activity.adapter.notifyDataSetChanged()
                    }
                }
                // Switches to chat mode without reloading the list.
                921 -> {
                    activity.setChangeInfo()
                }
                917 -> {
                    // Removes the row recorded by OfferChildClickListener. If that empties the
                    // list, the data is reloaded so the empty-view branch of message 910 can run.
                    activity.adapter.remove(activity.position)
                    if (activity.adapter.data.size == 0) {
                        activity.adapter.data.clear()
                        activity.controller.offerCaroldList1.clear()
                        activity.loadData()
                    }
                }
                else -> {
                }
            }
        }
    }
}
