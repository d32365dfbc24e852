/*
 * Shows a refreshable, paged list of second-hand cars for the car_id passed in the launching
 * intent, and opens a detail screen when an entry is tapped. init creates a CarController wired to
 * a MyHandler. That handler applies each result message to the adapter, using the controller's
 * carList. Pull-to-refresh resets the controller to page 1 and sets isRefresh, so the next handled
 * message clears the old rows first. Load-more asks the controller again with the same car_id.
 */
package com.galrivo.xc.ui.car

import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.entity.CarListEntity
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity
import com.galrivo.xc.ui.car.adapter.SecondCarAdapter
import com.galrivo.xc.util.CommUtil

import kotlinx.android.synthetic.main.activity_second_car_list.*

import java.lang.ref.WeakReference

class SecondCarListActivity : BaseActivity() {
    lateinit var controller: CarController
    /**
     * Empty until getExtra runs; init only requests data when it is non-empty.
     */
    var car_id: String = ""
    /**
     * Set by the pull-to-refresh listener and cleared by MyHandler once it has emptied the
     * adapter, so only the first message after a refresh wipes the old rows.
     */
    var isRefresh: Boolean = false

    var adapter: SecondCarAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_second_car_list
    }

    override fun getExtra() {
        car_id = intent.getStringExtra("car_id")
    }
    override fun findView() {
        mPageHead = getPageHead(this,null)
        mPageHead.setTitleText("二手车列表")
        swipeRefreshLayout.setColorSchemeResources(R.color.green1)
        adapter = SecondCarAdapter(true)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(SpacesItemDecoration(0,CommUtil.dip2px(this,10f)))
        recycler_view.adapter = adapter
    }

    override fun init() {
        // The handler reaches the activity only through a WeakReference, so messages that arrive
        // after the activity has been collected are dropped.
        controller = CarController(MyHandler(this),this)
        if(!TextUtils.isEmpty(car_id)){
            controller.getSecondList(car_id)
        }
    }

    class MyHandler(activity: SecondCarListActivity) : android.os.Handler(){
        val weakReference: WeakReference<SecondCarListActivity>
        init {
            weakReference = WeakReference<SecondCarListActivity>(activity)
        }
        override fun handleMessage(msg: Message) {
            var activity = weakReference.get() ?: return
            if (activity.isRefresh) {
                activity.adapter?.data?.clear()
                activity.adapter?.notifyDataSetChanged()
                activity.isRefresh = false
            }
            // 刷新完成
            activity.swipeRefreshLayout.isRefreshing = false
            // Code 32 keeps load-more on and appends carList, and 37 appends carList but turns
            // load-more off. Code 34 shows the layout_null empty view. In every case the refresh
            // spinner has already been stopped above.
            when(msg.what){
                32 -> {
                    activity.adapter?.setEnableLoadMore(true)
                    activity.adapter?.loadMoreComplete()
                    activity.adapter?.addData(activity.controller.carList)
                }
                37 -> {
                    activity.adapter?.setEnableLoadMore(false)
                    activity.adapter?.loadMoreComplete()
                    activity.adapter?.addData(activity.controller.carList)
                }
                34 -> {
                    activity.adapter?.setEmptyView(R.layout.layout_null,activity.recycler_view)
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun setListener() {
        swipeRefreshLayout.setOnRefreshListener {
            isRefresh = true
            // The page index is reset before the request so that the refreshed list starts from
            // the first page again.
            controller.setPageIndex(1)
            //重新获取数据
            controller.getSecondList(car_id)
        }
        // The next page is asked for when the load-more footer comes into view.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { controller.getSecondList(car_id) }, recycler_view)
        adapter?.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                Intent(this@SecondCarListActivity,SecondCarDetailActivity::class.java).let {
                    // Rows are cast to RecordsBean, and its skuId is passed on under the "car_id"
                    // key.
                    val bean = adapter.getItem(position) as CarListEntity.DataBean.RecordsBean
                    it.putExtra("city",bean.city)
                    it.putExtra("car_id",bean.skuId)
                    CommUtil.startActivity(this@SecondCarListActivity,it)
                }
            }
        })
    }
}
