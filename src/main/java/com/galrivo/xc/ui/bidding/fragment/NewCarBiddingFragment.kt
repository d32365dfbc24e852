/*
 * Builds a screen for setting up a new bid from three kinds of input: chosen car series, a price
 * range typed in units of ten thousand, and toggled usage tags. findView fills two grids, one with
 * series entries plus a trailing add entry and one with seven fixed tags. setListener depends on
 * those adapters, so findView must run before it. selectAdapter inserts each newly chosen series
 * at the front of the series grid. The save button joins the selected ids into comma-separated
 * strings, requires at least one of the three inputs, and passes them with the controller's list
 * and the host's city to BidddingProcessActivity.
 */
package com.galrivo.xc.ui.bidding.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.ui.bidding.BidddingProcessActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.LoginBiddingActivity
import com.galrivo.xc.ui.bidding.adapter.CarTagAdapter
import com.galrivo.xc.ui.bidding.adapter.SelectAdapter
import com.galrivo.xc.ui.bidding.entity.CarTagEntity
import com.galrivo.xc.ui.home.activity.CarBrandActivity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MLog
import com.google.gson.Gson

import java.lang.ref.WeakReference

/**
 * 文件名：NewCarBiddingFragment
 * 描    述：添加竞价页面
 */
class NewCarBiddingFragment : LazyLoadFragment() {


    /**
     * Holds the chosen series; the last item is always the add entry, because findView appends it
     * and selectAdapter inserts at index 0.
     */
    private lateinit var mSelectAdapter: SelectAdapter

    lateinit var handler: MyHandler
    lateinit var adapter: CarTagAdapter
    lateinit var list: ArrayList<CarTagEntity>
    var mListStoreName: ArrayList<StoreEntity> = arrayListOf()
    lateinit var controller: BiddingController
    var phone: String? = null
    var token: String? = null
    var mView: View? = null

    /**
     * The inflated view is kept in mView and reused on later calls instead of being inflated
     * again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_new_bidding, container, false)
        }
        // A cached view may still belong to its previous container, and a view can have only one
        // parent, so it is removed from that container before the view is returned.
        val parent = mView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mView)
        }
        return mView

    }

    /**
     * Caches the current user's phone and token from the application's user entity each time this
     * runs.
     */
    override fun show() {
        val application = MyApplication.getApplication()
        phone = application.mUserEntity.userVo.telphone
        token = application.mUserEntity.userToken
    }

    override fun findView() {
        val rv: RecyclerView = requireView().findViewById(R.id.new_bidding_carType_recyclerView)

        // Three-column grid for the series entries.
        rv.layoutManager = GridLayoutManager(baseActivity, 3)
        val bean = StoreEntity()
        bean.storeName = "+ 添加车系"
        // This placeholder is the first and, at first, only entry; it has no seriesId, and the
        // save loop skips it by stopping one short of the end.
        mListStoreName.add(bean)
        mSelectAdapter = SelectAdapter(mListStoreName)
        val rv1: RecyclerView = requireView().findViewById(R.id.new_bidding_carType_recyclerView)
        rv1.adapter = mSelectAdapter

        // Each tag pairs a display label with the id sent as a usage type, for example "23" for
        // the first tag.
        val bean1 = CarTagEntity("省油代步", "23")
        val bean2 = CarTagEntity("SUV优选", "20")
        val bean3 = CarTagEntity("空间优选", "24")
        val bean4 = CarTagEntity("超低首付", "2")
        val bean5 = CarTagEntity("超低月供", "3")
        val bean6 = CarTagEntity("超级优惠", "25")
        val bean7 = CarTagEntity("品质生活", "26")
        list = arrayListOf()
        list.add(bean1)
        list.add(bean2)
        list.add(bean3)
        list.add(bean4)
        list.add(bean5)
        list.add(bean6)
        list.add(bean7)
        val rv2: RecyclerView = requireView().findViewById(R.id.new_bidding_recyclerView)
        rv2.layoutManager = GridLayoutManager(baseActivity, 3)
        adapter = CarTagAdapter()
        val rv3: RecyclerView = requireView().findViewById(R.id.new_bidding_recyclerView)
        rv3.adapter = adapter
        adapter.setNewData(list)
    }

    /**
     * The handler holds this fragment weakly and is given to BiddingController, which can post
     * results back through it.
     */
    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(baseActivity, handler)
    }

    override fun setListener() {
        // Tapping the last position opens brand selection with request code 200; tapping any other
        // position removes that series.
        mSelectAdapter.setOnItemClickListener { adapter, view, position -> //最后一项为添加入口，其余点击即移除
            if (position == adapter.itemCount - 1) {
                CommUtil.startActivityForResult(baseActivity, Intent(baseActivity, CarBrandActivity::class.java), 200)
            } else {
                adapter.remove(position)
            }
        }
        // Each tap flips the tag's isSelect flag, which the save button reads later.
        adapter.setOnItemClickListener { adapter, view, position ->
            list[position].isSelect = !list[position].isSelect
            adapter.notifyItemChanged(position)
        }
        requireView().findViewById<TextView>(R.id.tv_plan_save).setOnClickListener {
            //车系id
            var cartype = ""
            //车价格区间
            var price = ""
            //用途id
            var usetype = ""
            // Stops before the trailing add entry; for series with ids "5" and "9" this gives
            // "5,9,", keeping the trailing comma.
            for (i in 0 until mSelectAdapter.data.size - 1) {
                cartype += (mSelectAdapter.data[i] as StoreEntity).seriesId + ","
            }
            // Collects the ids of the selected tags in list order, each followed by a comma, for
            // example "23,2,".
            if (list.any { it.isSelect }) {
                for (i in 0 until list.size) {
                    if (list[i].isSelect) {
                        usetype += list[i].id + ","
                    }
                }
            }
            // Input is in units of ten thousand: "12.5" becomes 125000.0 before formatting. Text
            // that does not parse as a number gives null, the same as an empty field.
            val start: String? = if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_start).text.toString())) {
                requireView().findViewById<EditText>(R.id.et_start).text.toString().toDoubleOrNull()?.let { LangeUtil.MakeDouble(it * 10000) }
            } else {
                null
            }
            val end: String? = if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_end).text.toString())) {
                requireView().findViewById<EditText>(R.id.et_end).text.toString().toDoubleOrNull()?.let { LangeUtil.MakeDouble(it * 10000) }
            } else {
                null
            }
            // A price is sent only when both ends parse; if only one end is filled in, the price
            // stays empty.
            if (start != null && end != null) {
                price = "$start-$end"
            }

            // Blocks submission when no series, no complete price range and no tag is given.
            if (TextUtils.isEmpty(cartype) && TextUtils.isEmpty(price) && TextUtils.isEmpty(usetype)) {
                showToast("车系、车价和用途至少填写一项")
                return@setOnClickListener
            }
            val intent = Intent(baseActivity, BidddingProcessActivity::class.java)
            // This local list shadows the tag list field inside the listener. If the controller's
            // list is not a java.util.ArrayList, the as? cast puts a null extra.
            val list = controller.getList()
            intent.putParcelableArrayListExtra("List", list as? java.util.ArrayList<out Parcelable>)
            // Requires the host activity to be LoginBiddingActivity; any other host makes this
            // cast throw.
            intent.putExtra("city", (baseActivity as LoginBiddingActivity).city)
            intent.putExtra("isType", 1)
            intent.putExtra("price", price)
            intent.putExtra("seriesIds", cartype)
            intent.putExtra("carLabelTypes", usetype)
            CommUtil.startActivityForResult(baseActivity, intent, 101)
        }
    }


    override fun loadData() {

    }

    /**
     * Keeps only a weak reference, so a pending message does not keep the fragment alive.
     */
    class MyHandler(fragment: NewCarBiddingFragment) : Handler() {
        var mWeakReference: WeakReference<NewCarBiddingFragment> = WeakReference<NewCarBiddingFragment>(fragment)
        override fun handleMessage(msg: Message) {
            val fragment: NewCarBiddingFragment = mWeakReference.get() as NewCarBiddingFragment
            when (msg.what) {

            }
        }
    }

    /**
     * Adds a chosen series at the front of the grid, already marked selected; its seriesId is what
     * the save button sends.
     */
    fun selectAdapter(brandId: String?, servicesId: String?, brandName: String?, servicesName: String?) {
        val storeName = StoreEntity()
        storeName.storeName = servicesName
        storeName.brandName = brandName
        storeName.brandId = brandId
        storeName.seriesId = servicesId
        storeName.seriesName = servicesName
        storeName.isSelect = true
        mSelectAdapter.addData(0, storeName)
        MLog.e(Gson().toJson(storeName))
    }
}
