/*
 * Shows the signed-in user's orders in a paged list backed by NewOrderAdapter. The first load and
 * each load-more call BiddingController.getOorderList with the token and phone read in getExtra.
 * The controller answers through MyHandler with a result code, and the handler appends
 * controller.orderList to the adapter or shows the empty view. Tapping an order's button opens
 * NewOrderDetailActivity with that order's orderId.
 */
package com.galrivo.xc.ui.user.neworder

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.entity.NewOrderEntity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.user.adapter.NewOrderAdapter
import com.galrivo.xc.util.CommUtil
import kotlinx.android.synthetic.main.activity_my_new_order.*

import java.lang.ref.WeakReference

class MyNewOrderActivity : BaseActivity() {

    lateinit var adapter : NewOrderAdapter
    lateinit var controller : BiddingController
    /**
     * token and phone stay empty strings when no user entity exists, and those empty values are
     * still sent to the controller.
     */
    var token = ""
    var phone = ""

    override fun getLayoutId(): Int = R.layout.activity_my_new_order

    override fun getExtra() {
        if (MyApplication.getApplication().userEntity != null) {
            token = MyApplication.getApplication().userEntity.userToken
            phone = MyApplication.getApplication().userEntity.userVo.telphone
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this,null)
        mPageHead.setTitleText("我的订单")

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this,10f)))
        adapter = NewOrderAdapter()
        recycler_view.adapter = adapter
    }

    override fun init() {
        // The handler is created here, on the thread running init, so its replies are handled on
        // that thread's looper.
        controller = BiddingController(this,MyHandler(this))
        controller.getOorderList(token,phone)
    }

    override fun setListener() {
        // Load-more repeats the same call with the same arguments, so which page comes back is
        // decided inside the controller.
        adapter.setOnLoadMoreListener({
            controller.getOorderList(token,phone)
        }, recycler_view)

        // Only tv_look_bidding is registered as a clickable child, so any child click here opens
        // the detail for that row's order.
        adapter.setOnItemChildClickListener { adapter,_,position->
            val bean  = adapter.getItem(position) as NewOrderEntity
            val intent = Intent(this,NewOrderDetailActivity::class.java)
            intent.putExtra("orderId",bean.orderId)
            CommUtil.startActivity(this,intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity finishes whenever the application-wide close flag is true on resume.
        if (MyApplication.close)
            finish()
    }

    /**
     * The handler is nested and holds the activity only weakly, so queued messages don't keep a
     * closed activity in memory. Messages that arrive after the activity is gone or finishing are
     * dropped.
     */
    class MyHandler(activity: MyNewOrderActivity): Handler(){

        val weakReference: WeakReference<MyNewOrderActivity>

        init {
            this.weakReference = WeakReference<MyNewOrderActivity>(activity)
        }

        // 901：无数据，902：已无更多，903：还可加载更多
        override fun handleMessage(msg: Message) {
            val activity = weakReference.get() ?: return
            if (activity.isFinishing) return
            when(msg.what){
                901-> {
                    // Code 901 means no data: the shared null layout becomes the empty view.
                    activity!!.adapter.setEmptyView(R.layout.layout_null,activity!!.recycler_view)
                    activity!!.adapter.notifyDataSetChanged()
                }
                902-> {
                    // Code 902 ends paging and disables further load-more before the last batch is
                    // appended. Code 903 does the same append but keeps load-more enabled.
                    activity!!.adapter.loadMoreComplete()
                    activity!!.adapter.setEnableLoadMore(false)
                    // addData appends whatever controller.orderList holds at that moment to the
                    // rows already shown.
                    activity!!.adapter.addData(activity!!.controller.orderList)
                }
                903-> {
                    activity!!.adapter.loadMoreComplete()
                    activity!!.adapter.setEnableLoadMore(true)
                    activity!!.adapter.addData(activity!!.controller.orderList)
                }
            }
        }

    }

}
