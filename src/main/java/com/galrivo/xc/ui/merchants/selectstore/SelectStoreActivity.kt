/*
 * Lists a business's stores in one RecyclerView in one of two modes, picked by the "isMain" extra:
 * a management list (adapter1) with edit, delete and add actions, or a selection list (adapter2)
 * that returns the chosen stores to the caller. SelectStorePresenter loads, searches and deletes
 * stores, then reports back through dataSuccess, dataNull, searchDatas, searchDataNull and
 * delSuccess. A three-level region picker built from the AllCity.json asset sets the province,
 * city and area codes that filter each reload in getStores. Only one adapter is ever created, so
 * the callbacks reach both through safe calls and the missing one does nothing. findView depends
 * on getExtra having already read isMain, and getStores depends on init having created the
 * presenter.
 */
package com.galrivo.xc.ui.merchants.selectstore

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.base.SpacesItemDecoration
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.ui.home.activity.SearchActivity
import com.galrivo.xc.ui.login.data.AllCityEntity
import com.galrivo.xc.ui.merchants.editstore.EditStoreActivity
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.PageHead
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_select_store.*

class SelectStoreActivity:BaseActivity(), SelectStoreView {
    private lateinit var presenter: SelectStorePresenter
    lateinit var token:String
    lateinit var phone:String
    lateinit var businessId: String
    // Read in getExtra; findView uses it to decide which adapter is created and what the header's
    // right button does.
    private var isMain = false
    private var isGone = false //true:列表点击返回，隐藏选择框，用于单个选择
    // Comma-separated store ids from the caller, marked as selected in each loaded list before it
    // reaches adapter2.
    var storeIds: String? = null //选中门店
    // Inflated once in getExtra and used only as adapter2's empty view in dataNull, so an empty
    // selection list offers an add-store button.
    var emptyView:View? = null
    var btnNull: TextView? = null

    private var adapter1: SelectStoreAdapter? = null
    private var adapter2: SelectStoreAdapter2? = null

    // Filled by the save button from adapter2's selected rows and returned as "storeList".
    var selectList = ArrayList<StoreEntity>()

    // Parallel picker levels: index 0 of each level is an extra leading entry with empty children,
    // so any picker index i above 0 maps to mAllCity[i - 1].
    private var options1Items = ArrayList<String>()
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    private var mAllCity:MutableList<AllCityEntity>? = null
    // Starting picker positions for setSelectOptions, overwritten after each pick so that
    // reopening the picker restores the last choice.
    private var position1:Int = 19
    private var position2:Int = 2
    private var position3:Int = 0

    // Sent with every list and search request; null until the first pick, and empty strings once
    // the leading entry is picked.
    var province: String? = null
    var city: String? = null
    var area: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_store
    }

    override fun getExtra() {
        intent.run {
            isMain = getBooleanExtra("isMain",false)
            isGone = getBooleanExtra("isGone",false)
        }
        businessId = MyApplication.getApplication().businessId

        phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        token = MyApplication.getApplication().mUserEntity.userToken
        if(intent.hasExtra("storeIds")){
            storeIds = intent.getStringExtra("storeIds")
        }

        // Inflated with no parent because it is only handed to adapter2 as an empty view.
        emptyView = layoutInflater.inflate(R.layout.layout_null,null)
        btnNull = emptyView!!.findViewById(R.id.tvBtnNull) as TextView
        btnNull?.visibility = View.VISIBLE
        btnNull?.text = "新增门店"
    }

    override fun findView() {
        store_recycle_view.layoutManager = LinearLayoutManager(this)
        store_recycle_view.setHasFixedSize(true)
        store_recycle_view.addItemDecoration(SpacesItemDecoration(0,CommUtil.dip2px(this,10f)))
        // Management mode: the header button opens EditStoreActivity in add mode under request
        // 101, and the save button is hidden because nothing is returned.
        if(isMain) {
            mPageHead = getPageHead(this, object : PageHead.OnPageHeadClickListener {
                override fun onRightClick() {
                    val intent = Intent(this@SelectStoreActivity, EditStoreActivity::class.java).apply {
                        putExtra("isAdd", true)
                    }
                    CommUtil.startActivityForResult(this@SelectStoreActivity, intent,101)
                }
            })
            mPageHead.setTitleText("门店列表")
            mPageHead.setRightBtnName("新增门店", 0, 0)

            adapter1 = SelectStoreAdapter()
            store_recycle_view.adapter = adapter1
            tv_select_save.visibility = View.GONE
        }else{
            // Selection mode: the header button opens the region picker, whose choice later
            // replaces this button's label.
            mPageHead = getPageHead(this, object : PageHead.OnPageHeadClickListener {
                override fun onRightClick() {
                    showPickerView()
                }
            })
            mPageHead.setTitleText("选择门店")
            mPageHead.setRightBtnName("全国", 0, 0)
            val drawable = ContextCompat.getDrawable(this, R.drawable.location_black)
            drawable!!.setBounds(CommUtil.dip2px(this, 10f),0,0,0)
            mPageHead.rightBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            // When isGone is true, tapping a row returns that single store at once, so the save
            // button is hidden.
            adapter2 = SelectStoreAdapter2(isGone)
            store_recycle_view.adapter = adapter2
            if(isGone) tv_select_save.visibility = View.GONE
        }

        // Picker data is built here, before the user can open the picker.
        initDatas()
    }

    override fun init() {
        presenter = SelectStorePresenter(this)
        // The first load runs with null region codes.
        getStores()
    }

    override fun setListener() {
        // In multi-select mode a tap flips isSelect and redraws only that row; with isGone it
        // returns the tapped store as "storeEntity" with RESULT_OK and closes.
        adapter2?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as StoreEntity
            if(!isGone){
                data.isSelect = !data.isSelect
                adapter.notifyItemChanged(position, data)
            }else{
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("storeEntity",data)
                intent.putExtras(bundle)
                intent.putExtras(intent)
                setResult(RESULT_OK,intent)
                finish()
            }
        }

        adapter1?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_store_edit->{
                    val intent = Intent(this, EditStoreActivity::class.java)
                    val bundle = Bundle()
                    // Passes the row's store under "StoreEntity"; onActivityResult reloads when
                    // request 101 comes back with result 102.
                    bundle.putParcelable("StoreEntity",adapter1?.getItem(position) as StoreEntity?)
                    intent.putExtras(bundle)
                    CommUtil.startActivityForResult(this, intent,101)
                }

                R.id.tv_store_del->{
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("确定删除该条商品信息？")
                    builder.setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                    // The row position goes to delStore along with the store id, so delSuccess can
                    // remove the row.
                    builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        presenter.delStore(token, phone, adapter1?.data!![position].storeId,position)
                    })
                    builder.show()
                }
            }
        }

        tv_select_save.setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            // Walks every row of adapter2 and collects those flagged isSelect; with none selected
            // it shows a toast and stays open, otherwise it returns them with result code 601.
            for (i in 0 until (adapter2?.data?.size?:0)){
                val store = adapter2?.getItem(i)
                if (store != null && store.isSelect){
                    selectList.add(store)
                }
            }
            if(selectList.size==0){
                showToast("请选择门店")
            }else{
                bundle.putParcelableArrayList("storeList",selectList)
                intent.putExtras(bundle)
                setResult(601,intent)
                finish()
            }
        }

        //门店搜索
        ll_store_search.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java).apply {
                putExtra("isStore",true)
            }
            // Request 201 is handled in onActivityResult, which starts a store search.
            CommUtil.startActivityForResult(this, intent,201)
        }

        btnNull?.setOnClickListener {
            val intent = Intent(this, EditStoreActivity::class.java).apply {
                putExtra("isAdd", true)
            }
            CommUtil.startActivityForResult(this, intent,101)
        }
    }

    // adapter1 gets the list unchanged. Before adapter2 gets it, stores whose id appears in
    // storeIds are flagged. For example, "3,,7" splits into "3", "" and "7"; the empty piece is
    // skipped, and stores 3 and 7 are marked selected.
    override fun dataSuccess(list: ArrayList<StoreEntity>) {
        adapter1?.addData(list)

        if(!TextUtils.isEmpty(storeIds)) {
            val storeArr = TextUtils.split(storeIds,",")
            for (i in list.indices){
                for (j in storeArr.indices){
                    if(!TextUtils.isEmpty(storeArr[j]) && storeArr[j] == list[i].storeId){
                        list[i].isSelect = true
                    }
                }
            }
        }

        adapter2?.addData(list)
    }

    // adapter2 gets the inflated view with the add-store button; adapter1 gets the plain
    // layout_null.
    override fun dataNull() {
        adapter1?.data?.clear()
        adapter2?.data?.clear()

        adapter1?.setEmptyView(R.layout.layout_null,store_recycle_view)
        adapter2?.setEmptyView(emptyView)
        adapter1?.notifyDataSetChanged()
        adapter2?.notifyDataSetChanged()
    }

    // Same preselection matching as dataSuccess, applied to search results.
    override fun searchDatas(list: ArrayList<StoreEntity>) {
        adapter1?.addData(list)

        if(!TextUtils.isEmpty(storeIds)) {
            val storeArr = TextUtils.split(storeIds,",")
            for (i in list.indices){
                for (j in storeArr.indices){
                    if(!TextUtils.isEmpty(storeArr[j]) && storeArr[j] == list[i].storeId){
                        list[i].isSelect = true
                    }
                }
            }
        }

        adapter2?.addData(list)
    }

    // Unlike dataNull, both adapters get the plain layout here, so an empty search shows no
    // add-store button.
    override fun searchDataNull() {
        adapter1?.data?.clear()
        adapter2?.data?.clear()

        adapter1?.setEmptyView(R.layout.layout_null,store_recycle_view)
        adapter2?.setEmptyView(R.layout.layout_null,store_recycle_view)
        adapter1?.notifyDataSetChanged()
        adapter2?.notifyDataSetChanged()
    }

    override fun getContext(): BaseActivity {
        return this
    }

    // The value is used as the row index to remove. When it is 0, the empty view is also attached
    // and the list redrawn.
    override fun delSuccess(code: Int) {
        adapter1?.remove(code)
        if(code==0){
            adapter1?.setEmptyView(R.layout.layout_null,store_recycle_view)
            adapter1?.notifyDataSetChanged()
        }

    }

    // The presenter is released after the activity's own teardown.
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    // Parses AllCity.json into mAllCity and flattens it into the picker's three levels. A province
    // with two cities, for example, adds one name to options1Items, a two-name list to
    // options2Items and two district lists to options3Items.
    fun initDatas(){
        val jsonBean = CommUtil.getJson(this,"AllCity.json")
        mAllCity = Gson().fromJson(jsonBean, object : TypeToken<List<AllCityEntity>>(){}.type)
        /**
         * 添加全国
         */
        this.options1Items.add("全国")
        // Gives the leading entry one empty city holding one empty district, so indices 0/0/0
        // exist at every level.
        val optionsItems = ArrayList<String>()
        optionsItems.add("")
        this.options2Items.add(optionsItems)
        val optionsItems3 = ArrayList<ArrayList<String>>()
        val optionsItems3List_01 = ArrayList<String>()
        optionsItems3List_01.add("")
        optionsItems3.add(optionsItems3List_01)
        options3Items.add(optionsItems3)

        for (i in 0 until mAllCity!!.size) { //遍历省份
            val cityList = ArrayList<String>()//该省的城市列表（第二级）
            val province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）

            options1Items.add(mAllCity!![i].name)

            for (j in 0 until mAllCity!![i].list.size) {//遍历该省份的所有城市
                val cityName = mAllCity!![i].list[j].name
                cityList.add(cityName)//添加城市
                val city_AreaList = ArrayList<String>()//添加该城市所有地区的数据
                // A null or empty district list both become a single "" entry, so every city has
                // at least one third-level slot and the picker's indices stay valid.
                if(mAllCity!![i].list[j].list == null){
                    city_AreaList.add("")
                }else{
                    if(mAllCity!![i].list[j].list.size == 0){
                        city_AreaList.add("")
                    }else{
                        for (d in 0 until mAllCity!![i].list[j].list.size) {//该城市对应地区所有数据
                            city_AreaList.add(mAllCity!![i].list[j].list[d].name)
                        }
                    }
                }

                province_AreaList.add(city_AreaList)//添加该省所有地区数据

            }

            this.options2Items.add(cityList)
            this.options3Items.add(province_AreaList)
        }
    }

    private fun showPickerView() {// 弹出选择器

        // Receives the chosen index at each level; for index 0 the region codes become empty
        // strings, otherwise the index is shifted by one to reach mAllCity. For example, options1
        // = 5 and options2 = 1 read mAllCity[4].list[1].
        val pvOptions1 = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx = this.options1Items[options1]
            val options2Items = this.options2Items[options1][options2]
            val options3Items = this.options3Items[options1][options2][options3]

            this.position1 = options1
            this.position2 = options2
            this.position3 = options3

            if(options1!=0){
                this.province = this.mAllCity?.get(options1-1)?.code
                this.city = this.mAllCity?.get(options1-1)?.list?.get(options2)?.code
                // getOrNull is used because a city without districts has only the "" placeholder,
                // so area becomes null.
                this.area = this.mAllCity?.get(options1-1)?.list?.get(options2)?.list?.getOrNull(options3)?.code
            } else {
                this.province = ""
                this.city = ""
                this.area = ""
            }

            // The header shows the chosen city name, or the first-level name when the second-level
            // string is empty, as it is for the leading entry.
            if(TextUtils.isEmpty(options2Items))  this.mPageHead.setRightBtnName(tx, 0, 0)
            else this.mPageHead.setRightBtnName(options2Items, 0, 0)

            // Reloads the list with the new region codes.
            getStores()
        })
                .setTitleText("选择地区")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setContentTextSize(17)
                .setSubmitColor(ContextCompat.getColor(this,R.color.main_green))
                .setCancelColor(ContextCompat.getColor(this,R.color.main_green))
                .setDividerColor(ContextCompat.getColor(this,R.color.view_line))
                .setTextColorCenter(Color.BLACK)  //设置选中项文字颜色
                .setLineSpacingMultiplier(2.6f)
                .setSelectOptions(position1,position2,position3)
                .setDecorView(rlStore)
                .build<String>()
        // The picker is rebuilt on every open, using the current lists and the last positions.
        pvOptions1.setPicker(options1Items, options2Items, options3Items)
        pvOptions1.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 reloads only on result 102. Request 201 with RESULT_OK takes the "BrandId"
        // extra as the search key, empties both lists, and searches within the current region.
        when(requestCode){
            101->{
                if(resultCode==102) getStores()
            }
            201->{//门店搜索成功回调
                if(resultCode== Activity.RESULT_OK) {
                    val searchKey = data?.getStringExtra("BrandId")

                    adapter1?.data?.clear()
                    adapter2?.data?.clear()
                    adapter1?.notifyDataSetChanged()
                    adapter2?.notifyDataSetChanged()

                    presenter.searchStoreList(searchKey!!,token, phone, businessId, province, city, area)
                }
            }
        }
    }

    // Empties and redraws both adapters before the request, because the result callbacks append
    // with addData rather than replacing the data.
    private fun getStores() {
        adapter1?.data?.clear()
        adapter2?.data?.clear()
        adapter1?.notifyDataSetChanged()
        adapter2?.notifyDataSetChanged()
        presenter.storeList(token, phone, businessId, province, city, area)
    }

}
