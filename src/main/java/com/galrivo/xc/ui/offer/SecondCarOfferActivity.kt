/*
 * Loads one second-hand car offer by offerId, shows it on a detail page and lets the user choose a
 * tail-payment option and place an order for it. getExtra gathers the user's token and phone, the
 * offer id and the cached location. init creates a BiddingController tied to a MyHandler and asks
 * for the offer detail. When the handler gets message 901 it copies the controller's result into
 * bean and fills the page through setCarInfo; message 902 opens a dialog. Every click listener
 * checks bean for null, so taps made before the detail arrives do nothing; the submit listener
 * builds the order from bean, isType and city.
 */
package com.galrivo.xc.ui.offer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial2
import com.galrivo.xc.ui.car.GlideImageLoaderCardetial
import com.galrivo.xc.ui.car.activity.FullImgActivity
import com.galrivo.xc.ui.car.adapter.PakeageAdapter
import com.galrivo.xc.ui.car.adapter.SecondCarPhotoAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LangeUtil
import com.galrivo.xc.util.MapDistance
import com.galrivo.xc.util.SimpleConfig
import kotlinx.android.synthetic.main.activity_second_car_offer.*

import java.lang.ref.WeakReference

class SecondCarOfferActivity : BaseActivity() {

    /**
     * Created in init; MyHandler later reads the fetched detail back from its offerCarDetial2
     * property.
     */
    lateinit var controller: BiddingController
    lateinit var areaAdapter: PakeageAdapter
    lateinit var mPhotoAdapter: SecondCarPhotoAdapter
    /**
     * Stays null until message 901 arrives; every click listener depends on it being set.
     */
    var bean: OfferCarDetial2? = null
    var token: String = ""

    var phone: String = ""

    var offerId: String = ""
    var mProvinceList: MutableList<String> = ArrayList()
    var latitude: String = ""
    var longitude: String = ""
    /**
     * getExtra overwrites this with the stored locationCityCode, which falls back to the same
     * default; it is sent as buycarCity on submit.
     */
    var city: String = "440300"
    /**
     * True means the one-off tail payment (tv_pakeage_5) is selected, false means the instalment
     * option (tv_pakeage_6); the submit listener reads it for instalmentType.
     */
    var isType: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.activity_second_car_offer
    }

    /**
     * token and phone stay empty strings when no user entity exists. The latitude and longitude
     * strings default to "0" and are later parsed as doubles for the store distance.
     */
    override fun getExtra() {
        if (MyApplication.getApplication().mUserEntity != null) {
            token = MyApplication.getApplication().mUserEntity.userToken
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        }
        offerId = intent.getStringExtra("offerId")
        latitude = SimpleConfig.getParam(this, "cityLat", "0") as String
        longitude = SimpleConfig.getParam(this, "cityLng", "0") as String
        city = SimpleConfig.getParam(this, "locationCityCode", "440300") as String
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("报价详情")


        // Four-column grid of area names; nested scrolling is off so the list moves with the outer
        // page instead of scrolling by itself.
        car_recycleView_pakeage_area.layoutManager = GridLayoutManager(this, 4)
        car_recycleView_pakeage_area.isNestedScrollingEnabled = false
        areaAdapter = PakeageAdapter(mProvinceList)
        car_recycleView_pakeage_area.adapter = areaAdapter

        car_bannar.setImageLoader(GlideImageLoaderCardetial())

        recycleView_phone.layoutManager = LinearLayoutManager(this)
        recycleView_phone.isNestedScrollingEnabled = false
        mPhotoAdapter = SecondCarPhotoAdapter()
        recycleView_phone.adapter = mPhotoAdapter
    }

    override fun init() {
        // The controller posts its results to this handler, which holds the activity only weakly.
        controller = BiddingController(this, MyHandler(this))

        // carType 2 here matches the carType sent with the order on submit.
        controller.offerCarDetia2(phone, token, offerId, 2)
    }

    override fun setListener() {
        // Opens the full-screen viewer at the tapped position; list holds at most the single
        // imagePath that setCarInfo added.
        car_bannar.setOnBannerListener { position ->
            if (list.size > 0) {
                val intent = Intent(this@SecondCarOfferActivity, FullImgActivity::class.java)
                intent.putExtra("position", position)
                intent.putStringArrayListExtra("imgs", list)
                CommUtil.startActivity(this, intent)
            }
        }
        tv_pakeage_5.setOnClickListener {
            if (bean != null) {
                isType = true
                // Total with a one-off tail: down + month × periods + fullPayment. For example,
                // 20000 + 3000 × 12 + 50000 = 106000, which is over 10000, so 10.6 goes to
                // makeOneDouble and "万" is appended.
                var quange = bean!!.downPayment.toDouble() + bean!!.monthPayment.toDouble() * bean!!.periods.toDouble() +
                        bean!!.fullPayment.toDouble()
                // Only totals strictly above 10000 are shown in units of 万; exactly 10000 takes
                // the 元 branch.
                if (quange > 10000) {
                    tv_pakeage_4.text = LangeUtil.makeOneDouble(quange / 10000) + "万"
                } else {
                    tv_pakeage_4.text = LangeUtil.makeOneDouble(quange ) + "元"
                }
                // Highlights the chosen option and greys out the other, so the two buttons act as
                // a pair.
                tv_pakeage_5.background = ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_5.setTextColor(ContextCompat.getColor(this, R.color.green1))
                tv_pakeage_6.background = ContextCompat.getDrawable(this, R.drawable.shape_grag)
                tv_pakeage_6.setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
            }
        }
        tv_pakeage_6.setOnClickListener {
            if (bean != null) {
                isType = false
                // Total with an instalment tail: down + month × periods + instalmentPayment ×
                // instalmentPeriods. For example, 20000 + 3000 × 12 + 5000 × 10 = 106000.
                var quange = bean!!.downPayment.toDouble() + bean!!.monthPayment.toDouble() * bean!!.periods.toDouble() +
                        bean!!.instalmentPayment.toDouble() * bean!!.instalmentPeriods.toDouble()
                if (quange > 10000) {
                    tv_pakeage_4.text = LangeUtil.makeOneDouble(quange / 10000) + "万"
                } else {
                    tv_pakeage_4.text = LangeUtil.makeOneDouble(quange ) + "元"
                }
                tv_pakeage_6.background = ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_6.setTextColor(ContextCompat.getColor(this, R.color.green1))
                tv_pakeage_5.background = ContextCompat.getDrawable(this, R.drawable.shape_grag)
                tv_pakeage_5.setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
            }
        }
        tv_submit.setOnClickListener {
            if (bean != null) {
                val params = HashMap<String, Any>()
                params["telphone"] = phone
                params["token"] = token
                params["offerId"] = offerId
                params["buycarCity"] = city
                // Same carType as the detail request made in init.
                params["carType"] = 2
                if (bean!!.finalPaymentType == "1") {
                    // With finalPaymentType "1" and both fullPayment and instalmentPayment filled in,
                    // isType decides the value: 2 for the full tail payment, 1 for instalments. Otherwise the value
                    // follows which field is filled: an empty fullPayment gives 1, any other case
                    // gives 2. Any other finalPaymentType sends -1.
                    params["instalmentType"] = if (!TextUtils.isEmpty(bean!!.fullPayment) && !TextUtils.isEmpty(bean!!.instalmentPayment)) {
                        if (isType) {
                            2
                        } else {
                            1
                        }

                    } else {
                        if (TextUtils.isEmpty(bean!!.fullPayment)) {
                            1
                        } else {
                            2
                        }
                    }
                } else {
                    params["instalmentType"] = -1
                }
                params["appSourceType"] = CommUtil.getAppMetaData(this)

                // Nothing in this listener reads the reply; any result reaches the activity only
                // through messages to MyHandler.
                controller.offerOrder(params)
            }
        }
        tv_line.setOnClickListener {
            if (bean != null) {
                // A missing business phone shows a toast instead of opening the chat.
                if (bean!!.businessTelphone != null) {
                    CommUtil.startChatActivity(this, bean!!.businessTelphone)
                } else {
                    showToast("userId错误")
                }
            }
        }



    }

    @SuppressLint("SetTextI18n")
    fun setCarInfo(bean: OfferCarDetial2) {
        // Clearing first keeps banner images from piling up if this runs more than once; the
        // banner starts only when imagePath is non-empty.
        list.clear()
        if (!TextUtils.isEmpty(bean.imagePath)) {
            list.add(bean.imagePath)
            setBannarInfo(list)
        }

        car_title.text = bean.carNameCn
        tv_vendorPrice.text = "厂商指导价：" + LangeUtil.MakeAllDouble(bean.vendorPrice)
        tv_second_car_year.text = bean.registerTimeYear
        tv_second_car_km.text = bean.mileage + "万"
        tv_second_car_color.text = bean.color
        tv_admin_name.text = "商家名称：" + bean.businessName
        // Each optional tag row is shown only when its field has text, and hidden otherwise.
        if (!TextUtils.isEmpty(bean.insureTime1)) {
            ll_second_car_tag1.visibility = View.VISIBLE
            tv_second_car_time1.text = bean.insureTime1
        } else {
            ll_second_car_tag1.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean.insureTime2)) {
            tv_second_car_time2.text = bean.insureTime2
            ll_second_car_tag2.visibility = View.VISIBLE
        } else {
            ll_second_car_tag2.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean.annualTime)) {
            tv_second_car_time3.text = bean.annualTime
            ll_second_car_tag3.visibility = View.VISIBLE
        } else {
            ll_second_car_tag3.visibility = View.GONE
        }
        // An assignedType of "1" shows a personal plate; any other non-empty value shows a company
        // plate.
        if (!TextUtils.isEmpty(bean.assignedType)) {
            if (bean.assignedType == "1") {
                tv_plate.text = "个人牌"
                tv_second_car_guohu.text = "个人牌"
            } else {
                tv_plate.text = "公司牌"
                tv_second_car_guohu.text = "公司牌"
            }
            ll_second_car_tag44.visibility = View.VISIBLE
        } else {
            ll_second_car_tag44.visibility = View.GONE
        }
        tv_second_car_plate_time.text = bean.registerTimeYear + "年" + bean.registerTimeMonth + "月"
        tv_second_base_car_km.text = bean.mileage + "万公里"
        tv_second_base_car_color.text = bean.color
        tv_second_car_area.text = bean.registerCityCh
        tv_second_car_paifang.text = bean.outType
        // A dataType of 0 shows automatic; any other value shows manual.
        if (bean.dataType == 0) {
            tv_second_car_biansuxiang.text = "自动"
        } else {
            tv_second_car_biansuxiang.text = "手动"
        }

        // Old area entries are removed before cityCh is passed to CommUtil.convertStrToList with a
        // comma separator and the results are appended.
        if (areaAdapter.data.size > 0) {
            areaAdapter.data.clear()
        }
        if (!TextUtils.isEmpty(bean.cityCh)) {
            areaAdapter.addData(CommUtil.convertStrToList(bean.cityCh, ","))
        }

        // When periodsType is "1", the periods, down payment and monthly payment are shown.
        // Amounts above 10000 go through makeOneDouble in units of 万, while smaller ones keep
        // their raw string plus 元. Any other periodsType shows 全款.
        if (bean.periodsType == "1") {
            tv_pakeage_1.text = bean.periods
            if (bean.downPayment.toDouble() > 10000) {
                tv_pakeage_2.text = LangeUtil.makeOneDouble(bean.downPayment.toDouble() / 10000) + "万"
            } else {
                tv_pakeage_2.text = bean.downPayment + "元"
            }
            if (bean.monthPayment.toDouble() > 10000) {
                tv_pakeage_3.text = LangeUtil.makeOneDouble(bean.monthPayment.toDouble() / 10000) + "万"
            } else {
                tv_pakeage_3.text = bean.monthPayment + "元"
            }
        } else {
            tv_pakeage_1.text = "全款"
        }

        // With finalPaymentType "1", each tail option is hidden if its amount is empty. tv_huo
        // appears only when fullPayment and instalmentPeriods are both present. Without a tail,
        // the whole tail section is hidden.
        if (bean.finalPaymentType == "1") {
            if (!TextUtils.isEmpty(bean.fullPayment)) {
                if (bean.fullPayment.toDouble() > 10000) {
                    tv_pakeage_5.text = "一次性支付尾款：" + LangeUtil.makeOneDouble(bean.fullPayment.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_5.text = "一次性支付尾款：" + bean.fullPayment + "元"
                }
            } else {
                tv_pakeage_5.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.instalmentPayment)) {
                if (bean.instalmentPayment.toDouble() > 10000) {
                    tv_pakeage_6.text = "尾款分期：" + bean.instalmentPeriods + "/期 x" + LangeUtil.makeOneDouble(bean.instalmentPayment.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_6.text = "尾款分期：" + bean.instalmentPeriods + "/期 x" + bean.instalmentPayment + "元"
                }
            } else {
                tv_pakeage_6.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.fullPayment) && !TextUtils.isEmpty(bean.instalmentPeriods)) {
                tv_huo.visibility = View.VISIBLE
            } else {
                tv_huo.visibility = View.GONE
            }
            // When only the instalment option exists, it is highlighted straight away because
            // tv_pakeage_5 is hidden.
            if (TextUtils.isEmpty(bean.fullPayment) && !TextUtils.isEmpty(bean.instalmentPeriods)) {
                tv_pakeage_6.background = ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_6.setTextColor(ContextCompat.getColor(this, R.color.green1))
            }
        } else {
            ll_one_year_over.visibility = View.GONE
        }
        // The first total matches the default highlight: the one-off tail if fullPayment has text,
        // otherwise the instalment tail. Without a tail it is down + month × periods, and an offer
        // whose periodsType is not "1" uses amount as it is.
        val quange: Double
        if (bean.periodsType == "1") {
            quange= if (bean.finalPaymentType == "1") {
                if (!TextUtils.isEmpty(bean.fullPayment)) {
                    bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble() +
                            bean.fullPayment.toDouble()
                } else {
                    bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble() +
                            bean.instalmentPayment.toDouble() * bean.instalmentPeriods.toDouble()
                }
            } else {
                bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble()
            }
        }else{
            quange=bean.amount.toDouble()
        }

        if (quange > 10000) {
            tv_pakeage_4.text = LangeUtil.makeOneDouble(quange / 10000) + "万"
        } else {
            tv_pakeage_4.text = LangeUtil.makeOneDouble(quange) + "元"
        }
        // The distance runs from the cached city coordinates read in getExtra to the store's
        // coordinates. Longitude is passed before latitude for both points, and the step is
        // skipped unless both store values are present.
        if (bean.businessStoreInfoVo != null) {
            GlideUtils.setImageCenter(this, bean.businessStoreInfoVo.imagePath, iv_car_store_img);
            tv_car_store_name.text = bean.businessStoreInfoVo.storeName
            tv_store_detial_address.text = bean.businessStoreInfoVo.detailAddress
            tv_store_phone.text = bean.businessStoreInfoVo.telphone
            if (!TextUtils.isEmpty(bean.businessStoreInfoVo.storeLng) && !TextUtils.isEmpty(bean.businessStoreInfoVo.storeLat)) {
                var dis = MapDistance.getInstance().getLongDistance(java.lang.Double.parseDouble(longitude), java.lang.Double.parseDouble(latitude),
                        java.lang.Double.parseDouble(bean.businessStoreInfoVo.storeLng),
                        java.lang.Double.parseDouble(bean.businessStoreInfoVo.storeLat))

                tv_car_store_distance.text = dis
            }
        } else {
            ll_car_store.visibility = View.GONE
        }
        // Up to eight photo paths are collected in order and empty ones are skipped; if none
        // remain, the photo section is hidden.
        val imgs = ArrayList<String>()
        if (!TextUtils.isEmpty(bean.imagePath1)) {
            imgs.add(bean.imagePath1)
        }
        if (!TextUtils.isEmpty(bean.imagePath2)) {
            imgs.add(bean.imagePath2)
        }
        if (!TextUtils.isEmpty(bean.imagePath3)) {
            imgs.add(bean.imagePath3)
        }
        if (!TextUtils.isEmpty(bean.imagePath4)) {
            imgs.add(bean.imagePath4)
        }
        if (!TextUtils.isEmpty(bean.imagePath5)) {
            imgs.add(bean.imagePath5)
        }
        if (!TextUtils.isEmpty(bean.imagePath6)) {
            imgs.add(bean.imagePath6)
        }
        if (!TextUtils.isEmpty(bean.imagePath7)) {
            imgs.add(bean.imagePath7)
        }
        if (!TextUtils.isEmpty(bean.imagePath8)) {
            imgs.add(bean.imagePath8)
        }
        if (imgs.size > 0) {
            mPhotoAdapter.setNewData(imgs)
        } else {
            ll_img.visibility = View.GONE
        }

    }

    /**
     * Banner image list, filled by setCarInfo and passed to FullImgActivity by the banner click
     * listener.
     */
    val list = ArrayList<String>()

    /**
     * Both loads the images and starts the banner, so it must run after the images are known.
     */
    private fun setBannarInfo(list: ArrayList<String>) {
        car_bannar!!.setImages(list)
        car_bannar!!.start()
    }

    /**
     * The banner plays automatically only while the activity is visible; onStop stops it again.
     */
    override fun onStart() {
        super.onStart()
        car_bannar.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        car_bannar.stopAutoPlay()
    }

    /**
     * The weak reference lets a finished activity be collected even while messages are still
     * queued. Messages are dropped once the activity is gone or finishing.
     */
    class MyHandler(activity: SecondCarOfferActivity) : Handler() {

        val weakReference: WeakReference<SecondCarOfferActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = weakReference.get() ?: return
            if (activity.isFinishing) return


            when (msg.what) {
                // The result is stored in bean before setCarInfo runs, so the click listeners can
                // use it afterwards; a null result is ignored.
                901 -> if (activity.controller.offerCarDetial2 != null) {
                    activity.bean = activity.controller.offerCarDetial2
                    activity.setCarInfo(activity.controller.offerCarDetial2)
                }
                902 -> activity.showDialog()
            }
        }
    }

    /**
     * Builds a title-less dialog from bespoke_dialog_layout whose go_on_btn closes it. The
     * transparent window background lets the layout's own shape show, and setCancelable(true)
     * means back closes it as well.
     */
    private fun showDialog() {
        val borr_dialog = Dialog(this)
        borr_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val ui_view = LayoutInflater.from(this).inflate(R.layout.bespoke_dialog_layout, null)
        val go_on_btn = ui_view.findViewById<TextView>(R.id.go_on_btn)
        go_on_btn.setOnClickListener { borr_dialog.dismiss() }
        borr_dialog.setContentView(ui_view)
        borr_dialog.setCancelable(true)

        val dialogWindow = borr_dialog.window
        dialogWindow!!.setBackgroundDrawableResource(android.R.color.transparent)
        borr_dialog.show()
    }
}
