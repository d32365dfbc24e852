/*
 * Lets the user pick one store and a visit day, then submits a viewing appointment through
 * BiddingController. The isType extra chooses between two modes. When it is false, the store list
 * comes from the intent and submit calls offerOrder. When it is true, the list is fetched by
 * controller.appointment and submit calls appointment3. Controller results come back as numbered
 * messages to MyHandler, which refreshes the list, shows a toast or finishes the activity.
 * getExtra must run before findView, because the adapter is built from the coordinates it reads.
 */
package com.galrivo.xc.ui.bidding

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.retrofit.rxbus.RxBus
import com.galrivo.xc.ui.bidding.adapter.AppointAdapter
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial1
import com.galrivo.xc.ui.home.CarEvent
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog
import com.galrivo.xc.util.SimpleConfig

import kotlinx.android.synthetic.main.activity_appoint.*

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class AppointActivity : BaseActivity() {
    lateinit var controller: BiddingController

    var pvTime4: TimePickerView? = null
    /**
     * Holds the formatted day chosen in the picker. It stays empty until a day is confirmed, and
     * submit refuses to send while it is empty.
     */
    var appointmentStoreTime = ""
    var token: String = ""
    var phone: String = ""
    /**
     * This default is overwritten in getExtra, which falls back to the same value when no location
     * city code is stored.
     */
    var city: String = "440300"
    var offerId: String = ""
    var instalmentType: String = ""
    var isType: Boolean = false
    var orderId: String = ""
    /**
     * latitude and longitude are always assigned in getExtra, with "0" as the fallback. findView
     * relies on this through its !! unwrapping.
     */
    var latitude: String? = null
    var longitude: String? = null
    lateinit var list: List<OfferCarDetial1.BusinessStoreInfoVoListBean>
    lateinit var adapter: AppointAdapter

    override fun getLayoutId(): Int = R.layout.activity_appoint

    override fun getExtra() {
        // Without a logged-in user, token and phone stay empty strings and are still sent in the
        // submit parameters.
        if (MyApplication.getApplication().userEntity != null) {
            token = MyApplication.getApplication().userEntity.userToken
            phone = MyApplication.getApplication().userEntity.userVo.telphone
        }
        latitude = SimpleConfig.getParam(this, "cityLat", "0") as String
        longitude = SimpleConfig.getParam(this, "cityLng", "0") as String
        city = SimpleConfig.getParam(this, "locationCityCode", "440300") as String
        // A missing "bean" extra yields an empty list, so the first mode then shows no stores.
        list = intent.getParcelableArrayListExtra("bean") ?: ArrayList()
        offerId = intent.getStringExtra("offerId") ?: ""
        instalmentType = intent.getStringExtra("instalmentType") ?: ""
        isType = intent.getBooleanExtra("isType", false)
        orderId = intent.getStringExtra("orderId") ?: ""
        //时间选择器
        initTimePicker3()
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("预约看车")
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(SpacesItemDecoration(0, CommUtil.dip2px(this, 10f)))
        // The adapter receives longitude first and latitude second. Swapping these arguments would
        // break any distance shown per store.
        adapter = AppointAdapter(longitude!!, latitude!!)
        recycler_view.adapter = adapter
        // In the second mode the list stays empty until MyHandler receives message 903.
        if (!isType) {
            adapter.setNewData(list)
        }
    }

    override fun init() {
        controller = BiddingController(this, MyHandler(this))
        //获取门店列表
        if (isType)
            // The store list produced by this call is read later from controller.storeList when
            // message 903 arrives.
            controller.appointment(phone, token, orderId, city)

    }

    override fun setListener() {
        // Each tap flips isSelect on that item only, so several stores can be selected at once.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as OfferCarDetial1.BusinessStoreInfoVoListBean).apply {
                isSelect = !isSelect
            }
            adapter.notifyItemChanged(position)
        }

        tv_select_time.setOnClickListener {
            pvTime4?.show(ll_appoint)
        }
        tv_submit.setOnClickListener {
            if (!TextUtils.isEmpty(appointmentStoreTime)) {

                // The first selected store in adapter order wins. For example, if items 1 and 3
                // are both selected, item 1's storeId is sent.
                var storeId = ""
                for (i in 0 until adapter.data.size) {
                    val bean = adapter.getItem(i) as OfferCarDetial1.BusinessStoreInfoVoListBean
                    if (bean.isSelect) {
                        storeId = bean.storeId
                        break
                    }
                }
                if (TextUtils.isEmpty(storeId)) {
                    showToast("请选择预约门店")
                    return@setOnClickListener
                }

                var params = HashMap<String, Any>()
                // The two modes send different keys. The first sends offerId, city and storeId to
                // offerOrder. The second sends orderId, appointmentTime and store to appointment3.
                if (!isType) {

                    params["telphone"] = phone
                    params["token"] = token
                    params["offerId"] = offerId
                    params["buycarCity"] = city
                    params["carType"] = 1//0全款买车，1分期买车
                    params["instalmentType"] = instalmentType
                    params["appointmentStoreTime"] = appointmentStoreTime
                    params["storeId"] = storeId
                    params["appSourceType"]= CommUtil.getAppMetaData(this)
                    controller.offerOrder(params)
                } else {

                    params["telphone"] = phone
                    params["token"] = token
                    params["orderId"] = orderId
                    params["appointmentTime"] = appointmentStoreTime
                    params["store"] = storeId
                    controller.appointment3(params)
                }
            } else {
                showToast("请选择到店时间")
            }
        }
    }

    /**
     * Holds the activity only weakly so that pending messages do not keep a finished activity in
     * memory. A message arriving after collection is dropped.
     */
    class MyHandler(activity: AppointActivity) : Handler() {
        val weakReference: WeakReference<AppointActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // On success, posts a CarEvent on RxBus with setToOrder("1") for other screens,
                // then closes this one.
                902 -> {
                    activity.showToast("预约成功")
                    MyApplication.close = true
                    val carEvent = CarEvent()
                    carEvent.setToOrder("1")
                    RxBus.getInstance().post(carEvent)
                    activity.finish()
                }
                903 -> {
                    // Replaces the adapter data with the list the controller stored, which clears
                    // any earlier selections.
                    activity.adapter.setNewData(activity.controller.storeList)
                }
                904 -> {
                    activity.showToast("数据错误，门店列表为空")
                }
                905 -> {
                    // Returns RESULT_OK to the caller before finishing, unlike 902, which posts an
                    // event instead.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }

    }

    /**
     * The picker shows only year, month and day wheels. A confirmed choice updates both the label
     * and appointmentStoreTime with the "yyyy-MM-dd" format from getTime(date, 1).
     */
    private fun initTimePicker3() {//Dialog 模式下，在底部弹出
        pvTime4 = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            tv_select_time.text = getTime(date, 1)
            appointmentStoreTime = getTime(date, 1)
        })
                .setTimeSelectChangeListener { MLog.i("pvTime", "onTimeSelectChanged") }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("选择时间")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(17)//滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))
                .setTextColorCenter(Color.BLACK)
                .isDialog(true)//是否显示为对话框样式
                .setDecorView(this.getViewInstance(R.id.rl_mc_four) as ViewGroup)
                .build()
        // The picker is in dialog mode, so its dialog is re-laid out to span the full width,
        // anchored at the bottom and using a slide animation.
        val mDialog = pvTime4?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    //屏幕宽
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    //dialog高度
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            //调节距离屏幕左右的距离
            params.leftMargin = 0
            params.rightMargin = 0

            pvTime4?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
    }

    /**
     * A type of 0 gives a month-level string. Any other value gives a day-level string, and only
     * type 1 is passed here. A new SimpleDateFormat is built on each call and uses the default
     * locale and time zone.
     */
    private fun getTime(date: Date, type: Int = 0): String {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        val format: SimpleDateFormat = if (type == 0)
            SimpleDateFormat("yyyy-MM")
        else
            SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Builds a title-less dialog with a transparent window background from bespoke_dialog_layout.
     * Its button both dismisses the dialog and finishes the activity.
     */
    private fun showDialog() {
        val borr_dialog = Dialog(this)
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(this)
                .inflate(R.layout.bespoke_dialog_layout, null)
        val go_on_btn = view
                .findViewById<View>(R.id.go_on_btn) as TextView
        go_on_btn.setOnClickListener(View.OnClickListener {
            borr_dialog.dismiss()
            finish()
        })
        borr_dialog.setContentView(view)
        borr_dialog.setCancelable(true)
        borr_dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        borr_dialog.show()
    }
}
