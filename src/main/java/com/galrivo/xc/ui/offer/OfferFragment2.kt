/*
 * Shows the offers for one bidding order as a list, with a grid of sort tags above it, in a lazily
 * loaded fragment. show reads the host OfferActivity2 and the isType argument, findView builds
 * both lists and the six tags, and init creates a BiddingController that reports back through
 * MyHandler. loadData and every tag tap call getList_2, which clears the list and requests offers
 * with the current sortType. MyHandler turns message 901 into either new list data or an empty
 * view. getList_2 reads the lateinit activity and controller, so it throws if it runs before show
 * and init have set them.
 */
package com.galrivo.xc.ui.offer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.adapter.SelectTagAdapter
import com.galrivo.xc.ui.bidding.entity.OfferEntity2
import com.galrivo.xc.ui.bidding.entity.SelectTagEntity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.ui.offer.adapter.OfferAdapter
import com.galrivo.xc.util.CommUtil

import java.lang.ref.WeakReference

class OfferFragment2 : LazyLoadFragment() {


    var sortType:Int = -1  //排序类型，-1为默认排序，其余为所选标签的位置
    var isType:Boolean = false   //为true时cityType传0，否则传1
    lateinit var activity:OfferActivity2
    lateinit var list: ArrayList<SelectTagEntity>
    var adapter: OfferAdapter? = null
    lateinit var controller: BiddingController
    var selectAdapter: SelectTagAdapter? = null
    var mView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is inflated only once and kept in mView, so a later onCreateView returns
        // the same hierarchy instead of inflating a new one.
        if (null==mView){
            mView = inflater.inflate(R.layout.layout_offer2, container, false)

        }
        //缓存的rootView需要判断是否已经被加过parent //如果有parent需要从parent删除要不然会发生这个rootview已经有parent的错误
        val parent = mView?.parent

        (parent as? ViewGroup)?.removeView(mView)

        return mView
    }

    companion object {
        /**
         * isType travels in the arguments Bundle so it is still there when the system recreates
         * the fragment; show reads it back and falls back to false.
         */
        fun instance(isType:Boolean): OfferFragment2 {
            val fragment = OfferFragment2()
            val bundle  = Bundle()
            bundle.putBoolean("isType",isType)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun show() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = baseActivity as OfferActivity2
        isType = arguments?.getBoolean("isType")?:false
    }

    override fun findView(){
        // With four columns, the six tags fill one row of four and a second row of two.
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view_tag).layoutManager = GridLayoutManager(baseActivity,4)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(baseActivity)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = OfferAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter


        // The list order matters, because the tap handler maps each position to a sortType. Only
        // the first tag starts selected, which matches the initial sortType of -1.
        val bean1 = SelectTagEntity("默认排序", true)
        val bean2 = SelectTagEntity("车龄最短", false)
        val bean3 = SelectTagEntity("里程最少", false)
        val bean4 = SelectTagEntity("首付最低", false)
        val bean5 = SelectTagEntity("月供最低", false)
        val bean6 = SelectTagEntity("全款最低", false)
        this.list = ArrayList()
        list.add(bean1)
        list.add(bean2)
        list.add(bean3)
        list.add(bean4)
        list.add(bean5)
        list.add(bean6)
        selectAdapter = SelectTagAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view_tag).adapter = selectAdapter
        selectAdapter?.setNewData(list)
    }

    override fun init() {
        controller = BiddingController(baseActivity, MyHandler(this))
    }

    override fun setListener() {
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                val bean = adapter.getItem(position) as OfferEntity2
                when (view.id) {
                    R.id.tv_bidding_del -> {
                        // The chat is opened with businessTelphone; when that is empty, a toast is
                        // shown instead.
                        if (!TextUtils.isEmpty(bean.businessTelphone)) {
                            CommUtil.startChatActivity(baseActivity, bean.businessTelphone)
                        } else {
                            showToast("UserId错误")
                        }
                    }
                    R.id.tv_bidding_detail -> {
                        val intent = Intent(baseActivity, SecondCarOfferActivity::class.java)
                        intent.putExtra("offerId", bean.offerId)
                        CommUtil.startActivity(baseActivity, intent)
                    }
                }
            }
        })
        selectAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bean = adapter.getItem(position) as SelectTagEntity
                // Every flag is cleared before the tapped tag is set, so exactly one tag stays
                // selected. A null data list gives a bound of 0.
                for (i in 0 until (selectAdapter?.data?.size?:0)) {
                    (adapter.getItem(i) as SelectTagEntity).isSelect = false
                }
                bean.isSelect = true
                adapter.notifyDataSetChanged()
                // Position 0 maps to -1, not 0; positions 1 to 5 map to themselves, so tapping the
                // fourth tag gives sortType 3. Any other position leaves sortType unchanged.
                when (position) {
                    0 -> sortType = -1
                    1 -> sortType = 1
                    2 -> sortType = 2
                    3 -> sortType = 3
                    4 -> sortType = 4
                    5 -> sortType = 5
                }
                this@OfferFragment2.getList_2()
            }
        })
    }

    override fun loadData() {
        getList_2()
    }

    private fun getList_2(){
        // Old offers are removed before the request, so the previous sort's results are not shown
        // while waiting.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        val params = HashMap<String,Any>()
        params["telphone"] = activity.phone
        params["token"] = activity.token
        params["biddingOrderId"] = activity.biddingOrderId
        params["carType"] = 2
        params["buycarCity"] = activity.buycarCity
        if (!isType) {
            params["cityType"] = 1
        } else {
            params["cityType"] = 0
        }
        params["sortType"] = this.sortType
        // MyHandler was passed to the controller in init and reads controller.offerList2 when it
        // receives message 901.
        controller.getOfferList2(params)
    }

    /**
     * The handler holds only a weak reference, so a pending message does not keep a destroyed
     * fragment alive; if the fragment has been collected, the message is dropped.
     */
    class MyHandler(fragment: OfferFragment2) : Handler() {
        private val weakReference: WeakReference<OfferFragment2> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val ofr = weakReference.get()?:return
            when (msg.what) {
                901 -> {
                    if (ofr.controller.offerList2 != null) {
                        // A non-empty result replaces the adapter data. An empty result clears the
                        // data and shows the layout_null empty view inside recycler_view.
                        if (ofr.controller.offerList2.size > 0) {
                            ofr.adapter?.setNewData(ofr.controller.offerList2)
                        } else {
                            ofr.adapter?.setNewData(null)
                            // If the fragment's view is already gone, handling stops here without
                            // setting the empty view.
                            ofr.adapter?.setEmptyView(R.layout.layout_null, (ofr.view ?: return).findViewById<RecyclerView>(R.id.recycler_view))
                            ofr.adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // A null result only sets the empty view; the old rows were already
                        // cleared in getList_2 before the request.
                        ofr.adapter?.setEmptyView(R.layout.layout_null, (ofr.view ?: return).findViewById<RecyclerView>(R.id.recycler_view))
                        ofr.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
