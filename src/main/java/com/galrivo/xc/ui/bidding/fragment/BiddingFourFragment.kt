/*
 * Shows the hosting BiddingProcess4Activity's bidding records in a pull-to-refresh, load-more list
 * with a header row on top. The isType argument picks which controller call fetches the list
 * (biddingList with 1, or biddingList2 with 2) and which offer screen opens for details. Requests
 * go through BiddingController, which answers by sending numbered messages to MyHandler. The
 * handler then appends controller.biddingList to the adapter, turns load-more on or off, updates
 * the tips text, or marks a cancelled row. The controller is created in init() and the adapter in
 * findView(), and both must exist before setListener() or loadData() runs.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity
import com.galrivo.xc.ui.bidding.adapter.FindCarAdapter
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.ui.offer.OfferActivity
import com.galrivo.xc.ui.offer.OfferActivity2
import com.galrivo.xc.util.CommUtil

import java.lang.ref.WeakReference

class BiddingFourFragment : LazyLoadFragment() {

    /**
     * Inflated once and kept, so the same header view is added again in findView().
     */
    var mViewHeader : View? = null
    lateinit var handler: MyHandler
    lateinit var controller: BiddingController
    var isType = false
    /**
     * Row index from the last child click, read back when the cancel reply (909) arrives.
     */
    var position:Int = 0

    lateinit var adapter: FindCarAdapter
    var mView:View?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept across onCreateView calls so the list and its state survive.
        if(mView == null){
            mView = inflater.inflate(R.layout.layout_find_new_car,container,false)
        }
        if(mViewHeader==null){
            mViewHeader = inflater.inflate(R.layout.layout_bidding_header,null)
        }
        // A view can have only one parent, so it is detached from its previous container before it
        // is returned again.
        val parent = mView?.parent
        if(parent is ViewGroup){
            parent.removeView(mView)
        }
        return mView
    }

    companion object {
        /**
         * Stores isType in the arguments Bundle, and show() reads it back from there.
         */
        fun instance(isType: Boolean) : BiddingFourFragment {
            val fragment = BiddingFourFragment()
            val bundle = Bundle()
            bundle.putBoolean("isType",isType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun show() {
        val arguments = arguments
        // Falls back to false when there are no arguments or no "isType" key.
        isType = arguments?.getBoolean("isType", false)?:false
    }

    override fun findView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).setColorSchemeResources(R.color.green1)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = FindCarAdapter(true)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).adapter = adapter
        // Clears any headers first, so running this again adds the cached header once, not twice.
        adapter.removeAllHeaderView()
        adapter.addHeaderView(mViewHeader)
    }

    override fun init() {
        handler = MyHandler(this)
        // The controller gets this handler, so its results come back as messages handled on the
        // Looper of the thread that built the handler.
        controller = BiddingController(baseActivity, handler)
    }

    override fun setListener() {
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Saved on the fragment because the handler needs it later, after the request
                // returns.
                this@BiddingFourFragment.position = position
                val bean = adapter.getItem(position) as BidCarEntity.RecordsBean
                when (view.id) {
                    R.id.tv_bidding_del -> {
                        val builder = android.support.v7.app.AlertDialog.Builder(baseActivity)
                        builder.setMessage("确定要取消竞价吗？")
                        builder.setNegativeButton("取消"){dialogInterface, i ->
                            dialogInterface.dismiss()
                        }
                        builder.setPositiveButton("确定"){dialogInterface, i ->
                            val bean = adapter.getItem(position) as BidCarEntity.RecordsBean
                            // The result comes back to MyHandler as message 909.
                            controller.cancelBidding((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token, bean.biddingOrderId)
                        }
                        builder.show()
                    }
                    R.id.tv_bidding_detail -> {
                        val intent = if(!isType){
                            Intent(baseActivity, OfferActivity::class.java)
                        }else{
                            Intent(baseActivity, OfferActivity2::class.java)
                        }
                        // Uses the activity's buycarCity when the record has none.
                        intent.putExtra("buycarCity",bean.buycarCity ?: (baseActivity as BiddingProcess4Activity).buycarCity)
                        intent.putExtra("biddingOrderId",bean.biddingOrderId)
                        CommUtil.startActivity(baseActivity,intent)
                    }
                }
            }

        }
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if(!isType){
                    // Makes the same call with the same arguments as loadData().
                    controller.biddingList((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,1,10)
                }else{
                    controller.biddingList2((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,2,10)
                }
            }
        }, view!!.findViewById<RecyclerView>(R.id.find_car_recycleView))
        view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Empties the list and resets controller.currentIndex to 1 before the new request,
                // so the reply's addData starts from an empty list.
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                controller.currentIndex = 1
                if(!isType){
                    controller.biddingList((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,1,10)
                }else{
                    controller.biddingList2((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,2,10)
                }
            }
        })
    }

    override fun loadData() {
        if(!isType){
            controller.biddingList((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,1,10)
        }else{
            controller.biddingList2((baseActivity as BiddingProcess4Activity).phone,(baseActivity as BiddingProcess4Activity).token,2,10)
        }
    }

    class MyHandler(fragment: BiddingFourFragment) : Handler() {
        /**
         * The weak reference means a queued message does not keep a destroyed fragment in memory.
         */
        var mWeakReference: WeakReference<BiddingFourFragment> = WeakReference(fragment)
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            // Stops if the fragment has been collected or its view is gone, because every branch
            // below touches the view or adapter.
            val fragment = mWeakReference.get() ?: return
            if (fragment.view == null) return
            // Every message ends the pull-to-refresh spinner, including the ones that only update
            // text.
            if(fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).isRefreshing)fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).isRefreshing = false
            when (msg.what) {
                // 901 and 902 show the merchant quote count from allNumber1 or allNumber2 in the
                // same tips TextView.
                901 -> fragment.view!!.findViewById<TextView>(R.id.tv_find_car_tips).text = "当前共有${fragment.controller.allNumber1}家商户进行报价"
                902 -> fragment.view!!.findViewById<TextView>(R.id.tv_find_car_tips).text = "当前共有${fragment.controller.allNumber2}家商户进行报价"
                903 -> {
                    // 903 and 906 append the fetched records and switch load-more off, while 904
                    // and 907 append them and keep load-more on.
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                }
                904 -> {
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                }
                906 -> {
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                }
                907 -> {
                    fragment.adapter.addData(fragment.controller.biddingList)
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                }
                908 -> {
                    // 908 sets the empty layout over the list.
                    fragment.adapter.setEmptyView(R.layout.layout_null, fragment.view!!.findViewById<RecyclerView>(R.id.find_car_recycleView))
                    fragment.adapter.notifyDataSetChanged()
                }
                909 -> {
                    fragment.showToast("竞价取消成功")
                    // 909 sets biddingStatus to "0" on the row at the saved position and redraws
                    // it, without reloading the list.
                    val item = fragment.adapter.getItem(fragment.position) as BidCarEntity.RecordsBean
                    item.biddingStatus = "0"
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
