/*
 * Lists car-name entries for one brand and series and lets the user pick one to open
 * McSecondCarPlanDetialActivity. getExtra must run before init, because loadData sends the brand,
 * series and token read there. findView must create the adapter before setListener attaches
 * listeners to it. BiddingController does the request and reports back through MyHandler message
 * codes, and the handler then appends the controller's idEntityList to the adapter. When the
 * detail screen returns result 102 to request 101, this screen finishes with RESULT_OK.
 */
package com.galrivo.xc.ui.merchants.mcbidding

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.adapter.IdEntity
import com.galrivo.xc.ui.merchants.McSecondCarPlanDetialActivity
import com.galrivo.xc.ui.merchants.mcbidding.adapter.McCustomListAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.PageHead
import kotlinx.android.synthetic.main.activity_mc_custom_list.*
import java.lang.ref.WeakReference

class McCustomListActivity : BaseActivity() {
    var brandNameCh: String? = null
    var seriesName: String? = null
    var biddingOrderId2: String? = null
    lateinit var adapter: McCustomListAdapter
    lateinit var controller: BiddingController
    lateinit var handler: MyHandler
    var token = ""
    var buyCarType: Int = 1
    var localOrNot :Int= 1
    override fun getLayoutId(): Int {
        return R.layout.activity_mc_custom_list
    }

    override fun getExtra() {
        // Missing extras become empty strings, not null, so the request params carry a string for
        // both names.
        brandNameCh = intent.getStringExtra("brandNameCh") ?: ""
        seriesName = intent.getStringExtra("seriesName") ?: ""
        biddingOrderId2 = intent.getStringExtra("biddingOrderId2") ?: ""
        // Without a user entity the token stays empty, and loadData still sends the request.
        if (MyApplication.getApplication().mUserEntity != null) {
            token = MyApplication.getApplication().mUserEntity.userToken
        }

        if(intent.hasExtra("buyCarType")){
            buyCarType = intent.getIntExtra("buyCarType",1)
        }
        if(intent.hasExtra("localOrNot")){
            localOrNot = intent.getIntExtra("localOrNot",1)
        }
    }

    override fun findView() {
        mPageHead = PageHead(this, null)
        mPageHead.setTitleText("自定义二手车")
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        adapter = McCustomListAdapter()
        recycler_view.adapter = adapter
    }

    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(this, handler)
        loadData()
    }

    /**
     * Params hold only the brand and series names, so each load-more call sends the same params.
     * Results come back as handler messages, not as a return value.
     */
    private fun loadData() {
        val params = HashMap<String, Any?>()
        params["brandNameCh"] = brandNameCh
        params["seriesName"] = seriesName
        controller.getCarNameList(token, params)
    }

    /**
     * MyHandler is nested, not inner, and holds the activity only weakly, so queued messages do
     * not keep a finished activity alive. A message that arrives after the activity is collected
     * is dropped.
     */
    class MyHandler(activity: McCustomListActivity) : Handler() {

        private val weakReference: WeakReference<McCustomListActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {

            val activity = weakReference.get() ?: return

            when (msg.what) {

                922 ->{ //数据为空

                    activity.adapter.setEmptyView(R.layout.layout_null,activity.recycler_view)
                    activity.adapter.notifyDataSetChanged()
                }

                923 -> {//加载更多成功，没有下一页

                    activity.adapter.loadMoreComplete()
                    // With load-more off, scrolling to the end no longer calls loadData; the 924
                    // branch keeps it on so that it does.
                    activity.adapter.setEnableLoadMore(false)


                    // The controller's list is read when the message is handled, so idEntityList
                    // must already be filled before 923 or 924 is sent.
                    activity.adapter.addData(activity.controller.idEntityList)
                }
                924 -> {//加载更多成功,有下一页
                    activity.adapter.loadMoreComplete()
                    activity.adapter.setEnableLoadMore(true)

                    activity.adapter.addData(activity.controller.idEntityList)
                }
            }
        }
    }

    override fun setListener() {
        // This opens the detail screen with no extras and not for a result, unlike an item click.
        tv_next.setOnClickListener {
            CommUtil.startActivity(this,Intent(this,McSecondCarPlanDetialActivity::class.java))
        }
        adapter.setOnLoadMoreListener({
            loadData()
        }, recycler_view)
        // Each item is cast to IdEntity. Its carId, the order id and the two buy flags go to the
        // detail screen, and request code 101 routes that screen's result back to
        // onActivityResult.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as IdEntity
            val intent = Intent(this, McSecondCarPlanDetialActivity::class.java)
            intent.putExtra("isOffer", true)
            intent.putExtra("isAdd", true)
            intent.putExtra("biddingOrderId2", biddingOrderId2)
            intent.putExtra("carId", bean.carId)
            intent.putExtra("buyCarType", buyCarType)
            intent.putExtra("localOrNot", localOrNot)
            CommUtil.startActivityForResult(this, intent, 101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 102 on request 101 closes this screen; any other result leaves it open with
        // the list unchanged.
        when (requestCode) {
            101 -> if (resultCode == 102) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
