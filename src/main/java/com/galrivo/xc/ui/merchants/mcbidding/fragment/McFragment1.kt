/*
 * Shows a paged, pull-to-refresh list of bidding quotations, filtered to local or non-local by a
 * flag passed in at creation. `loadData` asks `BiddingController` for a page. The controller
 * replies through `MyHandler` messages, and the handler appends `controller.biddingList` to the
 * adapter, ends paging, shows an empty view or updates a shared total. A refresh resets the
 * controller's page index and sets `isRefresh`, so the next reply clears the old rows before
 * adding new ones. The lateinit adapter, controller and handler must be assigned before the
 * listeners or the handler touch them.
 */
package com.galrivo.xc.ui.merchants.mcbidding.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrivo.xc.R
import com.galrivo.xc.base.KotlinFragment
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.car.activity.CarDetailActivity
import com.galrivo.xc.ui.merchants.mcbidding.McMyBiddingActivity
import com.galrivo.xc.ui.merchants.mcbidding.StartOfferNewActivity
import com.galrivo.xc.ui.merchants.mcbidding.adapter.McBiddingAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.widget.MyLinearLayoutManager

import kotlinx.android.synthetic.main.layout_process.*

import java.lang.ref.WeakReference

/**
 * 描述:报价
 */
class McFragment1 : KotlinFragment() {
    /**
     * The inflated view is cached so that `onCreateView` reuses it when the fragment's view is
     * created again.
     */
    private var mView: View? = null
    lateinit var controller: BiddingController
    lateinit var adapter: McBiddingAdapter
    var isRefresh: Boolean = false
    var isType: Boolean = false
    /**
     * This is 2 when `isType` is true and 1 otherwise, the same mapping `loadData` sends to the
     * server. It is passed on to the offer screen.
     */
    var localOrNot : Int=0
    lateinit var handler: MyHandler
    var total = "0"
    companion object {

        /**
         * The flag is stored in the arguments bundle and read back in `show`.
         */
        fun newInstance(isType: Boolean): McFragment1 {
            val fragment = McFragment1()
            val bundle = Bundle()
            bundle.putBoolean("isType", isType)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_process, container, false)
        }
        // A View can have only one parent, so the cached view is detached before it is returned.
        // Other children of that old parent are left in place.
        val parent = mView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mView)
        }

        return mView

    }


    override fun show() {
        // If there are no arguments, the flag falls back to false, which gives `localOrNot` 1.
        isType  =  arguments?.getBoolean("isType") ?: false
        if(isType){
            localOrNot =2
        }else{
            localOrNot =1
        }
    }

    override fun findView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.green1)
        recycler_view.layoutManager = MyLinearLayoutManager(this.baseActivity)
        recycler_view.setHasFixedSize(true)
        // The vertical gap between items is 10dp, converted to pixels for the current screen
        // density.
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this.baseActivity, 10f)))
        adapter = McBiddingAdapter()
        recycler_view.adapter = adapter
    }

    override fun init() {
        // The handler is created first because the controller is built with it and posts its
        // results to it.
        handler = MyHandler(this)
        controller = BiddingController(this.baseActivity, handler)
        loadData()
    }

    override fun setListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // Setting `currentIndex` back to 1 restarts paging from the first page. `isRefresh`
            // tells the next reply to drop the rows already shown.
            controller.currentIndex = 1
            isRefresh = true
            loadData()
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_look_detail ->{
                    var bean= adapter.getItem(position) as BidCarEntity.RecordsBean
                    var it = Intent(baseActivity, StartOfferNewActivity::class.java)
                    it.putExtra("orderId", bean.biddingOrderId)
                    it.putExtra("whetherOffer", bean.quotedPriceStatus)
                    it.putExtra("localOrNot", localOrNot)
                    CommUtil.startActivity(baseActivity, it)
                }
            }

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BidCarEntity.RecordsBean
            val it = Intent(this.baseActivity, CarDetailActivity::class.java)
            it.putExtra("car_id", bean.skuId)
            it.putExtra("city", bean.buycarCity)
            CommUtil.startActivity(activity, it)
        }
        // Load-more calls `loadData` again with the same parameters. Here, only a refresh changes
        // `controller.currentIndex`.
        adapter.setOnLoadMoreListener({
            loadData()
        }, recycler_view)

    }

    fun loadData() {
        val paramsMap = HashMap<String, Any>()

        paramsMap["carType"] = 1
        if (!isType) {
            paramsMap["localOrNot"] = 1
        } else {
            paramsMap["localOrNot"] = 2
        }
        // The token comes from the host activity. If the fragment is hosted by any other activity,
        // this cast throws a ClassCastException.
        controller.quotationList(paramsMap, (baseActivity as McMyBiddingActivity).token, 1)
    }

    /**
     * The fragment is held through a weak reference, so queued messages do not keep a finished
     * fragment alive. The no-argument `Handler()` binds to the looper of the thread that creates
     * it.
     */
    class MyHandler(fragment: McFragment1) : Handler() {
        private val weakReference: WeakReference<McFragment1> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            // A message is dropped if the fragment has been collected or its view is gone, because
            // the synthetic view properties below need a live view.
            val fragment = weakReference.get()?.takeIf { it.view != null } ?: return
            fragment.swipeRefreshLayout.isRefreshing = false
            // Clearing happens here, before the page is added, so a refreshed first page replaces
            // the list instead of being appended to it.
            if (fragment.isRefresh) {
                fragment.isRefresh = false
                fragment.adapter.setNewData(null)
            }
            // 904 adds a page and leaves load-more on, 903 adds the last page and turns load-more
            // off, 908 shows the empty layout, and 801 stores the total.
            when (msg.what) {
                904 -> {//竞价列表
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                }
                801->{
                    // The total is copied from the controller. Then both of the host's list
                    // fragments are asked to refresh their tips.
                    fragment.total = fragment.controller.total1
                    (fragment.baseActivity as McMyBiddingActivity).fragment1.setTips1()
                    (fragment.baseActivity as McMyBiddingActivity).fragment2.setTips1()
                }
                903 -> {//最后
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                }
                908 -> fragment.adapter.setEmptyView(R.layout.layout_null,fragment.recycler_view)

            }
        }
    }

}
