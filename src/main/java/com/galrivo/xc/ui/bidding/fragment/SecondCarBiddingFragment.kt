/*
 * Builds a second-hand car bidding form where the user picks car series, toggles usage tags and
 * enters a price range, then launches the bidding process screen with those filters. The series
 * grid always keeps a "+ 添加车系" entry as its last item, and series returned from brand selection
 * are inserted in front of it through selectAdapter. init must run before setListener, because the
 * save click reads controller, and findView must run before setListener, because the listeners are
 * attached to adapters built there. MyHandler reacts to message 901 from BiddingController by
 * opening the same process screen without filters.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.ui.bidding.BidddingProcessActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.LoginBiddingActivity
import com.galrivo.xc.ui.bidding.adapter.CarTagAdapter
import com.galrivo.xc.ui.bidding.adapter.SelectAdapter
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.bidding.entity.CarTagEntity
import com.galrivo.xc.ui.home.activity.CarBrandActivity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.LangeUtil

import java.lang.ref.WeakReference

/**
 * 二手车报价
 */
class SecondCarBiddingFragment : LazyLoadFragment() {
    /**
     * Seeded in findView with the add-series placeholder, which must stay the last element because
     * the click handler and the save loop both treat the final position as that placeholder.
     */
    var mListStoreName = arrayListOf<StoreEntity>()
    private lateinit var mSelectAdapter: SelectAdapter
    var phone: String? = null
    var token: String? = null
    var mView: View? = null
    lateinit var list: ArrayList<CarTagEntity>
    lateinit var adapter: CarTagAdapter
    lateinit var handler: MyHandler
    lateinit var controller: BiddingController

    //创建View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached, so returning to the fragment reuses it instead of inflating
        // again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_second_bidding, container, false)
        }
        (mView?.parent as? ViewGroup)?.removeView(mView)

        return mView
    }

    /**
     * Copies the phone and token of the logged-in user; when no user entity exists, the earlier
     * values are kept.
     */
    override fun show() {
        if (MyApplication.getApplication().mUserEntity != null) {
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
            token = MyApplication.getApplication().mUserEntity.userToken
        }
    }

    override fun loadData() {
    }

    override fun findView() {
        view!!.findViewById<RecyclerView>(R.id.new_bidding_carType_recyclerView2).layoutManager = GridLayoutManager(baseActivity, 3)
        val entity = StoreEntity()
        entity.storeName = "+ 添加车系"
        mListStoreName.add(entity)
        mSelectAdapter = SelectAdapter(mListStoreName)
        view!!.findViewById<RecyclerView>(R.id.new_bidding_carType_recyclerView2).adapter = mSelectAdapter

        // Each tag pairs a label with the id string that is sent as carLabelTypes when the tag is
        // selected.
        val cartag1 = CarTagEntity("省油代步", "23")
        val cartag2 = CarTagEntity("SUV优选", "20")
        val cartag3 = CarTagEntity("空间优选", "24")
        val cartag4 = CarTagEntity("超低首付", "2")
        val cartag5 = CarTagEntity("超低月供", "3")
        val cartag6 = CarTagEntity("超级优惠", "25")
        val cartag7 = CarTagEntity("品质生活", "26")

        list = arrayListOf(cartag1, cartag2, cartag3, cartag4, cartag5, cartag6, cartag7)

        view!!.findViewById<RecyclerView>(R.id.new_bidding_recyclerView2).layoutManager = GridLayoutManager(baseActivity, 3)
        adapter = CarTagAdapter()
        view!!.findViewById<RecyclerView>(R.id.new_bidding_recyclerView2).adapter = adapter
        adapter.setNewData(list)
    }

    /**
     * The handler is created first because BiddingController is built around it.
     */
    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(baseActivity, handler)
    }

    /**
     * The fragment is held through a weak reference, so a pending message does not keep it alive;
     * messages arriving after it has been collected are dropped.
     */
    class MyHandler(fragment: SecondCarBiddingFragment) : Handler() {
        var mWeakReference: WeakReference<SecondCarBiddingFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = mWeakReference.get() as? SecondCarBiddingFragment ?: return
            when (msg.what) {
                901 -> {
                    val intent = Intent(fragment.baseActivity, BidddingProcessActivity::class.java)
                    intent.putParcelableArrayListExtra("List", fragment.controller.list as? ArrayList<BidCarEntity.RecordsBean>)
                    // Assumes the host activity is LoginBiddingActivity; any other host makes this
                    // cast throw.
                    intent.putExtra("city", (fragment.baseActivity as LoginBiddingActivity).city)
                    intent.putExtra("isType", 2)
                    CommUtil.startActivityForResult(fragment.baseActivity, intent, 101)
                }
            }
        }
    }

    override fun setListener() {
        mSelectAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            // the last item is the "add series" entry; any other item is removed on click
            if (position == adapter.itemCount - 1) {
                val intent = Intent(baseActivity, CarBrandActivity::class.java)
                CommUtil.startActivityForResult(baseActivity, intent, 201)
            } else {
                adapter.remove(position)
            }
        }
        this.adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            list[position].isSelect = !list[position].isSelect
            adapter.notifyItemChanged(position)
        }
        view!!.findViewById<TextView>(R.id.tv_plan_save2).setOnClickListener {
            var seriesIds = ""
            var price = ""
            var fun1 = ""
            // Stops one short of the end so the placeholder is skipped; two added series with ids
            // 12 and 34 give "12,34," with a trailing comma.
            for (i in 0 until mSelectAdapter.data.size - 1)
                seriesIds = seriesIds + (mSelectAdapter.data[i] as StoreEntity).seriesId + ","

            // The outer loop only checks whether any tag is selected; if one is, the inner pass
            // collects every selected id, so selecting the first and fourth tags gives "23,2,".
            // With nothing selected, fun1 stays empty.
            for (i in list.indices) {
                if (list[i].isSelect) {
                    for (i in list.indices) {
                        if (list[i].isSelect) {
                            fun1 = fun1 + list[i].id + ","
                        }
                    }
                    break
                }
            }

            var f: String? = null
            var f1: String? = null
            if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_start2).text.toString())) {
                // The input is multiplied by 10000 before formatting, so entering 5 passes 50000.0
                // to LangeUtil.MakeDouble. Text that is not a number leaves f null.
                f = view!!.findViewById<EditText>(R.id.et_start2).text.toString().toDoubleOrNull()?.let { LangeUtil.MakeDouble(it * 10000) }
            }

            if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_end2).text.toString())) {
                f1 = view!!.findViewById<EditText>(R.id.et_end2).text.toString().toDoubleOrNull()?.let { LangeUtil.MakeDouble(it * 10000) }
            }

            // A price range is sent only when both bounds parse; a single bound is ignored and
            // price stays empty.
            if (f != null && f1 != null) {
                price = "$f-$f1"
            }

            // At least one of series, price or usage must be present; otherwise only a toast is
            // shown.
            if (TextUtils.isEmpty(seriesIds) && TextUtils.isEmpty(price) && TextUtils.isEmpty(fun1)) {
                showToast("车系、车价和用途至少填写一项")
            } else {
                val intent = Intent(baseActivity, BidddingProcessActivity::class.java)
                intent.putParcelableArrayListExtra("List", controller.list as? ArrayList<BidCarEntity.RecordsBean>)
                intent.putExtra("city", (baseActivity as LoginBiddingActivity).city)
                intent.putExtra("isType", 2)
                intent.putExtra("price", price)
                intent.putExtra("seriesIds", seriesIds)
                intent.putExtra("carLabelTypes", fun1)
                CommUtil.startActivityForResult(baseActivity, intent, 101)
            }
        }
    }

    /**
     * Uses servicesName as both the store name shown in the grid and the series name. Inserting at
     * index 0 keeps the placeholder last, and the same series can be added more than once.
     */
    fun selectAdapter(brandId: String?, servicesId: String?, brandName: String?, servicesName: String?) {
        val entity = StoreEntity()
        entity.storeName = servicesName
        entity.brandName = brandName
        entity.brandId = brandId
        entity.seriesId = servicesId
        entity.seriesName = servicesName
        entity.isSelect = true
        mSelectAdapter.addData(0, entity)
    }
}
