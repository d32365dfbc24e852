/*
 * A merchant screen that loads one bidding order with its list of offered plans, lets the merchant
 * add, edit or delete plans, and submits them as an offer. Once the order is quoted, the screen
 * switches to a chat mode. init builds MyHandler and then BiddingController, and loadData asks the
 * controller for the order detail. Results come back to MyHandler as message codes 910, 918 and
 * 920, and the handler reads controller.getBean2() and getOfferCaroldList2() to update the views.
 * Child screens are all started with request code 101, and their results clear the list and reload
 * it.
 */
package com.galrivo.xc.ui.merchants.mcbidding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferDetail2
import com.galrivo.xc.ui.merchants.BiddingPricePlanActivity
import com.galrivo.xc.ui.merchants.adapter.OfferDetailAdapter2
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MLog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_start_offer.*

import java.lang.ref.WeakReference

class StartOfferActivity : BaseActivity() {
    lateinit var adapter: OfferDetailAdapter2
    lateinit var controller: BiddingController
    lateinit var handler: MyHandler
    /**
     * Index of the row whose child view was last tapped. Message 918 removes this row after a
     * delete succeeds.
     */
    var position = 0
    lateinit var token: String
    /**
     * Selects what the submit button does. When false it sends the offer. When true, which only
     * setChangeInfo sets, it opens a chat with userId.
     */
    var isType = false
    lateinit var businessId: String
    /**
     * Filled by setInfo from the loaded detail. Until message 910 has been handled, the button
     * listeners pass null here.
     */
    var biddingOrderId2: String? = null
    var whetherOffer: String? = null
    /**
     * Empty until setInfo runs. In chat mode the submit button refuses to open a chat while it is
     * still empty.
     */
    var userId = ""
    var skuId = ""
    var carOldId = ""
    var localOrNot = 0
    var brandNameCh: String? = null
    var seriesName: String? = null
    var buyCarType: Int? = null
    var city: String? = null
    lateinit var phone: String
    lateinit var orderId: String

    override fun getLayoutId(): Int {
        return R.layout.activity_start_offer
    }

    /**
     * Reads the session values from the application's user entity, and reads the order key and
     * flags from the launching intent. When the intent has no localOrNot extra, localOrNot
     * defaults to 0.
     */
    override fun getExtra() {
        phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        token = MyApplication.getApplication().mUserEntity.userToken
        businessId = MyApplication.getApplication().businessId
        orderId = intent.getStringExtra("orderId")
        whetherOffer = intent.getStringExtra("whetherOffer")
        localOrNot = intent.getIntExtra("localOrNot", 0)
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("开始报价")
        recycler_view.layoutManager = (LinearLayoutManager(this))
        recycler_view.setHasFixedSize(false)
        recycler_view.isNestedScrollingEnabled = false
        // Adds a 10dp item spacing, converted to pixels for this screen's density.
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this, 10f)))
        adapter = OfferDetailAdapter2(true, false)
        recycler_view.adapter = adapter
    }

    /**
     * The handler must exist before the controller, because the controller is constructed with it.
     * The first load is requested only after both exist.
     */
    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(this, handler)
        loadData()
    }

    /**
     * Requests the order detail and its plans. The result is handled by message 910.
     */
    private fun loadData() {
        val params = java.util.HashMap<String, Any>()
        params["biddingOrderId"] = orderId
        params["localOrNot"] = localOrNot
        controller.offerDetail2(token, params)
    }

    override fun setListener() {
        // Both add buttons open their pick screen with request code 101, so onActivityResult
        // reloads the list when they return.
        tv_select_plan.setOnClickListener {
            val intent = Intent(this@StartOfferActivity, McSelectPlanActivity::class.java)
            intent.putExtra("isType", true)
            intent.putExtra("biddingOrderId2", biddingOrderId2)
            intent.putExtra("brandNameCh", brandNameCh)
            intent.putExtra("seriesName", seriesName)
            intent.putExtra("buyCarType", buyCarType)
            intent.putExtra("localOrNot", localOrNot)
            intent.putExtra("city", city)
            CommUtil.startActivityForResult(this, intent, 101)
        }
        tv_select_offer.setOnClickListener {
            val intent = Intent(this@StartOfferActivity, McCustomListActivity::class.java)
            intent.putExtra("seriesName", seriesName)
            intent.putExtra("brandNameCh", brandNameCh)
            intent.putExtra("biddingOrderId2", biddingOrderId2)
            intent.putExtra("buyCarType", buyCarType)
            intent.putExtra("localOrNot", localOrNot)
            CommUtil.startActivityForResult(this, intent, 101)
        }
        // Before dispatching on the tapped view, the tapped row's index and ids are stored in
        // fields, so that later callbacks such as message 918 can use them.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bean: OfferDetail2.OfferCaroldListBean = adapter.getItem(position) as OfferDetail2.OfferCaroldListBean
                this@StartOfferActivity.position = position
                skuId = bean.skuId
                carOldId = bean.carId
                when (view.id) {

                    // Both edit views open the same price-plan screen, passing the row bean as a
                    // Parcelable. The result comes back under request code 101.
                    R.id.tv_edit -> {
                        val intent2 = Intent(this@StartOfferActivity, BiddingPricePlanActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("bean", bean)
                        intent2.putExtras(bundle)
                        intent2.putExtra("biddingOrderId2", biddingOrderId2)
                        intent2.putExtra("buyCarType", buyCarType)
                        CommUtil.startActivityForResult(this@StartOfferActivity, intent2, 101)
                    }
                    R.id.tv_edit1 -> {
                        val intent1 = Intent(this@StartOfferActivity, BiddingPricePlanActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("bean", bean)
                        intent1.putExtras(bundle)
                        intent1.putExtra("biddingOrderId2", biddingOrderId2)
                        intent1.putExtra("buyCarType", buyCarType)
                        CommUtil.startActivityForResult(this@StartOfferActivity, intent1, 101)
                    }
                    // Deletion asks for confirmation first. On confirm, delPlan2 is sent with the
                    // row's offerId, and message 918 then removes the row at position.
                    R.id.tv_delete -> {
                        val builder = AlertDialog.Builder(this@StartOfferActivity)
                        builder.setMessage("确定删除该条商品信息？")
                        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        builder.setPositiveButton("确定") { dialog, which -> controller.delPlan2(token, bean.offerId) }
                        builder.show()
                    }
                }
            }

        })

        tv_submit.setOnClickListener {

            // In offer mode the plan list must not be empty before it can be submitted.
            if (!isType) {
                if (adapter.data.size == 0) {
                    showToast("方案不能为空")
                } else {
                    // Collects the offerId of each plan in adapter order. For example, two rows
                    // with offerIds "a" and "b" give ids = ["a","b"] as a JSON string.
                    val arr = arrayOfNulls<String>(adapter.data.size)
                    for (i in arr.indices) {
                        val bean: OfferDetail2.OfferCaroldListBean = adapter.getItem(i) as OfferDetail2.OfferCaroldListBean
                        arr[i] = bean.offerId
                    }

                    // Declared with Any? values because biddingOrderId2 may still be null.
                    val params = java.util.HashMap<String, Any?>()
                    params["ids"] = Gson().toJson(arr)
                    params["biddingOrderId"] = biddingOrderId2
                    MLog.e(Gson().toJson(params))
                    controller.postOffer2(token, params)

                }
            } else {
                // In chat mode a chat can only be opened once setInfo has supplied a userId.
                if (TextUtils.isEmpty(userId)) {
                    showToast("用户id错误")
                    return@setOnClickListener
                }
                CommUtil.startChatActivity(this, userId)
            }
        }
    }

    /**
     * Copies the order fields that the intents in setListener need, then fills the header views.
     * This method never sets isType to true. It only resets it to false when the order is
     * unquoted.
     */
    @SuppressLint("SetTextI18n")
    fun setInfo(bean: OfferDetail2.BiddingOrderVoBean) {

        biddingOrderId2 = bean.biddingOrderId
        brandNameCh = bean.brandNameCh
        userId = bean.userId
        seriesName = bean.seriesName
        buyCarType = bean.buyCarType
        city = bean.buycarCity

        if (bean.quotedPriceStatus == 1) {
            tv_detail_status.text = "已报价"
        } else {
            tv_detail_status.text = "未报价"
            isType = false
        }

        GlideUtils.setImageCenter(this, bean.imgPath, iv_detail_img)
        tv_detail_title.text = bean.title
        // When the guide price is above 10000, it is divided by 10000 before formatting, so 125000
        // becomes 12.5 with the 万 unit. Values of 10000 or less are formatted with one decimal and
        // no division. No price line is set when vendorPrice is null.
        val vendorPrice = bean.vendorPrice
        vendorPrice?.let {
            if (it.toDouble() > 10000) {
                tv_detail_price.text = "厂商指导价：" + LangeUtil.MakeDouble((it.toDouble() / 10000)) + "万"
            } else {
                tv_detail_price.text = "厂商指导价：" + LangeUtil.makeOneDouble((it.toDouble())) + "万"
            }
        }

        // The phone view shows userId. It is masked with setPhonePwd only when
        // telphoneProtectedType is 1.
        if (bean.telphoneProtectedType == 1) {
            tv_detail_phone.text = CommUtil.setPhonePwd(bean.userId)
        } else {
            tv_detail_phone.text = bean.userId
        }
        tv_detail_cicy.text = bean.cityCh
        // 1 means full payment or installments, 2 means full payment only, and any other value,
        // including null, shows installments.
        if (bean.buyCarType == 1) {
            tv_detail_type.text = "全款/分期"
        } else if (bean.buyCarType == 2) {
            tv_detail_type.text = "全款"
        } else {
            tv_detail_type.text = "分期"
        }
    }


    /**
     * Switches the screen into quoted mode. Both add buttons are hidden, the submit button turns
     * into the chat button, and the adapter is told to redraw. The appointment flag is true unless
     * appointmentStoreStatus is 2. This method reads getBean2() directly, so the detail must
     * already be loaded when it runs.
     */
    private fun setChangeInfo() {
        tv_detail_status.text = "已报价"
        isType = true
        tv_submit.text = "在线聊天"
        tv_select_plan.visibility = View.GONE
        tv_select_offer.visibility = View.GONE
        adapter.appointment = controller.getBean2().appointmentStoreStatus != 2
        adapter.boolean = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive. Messages that arrive after the activity is gone are dropped.
     */
    class MyHandler(activity: StartOfferActivity) : Handler() {
        private val weakReference: WeakReference<StartOfferActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // Order detail loaded. The screen enters quoted mode when the order is already
                // quoted or when biddingStatus is 0. ll_find is shown only in the biddingStatus 0
                // case.
                910 -> {
                    if (activity.controller.getBean2() != null) {
                        val bean: OfferDetail2.BiddingOrderVoBean = activity.controller.getBean2()
                        activity.setInfo(bean)
                        if (activity.controller.getBean2().quotedPriceStatus == 1 || activity.controller.getBean2().biddingStatus == 0) {
                            activity.setChangeInfo()
                            if (activity.controller.getBean2().biddingStatus == 0) {
                                activity.ll_find.visibility = View.VISIBLE
                            } else {
                                activity.ll_find.visibility = View.GONE
                            }
                        }
                    }

                    // addData appends to the rows already shown. Every reload path therefore
                    // clears both the adapter data and the controller list first, otherwise the
                    // rows would appear twice. An empty result shows the empty-layout placeholder
                    // instead.
                    if (activity.controller.getOfferCaroldList2().size > 0) {
                        activity.adapter.addData(activity.controller.getOfferCaroldList2())
                    } else {
                        activity.adapter.setEmptyView(R.layout.layout_null, activity.recycler_view)
                        activity.adapter.notifyDataSetChanged()
                    }


                }

                // Delete succeeded. When the last row is removed, both lists are cleared and the
                // order is reloaded, so the empty view is shown again.
                918 -> {
                    activity.adapter.remove(activity.position)
                    if (activity.adapter.data.size == 0) {
                        activity.adapter.data.clear()
                        activity.controller.getOfferCaroldList2().clear()
                        activity.loadData()
                    }
                }

                // Offer posted successfully, so the screen switches to quoted mode.
                920 -> activity.setChangeInfo()
            }
        }
    }

    /**
     * Any child started with request 101 triggers a full reload when it returns RESULT_OK or 103.
     * Both lists are cleared first because the reload appends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    controller.getOfferCaroldList2().clear()
                    loadData()
                }

                if (resultCode == 103) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    controller.getOfferCaroldList2().clear()
                    loadData()
                }
            }

        }
    }


}
