/*
 * Shows a paged, filtered list of cars and lets the user tick entries for the hosting bidding
 * activity. The filters come from the fragment's Bundle in show(). loadData packs them into a
 * request for BiddingController, and the controller's replies arrive as Message codes in
 * MyHandler. MyHandler appends controller.list to the adapter and switches the empty view or
 * load-more state. The adapter is created in findView and the controller in init, so setListener
 * and loadData depend on both having already run.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrivo.xc.R
import com.galrivo.xc.base.KotlinFragment
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.ui.bidding.BidddingProcessActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.adapter.SelectCarAdapter
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.car.SecondCarListActivity
import com.galrivo.xc.ui.car.activity.CarDetailActivity
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog
import com.google.gson.Gson

import java.lang.ref.WeakReference

class ListFragment2 : KotlinFragment() {
    lateinit var adapter : SelectCarAdapter
    /**
     * Holds the inflated layout so that it can be reused when the view is created again.
     */
    var mView: View? = null
    lateinit var controller : BiddingController

    var isType = true
    var price = ""
    var seriesIds = ""
    var carLabelTypes = ""
    var city = ""
    var token = ""
    var phone = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once. The cached view is detached from any earlier parent because a view
        // may be attached to only one parent at a time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_process, container, false)
        }
        val parent = mView?.parent as? ViewGroup
        parent?.removeView(mView)
        return mView
    }

    override fun show() {
        // A missing argument falls back to false or an empty string, except city, which falls back
        // to "all".
        isType = arguments?.getBoolean("isType")?:false
        price = arguments?.getString("price")?:""
        seriesIds = arguments?.getString("seriesIds")?:""
        carLabelTypes = arguments?.getString("carLabelTypes")?:""
        city = arguments?.getString("city")?:"all"
        phone = arguments?.getString("phone")?:""
        token = arguments?.getString("token")?:""
    }

    override fun findView() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.green1)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(baseActivity, 10f)))
        adapter = SelectCarAdapter()
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun init() {
        controller = BiddingController(baseActivity, MyHandler(this))
        loadData()
    }

    override fun setListener() {
        // A child tap opens CarDetailActivity when isType is true and SecondCarListActivity
        // otherwise. Both receive the row's skuId and the city.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BidCarEntity.RecordsBean
            var intent:Intent?
            if (isType){
                intent = Intent(baseActivity, CarDetailActivity::class.java)
                intent.putExtra("car_id", bean.skuId)
                intent.putExtra("city", city)
            }else{
                intent = Intent(baseActivity, SecondCarListActivity::class.java)
                intent.putExtra("car_id", bean.skuId)
                intent.putExtra("city", city)
            }
            CommUtil.startActivity(baseActivity as Activity, intent)
        }

        // tapping an item toggles its selection
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BidCarEntity.RecordsBean
            // notifyItemChanged redraws only the tapped row, so its ticked state shows without
            // rebinding the whole list.
            bean.isSelect = !bean.isSelect
            adapter.notifyItemChanged(position)
        }

        // Load-more fetches the next page using controller.currentIndex, which MyHandler updates
        // after each non-final page.
        adapter.setOnLoadMoreListener({
            loadData()
        },view!!.findViewById<RecyclerView>(R.id.recycler_view))

        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Refresh restarts at page 1 and empties the list first, so the reloaded rows are not
            // appended to the old ones.
            controller.setCurrentIndex(1)
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            loadData()
        }
    }

    fun loadData() {
        val params = HashMap<String,Any>()
        val par = HashMap<String,Any>()
        // id lists arrive with a trailing separator, which is dropped here
        if (!TextUtils.isEmpty(seriesIds)){
            // For example, "12,34," is sent as "12,34".
            par["seriesIds"] = seriesIds.substring(0,seriesIds.length - 1)
        }
        if (!TextUtils.isEmpty(carLabelTypes)){
            par["carLabelTypes"] = carLabelTypes.substring(0,carLabelTypes.length - 1)
        }
        if (!TextUtils.isEmpty(price)){
            par["price"] = price
        }
        par["city"] = city
        par["current"] = controller.currentIndex
        par["size"] = 10
        // carType is 1 when isType is true and 2 otherwise, with pages of 10 rows.
        if (!isType){
            par["carType"] = 2
        }else{
            par["carType"] = 1
        }
        // The filter map is sent as one JSON string under "params", and the token and phone sit
        // beside it at the top level.
        val s = Gson().toJson(par)
        params["params"] = s
        params["token"] = token
        params["telphone"] = phone
        MLog.e("params",Gson().toJson(params))
        controller.skubysolr(params)
    }

    /**
     * Appends every ticked row to the host's selectList without clearing it first. The host must
     * be a BidddingProcessActivity, or the cast throws.
     */
    fun selectList(){
        for (index in 0 until adapter.data.size){
            if ((adapter.data[index] as BidCarEntity.RecordsBean).isSelect){
                (baseActivity as BidddingProcessActivity).selectList.add(adapter.data[index])
            }
        }
    }

    /**
     * Joins the skuIds of the ticked rows with commas and drops the final comma. For example,
     * ticked ids 5 and 8 give "5,8," and then "5,8". At least one row must be ticked, because an
     * empty string would ask substring for end index -1.
     */
    fun skuid(): String {
        var skuId = ""
        for (index in 0 until adapter.data.size){

            if ((adapter.data[index] as BidCarEntity.RecordsBean).isSelect){
                skuId = skuId + (adapter.data[index] as BidCarEntity.RecordsBean).skuId + ","
            }
        }
        return skuId.substring(0,skuId.length-1)
    }

    /**
     * Keeps the fragment only weakly, so a queued message does not keep it alive. A message is
     * dropped if the fragment or its view is gone.
     */
    class MyHandler(fragment: ListFragment2) : Handler(){
        val weakReference = WeakReference<ListFragment2>(fragment)
        override fun handleMessage(msg: Message) {
            val fragment = weakReference.get() ?: return
            val root = fragment.view ?: return
            // Stops the refresh spinner for every reply, whatever its code.
            root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run { isRefreshing = false }
            when(msg.what){
                // Code 901 shows the empty layout in the list.
                901 ->{
                    fragment.adapter.setEmptyView(R.layout.layout_null,root.findViewById<RecyclerView>(R.id.recycler_view))
                    fragment.adapter.notifyDataSetChanged()
                }
                // Code 902 appends what is taken to be the last page and turns load-more off.
                902 ->{
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(false)
                    fragment.adapter.addData(fragment.controller.list)
                }
                // Code 903 appends a page, keeps load-more on, and calls the controller's
                // no-argument setCurrentIndex, so the next loadData reads the index that call
                // leaves.
                903 ->{
                    fragment.adapter.loadMoreComplete()
                    fragment.adapter.setEnableLoadMore(true)
                    fragment.adapter.addData(fragment.controller.list)
                    fragment.controller.setCurrentIndex()
                }
            }
        }
    }

    companion object {
        /**
         * Stores every argument under the same key that show() later reads back.
         */
        fun newInstance(isType: Boolean,price:String,seriesIds:String,carLabelTypes:String,city:String,phone:String,token:String): ListFragment2?
                = ListFragment2().apply {
            this.arguments = Bundle().apply {
                this.putBoolean("isType",isType)
                this.putString("price",price)
                this.putString("seriesIds",seriesIds)
                this.putString("carLabelTypes",carLabelTypes)
                this.putString("city",city)
                this.putString("phone",phone)
                this.putString("token",token)
            }
        }
    }
}
