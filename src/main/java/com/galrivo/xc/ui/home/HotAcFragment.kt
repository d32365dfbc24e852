/*
 * Shows a pull-to-refresh, load-more list of hot activities and opens a tapped one in
 * CarDateilHtmlActivity. init creates an IndexController tied to MyHandler and starts the first
 * getActivities fetch. The controller later posts a message whose what code tells the handler how
 * to update the shared list and adapter. findView must assign adapter before setListener runs,
 * because adapter is lateinit and setListener reads it. Refresh empties list and refetches from
 * page 1, while load-more keeps appending to it.
 */
package com.galrivo.xc.ui.home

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
import com.galrivo.xc.R
import com.galrivo.xc.entity.HotActivityEntity
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity
import com.galrivo.xc.ui.home.adapter.HotAcAdapter
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.util.CommUtil
import java.lang.ref.WeakReference

class HotAcFragment: LazyLoadFragment() {
    /**
     * Inflated only on the first onCreateView call and returned again on later calls.
     */
    private var mView: View? = null

    lateinit var controller: IndexController
    lateinit var adapter: HotAcAdapter
    /**
     * Rows shown by the adapter; the handler appends each fetched page here and refresh empties
     * it.
     */
    var list = mutableListOf<HotActivityEntity.RecordsBean>()
    val handler = MyHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.layout_hot_ac, container, false)
        }
        // Detach the cached view from its previous parent before reusing it
        val mParent = this.mView?.parent
        // The as? cast gives null when the view has no parent, so removal is then skipped.
        val parent = mParent as? ViewGroup
        parent?.removeView(this.mView)
        return this.mView
    }

    override fun loadData() {

    }

    override fun show() {

    }

    override fun findView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.green1)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(baseActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        adapter = HotAcAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun init() {
        controller = IndexController(baseActivity, handler)
        controller.getActivities()
    }

    override fun setListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Clearing and notifying first removes the old rows, so page 1 is not appended after
            // them.
            list.clear()
            adapter.notifyDataSetChanged()
            controller.setIndexPage(1)
            controller.getActivities()
        }
        // Each load-more trigger calls getActivities again, and the handler appends whatever page
        // comes back.
        adapter.setOnLoadMoreListener({controller.getActivities()}, requireView().findViewById<RecyclerView>(R.id.recycler_view))

        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(baseActivity, CarDateilHtmlActivity::class.java)
            // Reads from list by the clicked position, so list order must match the adapter's
            // rows.
            intent.putExtra("html", list[position].activityUrl)
            intent.putExtra("acName", list[position].activityTitle)
            CommUtil.startActivity(baseActivity, intent)
        }
    }

    class MyHandler(fragment: HotAcFragment) : Handler() {

        /**
         * Weak, so a pending message does not keep a destroyed fragment alive.
         */
        var mWeakReference: WeakReference<HotAcFragment>

        init {
            mWeakReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            // Drops the message if the fragment was collected or its view is gone, for example
            // after onDestroyView.
            val mLazyLoadFragment = mWeakReference.get() ?: return
            val fragmentView = mLazyLoadFragment.view ?: return
            val swipeRefreshLayout = fragmentView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            // Stops the refresh spinner for every message, including unrecognised what codes.
            swipeRefreshLayout.isRefreshing = false

            when (msg.what) {
                //获取活动列表
                9 -> {
                    mLazyLoadFragment.adapter.loadMoreComplete()
                    mLazyLoadFragment.adapter.setEnableLoadMore(true)

                    // Appends rather than replaces, which relies on refresh having cleared list
                    // beforehand.
                    mLazyLoadFragment.list.addAll(mLazyLoadFragment.controller.getHotActivityList())
                    mLazyLoadFragment.adapter.notifyDataSetChanged()
                }
                //无更多数据
                18 -> {
                    mLazyLoadFragment.adapter.loadMoreComplete()
                    // Same as code 9, except that further load-more is turned off.
                    mLazyLoadFragment.adapter.setEnableLoadMore(false)

                    mLazyLoadFragment.list.addAll(mLazyLoadFragment.controller.getHotActivityList())
                    mLazyLoadFragment.adapter.notifyDataSetChanged()
                }
                //本地无数据
                16 -> {
                    mLazyLoadFragment.adapter.loadMoreComplete()
                    mLazyLoadFragment.adapter.setEnableLoadMore(false)
                    // Shows the empty layout and appends nothing to list.
                    mLazyLoadFragment.adapter.setEmptyView(R.layout.layout_null, mLazyLoadFragment.requireView().findViewById(R.id.recycler_view))
                }
            }
        }
    }
}
