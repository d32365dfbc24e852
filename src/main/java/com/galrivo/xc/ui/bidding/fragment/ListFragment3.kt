/*
 * Shows a list of bid car records, passed in as fragment arguments, in a RecyclerView, lets the
 * user toggle two tags on each row, and turns the list into comma-joined strings. newInstance
 * stores the list in the Bundle under "List", and show reads it back into mList. findView builds
 * the RecyclerView and gives mList to the adapter. setListener changes entries in place, and
 * carTag and skuId read the same mList, so show must run before any of them.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrivo.xc.R
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.adapter.BidddingPlanAdapter
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog

import java.util.ArrayList

class ListFragment3 : LazyLoadFragment() {
    private var mList: MutableList<BidCarEntity.RecordsBean>? = null
    lateinit var adapter: BidddingPlanAdapter

    companion object {
        fun newInstance(list: ArrayList<BidCarEntity.RecordsBean>?): ListFragment3? {
            val fragment = ListFragment3()
            val args = Bundle()
            args.putParcelableArrayList("List", list)
            fragment.arguments = args
            return fragment
        }
    }

    var mView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The root view is inflated only once and is reused on later onCreateView calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_process, container, false)
        }
        //缓存的rootView需要判断是否已经被加过parent,
        //如果有parent需要从parent删除,要不然会发生这个rootview已经有parent的错误。
        val parent = mView?.parent as? ViewGroup
        parent?.removeView(mView)
        return mView
    }

    override fun show() {
        // Uses the same "List" key that newInstance writes.
        mList = arguments?.getParcelableArrayList<BidCarEntity.RecordsBean>("List")
    }

    override fun findView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = BidddingPlanAdapter()
        // Pull-to-refresh is turned off because this list is loaded only from the arguments.
        view!!.findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Throws if mList has not been loaded by show.
        adapter.addData(mList!!)
    }

    override fun init() {
    }

    override fun setListener() {
        // The click position is used directly as an index into mList.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cb_car_tag_1 -> {
                    // Clearing the left tag sets buyCarTypes to "2" and setting it sets "1". For
                    // example, isLeft true becomes false with "2".
                    if (mList!![position].isLeft) {
                        mList!![position].isLeft = false
                        mList!![position].buyCarTypes = "2"
                    } else {
                        mList!![position].isLeft = true
                        mList!![position].buyCarTypes = "1"
                    }
                    adapter.notifyItemChanged(position)
                }
                R.id.cb_car_tag_2 -> {
                    if (mList!![position].isRight) {
                        mList!![position].isRight = false
                        mList!![position].buyCarTypes = "3"
                    } else {
                        mList!![position].isRight = true
                        mList!![position].buyCarTypes = "1"
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Gives one code per record, in list order: "1" for both tags or neither, "2" for left only
     * and "3" for right only. For example, a list with left only and then both gives "2,1".
     */
    fun carTag(): String {
        var carTag = ""

        for (i in 0 until mList!!.size) {
            val data = mList!![i]
            if (data.isLeft && data.isRight) {
                carTag += "1,"
            } else if (data.isLeft) {
                carTag += "2,"
            } else if (data.isRight) {
                carTag += "3,"
            } else {
                carTag += "1,"
            }

        }

        MLog.e(carTag)
        // Drops the trailing comma. mList must be non-empty, because substring(0, -1) would throw.
        return carTag.substring(0, carTag.length - 1)
    }

    /**
     * Joins the skuIds in the same order as carTag, so entries at the same position belong
     * together. For example, skuIds 5 and 7 give "5,7".
     */
    fun skuId(): String {
        var ids = ""

        for (i in 0 until mList!!.size) {
            val data = mList!![i]
            ids += (data.skuId.toString() + ",")
        }

        return ids.substring(0, ids.length - 1)
    }
}
