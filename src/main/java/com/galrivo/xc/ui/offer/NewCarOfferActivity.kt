/*
 * Shows one car offer and lets the user book it or contact the seller. getExtra takes the offer id
 * and the signed-in user's phone and token, which init needs when it creates a BiddingController
 * with a MyHandler and requests the offer detail. When the handler gets message 901, it copies the
 * controller's offerCarDetial1 into bean and calls setCarInfo. setCarInfo fills the image banner,
 * tags, payment plan, total price and area grid. The click listeners then read bean: the two
 * tail-payment buttons recompute the total and set isType, and submit turns isType and bean into
 * the instalmentType sent to AppointActivity.
 */
package com.galrivo.xc.ui.offer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.AppointActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial1
import com.galrivo.xc.ui.car.GlideImageLoaderCardetial
import com.galrivo.xc.ui.car.activity.FullImgActivity
import com.galrivo.xc.ui.car.adapter.PakeageAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.LangeUtil
import kotlinx.android.synthetic.main.activity_new_car_offer.*
import java.lang.ref.WeakReference

class NewCarOfferActivity : BaseActivity() {
    /**
     * token and phone stay empty when MyApplication has no mUserEntity, and they are still sent
     * with the detail request in init.
     */
    var token = ""
    var phone = ""
    var offerId = ""
    /**
     * Backs mProvinceAdapter. setCarInfo changes the grid through the adapter's data, not by
     * replacing this list.
     */
    var mProvinceList = ArrayList<String>()
    private lateinit var mProvinceAdapter: PakeageAdapter
    lateinit var controller: BiddingController
    /**
     * Stays null until message 901 arrives, so every click handler that checks it does nothing
     * before the detail has loaded.
     */
    var bean: OfferCarDetial1? = null
    /**
     * true means the lump-sum tail button tv_pakeage_4 is selected and false means the instalment
     * tail button tv_pakeage_5 is. The submit handler reads it only when both tail amounts are
     * present.
     */
    var isType = true//产品类型
    var instalmentType = ""
    /**
     * Image paths shared by the banner and the full-screen viewer, so the position a banner click
     * reports indexes into this same list.
     */
    var list = ArrayList<String>()
    override fun getLayoutId(): Int {
        return R.layout.activity_new_car_offer
    }

    override fun getExtra() {
        // The offer id is only stored here and is sent with the detail request in init.
        offerId = intent.getStringExtra("offerId")
        if (MyApplication.getApplication().mUserEntity != null) {
            token = MyApplication.getApplication().mUserEntity.userToken
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("报价详情")
        car_bannar.setImageLoader(GlideImageLoaderCardetial())
        car_recycleView_pakeage_area.setLayoutManager(GridLayoutManager(this, 4))//车辆所在区域
        // Stops the area grid from taking part in nested scrolling itself.
        car_recycleView_pakeage_area.setNestedScrollingEnabled(false)//此处是重要的属性
        mProvinceAdapter = PakeageAdapter(mProvinceList)
        car_recycleView_pakeage_area.setAdapter(mProvinceAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Closes this screen whenever it comes back to the foreground while the application-wide
        // close flag is set.
        if (MyApplication.close) finish()
    }

    override fun init() {
        // The handler keeps only a weak reference to this activity, and the loaded detail comes
        // back as message 901.
        controller = BiddingController(this, MyHandler(this))
        controller.offerCarDetial(phone, token, offerId, 1)
    }

    override fun setListener() {
        car_bannar.setOnBannerListener { position ->
            if (list.size > 0) {
                val intent = Intent(this, FullImgActivity::class.java)
                intent.putExtra("position", position)
                intent.putStringArrayListExtra("imgs", list)
                CommUtil.startActivity(this, intent)
            }
        }
        tv_submit.setOnClickListener {
            if (bean != null) {
                // Rule for the value passed on: "-1" when the offer has no final-payment choice.
                // If both tail options are offered, the currently selected one decides: "2" for
                // lump sum, "1" for instalments. Otherwise "2" when a lump sum exists, else "1".
                if (bean!!.finalPaymentType != 1) {
                    instalmentType = "-1"
                } else if (!TextUtils.isEmpty(bean!!.fullPayment) && !TextUtils.isEmpty(bean!!.instalmentPayment)) {
                    if (isType) {
                        instalmentType = "2"
                    } else {
                        instalmentType = "1"
                    }
                } else {
                    if (TextUtils.isEmpty(bean!!.fullPayment)) {
                        instalmentType = "1"
                    } else {
                        instalmentType = "2"
                    }
                }
                // AppointActivity receives the store list, the offer id and the instalmentType
                // chosen above.
                val intent =
                    Intent(this@NewCarOfferActivity, AppointActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "bean",
                    bean!!.businessStoreInfoVoList as? ArrayList<out Parcelable>
                )
                intent.putExtra("offerId", bean!!.offerId)
                intent.putExtra("instalmentType", instalmentType)
                CommUtil.startActivity(this@NewCarOfferActivity, intent)
            }
        }
        tv_line.setOnClickListener {
            // The chat is started with the business phone held on the controller, not on bean, and
            // a toast appears when that phone is missing.
            if (controller.offerCarDetial1?.businessTelphone != null) {
                CommUtil.startChatActivity(
                    this@NewCarOfferActivity
                    ,
                    controller.offerCarDetial1.businessTelphone
                )
            } else {
                showToast("userId错误")
            }
        }
        tv_pakeage_4.setOnClickListener {
            if (bean != null) {
                isType = true
                // Lump-sum total is down payment + monthly × periods + tail. For example, 30000 +
                // 2000 × 36 + 50000 = 152000, which passes 10000 and is shown as
                // makeOneDouble(15.2) followed by 万.
                val s: Double =
                    bean!!.downPayment.toDouble() + bean!!.monthPayment.toDouble() * bean!!.periods.toDouble() + bean!!.fullPayment.toDouble()
                // The test is strict, so a total of exactly 10000 is still shown in 元.
                if (s > 10000) {
                    tv_pakeage_all.text = LangeUtil.makeOneDouble(s / 10000) + "万"
                } else {
                    tv_pakeage_all.text = LangeUtil.makeOneDouble(s) + "元"
                }
                // Highlights the chosen tail option and greys the other, so only one ever looks
                // selected.
                tv_pakeage_4.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_4.setTextColor(ContextCompat.getColor(this, R.color.green1))
                tv_pakeage_5.background = ContextCompat.getDrawable(this, R.drawable.shape_grag)
                tv_pakeage_5.setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
            }
        }
        tv_pakeage_5.setOnClickListener {
            if (bean != null) {
                isType = false
                // Instalment total replaces the single tail with payment × count. For example,
                // 30000 + 2000 × 36 + 1000 × 12 = 114000, shown as makeOneDouble(11.4) followed by
                // 万.
                val s: Double =
                    bean!!.downPayment.toDouble() + bean!!.monthPayment.toDouble() * bean!!.periods.toDouble() + bean!!.instalmentPayment.toDouble() * bean!!.instalmentPeriods.toDouble()
                if (s > 10000) {
                    tv_pakeage_all.text = LangeUtil.makeOneDouble(s / 10000) + "万"
                } else {
                    tv_pakeage_all.text = LangeUtil.makeOneDouble(s) + "元"
                }
                tv_pakeage_5.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_5.setTextColor(ContextCompat.getColor(this, R.color.green1))
                tv_pakeage_4.background = ContextCompat.getDrawable(this, R.drawable.shape_grag)
                tv_pakeage_4.setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Banner autoplay runs only between onStart and onStop.
        car_bannar.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        car_bannar.stopAutoPlay()
    }

    private fun setBannarInfo(list: ArrayList<String>) {
        // The new images take effect only after start is called.
        car_bannar.setImages(list)
        car_bannar.start()
    }

    @SuppressLint("SetTextI18n")
    fun setCarInfo(bean: OfferCarDetial1) {
        // Clearing first means a second load replaces the images instead of appending to them.
        list.clear()
        if (bean.carPathList != null && bean.carPathList!!.size > 0) {
            for (i in 0 until bean.carPathList!!.size) {
                list.add(bean.carPathList!![i].imagePath1)
            }
        }
        setBannarInfo(list)
        car_title.text = bean.carNameCn
        if (!TextUtils.isEmpty(bean.vendorPrice)) {
            if (bean.vendorPrice.toDouble() > 10000) {
                tv_vendorPrice.text =
                    "厂商指导价：" + LangeUtil.makeOneDouble(bean.vendorPrice.toDouble() / 10000) + "万"
            } else {
                // Values up to 10000 are shown as the raw string without makeOneDouble formatting,
                // and the same holds for the payment fields below.
                tv_vendorPrice.text = "厂商指导价：" + bean.vendorPrice + "元"
            }
        }
        // The warranty tag shows its text only when warrantyPolicyState is 1. The insurance tag
        // below shows when insurance is 0.
        if (bean.warrantyPolicyState == 1) {
            tv_mc_plan_tag33.text = bean.warrantyPolicy
            tv_mc_plan_tag3.visibility = View.VISIBLE
            tv_mc_plan_tag33.visibility = View.VISIBLE
        } else {
            tv_mc_plan_tag3.visibility = View.GONE
            tv_mc_plan_tag33.visibility = View.GONE
        }
        if (bean.insurance == 0) {
            tv_mc_plan_tag2.visibility = View.VISIBLE
            tv_mc_plan_tag22.visibility = View.VISIBLE
        } else {
            tv_mc_plan_tag2.visibility = View.GONE
            tv_mc_plan_tag22.visibility = View.GONE
        }
        if (bean.carLicenseState == 1) {
            tv_mc_plan_tag1.visibility = View.VISIBLE
            tv_mc_plan_tag11.visibility = View.VISIBLE
            // Plate type 1 is shown as a company plate and any other value as a personal plate.
            if (bean.carLicenseType == 1) {
                tv_mc_plan_tag11.text = "公司牌"
            } else {
                tv_mc_plan_tag11.text = "个人牌"
            }
        } else {
            tv_mc_plan_tag1.visibility = View.GONE
            tv_mc_plan_tag11.visibility = View.GONE
        }
        tv_admin_name.text = "商家名称：" + bean.businessName
        // periodsType 1 fills the period count, down payment and monthly payment. Any other value
        // labels the plan as full payment and shows fullPrice.
        if (bean.periodsType == 1) {
            tv_pakeage_1.text = bean.periods.toString() + "期"
            if (!TextUtils.isEmpty(bean.downPayment)) {
                if (bean.downPayment.toDouble() > 10000) {
                    tv_pakeage_2.text =
                        LangeUtil.makeOneDouble(bean.downPayment.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_2.text = bean.downPayment + "元"
                }
            }
            if (!TextUtils.isEmpty(bean.monthPayment)) {
                if (bean.monthPayment.toDouble() > 10000) {
                    tv_pakeage_3.text =
                        LangeUtil.makeOneDouble(bean.monthPayment.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_3.text = bean.monthPayment + "元"
                }
            }
        } else {
            tv_pakeage_1.text = "全款"
            if (!TextUtils.isEmpty(bean.fullPrice)) {
                if (bean.fullPrice.toDouble() > 10000) {
                    tv_pakeage_all.text =
                        LangeUtil.makeOneDouble(bean.fullPrice.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_all.text = bean.fullPrice + "元"
                }
            }
        }
        // Each tail option is hidden when its amount is empty. The separator shows only when
        // fullPayment and instalmentPeriods are both present.
        if (bean.finalPaymentType == 1) {
            if (!TextUtils.isEmpty(bean.fullPayment)) {
                if (bean.fullPayment.toDouble() > 10000) {
                    tv_pakeage_4.text =
                        "一次性支付尾款：" + LangeUtil.makeOneDouble(bean.fullPayment.toDouble() / 10000) + "万"
                } else {
                    tv_pakeage_4.text = "一次性支付尾款：" + bean.fullPayment + "元"
                }
            } else {
                tv_pakeage_4.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.instalmentPayment)) {
                if (bean.instalmentPayment.toDouble() > 10000) {
                    tv_pakeage_5.text =
                        "尾款分期：" + bean.instalmentPeriods + "/期 x" + LangeUtil.makeOneDouble(
                            bean.instalmentPayment.toDouble() / 10000
                        ) + "万"
                } else {
                    tv_pakeage_5.text =
                        "尾款分期：" + bean.instalmentPeriods + "/期 x" + bean.instalmentPayment + "元"
                }
            } else {
                tv_pakeage_5.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.fullPayment) && !TextUtils.isEmpty(bean.instalmentPeriods)) {
                tv_huo.visibility = View.VISIBLE
            } else {
                tv_huo.visibility = View.GONE
            }
            // When only the instalment tail exists, it is drawn as selected from the start.
            if (TextUtils.isEmpty(bean.fullPayment) && !TextUtils.isEmpty(bean.instalmentPeriods)) {
                tv_pakeage_5.background = ContextCompat.getDrawable(this, R.drawable.shape_green_qian)
                tv_pakeage_5.setTextColor(ContextCompat.getColor(this, R.color.green1))
            }
        } else {
            // Without a tail-payment choice the whole tail section is hidden.
            ll_one_year_over.visibility = View.GONE
        }
        // The initial total overwrites whatever tv_pakeage_all already holds. For example,
        // financing without a tail of 30000 + 2000 × 36 = 102000 is shown as makeOneDouble(10.2)
        // followed by 万.
        var s = 0.0
        if (bean.periodsType == 1) {
            if (bean.finalPaymentType == 1) {
                // When a lump-sum tail exists it is counted first, which matches the default
                // isType of true and the unchanged tv_pakeage_4 styling.
                if (!TextUtils.isEmpty(bean.fullPayment)) {
                    s = bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble() + bean.fullPayment.toDouble()
                } else {
                    s = bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble() + bean.instalmentPayment.toDouble() * bean.instalmentPeriods.toDouble()
                }
            } else {
                s = bean.downPayment.toDouble() + bean.monthPayment.toDouble() * bean.periods.toDouble()
            }
        } else {
            // For full payment the total is just fullPrice, and the same 10000 threshold decides
            // between 万 and 元.
            s = bean.fullPrice.toDouble()
        }
        if (s > 10000) {
            tv_pakeage_all.text = LangeUtil.makeOneDouble(s / 10000) + "万"
        } else {
            tv_pakeage_all.text = LangeUtil.makeOneDouble(s) + "元"
        }
        // Old areas are removed so that reloading does not stack two sets of cities in the grid.
        if (mProvinceAdapter.data.size > 0) {
            mProvinceAdapter.data.clear()
        }
        if (!TextUtils.isEmpty(bean.cityCh)) {
            // cityCh is split on commas, so "A,B" becomes two grid cells.
            mProvinceAdapter.addData(CommUtil.convertStrToList(bean.cityCh, ","))
        }
    }

    /**
     * A nested, non-inner class that keeps only a weak reference, so queued messages do not hold
     * the activity. Handler() binds to the looper of the thread that creates it.
     */
    class MyHandler(activity: NewCarOfferActivity) : Handler() {
        val weakReference: WeakReference<NewCarOfferActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            // the activity may already have been collected
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // offer detail loaded
                901 -> if (activity.controller.offerCarDetial1 != null) {
                    activity.bean = activity.controller.offerCarDetial1
                    activity.setCarInfo(activity.controller.offerCarDetial1)
                }
                else -> {}
            }
        }
    }
}
