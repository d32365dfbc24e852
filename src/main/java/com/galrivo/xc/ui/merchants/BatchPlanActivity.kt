/*
 * Lets the user build up to ten purchase plans for one car as tabs, all edited in a single shared
 * form, and then submit them together. Tab titles in listTitle, saved BatchEntity snapshots in
 * entitys and the selected tab index in position are kept aligned by index, while the form's
 * current values are copied into the activity's fields. setPlan reads and checks the form, copies
 * it into entity and passes it to McController together with a code. MyHandler branches on those
 * same code values: it stores the snapshot under the id the controller reports, adds or switches
 * tabs, then refills the form through setInfo or clears it through reSet, or finishes the screen.
 * Selected stores appear in a two-column grid whose last item is an add placeholder, and their ids
 * and names are also kept as comma-terminated strings.
 */
package com.galrivo.xc.ui.merchants

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.entity.BatchEntity
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.ui.bidding.adapter.SelectAdapter
import com.galrivo.xc.ui.merchants.adapter.TitleAdapter
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity
import com.galrivo.xc.ui.order.OrderPop
import com.galrivo.xc.ui.user.apply.NewPeriodsPop
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog
import com.galrivo.xc.util.SoftKeyBoardUtil
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_batch_plan.*

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.TreeSet
import java.util.regex.Pattern

class BatchPlanActivity : BaseActivity() {
    var token: String? = null
    var phone: String? = null
    var businessId: String? = null
    var skuId: String? = null
    var carTitle: String? = null
    var adapter: TitleAdapter? = null
    /**
     * Titles of the plan tabs, "方案1" to "方案N". The capacity of 10 matches the ten-plan limit that
     * the add button enforces.
     */
    var listTitle: ArrayList<String> = ArrayList(10)
    /**
     * Index of the selected tab. It is also used to index entitys, so both lists must stay the
     * same length.
     */
    var position: Int = 0
    lateinit var controller: McController
    lateinit var entity: BatchEntity
    /**
     * 1 means the instalment section (ll_fenqi) is used. Any other value means the full-price
     * section (ll_quankuan) is used, and setPlan then checks only fullPrice.
     */
    var periodsType: Int = 1
    var periods: String? = null
    var downPayment: String? = null
    var monthPayment: String? = null
    var warrantyPolicy: String? = null
    /**
     * Inverted against its checkbox: cb_baoxian checked gives 0 and unchecked gives 1. setInfo
     * reverses this with isChecked = insurance == 0.
     */
    var insurance: Int = 0
    var instalmentPeriods: String? = null
    var instalmentPayment: String? = null
    /**
     * 1 when cb_weikuan is checked. Only then are the final-payment fields editable and checked in
     * setPlan.
     */
    var finalPaymentType: Int = 0
    var fullPayment: String? = null
    var carLicenseType: String? = null
    /**
     * Mirrors cb_plate: 1 shows the plate-type row, and setPlan then requires carLicenseType to be
     * set.
     */
    var carLicenseState: Int = 0
    var note: String? = null
    /**
     * Mirrors cb_baoxiu. When it is 1, warrantyPolicy holds the year and kilometre text that
     * setInfo parses back.
     */
    var warrantyPolicyState: Int = 0
    var fullPrice: String? = null
    var planId: String? = null
    private var mListStoreName: ArrayList<StoreEntity> = ArrayList()   // 门店列表
    lateinit var mSelectAdapter: SelectAdapter
    /**
     * Popups are dismissed and set to null in onPause, so none of them outlives a pause.
     */
    internal var mNewPeriodsPop1: NewPeriodsPop? = null
    internal var mNewPeriodsPop2: NewPeriodsPop? = null
    internal var mPlateTypePop: OrderPop? = null
    /**
     * Index 0 is the personal-plate label and index 1 the company-plate label. setInfo shows the
     * company label only when carLicenseType is "1".
     */
    internal var mListPlateType: List<String> = Arrays.asList("个人牌", "公司牌") // 类型  弹框
    /**
     * One saved snapshot per tab, in tab order. MyHandler adds or replaces entries by planId and
     * removes them on code 205.
     */
    var entitys: ArrayList<BatchEntity> = ArrayList()//方案列表
    /**
     * 操作类型
     */
    var operateType = 1
    /**
     * Comma-terminated list of every saved planId. It is built only for the final save (code 203)
     * and is sent on every setPlan call.
     */
    var operateId = ""
    /**
     * Comma-terminated store ids, for example "7,9,". An empty string means no store is chosen.
     * setPlan strips the last character before sending, which relies on that trailing comma.
     */
    var storeIds: String = ""
    private var storeNames = ""

    override fun getLayoutId() = R.layout.activity_batch_plan

    /**
     * Credentials are filled only when the user is logged in and a user entity exists. Otherwise
     * phone, token and businessId stay null and are passed on as null.
     */
    override fun getExtra() {
        carTitle = intent?.getStringExtra("carTitle")
        skuId = intent?.getStringExtra("skuId")
        if (isLogin()) {
            if (MyApplication.getApplication().userEntity != null) {
                phone = MyApplication.getApplication().userEntity.userVo.telphone
                token = MyApplication.getApplication().userEntity.userToken
                businessId = MyApplication.getApplication().businessId
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun findView() {
        // Starts with a single tab "方案1". The delete button stays invisible because at least one
        // plan must remain.
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("批量新增购车方案")
        tv_car_title.text = "车辆名称：$carTitle"
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = TitleAdapter()
        recycler_view.adapter = adapter
        listTitle.add("方案1")
        adapter?.setNewData(listTitle)
        tv_del.visibility = View.INVISIBLE
        // The store grid always starts with only the add placeholder, so a click on the last index
        // means "add" and not "remove".
        recycleView_store.layoutManager = GridLayoutManager(this, 2)
        // 门店
        val storeEntity = StoreEntity()
        storeEntity.storeName = "+ 新增门店"
        mListStoreName.add(storeEntity)


        mSelectAdapter = SelectAdapter(mListStoreName)
        recycleView_store.adapter = mSelectAdapter
    }

    override fun onPause() {
        super.onPause()
        // Each popup is dismissed and its reference dropped, so the next use after resuming does
        // not reuse a popup from before the pause.
        mNewPeriodsPop1?.dismiss()
        mNewPeriodsPop1 = null
        mNewPeriodsPop2?.dismiss()
        mNewPeriodsPop2 = null
        mPlateTypePop?.dismiss()
        mPlateTypePop = null
    }

    override fun init() {
        // Hides the save button while the soft keyboard is open and shows it again when the
        // keyboard closes.
        SoftKeyBoardUtil.addOnSoftKeyBoardListener(this, object : SoftKeyBoardUtil.OnSoftKeyBoardListener {
            override fun keyBoardShow() {
                tv_plan_save.visibility = View.GONE
            }

            override fun keyBoardHide() {
                tv_plan_save.visibility = View.VISIBLE
            }
        })
        // The controller gets the weak-reference handler. Results of setPlan and delSchemes come
        // back through it only if the controller posts to this handler.
        controller = McController(this, MyHandler(this))
    }

    override fun setListener() {
        // Code 203 marks the final submit: setPlan also collects every planId into operateId, and
        // the handler finishes the screen when it receives 203.
        tv_plan_save.setOnClickListener {
            // 保存
            setPlan(203)
        }
        mSelectAdapter.setOnItemClickListener { _, _, position ->
            //判断是否是加号
            if (position == mSelectAdapter.itemCount - 1) {
                val intent = Intent(this, SelectStoreActivity::class.java)
                intent.putExtra("storeIds",storeIds)
                CommUtil.startActivityForResult(this, intent, 501)
            } else {
                // Removing a store rebuilds both strings from the remaining real items; the loop
                // stops before the placeholder. With stores 7 and 9 left, storeIds becomes "7,9,".
                mSelectAdapter.remove(position)
                storeIds = ""
                storeNames = ""
                for (i in 0 until mSelectAdapter.itemCount - 1) {
                    storeIds = storeIds + mSelectAdapter.getItem(i)?.storeId + ","
                    storeNames = storeNames + mSelectAdapter.getItem(i)?.storeName + ","
                }
                MLog.e(storeIds)
                MLog.e(storeNames)
            }
        }
        tv_add_title.setOnClickListener(onclickListener)
        // position is updated before the save, so when code 202 returns the handler shows the
        // tapped tab after storing the plan that was being edited.
        adapter?.setOnItemClickListener { _, _, position ->
            this.position = position
            setPlan(202)
        }
        // 分期期数
        tv_periods.setOnClickListener(PeriodsClickListener(this))
        // 尾款分期期数
        tv_instalmentPeriods.setOnClickListener(InstalmentPeriodsClickListener(this))

        // 尾款
        cb_weikuan.setOnCheckedChangeListener { _, b ->
            if (b) {
                finalPaymentType = 1
                tv_instalmentPeriods_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_instalmentPeriods.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_instalmentPayment_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_fullPayment_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))

                et_instalmentPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_instalmentPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_fullPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_fullPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))

                et_instalmentPayment.isFocusable = true
                et_instalmentPayment.isFocusableInTouchMode = true
                et_fullPayment.isFocusable = true
                et_fullPayment.isFocusableInTouchMode = true

                tv_instalmentPeriods.isEnabled = true
            } else {
                finalPaymentType = 0
                tv_instalmentPeriods_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_instalmentPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_instalmentPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_fullPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))

                et_instalmentPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_instalmentPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_fullPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_fullPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))

                et_instalmentPayment.isFocusable = false
                et_instalmentPayment.isFocusableInTouchMode = false
                et_fullPayment.isFocusable = false
                et_fullPayment.isFocusableInTouchMode = false

                tv_instalmentPeriods.isEnabled = false
            }
        }
        cb_plate.setOnCheckedChangeListener { _, b ->
            if (b) {
                ll_mc_plan_detial_plateType.visibility = View.VISIBLE
                carLicenseState = 1
            } else {
                ll_mc_plan_detial_plateType.visibility = View.GONE
                carLicenseState = 0
            }
        }
        // Checked gives 0 and unchecked gives 1. setPlan reads the checkbox again anyway before
        // sending.
        cb_baoxian.setOnCheckedChangeListener { _, b ->
            insurance = if (b) {
                0
            } else {
                1
            }
        }

        cb_baoxiu.setOnCheckedChangeListener { _, b ->
            if (b) {
                ll_mc_plan_detial_baoxiu_info.visibility = View.VISIBLE
                warrantyPolicyState = 1
            } else {
                ll_mc_plan_detial_baoxiu_info.visibility = View.GONE
                warrantyPolicyState = 0
            }
        }
        // 上牌类型
        tv_mc_plan_detial_plateType.setOnClickListener(PlateTypeClickListener(this))
        // 删除方案
        tv_del.setOnClickListener(PlanDeleteClickListener(this))
    }

    /**
     * 增加方案标题
     */
    private val onclickListener = View.OnClickListener {
        // Ten tabs at most. The branch depends on whether the selected tab is the last one: with
        // three tabs, position 1 gives 1 + 1 < 3 and sends code 200, while position 2 gives 3 < 3,
        // false, and sends code 201.
        if (listTitle.size < 10) {
            if (position + 1 < listTitle.size) {
                setPlan(200)
            } else {
                setPlan(201)
            }
        } else
            showToast("最多只能批量新增10个方案")
    }

    /**
     * 删除方案标题
     */
    internal fun reSetTitles() {
        // Rebuilds the titles one shorter and renumbered from 1, so deleting any tab of four
        // leaves "方案1".."方案3". This must run after the matching entry has been removed from
        // entitys.
        val list = ArrayList<String>()
        for (i in 0 until listTitle.size - 1) {
            list.add("方案${i + 1}")
        }
        listTitle = list
        adapter?.setNewData(listTitle)
        if (adapter?.data?.size ?: 0 > 1) tv_del.visibility = View.VISIBLE else tv_del.visibility = View.INVISIBLE
        if (position == 0) {
            recycler_view.scrollToPosition(0)
            adapter?.setPos(0)
            position = 0
        } else if (adapter?.data != null && position == adapter?.data?.size) {
            recycler_view.scrollToPosition((adapter?.data?.size ?: 0) - 1)
            adapter?.setPos((adapter?.data?.size ?: 0) - 1)
            position = (adapter?.data?.size ?: 0) - 1
        } else {
            recycler_view.scrollToPosition(position)
            adapter?.setPos(position)
        }
        // Fills the form from the plan that now takes the selected slot. This needs entitys to
        // have an entry at position.
        setInfo(entitys[position])
        if (listTitle.size == 10) tv_add_title.visibility = View.GONE else tv_add_title.visibility = View.VISIBLE
    }

    /**
     * Only request 501 is handled. A missing intent or a missing "storeList" leaves the current
     * stores as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            501 -> {
                val bundle = data?.extras
                val arrayList = bundle?.getParcelableArrayList<StoreEntity>("storeList")
                if (arrayList != null) {
                    val storeEntity = StoreEntity()
                    storeEntity.storeName = "+ 新增门店"
                    // Adds the placeholder back at the end, because every click and rebuild loop
                    // treats the last item as the placeholder.
                    arrayList.add(storeEntity)
                    mSelectAdapter.setNewData(arrayList)

                    storeIds=""
                    storeNames=""
                    // Rebuilds the comma-terminated ids and names from the returned stores,
                    // skipping the placeholder at the end.
                    for (i in 0 until mSelectAdapter.itemCount - 1) {
                        storeIds = storeIds + mSelectAdapter.getItem(i)?.storeId + ","
                        storeNames = storeNames + mSelectAdapter.getItem(i)?.storeName + ","
                    }
                    MLog.e(storeIds)
                    MLog.e(storeNames)
                }
            }
            else -> {
            }

        }

    }

    /**
     * Reads the form, checks it for the current payment type, warranty, plate type and stores, and
     * stops with a toast at the first problem. Code 204 only asks for confirmation and then
     * deletes. Any other code snapshots the form into entity and sends it with that code.
     */
    fun setPlan(code: Int) {
        downPayment = et_downPayment.text.toString()
        monthPayment = et_monthPayment.text.toString()
        instalmentPayment = et_instalmentPayment.text.toString()
        fullPayment = et_fullPayment.text.toString()
        fullPrice = et_fullPrice.text.toString()

        // Instalment plans need both the down payment and the monthly payment. The final-payment
        // checks below apply only when cb_weikuan is checked.
        if (periodsType == 1) {
            // 分期
            if (TextUtils.isEmpty(downPayment)) {
                showToast("请输入首付金额")
                return
            } else if (TextUtils.isEmpty(monthPayment)) {
                showToast("请输入月供金额")
                return
            } else if (finalPaymentType == 1) {
                // Passes when a full payment is given, or both instalment fields are. If a full payment is
                // given but the instalment pair is incomplete, both instalment fields are blanked
                // so that only the full payment is sent.
                if ((TextUtils.isEmpty(instalmentPayment) || TextUtils.isEmpty(instalmentPeriods)) && TextUtils.isEmpty(fullPayment)) {
                    showToast("尾款信息不完整")
                    return
                } else if (finalPaymentType == 1 && !TextUtils.isEmpty(fullPayment) && (TextUtils.isEmpty(instalmentPeriods) || TextUtils.isEmpty(instalmentPayment))) {
                    instalmentPeriods = ""
                    instalmentPayment = ""
                }
            }
        } else {
            // 全款
            if (TextUtils.isEmpty(fullPrice)) {
                showToast("请输入全款金额")
                return
            }
        }

        // Builds the text in the form "3年10公里". setInfo later turns this back into the year field
        // and the kilometre field.
        if (cb_baoxiu.isChecked) {
            if (TextUtils.isEmpty(et_baoxiu_year.text.toString())) {
                showToast("请输入保修年数")
                return
            } else if (TextUtils.isEmpty(et_baoxiu_gongli.text.toString())) {
                showToast("请输入保修公里数(万)")
                return
            }
            warrantyPolicy = et_baoxiu_year.text.toString() + "年" + et_baoxiu_gongli.text.toString() + "公里"
        }
        insurance = if (cb_baoxian.isChecked) {
            0
        } else {
            1
        }

        // carLicenseType is set outside this file's visible code; reSet clears it to "", which
        // counts as missing here.
        if (cb_plate.isChecked && TextUtils.isEmpty(carLicenseType)) {

            showToast("请选择上牌类型")
            return
        }
        // This check guarantees that storeIds is not empty, so the substring call later in setPlan
        // cannot get a negative end index.
        if (TextUtils.isEmpty(storeIds)) {
            showToast("请选择门店")
            return

        }
        // Deletion does not save the form. After confirmation it asks the controller to delete the
        // plan with the current planId, and a 205 message then removes that plan's tab.
        if (code == 204) {
            AlertDialog.Builder(this)
                .setMessage("确定要删除该购车方案？")
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("确定") { _, _ -> controller.delSchemes(skuId, businessId, planId, phone, token) }
                .show()
            return
        }

        note = et_mc_plan_detial_carNote.text.toString()
        // For the final submit, collects every saved plan id, for example "12,15,", and switches
        // operateType from its starting value 1 to 2.
        if (code == 203) {
            operateId = ""
            for (i in entitys.indices) {
                operateId += (entitys[i].planId + ",")
            }
            operateType = 2
        }

        // A new entity on every call, so the snapshots already stored in entitys are not changed
        // by later edits.
        entity = BatchEntity()

        entity.periodsType = periodsType
        entity.downPayment = downPayment
        entity.monthPayment = monthPayment
        entity.periods = periods
        entity.instalmentPeriods = instalmentPeriods
        entity.instalmentPayment = instalmentPayment
        entity.finalPaymentType = finalPaymentType
        entity.fullPayment = fullPayment
        entity.fullPrice = fullPrice

        entity.storeIds = storeIds
        entity.storeNames = storeNames

        entity.carLicenseType = carLicenseType
        entity.carLicenseState = carLicenseState
        entity.insurance = insurance
        entity.warrantyPolicy = warrantyPolicy
        entity.warrantyPolicyState = warrantyPolicyState
        entity.note = note
        entity.planId = planId

        // The last character of storeIds is removed, for example "7,9," becomes "7,9". The code is
        // passed through, and the handler branches on the same values.
        controller.setSchemesB(phone, token, businessId, "11111", skuId, periodsType.toString(),
            downPayment, monthPayment, periods, warrantyPolicy, insurance.toString(), instalmentPeriods,
            instalmentPayment, fullPayment, fullPrice, note, carLicenseState.toString(), carLicenseType,
            warrantyPolicyState.toString(), planId, storeIds.substring(0, storeIds.length - 1), finalPaymentType.toString(), operateId, operateType, code)

    }

    /**
     * Clears the form and the matching fields so a new plan can be entered. planId becomes "", so
     * the next save of this form carries no existing id.
     */
    fun reSet() {
        nested_scrollview.scrollTo(0, 0)
        ll_fenqi.visibility = View.VISIBLE
        ll_quankuan.visibility = View.GONE
        tv_periods.text = "请选择分期期数"
        tv_instalmentPeriods.text = "请选择分期期数"
        et_downPayment.text.clear()
        et_monthPayment.text.clear()
        et_instalmentPayment.text.clear()
        et_fullPayment.text.clear()
        et_fullPrice.text.clear()
        et_mc_plan_detial_carNote.text.clear()
        et_baoxiu_gongli.text.clear()
        et_baoxiu_year.text.clear()
        et_downPayment.hint = "请输入金额"
        et_monthPayment.hint = "请输入金额"
        et_fullPrice.hint = "请输入金额"
        et_mc_plan_detial_carNote.hint = "请输入"
        et_baoxiu_gongli.hint = "请输入公里数"
        et_baoxiu_year.hint = "请输入年数"
        tv_mc_plan_detial_plateType.text = "请选择"
        periodsType = 1
        cb_weikuan.isChecked = false
        finalPaymentType = 0
        tv_instalmentPeriods_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        tv_instalmentPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        tv_instalmentPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        tv_fullPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        et_instalmentPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
        et_instalmentPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        et_fullPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
        et_fullPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))
        et_instalmentPayment.isFocusable = false
        et_instalmentPayment.isFocusableInTouchMode = false
        et_fullPayment.isFocusable = false
        et_fullPayment.isFocusableInTouchMode = false
        tv_instalmentPeriods.isEnabled = false
        cb_plate.isChecked = false
        ll_mc_plan_detial_plateType.visibility = View.GONE
        carLicenseState = 0
        cb_baoxian.isChecked = false
        insurance = 1
        cb_baoxiu.isChecked = false
        warrantyPolicyState = 0
        // The store grid is reset to only the placeholder, so the new plan starts with no stores
        // and setPlan will ask for one.
        storeIds = ""
        storeNames = ""
        planId = ""
        mListStoreName.clear()
        mSelectAdapter.setNewData(null)
        val sourceEntity = StoreEntity()
        sourceEntity.storeName = "+ 新增门店"
        mListStoreName.add(sourceEntity)
        val newList = ArrayList<StoreEntity>()
        newList.add(sourceEntity)
        mSelectAdapter.setNewData(newList)

        periods = ""
        downPayment = ""
        monthPayment = ""
        instalmentPayment = ""
        instalmentPeriods = ""
        fullPayment = ""
        carLicenseType = ""
        warrantyPolicy = ""
        note = ""
        fullPrice = ""
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(bean: BatchEntity) {
        periodsType = bean.periodsType
        periods = bean.periods
        downPayment = bean.downPayment
        monthPayment = bean.monthPayment
        finalPaymentType = bean.finalPaymentType
        instalmentPayment = bean.instalmentPayment
        instalmentPeriods = bean.instalmentPeriods
        fullPayment = bean.fullPayment
        carLicenseState = bean.carLicenseState
        carLicenseType = bean.carLicenseType
        insurance = bean.insurance
        warrantyPolicyState = bean.warrantyPolicyState
        warrantyPolicy = bean.warrantyPolicy
        storeIds = bean.storeIds
        storeNames = bean.storeNames
        note = bean.note
        fullPrice = bean.fullPrice
        planId = bean.planId
        if (bean.periodsType == 1) {
            ll_fenqi.visibility = View.VISIBLE
            ll_quankuan.visibility = View.GONE
            tv_periods.text = bean.periods + "期"
            et_downPayment.setText(bean.downPayment)
            et_monthPayment.setText(bean.monthPayment)
            // When a final payment is set, each part is filled only if present. The instalment
            // pair is shown only when both its period and amount exist, matching the blanking in
            // setPlan.
            if (bean.finalPaymentType == 1) {
                tv_instalmentPeriods_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_instalmentPeriods.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_instalmentPayment_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                tv_fullPayment_title.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))

                et_instalmentPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_instalmentPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_fullPayment.setHintTextColor(ContextCompat.getColor(this, R.color.main_grayff66))
                et_fullPayment.setTextColor(ContextCompat.getColor(this, R.color.main_grayff66))

                et_instalmentPayment.isFocusable = true
                et_instalmentPayment.isFocusableInTouchMode = true
                et_fullPayment.isFocusable = true
                et_fullPayment.isFocusableInTouchMode = true

                tv_instalmentPeriods.isEnabled = true
                cb_weikuan.isChecked = true
                if (!TextUtils.isEmpty(bean.instalmentPeriods) && !TextUtils.isEmpty(bean.instalmentPayment)) {
                    tv_instalmentPeriods.text = bean.instalmentPeriods + "期"
                    et_instalmentPayment.setText(bean.instalmentPayment)
                } else {
                    tv_instalmentPeriods.text = "请选择分期期数"
                    et_instalmentPayment.hint = "请输入金额"
                }
                if (!TextUtils.isEmpty(bean.fullPayment)) {
                    et_fullPayment.setText(bean.fullPayment)
                } else {
                    et_fullPayment.hint = "请输入金额"
                }
            } else {
                tv_instalmentPeriods.text = "请选择分期期数"
                et_instalmentPayment.hint = "请输入金额"
                et_instalmentPayment.text.clear()
                et_fullPayment.text.clear()
                et_fullPayment.hint = "请输入金额"
                cb_weikuan.isChecked = false
                tv_instalmentPeriods_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_instalmentPeriods.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_instalmentPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                tv_fullPayment_title.setTextColor(ContextCompat.getColor(this, R.color.gray8))

                et_instalmentPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_instalmentPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_fullPayment.setHintTextColor(ContextCompat.getColor(this, R.color.gray8))
                et_fullPayment.setTextColor(ContextCompat.getColor(this, R.color.gray8))

                et_instalmentPayment.isFocusable = false
                et_instalmentPayment.isFocusableInTouchMode = false
                et_fullPayment.isFocusable = false
                et_fullPayment.isFocusableInTouchMode = false

                tv_instalmentPeriods.isEnabled = false

            }

        } else {
            ll_fenqi.visibility = View.GONE
            ll_quankuan.visibility = View.VISIBLE
            tv_periods.text = "全款"
            et_fullPrice.setText(bean.fullPrice)
        }
        // insurance 0 means the box is checked; this is the reverse of the checkbox listener's
        // mapping.
        cb_baoxian.isChecked = bean.insurance == 0
        if (bean.carLicenseState == 1) {
            cb_plate.isChecked = true
            ll_mc_plan_detial_plateType.visibility = View.VISIBLE
            if (bean.carLicenseType == "1") {
                tv_mc_plan_detial_plateType.text = "公司牌"
            } else {
                tv_mc_plan_detial_plateType.text = "个人牌"
            }
        } else {
            cb_plate.isChecked = false
            ll_mc_plan_detial_plateType.visibility = View.GONE
            tv_mc_plan_detial_plateType.text = "请选择"
        }
        // Each non-digit becomes "/", so "3年10公里" turns into "3/10//". The first two pieces are
        // then used as years and kilometres. This expects both values to be plain digit strings.
        if (bean.warrantyPolicyState == 1) {
            cb_baoxiu.isChecked = true
            val regEx = "[^0-9]"
            val p = Pattern.compile(regEx)
            val m = p.matcher(bean.warrantyPolicy)
            // The trim only removes characters at or below a space, so the "/" separators stay in
            // the string.
            val gongli = m.replaceAll("/").trim { it <= ' ' }
            val baoxiuList = CommUtil.convertStrToList(gongli, "/")
            et_baoxiu_year.setText(baoxiuList[0])
            et_baoxiu_gongli.setText(baoxiuList[1])
        } else {
            cb_baoxiu.isChecked = false
            et_baoxiu_gongli.text.clear()
            et_baoxiu_year.text.clear()
            et_baoxiu_gongli.hint = "请输入公里数"
            et_baoxiu_year.hint = "请输入年数"
        }
        if (!TextUtils.isEmpty(bean.note)) {
            et_mc_plan_detial_carNote.setText(bean.note)
        } else {
            et_mc_plan_detial_carNote.text.clear()
            et_mc_plan_detial_carNote.hint = "请输入"
        }
        // Rebuilds the store grid from the plan's comma strings. Names are read by the same index
        // as ids, so both strings must list the same number of stores.
        mSelectAdapter.setNewData(null)
        val splitIDs = TextUtils.split(bean.storeIds, ",")
        val splitName = TextUtils.split(bean.storeNames, ",")
        MLog.e(Gson().toJson(splitIDs))
        MLog.e(Gson().toJson(splitName))
        mListStoreName.clear()
        for (i in splitIDs.indices) {
            // Empty pieces, such as the one after the trailing comma, are skipped, so no empty
            // store is added.
            if (!TextUtils.isEmpty(splitIDs[i])) {
                val storeInfo = StoreEntity()
                storeInfo.storeName = splitName[i]
                storeInfo.storeId = splitIDs[i]
                storeInfo.isSelect = true
                mListStoreName.add(storeInfo)
                MLog.e(splitIDs[i])
            }
        }
        // Adds the placeholder back as the last item so the grid's click handling still works.
        val storeEntity = StoreEntity()
        storeEntity.storeName = "+ 新增门店"
        mListStoreName.add(storeEntity)
        mSelectAdapter.setNewData(mListStoreName)

    }

    // 按 planId 去重
    private fun removeDuplicateOrder(orderList: ArrayList<BatchEntity>): ArrayList<BatchEntity> {
        // Keeps the tab order (first entry per planId); sorting by the id string put "10" before "9".
        val uniqueOrders = LinkedHashMap<String?, BatchEntity>()
        // LinkedHashMap keeps the tabs in their insertion order and keeps only the first entry for
        // each planId. Entries with a null planId are also merged into one entry.
        for (order in orderList) if (!uniqueOrders.containsKey(order.planId)) uniqueOrders[order.planId] = order
        return ArrayList(uniqueOrders.values)
    }

    /**
     * Holds the activity only weakly, so a pending message does not keep a closed screen in
     * memory.
     */
    class MyHandler(activity: BatchPlanActivity) : Handler() {
        private val weakReference: WeakReference<BatchPlanActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // If the activity has already been collected, the message is dropped.
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // Stores the saved plan and opens a new blank tab. This needs entity to have been
                // set by setPlan first, because it is lateinit.
                200 -> {
                    // The id reported by the controller becomes the plan's id. A plan saved again
                    // under the same id therefore replaces its earlier entry and is not added
                    // twice.
                    activity.entity.planId = activity.controller.appointmentIds
                    activity.entitys.add(activity.entity)
                    activity.entitys = activity.removeDuplicateOrder(activity.entitys)

                    // De-duplication keeps the older entry for a repeated id, so this loop puts
                    // the fresh snapshot into that slot.
                    for (i in activity.entitys.indices) {
                        if (activity.entitys[i].planId == activity.controller.appointmentIds) {
                            activity.entitys[i] = activity.entity
                            break
                        }

                    }
                    activity.adapter?.apply {
                        // The title number is calculated before the add, so with two tabs the new
                        // title is "方案3". The selection then moves to the new last tab.
                        activity.listTitle.add("方案" + (activity.adapter?.data?.size!! + 1) + "")
                        activity.adapter?.setNewData(activity.listTitle)
                        activity.recycler_view.scrollToPosition(activity.adapter?.data?.size!! - 1)
                        activity.adapter?.setPos(activity.adapter?.data?.size!! - 1)
                        activity.position = activity.adapter?.data?.size!! - 1

                    }
                    if (activity.adapter?.data?.size ?: 0 > 1)
                        activity.tv_del.visibility = View.VISIBLE
                    else
                        activity.tv_del.visibility = View.INVISIBLE
                    if (activity.listTitle.size == 10)
                        activity.tv_add_title.visibility = View.GONE
                    else
                        activity.tv_add_title.visibility = View.VISIBLE
                    // Clears the form for the new tab. The new tab has no entry in entitys until
                    // it is saved.
                    activity.reSet()
                }
                // Does the same work as code 200: store the snapshot, add a tab and clear the
                // form.
                201 -> {
                    activity.entity.planId = activity.controller.appointmentIds
                    activity.entitys.add(activity.entity)
                    activity.entitys = activity.removeDuplicateOrder(activity.entitys)
                    for (i in activity.entitys.indices) {
                        if (activity.entitys[i].planId == activity.controller.appointmentIds) {
                            activity.entitys[i] = activity.entity
                            break
                        }
                    }
                    activity.adapter?.apply {
                        activity.listTitle.add("方案" + (activity.adapter?.data?.size!! + 1) + "")
                        activity.adapter?.setNewData(activity.listTitle)
                        activity.recycler_view.scrollToPosition(activity.adapter?.data?.size!! - 1)
                        activity.adapter?.setPos(activity.adapter?.data?.size!! - 1)
                        activity.position = activity.adapter?.data?.size!! - 1
                    }

                    if (activity.adapter?.data?.size ?: 0 > 1)
                        activity.tv_del.visibility = View.VISIBLE
                    else
                        activity.tv_del.visibility = View.INVISIBLE
                    if (activity.listTitle.size == 10)
                        activity.tv_add_title.visibility = View.GONE
                    else
                        activity.tv_add_title.visibility = View.VISIBLE
                    activity.reSet()
                }

                // Stores the plan being edited, then shows the tab that was tapped. position was
                // set by the tab click before setPlan(202) was called.
                202 -> {
                    activity.entity.planId = activity.controller.appointmentIds
                    activity.entitys.add(activity.entity)
                    activity.entitys = activity.removeDuplicateOrder(activity.entitys)
                    for (i in activity.entitys.indices) {
                        if (activity.entitys[i].planId == activity.controller.appointmentIds) {
                            activity.entitys[i] = activity.entity
                            break
                        }
                    }
                    MLog.e(activity.controller.appointmentIds)

                    activity.adapter?.setPos(activity.position)
                    // This needs the tapped tab to have a saved entry. A tab that was never saved
                    // has no index in entitys.
                    activity.setInfo(activity.entitys[activity.position])
                }
                // The final submit succeeded: result code 102 is returned to the calling screen
                // and this screen closes.
                203 -> {
                    activity.showToast("方案信息提交成功")
                    activity.setResult(102)
                    activity.finish()
                }
                205 -> {
                    // Removes the first plan whose id matches the controller's planId. reSetTitles
                    // then renumbers the tabs and shows the plan now in the selected slot.
                    for (i in activity.entitys.indices) {
                        if (activity.entitys[i].planId == activity.controller.planId) {
                            activity.entitys.removeAt(i)
                            break
                        }
                    }
                    activity.reSetTitles()
                }
            }
        }
    }
}
