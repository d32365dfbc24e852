/*
 * Shows one priced offer for a bidding order and lets the user edit it as either an instalment
 * plan or a full-payment price, then submits it. findView fills the views from the offer passed in
 * the intent. setListener wires the checkboxes, the period and plate-type pickers, and the submit
 * button. On submit, the edited values are written back into bean, collected into a map and passed
 * to BiddingController.checkDetail2 with the user token. The controller was handed MyHandler in
 * init, and MyHandler closes the screen when a message with what 203 arrives.
 */
package com.galrivo.xc.ui.merchants

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.BiddingController
import com.galrivo.xc.ui.bidding.entity.OfferDetail2
import com.galrivo.xc.ui.order.OrderPop
import com.galrivo.xc.util.MLog
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Arrays

class BiddingPricePlanActivity : BaseActivity() {

    /**
     * The offer being edited. Submit overwrites its payment fields from the inputs before reading
     * them into the request map, so bean ends up holding the edited values.
     */
    var bean: OfferDetail2.OfferCaroldListBean? = null
    var biddingOrderId2: String? = null
    lateinit var controller: BiddingController
    var token: String? = null
    lateinit var handler: MyHandler
    var mPlateTypePop1: OrderPop? = null//上牌类型

    var mPeriodsPop: PeriodsPop? = null//期数
    /**
     * The order matters: the plate-type picker stores position + 1 as assignedType, so index 0
     * becomes "1" and index 1 becomes "2". These match the "1"/other test in findView.
     */
    var mListPlateType = Arrays.asList("个人牌", "公司牌")

    override fun getLayoutId(): Int {
        return R.layout.activity_bidding_price_plan
    }

    override fun getExtra() {
        // Falls back to an empty bean when the extra is missing, so the later bean?. reads see
        // null fields rather than a null bean.
        bean = intent.getParcelableExtra<OfferDetail2.OfferCaroldListBean>("bean") ?: OfferDetail2.OfferCaroldListBean()
        biddingOrderId2 = intent.getStringExtra("biddingOrderId2")
        // token stays null when no user is stored, and it is sent as null to checkDetail2.
        if (MyApplication.getApplication().mUserEntity != null) {
            token = MyApplication.getApplication().mUserEntity.userToken
        }
        // buyCarType keeps its default of 1 unless the intent carries the extra.
        if (intent.hasExtra("buyCarType")) {
            buyCarType = intent.getIntExtra("buyCarType", 1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("价格方案")
        // The null-safe String?.equals treats a null periodsType as not equal to "1". For example,
        // bean with periodsType null or "0" takes the full-payment branch below.
        if (bean?.periodsType.equals("1")) {//分期
            findViewById<LinearLayout>(R.id.ll_quankuan).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fenqi).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_sc_car_qishu).text = bean?.periods+"期"
            findViewById<EditText>(R.id.et_sc_car_shoufu).setText(bean?.downPayment)
            findViewById<EditText>(R.id.et_sc_car_yuegong).setText(bean?.monthPayment)
            // A plate restriction is shown only when assignedType is non-empty and not "-1". A
            // value of "1" shows the personal plate, and any other value, such as "2", shows the
            // company plate.
            if (!TextUtils.isEmpty(bean?.assignedType) && !bean?.assignedType.equals("-1")) {
                findViewById<CheckBox>(R.id.cb_plate1111).isChecked = true
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType).visibility = View.VISIBLE
                if (bean?.assignedType.equals("1")) {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType).text = "个人牌"
                } else {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType).text = "公司牌"
                }
            } else {
                findViewById<CheckBox>(R.id.cb_plate1111).isChecked = false
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType).visibility = View.GONE

            }
            // When the offer already has a tail plan, this checks cb_weikuan and applies the same
            // colours and editability as the checked branch of its listener in setListener.
            if (bean?.finalPaymentType.equals("1")) {//尾款
                findViewById<CheckBox>(R.id.cb_weikuan).isChecked = true
                findViewById<TextView>(R.id.tv_plan_detial_planType).text = bean?.instalmentPeriods+"期"
                findViewById<EditText>(R.id.et_weikuan_month_pay).setText(bean?.instalmentPayment)
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setText(bean?.fullPayment)
                if (!TextUtils.isEmpty(bean?.instalmentPeriods)) {
                    // Seeds the activity's periods from the offer, so a submit without touching
                    // the period picker still sends the existing tail period count.
                    periods = bean!!.instalmentPeriods
                }
                findViewById<TextView>(R.id.tv_plan_4_title).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_detial_planType).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_5_title).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_4_status3).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_detial_planType).isClickable = true
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusable = true
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusable = true
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusableInTouchMode = true
            }
        } else {//全款
            // Full payment mode leaves cb_weikuan unchecked, so submit sends finalPaymentType 0
            // and clears the instalment fields.
            findViewById<CheckBox>(R.id.cb_weikuan).isChecked = false
            findViewById<LinearLayout>(R.id.ll_quankuan).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_fenqi).visibility = View.GONE
            findViewById<TextView>(R.id.tv_sc_car_qishu2).text = "全款"
            findViewById<EditText>(R.id.et_sc_car_quankuan).setText(bean?.amount)
            if (!TextUtils.isEmpty(bean?.assignedType) && !bean?.assignedType.equals("-1")) {
                findViewById<CheckBox>(R.id.cb_plate222w).isChecked = true
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType2).visibility = View.VISIBLE
                if (bean?.assignedType.equals("1")) {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType2).text = "个人牌"
                } else {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType2).text = "公司牌"
                }
            } else {
                findViewById<CheckBox>(R.id.cb_plate222w).isChecked = false
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType2).visibility = View.GONE
            }
        }
    }

    /**
     * The handler is created before the controller because the controller receives it.
     */
    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(this, handler)
        mPlateTypePop1 = OrderPop(this, mListPlateType, "上牌类型")

    }

    /**
     * The period picker is dismissed and dropped on pause. The next tap on the period field then
     * builds a new PeriodsPop, and the click handler registers its finish callback again.
     */
    override fun onPause() {
        super.onPause()
        if (mPlateTypePop1 != null) {
            // Dismissed but kept: its item click is attached once in setListener.
            mPlateTypePop1?.dismiss()
        }
        if (mPeriodsPop != null) {
            mPeriodsPop?.dismiss()
            mPeriodsPop = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setListener() {
        findViewById<TextView>(R.id.tv_plan_detial_planType).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mPeriodsPop == null) {
                    mPeriodsPop = PeriodsPop(this@BiddingPricePlanActivity)
                }
                // The PeriodsPop is built lazily on first tap. Its finish callback is set on every
                // tap, and each new callback replaces the last.
                mPeriodsPop?.showPopupWindow(getViewInstance(R.id.ll_periods), getViewInstance(R.id.title_re))
                mPeriodsPop?.setFinishClick(object : PeriodsPop.FinishClick {
                    override fun finishListener(periods: String?) {
                        findViewById<TextView>(R.id.tv_plan_detial_planType).text = periods+"期"
                        // The picked value is kept in the activity's periods, not in bean. Submit
                        // copies it into bean.instalmentPeriods only when it is non-empty.
                        this@BiddingPricePlanActivity.periods = periods!!
                    }
                })
            }
        })
        // Checking enables the tail period picker and both tail inputs and colours them.
        // Unchecking greys them out and makes them unclickable and unfocusable, so those inputs
        // cannot be edited.
        findViewById<CheckBox>(R.id.cb_weikuan).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.tv_plan_4_title).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_detial_planType).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_5_title).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_4_status3).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                findViewById<TextView>(R.id.tv_plan_detial_planType).isClickable = true
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusable = true
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusable = true
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusableInTouchMode = true
            } else {
                findViewById<TextView>(R.id.tv_plan_4_title).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<TextView>(R.id.tv_plan_detial_planType).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<TextView>(R.id.tv_plan_5_title).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<EditText>(R.id.et_weikuan_month_pay).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<TextView>(R.id.tv_plan_4_status3).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).setTextColor(ContextCompat.getColor(this, R.color.gray8))
                findViewById<TextView>(R.id.tv_plan_detial_planType).isClickable = false
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusable = false
                findViewById<EditText>(R.id.et_weikuan_month_pay).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusable = false
                findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).isFocusableInTouchMode = false
            }
        }

        // The plate checkboxes only toggle the visibility of the plate-type row. Submit sends
        // assignedType only while the matching box is checked.
        findViewById<CheckBox>(R.id.cb_plate222w).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType2).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType2).visibility = View.GONE
            }
        }
        findViewById<CheckBox>(R.id.cb_plate1111).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_mc_plan_plateType).visibility = View.GONE
            }
        }
        // Both plate-type fields open the same OrderPop, and its item click decides which label to
        // update from bean.periodsType.
        findViewById<TextView>(R.id.tv_mc_plan_plateType).setOnClickListener {
            if (mPlateTypePop1 == null) {
                mPlateTypePop1 = OrderPop(this@BiddingPricePlanActivity, mListPlateType, "上牌类型")
            }
            mPlateTypePop1?.showPopup(findViewById<RelativeLayout>(R.id.ll_price_plan))
        }
        findViewById<TextView>(R.id.tv_mc_plan_plateType2).setOnClickListener {
            if (mPlateTypePop1 == null) {
                mPlateTypePop1 = OrderPop(this@BiddingPricePlanActivity, mListPlateType, "上牌类型")
            }
            mPlateTypePop1?.showPopup(findViewById<RelativeLayout>(R.id.ll_price_plan))
        }

        // This registers on whatever mPlateTypePop1 exists when setListener runs. If it is still
        // null at that point, the ?. call does nothing.
        mPlateTypePop1?.setItemClick(object : OrderPop.ItemClick {
            override fun itemOnClick(content: String?, position: Int) {
                if (bean?.periodsType == "1") {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType).text = content
                } else {
                    findViewById<TextView>(R.id.tv_mc_plan_plateType2).text = content
                }
                if (bean != null) {
                    // Converts the picked row to the code sent as assignedType. For example,
                    // picking "公司牌" at position 1 gives "2".
                    bean!!.assignedType = (position + 1).toString()
                }
            }
        })

        // The base keys are always present, even when null. Mode-specific keys are added after
        // them, and the instalment keys are added last.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val map = HashMap<String, Any?>()
            map["offerId"] = bean?.offerId//报价id
            map["skuId"] = bean?.skuId//skuId
            map["carId"] = bean?.carId//车源id
            map["periodsType"] = bean?.periodsType//付款方式（1分期付）
            map["biddingOrderId"] = biddingOrderId2 //竞价id
            //分期
            //前期方案
            if (bean?.periodsType == "1") {//分期
                // In instalment mode, down payment, monthly payment and periods always go into the
                // map; the tail fields only when the tail-payment box is checked. "periods" is
                // taken from bean.periods, not from the tail-period picker.
                if (findViewById<EditText>(R.id.et_sc_car_shoufu).text != null) {
                    bean?.downPayment = findViewById<EditText>(R.id.et_sc_car_shoufu).text.toString()
                }
                if (findViewById<EditText>(R.id.et_sc_car_yuegong).text != null) {
                    bean?.monthPayment = findViewById<EditText>(R.id.et_sc_car_yuegong).text.toString()
                }
                map["downPayment"] = bean?.downPayment//分期首付金额
                map["monthPayment"] = bean?.monthPayment//分期月供金额
                map["periods"] = bean?.periods//期数
                if (findViewById<CheckBox>(R.id.cb_weikuan).isChecked) {//尾款
                    //尾款方案
                    if (findViewById<EditText>(R.id.et_weikuan_month_pay).text != null) {
                        bean?.instalmentPayment = findViewById<EditText>(R.id.et_weikuan_month_pay).text.toString()
                    }
                    if (!TextUtils.isEmpty(periods)) {
                        bean?.instalmentPeriods = periods
                    }
                    if (findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).text != null) {
                        bean?.fullPayment = findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).text.toString()
                        // fullPayment enters the map only in instalment mode with the tail box
                        // checked. In full payment mode the total is sent as amount instead.
                        map["fullPayment"] = bean?.fullPayment//全款总额
                    }
                }
                if (findViewById<CheckBox>(R.id.cb_plate1111).isChecked) {//特殊上牌
                    map["assignedType"] = bean?.assignedType//上牌限制类型(1 个人 2 公司)
                }

            } else {//全款
                if (findViewById<EditText>(R.id.et_sc_car_quankuan).text != null) {
                    bean?.amount = findViewById<EditText>(R.id.et_sc_car_quankuan).text.toString()
                }
                map["amount"] = bean?.amount//全款总额
                if (findViewById<CheckBox>(R.id.cb_plate222w).isChecked) {//特殊上牌
                    map["assignedType"] = bean?.assignedType//上牌限制类型(1 个人 2 公司)
                }
            }
            // Validation runs after bean has already been updated from the inputs, so a rejected
            // submit still leaves those edits on bean.
            if (findViewById<CheckBox>(R.id.cb_weikuan).isChecked) {//尾款
                val check = check1(periods,
                        findViewById<EditText>(R.id.et_weikuan_month_pay).text.toString(),  findViewById<EditText>(R.id.et_plan_detial_fenqi_quankuan).text.toString())
                if(!check){
                    return@setOnClickListener
                }
            }
            // Sent as the integer 1 or 0, not as a string like the other fields.
            if (findViewById<CheckBox>(R.id.cb_weikuan).isChecked) {
                map["finalPaymentType"] = 1 //尾款方案(0-无;1-有)
            } else {
                map["finalPaymentType"] = 0
            }
            //尾款方案
            MLog.e(Gson().toJson(map))
            // Instalment periods and payment are kept only as a pair. If either is empty, both are
            // cleared, so neither key is added to the map below. They are also cleared while the
            // tail-payment box is unchecked.
            if (!findViewById<CheckBox>(R.id.cb_weikuan).isChecked || TextUtils.isEmpty(bean?.instalmentPeriods) || TextUtils.isEmpty(bean?.instalmentPayment)) {
                bean?.instalmentPeriods = ""
                bean?.instalmentPayment = ""
            }
            if (!TextUtils.isEmpty(bean?.instalmentPayment)) {
                map["instalmentPayment"] = bean?.instalmentPayment//尾款方案每月还款金额
            }
            if (!TextUtils.isEmpty(bean?.instalmentPeriods)) {
                map["instalmentPeriods"] = bean?.instalmentPeriods//尾款方案分期数
            }
            map["buyCarType"] = buyCarType
            // The outcome comes back through the handler given to the controller in init.
            // MyHandler only acts on what == 203.
            controller.checkDetail2(token, map)
        }
    }

    /**
     * Shared between findView, the period picker callback and submit. The activity's periods stays
     * empty until one of them sets it.
     */
    var buyCarType = 1
    /**
     * Holds the tail-payment period count as text, for example "12", without the "期" suffix shown
     * on screen.
     */
    var periods = ""


    /**
     * Returns false as soon as any entry is empty or null. An empty array returns true.
     */
    private fun check(ss: Array<String>): Boolean {
        for (s in ss) {
            if (TextUtils.isEmpty(s)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false, with a toast, only when periods or the monthly tail payment is empty and the
     * full payment is also empty. For example, ("", "500", "") fails, while ("", "500", "80000")
     * and ("12", "500", "") pass.
     */
    private fun check1(s1: String, s2: String, s3: String): Boolean {
        return if (!check(arrayOf(s1, s2))) {
            if (TextUtils.isEmpty(s3)) {
                showToast("尾款方案信息不完整")
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * The no-argument Handler() binds to the Looper of the thread that creates it, which is the UI
     * thread when init runs. The activity is held weakly, so a queued message does not keep it
     * alive.
     */
    class MyHandler(activity: BiddingPricePlanActivity) : Handler() {
        private val weakReference: WeakReference<BiddingPricePlanActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            // the activity may already have been collected when a late message arrives
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // Result code 103 tells the caller that the plan was saved. Every other message
                // code is ignored.
                203 -> {
                    activity.setResult(103)
                    activity.finish()
                }
            }
        }
    }
}
