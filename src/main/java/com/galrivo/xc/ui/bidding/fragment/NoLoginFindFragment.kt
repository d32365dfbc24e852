/*
 * Shows a paged list of bidding entries to a user who is not logged in. Any tap on an item opens a
 * dialog whose two options both open LoginActivity. The lazy-load hooks run show, findView, init,
 * setListener and loadData; findView builds the adapter that setListener needs. BiddingController
 * loads pages and posts message codes to MyHandler, which reads the controller's fields and
 * updates the adapter. The isRefresh flag is shared between the refresh listener and the handler.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.galrivo.xc.R
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.NoLoginBiddingActivity
import com.galrivo.xc.ui.bidding.adapter.FindCarAdapter
import com.galrivo.xc.ui.login.LoginActivity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.ScreenUtils

import java.lang.ref.WeakReference

class NoLoginFindFragment : LazyLoadFragment() {
    lateinit var adapter : FindCarAdapter
    var mView : View? = null
    lateinit var handler : MyHandler
    lateinit var controller: BiddingController

    //是否下拉刷新
    var isRefresh = false
    /**
     * Set in show from the "isType" argument; false requests touristlist(1) and true requests
     * touristlist(2).
     */
    var isType = false

    companion object {
        /**
         * Factory that stores the flag in the arguments Bundle, where show reads it back.
         */
        fun instance(isType: Boolean): NoLoginFindFragment {
            val fragment = NoLoginFindFragment()
            val b = Bundle()
            b.putBoolean("isType", isType)
            fragment.arguments = b
            return fragment
        }
    }
    /**
     * Lazy-load hook; if the arguments are absent, the flag falls back to false.
     */
    override fun show() {
        val b = arguments
        isType = b?.getBoolean("isType") ?: false

    }

    /**
     * Caches the inflated view across calls and detaches it from any previous parent, since
     * Android throws if a view that already has a parent is added to another container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_find_new_car, container, false)
        }
        val parent = mView?.parent
        (parent as? ViewGroup)?.removeView(mView)
        return mView
    }

    /**
     * Creates the adapter, so it must run before setListener, which registers callbacks on it.
     */
    override fun findView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).setColorSchemeResources(R.color.green1)

        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = FindCarAdapter(false)
        view!!.findViewById<RecyclerView>(R.id.find_car_recycleView).setAdapter(adapter)
    }

    /**
     * The handler is built before the controller because the controller receives it to post its
     * results.
     */
    override fun init() {
        handler = MyHandler(this)

        controller = BiddingController(baseActivity, handler)
    }

    override fun setListener() {
        adapter.setOnItemClickListener { _, _, _ ->
            setPop(baseActivity)
        }

        // Load-more requests the next page through the controller's own page index, using the same
        // isType choice as loadData.
        adapter.setOnLoadMoreListener({
            if (!isType) {
                controller.touristlist(1)
            } else {
                controller.touristlist(2)
            }
        }, view!!.findViewById(R.id.find_car_recycleView))

        view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).setOnRefreshListener {
            // Resets paging to page 1 and marks a refresh, so the handler clears the old rows
            // before it adds the reply's rows.
            controller.setCurrentIndex(1)
            isRefresh = true
            //初始化加载数据
            if (!isType) {
                controller.touristlist(1)
            } else {
                controller.touristlist(2)
            }
        }
    }

    /**
     * First data request when the fragment is lazily shown.
     */
    override fun loadData() {
        if (!isType) {
            controller.touristlist(1)
        } else {
            controller.touristlist(2)
        }
    }


    /**
     * 设置pop
     */
    private fun setPop(activity: Activity) {
        val builder= AlertDialog.Builder(activity)
        val dialog= builder.create()
        val dialogView: View = View.inflate(activity, R.layout.layout_pop_find, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val window = dialog.window!!
        //设置弹出位置
        val lp = window.attributes
        // Dialog width is the screen width less 32dp and the height is 10dp more, e.g. 1080px wide
        // at density 3 gives w about 984px and height about 1014px.
        val w = activity.let { ScreenUtils.getScreenWidth(it) - CommUtil.dip2px(it, 32.0f) }
        lp.width =  w
        lp.height =  w+ CommUtil.dip2px(activity,10.0f)
        window.attributes = lp
        window.setGravity( Gravity.CENTER)
        window.setContentView(dialogView)
        val tv01 = dialogView.findViewById<View>(R.id.ll_find_1) as LinearLayout
        val tv02 = dialogView.findViewById<View>(R.id.ll_find_2) as LinearLayout
        val view = dialogView.findViewById<View>(R.id.iv_find_del) as ImageView
        // Found through the dialog rather than dialogView, which works because the content view
        // was just set on its window.
        val ll_dialog = dialog.findViewById<View>(R.id.ll_dialog) as LinearLayout

        // Both options dismiss the dialog and open LoginActivity; they differ only in the request
        // code, 102 here and 101 below.
        tv01.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(activity, LoginActivity::class.java)
            CommUtil.startActivityForResult(activity, intent, 102)
        }
        tv02.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(activity, LoginActivity::class.java)
            CommUtil.startActivityForResult(activity, intent, 101)
        }
        ll_dialog.setOnClickListener {
            dialog.dismiss()
        }
        view.setOnClickListener { dialog.dismiss() }

    }

    /**
     * 通过Handler机制更新UI
     */
    class MyHandler(fragment: NoLoginFindFragment) : Handler() {
        /**
         * A weak reference lets the fragment be collected while messages are still queued; once it
         * is gone, or its view is null, handleMessage returns early.
         */
        var mWeakReference: WeakReference<NoLoginFindFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            val view = mWeakReference.get() ?: return
            if (view.view == null) return
            // Every message stops the refresh spinner, whatever its code.
            if (view.view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).isRefreshing) {
                view.view!!.findViewById<SwipeRefreshLayout>(R.id.find_car_refresh_layout).isRefreshing = false
            }
            // The first reply after a pull-to-refresh empties the list before new data is added,
            // so the refresh replaces the rows instead of appending to them.
            if (view.isRefresh) {
                view.isRefresh = false
                view.adapter.setNewData(null)
            }
            // 903 and 906 append rows and turn load-more off, 904 and 907 append rows and keep it
            // on, and 901 and 902 write allNumber into the host's tip text, which requires the
            // host to be a NoLoginBiddingActivity.
            when (msg.what) {
                901 -> {
                    (view.baseActivity as NoLoginBiddingActivity).mTvTips?.text = "当前共有"+view.controller.allNumber+"家商户进行报价"
                }
                903 -> {
                    view.adapter.addData(view.controller.biddingList)
                    view.adapter.loadMoreComplete()
                    view.adapter.setEnableLoadMore(false)
                }
                904 -> {
                    view.adapter.addData(view.controller.biddingList)
                    view.adapter.loadMoreComplete()
                    view.adapter.setEnableLoadMore(true)
                }
                902 -> {
                    (view.baseActivity as NoLoginBiddingActivity).mTvTips?.text = "当前共有"+view.controller.allNumber+"家商户进行报价"
                }
                906 -> {
                    view.adapter.addData(view.controller.biddingList)
                    view.adapter.loadMoreComplete()
                    view.adapter.setEnableLoadMore(false)
                }
                907 -> {
                    view.adapter.addData(view.controller.biddingList)
                    view.adapter.loadMoreComplete()
                    view.adapter.setEnableLoadMore(true)
                }
                908 -> {
                    // 908 shows the empty layout in place of the list.
                    view.adapter.setEmptyView(R.layout.layout_null, view.view!!.findViewById<RecyclerView>(R.id.find_car_recycleView))
                    view.adapter.notifyDataSetChanged()
                }

            }
        }
    }

}
