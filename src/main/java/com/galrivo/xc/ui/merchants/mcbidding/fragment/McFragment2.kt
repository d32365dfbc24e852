/*
 * Shows a paged, pull-to-refresh list of bidding records and opens detail screens from its rows.
 * loadData sends requests through BiddingController, and results come back later as Message codes
 * to MyHandler. The handler reads the controller's fields (total2, biddingList) and updates the
 * adapter and the host activity's tip text. The isRefresh flag links the refresh listener and the
 * handler: once set, the next message clears the list before new rows are appended. The adapter
 * from findView and the controller from init must exist before listeners or the handler use them.
 */
package com.galrivo.xc.ui.merchants.mcbidding.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrivo.xc.R
import com.galrivo.xc.base.KotlinFragment
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity
import com.galrivo.xc.ui.merchants.mcbidding.McMyBiddingActivity
import com.galrivo.xc.ui.merchants.mcbidding.StartOfferActivity
import com.galrivo.xc.ui.merchants.mcbidding.adapter.McBiddingAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.widget.MyLinearLayoutManager
import kotlinx.android.synthetic.main.layout_process.*
import java.lang.ref.WeakReference

class McFragment2 : KotlinFragment() {
    lateinit var controller: BiddingController
    lateinit var handler: MyHandler
    lateinit var adapter:McBiddingAdapter
    /**
     * Read from the "isType" argument in show(). false selects the local source (1) and true the
     * remote one (2), both for localOrNot and in loadData.
     */
    var isType=false
    //本地车源为1，异地车源为2
    var localOrNot=0
    var total="0"

    companion object {
        fun newInstance(isType:Boolean): McFragment2 {
            val args = Bundle()
            args.putBoolean("isType",isType)
            val fragment = McFragment2()
            fragment.arguments = args
            return fragment
        }
    }
    private var mView: View? = null
    var isRefresh=false
    /**
     * The inflated view is cached in mView and reused on later calls. It is first removed from any
     * previous parent, because Android rejects adding a view that still has one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_process, container, false)
        }
        val viewGroup: ViewGroup? = mView?.parent as? ViewGroup
        viewGroup?.removeView(mView)
        return mView
    }

    override fun show() {
        // A missing argument falls back to false. For example, newInstance(true) gives isType=true
        // and localOrNot=2.
        isType=arguments?.getBoolean("isType")?:false
        localOrNot=if(isType) 2 else 1
    }

    override fun findView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.green1)
        recycler_view.layoutManager = MyLinearLayoutManager(baseActivity)
        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(
                SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10F)))
        // adapter is lateinit, so it must be assigned here before setListener or MyHandler touches
        // it.
        adapter= McBiddingAdapter()
        recycler_view.adapter=adapter
    }

    override fun init() {
        // The handler is built before the controller because the controller is given it to post
        // results to. loadData then issues the first request.
        handler= MyHandler(this)
        controller= BiddingController(baseActivity,handler)
        loadData()

    }

    override fun setListener() {
        // Only taps on tv_look_detail are handled here. The row's biddingOrderId and this
        // fragment's localOrNot are passed to StartOfferActivity.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_look_detail->{
                    val bean=adapter.getItem(position)as BidCarEntity.RecordsBean
                    val intent = Intent(this@McFragment2.baseActivity, StartOfferActivity::class.java)
                    intent.putExtra("orderId",bean.biddingOrderId)
                    intent.putExtra("localOrNot",this.localOrNot)
                    CommUtil.startActivity( baseActivity, intent)
                }
            }

        }
        // A tap elsewhere on a row opens the car detail screen, keyed by the row's skuId and
        // buycarCity.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean=adapter.getItem(position)as BidCarEntity.RecordsBean
            val intent = Intent(this@McFragment2.baseActivity, SecondCarDetailActivity::class.java)
            intent.putExtra("car_id", bean.skuId)
            intent.putExtra("city", bean.buycarCity)
            CommUtil.startActivity( baseActivity, intent)
        }
        // Pull-to-refresh resets the controller to page 1 and sets isRefresh, so the handler
        // empties the list before adding the reloaded page.
        swipeRefreshLayout.setOnRefreshListener {
            controller.setCurrentIndex(1)
            isRefresh=true
            loadData()
        }
        // loadData passes no page number. Paging state lives in the controller, and only the
        // refresh path resets it to 1.
        adapter.setOnLoadMoreListener({
            loadData()
        }, recycler_view)

    }


    /**
     * Builds the query from isType (1 local, 2 remote), with carType fixed at 2, and passes the
     * host activity's token. The host must be McMyBiddingActivity or the cast throws
     * ClassCastException. The answer arrives later through MyHandler.
     */
    fun loadData(){
        val  params=HashMap<String,Any>()
        if(!isType){
            params["localOrNot"]=1
        }else{
            params["localOrNot"]=2
        }
        params["carType"] = 2
        controller.quotationList(params, (baseActivity as McMyBiddingActivity).token, 2)
    }
    /**
     * Holds the fragment through a WeakReference so that queued messages do not keep it reachable.
     * A message that arrives once the fragment or its view is gone is dropped.
     */
    class MyHandler(fragment: McFragment2) : Handler() {
        private val weakReference = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            // Returns early when the fragment has been collected or its view destroyed. This also
            // guarantees that the requireView calls below succeed.
            val fragment = weakReference.get()?.takeIf { it.view != null } ?: return
            // Every message ends the refresh spinner, whatever its code.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
            // Clearing runs before the when, so a refreshed list never mixes old rows with the
            // reloaded ones.
            if(fragment.isRefresh){
                fragment.isRefresh=false
                fragment.adapter.setNewData(null)
            }
            when (msg.what) {
                802 -> {
                    // Copies the controller's total, then calls setTips2 on both fragment1 and
                    // fragment2 of the host activity so the tip text shows it.
                    fragment.total=fragment.controller.total2
                    (fragment.baseActivity as McMyBiddingActivity).fragment1.setTips2()
                    (fragment.baseActivity as McMyBiddingActivity).fragment2.setTips2()
                }
                903 -> {
                    // Appends the controller's latest page and turns load-more off, so scrolling
                    // to the end sends no further request.
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                }
                904 -> {
                    // Same append, but load-more stays on, so the next scroll to the end calls
                    // loadData again.
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                }
                908 -> {
                    // Shows layout_null as the adapter's empty view inside recycler_view.
                    fragment.adapter.setEmptyView(R.layout.layout_null,
                            fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view))
                }
            }
        }
    }

}
