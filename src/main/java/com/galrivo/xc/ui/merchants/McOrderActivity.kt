/*
 * Lists a merchant's orders page by page, with pull-to-refresh, load-more and a keyword search.
 * Each of the three reads calls loadData, which asks BiddingController for businessId and keyWord.
 * The controller later reports back through MyHandler, whose message code decides whether to show
 * the empty view or append controller.mcOrderList. Refresh and search first clear the adapter and
 * mcOrderList and set controller.currentIndex to 1, so the list restarts from the first page.
 */
package com.galrivo.xc.ui.merchants

import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.merchants.adapter.McOrderAdapter
import com.galrivo.xc.util.CommUtil
import kotlinx.android.synthetic.main.activity_order.*
import java.lang.ref.WeakReference

class McOrderActivity : BaseActivity() {
    lateinit var adapter: McOrderAdapter
    lateinit var controller: BiddingController
    /**
     * Remains "" when the application holds no businessId.
     */
    var businessId = ""
    /**
     * Empty until a search is submitted.
     */
    var keyWord = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_order
    }

    override fun getExtra() {
        if (MyApplication.getApplication().businessId != null) {
            businessId = MyApplication.getApplication().businessId
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("订单列表")
        et_key_word.visibility = android.view.View.VISIBLE
        refresh_layout.setColorSchemeResources(R.color.green1)
        order_ry.layoutManager = LinearLayoutManager(this)
        order_ry.setHasFixedSize(true)
        // Spacing of 10dp, converted to pixels, is set for each item.
        order_ry.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this, 10f)))
        adapter = McOrderAdapter()
        order_ry.adapter = adapter
    }

    override fun init() {
        // The controller must exist before loadData, since it sends its results to this handler.
        controller = BiddingController(this, MyHandler(this))
        loadData()
    }

    fun loadData() {
        controller.getMcOrderList(businessId, keyWord)
    }

    override fun setListener() {
        // Clearing both lists before reloading keeps earlier results from being appended again to
        // the new first page.
        refresh_layout.setOnRefreshListener {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            controller.mcOrderList.clear()
            controller.currentIndex = 1
            loadData()
        }
        // Load-more reuses the current keyWord, so paging stays within the active search.
        adapter.setOnLoadMoreListener({
            loadData()
        }, order_ry)
        // Only the keyboard's search action is handled; returning false leaves other actions to
        // default handling.
        et_key_word.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommUtil.hideSoftInput(this)
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                controller.mcOrderList.clear()
                controller.currentIndex = 1
                // Kept in keyWord, so refresh and load-more keep the filter.
                keyWord = view?.text.toString()
                loadData()
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Holds the activity weakly so queued messages don't keep a finished activity alive; the plain
     * Handler() binds to the main looper because it is built in init.
     */
    class MyHandler(activity: McOrderActivity) : Handler() {
        private val weakReference: WeakReference<McOrderActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            // Messages that arrive after the activity is collected are dropped.
            val activity = weakReference.get() ?: return
            val what = msg.what
            // The refresh spinner stops on every message, even an unknown code.
            activity.refresh_layout.isRefreshing = false

            when (what) {
                // no orders
                921 -> {
                    // The empty layout is shown and no data is added.
                    activity.adapter.setEmptyView(
                        R.layout.layout_null,
                        activity.order_ry
                    )
                    activity.adapter.notifyDataSetChanged()
                }
                // last page
                922 -> {
                    activity.adapter.loadMoreComplete()
                    // Further load-more calls are turned off, so the list ends here.
                    activity.adapter.setEnableLoadMore(false)
                    activity.adapter.addData(activity.controller.mcOrderList)
                }
                // more pages available
                923 -> {
                    activity.adapter.loadMoreComplete()
                    // Load-more stays on, so scrolling to the end calls loadData again.
                    activity.adapter.setEnableLoadMore(true)
                    activity.adapter.addData(activity.controller.mcOrderList)
                }
                else -> {
                }
            }
        }
    }
}
