/*
 * Shows the offers for one bidding order in a list and lets the user narrow them with two popup
 * pickers, one for sort order and one for payment period. getList gathers the order and user
 * fields from the host OfferActivity plus the two picker values and hands them to
 * BiddingController. The result comes back to MyHandler as a message, and MyHandler fills the
 * adapter or shows an empty view. Several steps depend on earlier ones. show must set activity
 * before getList runs, init must create controller first, and findView must create the adapter
 * before setListener can attach item clicks to it.
 */
package com.galrivo.xc.ui.offer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrivo.xc.R
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferEntity1
import com.galrivo.xc.ui.merchants.PeriodsPopBid
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.ui.offer.adapter.OfferAdapter2
import com.galrivo.xc.util.CommUtil
import kotlinx.android.synthetic.main.layout_offer1.*
import java.lang.ref.WeakReference

class OfferFragment : LazyLoadFragment() {
    // Renamed getter so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    lateinit var activity: OfferActivity
    lateinit var controller: BiddingController
    var mView: View? = null
    var adapter: OfferAdapter2? = null
    /**
     * Read from the arguments in show; getList turns false into cityType 1 and true into cityType
     * 0.
     */
    var isType: Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across calls and reused, so the list is not rebuilt each time
        // the fragment's view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_offer1, container, false)
        }
        (mView?.parent as? ViewGroup)?.removeView(mView)
        return mView
    }

    companion object {
        fun instance(isType: Boolean): OfferFragment {
            val fragment = OfferFragment()
            val bundle = Bundle()
            // The flag goes in the arguments Bundle rather than a field so it survives the
            // fragment being recreated; show reads it back.
            bundle.putBoolean("isType", isType)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun show() {
        activity = baseActivity as OfferActivity
        isType = arguments?.getBoolean("isType") ?: false
    }

    override fun findView() {
        recycler_view.layoutManager = LinearLayoutManager(baseActivity)
        recycler_view.setHasFixedSize(true)
        adapter = OfferAdapter2()
        recycler_view.adapter = adapter
    }

    var pop1: PeriodsPopBid? = null
    var pop2: PeriodsPopBid? = null
    override fun onPause() {
        super.onPause()
        if (pop1 != null) {
            pop1?.dismiss()
            pop1 = null
        }
        if (pop2 != null) {
            pop2?.dismiss()
            pop2 = null
        }
    }

    override fun init() {
        // The handler must exist before any getList call, because the controller reports its
        // results through it.
        controller = BiddingController(baseActivity, MyHandler(this))
    }

    class MyHandler(fragment: OfferFragment) : Handler() {
        /**
         * A weak reference keeps a pending message from holding the fragment in memory; once the
         * fragment is collected, messages are dropped.
         */
        private val weakReference = WeakReference<OfferFragment>(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = weakReference.get() ?: return
            when (msg.what) {
                // A null list and an empty list both end in the layout_null empty view. Only the
                // empty case also clears the existing rows first.
                901 -> if (fragment.controller.offerList1 != null) {
                    if (fragment.controller.offerList1.size > 0) {
                        fragment.adapter?.setNewData(fragment.controller.offerList1)
                    } else {
                        fragment.adapter?.setNewData(null)
                        fragment.adapter?.setEmptyView(R.layout.layout_null, fragment.recycler_view)
                        fragment.adapter?.notifyDataSetChanged()
                    }
                } else {
                    fragment.adapter?.setEmptyView(R.layout.layout_null, fragment.recycler_view)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun setListener() {
        // Item-child clicks resolve the row's OfferEntity1. The chat button needs a non-empty
        // businessTelphone, and the detail button passes offerId to NewCarOfferActivity.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as OfferEntity1
            when (view.id) {
                R.id.tv_bidding_del ->
                    if (!TextUtils.isEmpty(bean.businessTelphone)) {
                        CommUtil.startChatActivity(baseActivity, bean.businessTelphone)
                    } else {
                        showToast("UserId错误")
                    }
                R.id.tv_bidding_detail -> {
                    val intent = Intent(baseActivity, NewCarOfferActivity::class.java)
                    intent.putExtra("offerId", bean.offerId)
                    CommUtil.startActivity(baseActivity, intent)
                }
            }
        }
        // Each checkbox highlights itself green and greys the other. Its popup is built lazily and
        // reused until onPause dismisses and discards it.
        checkbox1.setOnClickListener {
            checkbox1.setTextColor(ContextCompat.getColor(activity, R.color.main_green))
            checkbox2.setTextColor(ContextCompat.getColor(activity, R.color.main_grayff66))
            if (pop1 == null) {
                pop1 = PeriodsPopBid(activity, arrayListOf("默认排序", "首付最低", "月供最低", "总价最低"), rlMask)
            }
            pop1?.showPopupWindow(rl_offer)
            pop1?.setFinishClick { periods, position ->
                checkbox1.text = periods
                // Picker positions map to server codes rather than to the index. For example, the
                // third entry (position 2) sets sortType to 4, and position 0 sends -1.
                when (position) {
                    0 -> sortType = -1
                    1 -> sortType = 3
                    2 -> sortType = 4
                    3 -> sortType = 5
                }
                getList()
            }
        }
        checkbox2.setOnClickListener {
            checkbox2.setTextColor(ContextCompat.getColor(activity, R.color.main_green))
            checkbox1.setTextColor(ContextCompat.getColor(activity, R.color.main_grayff66))
            if (pop2 == null) {
                pop2 = PeriodsPopBid(activity, arrayListOf("默认排序", "12期", "24期", "36期", "48期", "全款"), rlMask)
            }
            pop2?.showPopupWindow(rl_offer)
            pop2?.setFinishClick { periods, position ->
                checkbox2.text = periods
                // The last entry, position 5, maps to periodsType 0, while positions 1–4 send the
                // month counts 12 to 48.
                when (position) {
                    0 -> periodsType = -1
                    1 -> periodsType = 12
                    2 -> periodsType = 24
                    3 -> periodsType = 36
                    4 -> periodsType = 48
                    5 -> periodsType = 0
                }
                getList()
            }
        }
    }

    override fun loadData() {
        getList()
    }

    /**
     * Both filters start at -1, the code that position 0 of each picker also sends. The first load
     * therefore matches picking the first entry in each popup.
     */
    var sortType: Int = -1
    var periodsType: Int = -1
    fun getList() {
        // The current rows are cleared and redrawn before the request, so stale offers don't stay
        // visible while the new list loads.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        val params = HashMap<String, Any>()
        params["telphone"] = activity.phone
        params["token"] = activity.token
        params["biddingOrderId"] = activity.biddingOrderId
        params["carType"] = 1
        params["buycarCity"] = activity.buycarCity
        if (!isType) {
            params["cityType"] = 1
        } else {
            params["cityType"] = 0
        }
        params["periodsType"] = periodsType
        params["sortType"] = sortType

        // There is no return value. The result arrives later in MyHandler.
        controller.getOfferList1(params)
    }
}
