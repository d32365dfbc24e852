/*
 * Shows the user's bidding orders in a list with pull-to-refresh and load-more, and lets each row
 * cancel its bid or open its offers. The fragment keeps one inflated view and reuses it. show must
 * run before getList because getList reads the host activity's phone and token. getList sends
 * request parameters to BiddingController, and the results come back as Handler messages. Those
 * message codes fill the adapter, advance or stop paging, and mark a cancelled row using the
 * position saved at click time.
 */
package com.galrivo.xc.ui.offer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrivo.xc.R
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.entity.MyBiddingEntity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.ui.offer.adapter.MyBiddingAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.SimpleConfig

import kotlinx.android.synthetic.main.layout_process.*

import java.lang.ref.WeakReference
import java.util.HashMap

class MyBiddingFragment : LazyLoadFragment() {
    companion object {
        /**
         * The flag goes into the arguments bundle so that show can read it back. It picks both the
         * car type that is requested and which offer screen opens.
         */
        fun instance(isType: Boolean): MyBiddingFragment {
            val fragment = MyBiddingFragment()
            val bundle = Bundle()
            bundle.putBoolean("isType",isType)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var activity: MyBiddingActivity
    lateinit var adapter: MyBiddingAdapter
    var isType = false
    lateinit var controller: BiddingController
    var mView: View? = null
    /**
     * Row of the most recent child click. Message 909 marks this row as cancelled, so another
     * click before the reply arrives would move the mark to a different row.
     */
    var position = 0
    /**
     * Starts as "all" and is replaced in show by the stored locationCityCode, which falls back to
     * "440300". It is used only when a record has no buycarCity of its own.
     */
    var buycarCity ="all"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_process, container, false)
        }
        // the cached view may still be attached to a previous parent
        val parent = mView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mView)
        }
        return mView
    }

    override fun show() {
        isType = arguments?.getBoolean("isType") ?: false
        activity = baseActivity as MyBiddingActivity
        buycarCity= SimpleConfig.getParam(activity,"locationCityCode","440300") as String
    }

    override fun findView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.green1)
        recycler_view.layoutManager = LinearLayoutManager(baseActivity) as RecyclerView.LayoutManager?
        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = MyBiddingAdapter()
        recycler_view.adapter = adapter
    }

    override fun init() {
        // The handler holds only a weak reference, so a message still waiting in the queue does
        // not keep a destroyed fragment alive.
        controller = BiddingController(baseActivity, MyHandler(this))
    }

    override fun setListener() {
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MyBiddingEntity.PageBean.RecordsBean
            this@MyBiddingFragment.position = position
            when (view.id) {
                R.id.tv_bidding_del -> {
                    val builder = AlertDialog.Builder(baseActivity)
                    builder.setMessage("确定要取消竞价吗？")
                    builder.setNegativeButton("取消", { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() })
                    // Confirming sends the cancel request with the host's credentials. Its result
                    // arrives as message 909.
                    builder.setPositiveButton("确定", { dialogInterface: DialogInterface, i: Int ->
                        run {
                            controller.cancelBidding((baseActivity as MyBiddingActivity).phone,
                                    (baseActivity as MyBiddingActivity).token,
                                    bean.biddingOrderId)
                        }
                    })
                    builder.show()
                }
                R.id.tv_look_bidding -> {
                    val intent: Intent
                    // When isType is true, OfferActivity2 opens; otherwise OfferActivity opens.
                    if (!isType){
                        intent = Intent(baseActivity, OfferActivity::class.java)
                    }
                    else {
                        intent = Intent(baseActivity,OfferActivity2::class.java)
                    }
                    intent!!.putExtra("buycarCity",bean.buycarCity ?: buycarCity)
                    intent!!.putExtra("biddingOrderId",bean.biddingOrderId)
                    CommUtil.startActivity(baseActivity,intent)
                }
            }
        }
        adapter.setOnLoadMoreListener({ getList() }, recycler_view)
        swipeRefreshLayout.setOnRefreshListener {
            // Clearing the rows and resetting the page index to 1 before fetching stops page one
            // from being appended after rows that are already loaded.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            controller.setCurrentIndex(1)
            getList()
        }
    }

    override fun loadData() {
        getList()
    }

    private fun getList() {
        val params = HashMap<String, Any>()
        params.put("telphone", activity.phone)
        params.put("token", activity.token)
        // The phone number is sent both as telphone and as userId.
        params.put("userId",activity.phone)
        // isType true asks for carType 2, and false asks for carType 1.
        if(isType)
            params.put("carType",2)
        else
            params.put("carType",1)
        controller.myBiddingList(params)
    }

    class MyHandler(fragment: MyBiddingFragment) : Handler() {
        val weakReference: WeakReference<MyBiddingFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = weakReference.get() ?: return
            // Every reply stops the refresh spinner, whatever its code.
            if (fragment.swipeRefreshLayout != null)
                fragment.swipeRefreshLayout.isRefreshing = false
            // message codes sent by BiddingController
            when (msg.what) {
                901 -> {
                    // With no results, the adapter shows the layout_null view in place of rows.
                    fragment.adapter.setEmptyView(R.layout.layout_null, fragment.recycler_view)
                    fragment.adapter.notifyDataSetChanged()
                }
                902 -> {
                    // This is the last page: rows are appended, load-more is turned off and the
                    // page index stays where it is.
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                    fragment.adapter.addData(fragment.controller.myBiddingList)
                }
                903 -> {
                    // More pages remain: rows are appended, load-more stays on and the index
                    // advances so the next getList fetches the following page.
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                    fragment.adapter.addData(fragment.controller.myBiddingList)
                    fragment.controller.setCurrentIndex()
                }
                909 -> {
                    fragment.showToast("竞价取消成功")
                    // The row is updated in place by setting biddingStatus to 0, without reloading
                    // the list.
                    val bean = fragment.adapter.getItem(fragment.position) as MyBiddingEntity.PageBean.RecordsBean
                    bean.biddingStatus = 0
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
