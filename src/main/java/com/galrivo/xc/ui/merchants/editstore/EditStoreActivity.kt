/*
 * Lets a merchant create a new store or edit an existing one, then submits the form through
 * LoginController. getExtra fills the form and the store fields from a StoreEntity when editing.
 * findView builds the three nested region lists that the picker shows. Picked or captured images
 * are uploaded, and MyHandler puts the returned path back into the form. Saving first calls
 * getCurrentTime(102); MyHandler's case 102 then sends the fields as a sorted TreeMap to addStore,
 * and case 201 returns result code 102 and closes the screen.
 */
package com.galrivo.xc.ui.merchants.editstore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.ui.car.activity.FullImgActivity
import com.galrivo.xc.ui.login.LoginController
import com.galrivo.xc.ui.login.data.AllCityEntity
import com.galrivo.xc.ui.user.apply.PhotoPop
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.GlideUtils
import com.galrivo.xc.util.LGImgCompressor
import com.galrivo.xc.util.MLog
import com.galrivo.xc.util.PhotoItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.lang.ref.WeakReference
import java.util.TreeMap

/**
 * The form is held in mutable fields, not read from the views on demand. The save click copies the
 * views into these fields, and MyHandler reads them later when a message arrives.
 */
class EditStoreActivity : BaseActivity() {
    var photoPop: PhotoPop? = null
    lateinit var loginController: LoginController
    var path: String? = null
    /**
     * Created when the activity is constructed, so it already exists when init passes it to
     * LoginController and setListener passes it to PhotoPop.
     */
    var handler = MyHandler(this)
    /**
     * Parsed once in findView. Its indexes match options1Items, options2Items and options3Items,
     * so a picker position looks up the region codes here.
     */
    var mAllCity: List<AllCityEntity>? = null
    var token: String? = null
    var phone: String? = null
    var businessId: String? = null
    var province: String? = null
    /**
     * province, city and area hold region codes, not names. They come from the entity in edit mode
     * or from the picker's .code values. The save check requires province and city, but area may
     * stay null.
     */
    var city: String? = null
    var area: String? = null
    var storeName: String? = null
    /**
     * The region label as displayed, for example province, city and district names joined with no
     * separator. Only detailAddress holds the typed street address.
     */
    var address: String = ""
    var detailAddress: String = ""
    var contact: String = ""
    /**
     * The store contact number typed into the form. phone, by contrast, is the logged-in user's
     * number from the user entity; case 102 sends them under the keys "phone" and "telphone".
     */
    var telthone: String? = null
    var username: String? = null
    var password: String? = null
    /**
     * Set only in edit mode, so case 102 includes "storeId" only when editing an existing store.
     */
    var storeId: String? = null
    var entity: StoreEntity? = null
    private var isAdd: Boolean = false
    /**
     * The three lists are parallel. options2Items[i] holds the cities of province i, and
     * options3Items[i][c] holds the areas of city c. Each innermost list has at least one entry
     * (an "" placeholder), so any index triple chosen in the picker resolves.
     */
    private val options1Items = ArrayList<String>()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Starting wheel positions passed to setSelectOptions. After each confirmed pick they hold the
     * last choice, so the picker reopens there.
     */
    private var position1 = 18
    private var position2 = 2
    private var position3 = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_edit_store
    }

    @SuppressLint("SetTextI18n")
    override fun getExtra() {
        // Without the "isAdd" extra the default is false, which means edit mode, and edit mode
        // needs a StoreEntity extra.
        isAdd = intent.getBooleanExtra("isAdd", false)
        businessId = MyApplication.getApplication().businessId
        token = MyApplication.getApplication().mUserEntity.userToken
        phone = MyApplication.getApplication().userEntity.userVo.telphone
        if (!isAdd) {
            // Throws if the intent has no extras or no "StoreEntity" parcelable; edit mode cannot
            // proceed without the entity. This method writes into views, so the layout must
            // already be inflated.
            entity = intent.extras!!.getParcelable<StoreEntity>("StoreEntity") as StoreEntity
            GlideUtils.setImageCenter(this, entity?.imagePath, findViewById(R.id.iv_store_img))
            findViewById<EditText>(R.id.et_store_edit_name).setText(entity?.storeName)
            // An empty areaName leaves the label as province and city only, the same shape the
            // picker produces for a "市辖区" third level.
            if (!TextUtils.isEmpty(entity?.areaName)) {
                var view = this.findViewById<TextView>(R.id.tv_edit_store_address)
                view.setText(entity?.provinceName + entity?.cityName + entity?.areaName)
            } else {
                var view = this.findViewById<TextView>(R.id.tv_edit_store_address)
                view.setText(entity?.provinceName + entity?.cityName)
            }
            findViewById<EditText>(R.id.et_store_detail_address).setText(entity?.address)
            findViewById<EditText>(R.id.et_store_link_man).setText(entity?.contact)
            findViewById<EditText>(R.id.et_store_link_man_phone).setText(entity?.telphone)
            var view = this.findViewById<ImageView>(R.id.iv_store_img_close)
            view.setVisibility(View.VISIBLE)
            // The account field and username both start as the store's telphone. The password
            // field is left blank, and the save check rejects an empty password, so editing needs
            // the password typed again.
            findViewById<EditText>(R.id.et_store_account).setText(entity?.telphone)
            username = entity?.telphone
            path = entity?.imagePath
            storeName = entity?.storeName
            // Codes, not names, are copied so that saving without opening the picker still sends
            // the existing region.
            province = entity?.province
            city = entity?.city
            area = entity?.area
            storeId = entity?.storeId
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        if (isAdd) {
            mPageHead.setTitleText("新增门店")
        } else {
            mPageHead.setTitleText("编辑门店")
        }
        // If the JSON fails to parse to a list, mAllCity stays null and the !! on the next line
        // throws.
        var result = CommUtil.getJson(this, "AllCity.json")
        mAllCity = Gson().fromJson(result, object : TypeToken<List<AllCityEntity>>() {
        }.type)

        // Worked example: a province with cities A (areas x, y) and B (no areas) adds [A, B] to
        // options2Items and [[x, y], [""]] to options3Items.
        var allCity = mAllCity!!
        for (i in 0 until allCity.size) {//遍历省份
            val cityList = ArrayList<String>()//该省的城市列表（第二级）
            val province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）

            options1Items.add(allCity.get(i).name)
            for (c in 0 until allCity.get(i).list.size) {//遍历该省份的所有城市
                val cityName = allCity.get(i).list.get(c).name
                cityList.add(cityName)//添加城市
                val city_AreaList = ArrayList<String>()//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃

                if (allCity.get(i).list.get(c).list == null) {
                    city_AreaList.add("")
                } else {
                    if (allCity.get(i).list.get(c).list.size == 0) {
                        city_AreaList.add("")
                    } else {
                        for (d in 0 until allCity.get(i).list.get(c).list.size) {//该城市对应地区所有数据
                            val AreaName = allCity.get(i).list.get(c).list.get(d).name
                            city_AreaList.add(AreaName)//添加该城市所有地区数据
                        }
                    }
                }
                province_AreaList.add(city_AreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
    }

    override fun init() {
        // loginController is lateinit. Any use before this call, such as the save click, would
        // throw UninitializedPropertyAccessException.
        loginController = LoginController(this, handler)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_store_img).setOnClickListener {
            // With no image the tap opens the photo chooser, passing the same 101 and 201 values
            // that onActivityResult switches on. With an image it opens a full-screen viewer
            // showing that single path.
            if (TextUtils.isEmpty(path)) {
                if (photoPop == null) {
                    photoPop = PhotoPop(this, handler, 101, 201)
                }
                // The popup is created once and reused until onPause sets it back to null.
                photoPop!!.showPopupWindow(getViewInstance(R.id.rlStore), getViewInstance(R.id.tv_title))
            } else {
                var intent = Intent(this, FullImgActivity::class.java)
                intent.putExtra("position", 0)
                intent.putStringArrayListExtra("imgs", arrayListOf(path!!))
                CommUtil.startActivity(this, intent)
            }

        }
        findViewById<ImageView>(R.id.iv_store_img_close).setOnClickListener {
            if (!TextUtils.isEmpty(path)) {
                // Clearing to "" (not null) makes case 102 leave "imagePath" out, and swaps the
                // preview back to the plus drawable.
                path = ""
                findViewById<ImageView>(R.id.iv_store_img).setImageResource(R.drawable.plus)
                var view = this.findViewById<ImageView>(R.id.iv_store_img_close)
                view.setVisibility(View.GONE)
            }
        }
        findViewById<TextView>(R.id.tv_edit_store_address).setOnClickListener {
            CommUtil.hideSoftInput(this)
            showPickerView()
        }

        // Checked shows the password in plain text; unchecked masks it again.
        findViewById<CheckBox>(R.id.cb_edit_pwd).setOnCheckedChangeListener { buttonView, isChecked ->
            //密码显示隐藏
            if (isChecked) {
                findViewById<EditText>(R.id.et_store_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.et_store_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        findViewById<TextView>(R.id.tv_store_save).setOnClickListener {
            address = findViewById<TextView>(R.id.tv_edit_store_address).text.toString()
            detailAddress = findViewById<EditText>(R.id.et_store_detail_address).text.toString()
            contact = findViewById<EditText>(R.id.et_store_link_man).text.toString()
            telthone = findViewById<EditText>(R.id.et_store_link_man_phone).text.toString()
            username = findViewById<EditText>(R.id.et_store_account).text.toString()
            password = findViewById<EditText>(R.id.et_store_pwd).text.toString()
            storeName = findViewById<EditText>(R.id.et_store_edit_name).text.toString()
            // Checks run top to bottom and only the first failure is shown. The region is judged
            // by the province and city codes, not by the label text.
            if (TextUtils.isEmpty(storeName)) {
                showToast("请输入门店名字")
            } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                showToast("请选择门店地址")
            } else if (TextUtils.isEmpty(detailAddress)) {
                showToast("请输入详细地址")
            } else if (TextUtils.isEmpty(contact)) {
                showToast("请输入门店联系人")
            } else if (TextUtils.isEmpty(telthone)) {
                showToast("请输入正确的联系方式")
            } else if (telthone!!.length < 11) {
                showToast("请输入正确的联系方式")
            } else if (TextUtils.isEmpty(username)) {
                showToast("请输入正确的账号")
            } else if (username!!.length < 11) {
                showToast("请输入正确的账号")
            } else if (TextUtils.isEmpty(password)) {
                showToast("请输入门店密码")
            } else {
                // The save does not call addStore directly. It requests the current time with code
                // 102, and handler case 102 later sends the form using loginController.time.
                loginController.getCurrentTime(102)
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // After this runs, photoPop?.dismiss() in onActivityResult does nothing and the next image
        // tap builds a new popup.
        if (photoPop != null) {
            photoPop = null
        }
    }

    private fun showPickerView() {// 弹出选择器

        // The three positions are indexes into the parallel lists. The codes are read from
        // mAllCity at the same indexes, so the lists and mAllCity must stay aligned.
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx1 = options1Items.get(options1)
            val tx2 = options2Items.get(options1).get(options2)
            val tx3 = options3Items.get(options1).get(options2).get(options3)
            position1 = options1
            position2 = options2
            position3 = options3
            province = mAllCity?.get(options1)?.code
            city = mAllCity?.get(options1)?.list?.get(options2)?.code
            // getOrNull is used because a city with no areas has only the "" placeholder in the
            // picker. Index 0 then has no matching area object, which yields null.
            area = mAllCity?.get(options1)?.list?.get(options2)?.list?.getOrNull(options3)?.code
            // When the third level is "市辖区", only province and city go into the label. Any other
            // value, including the "" placeholder, is appended as shown.
            when (tx3) {
                "市辖区" -> {
                    var view = this.findViewById<TextView>(R.id.tv_edit_store_address)
                    view.setText(tx1 + tx2)
                }
                else -> {
                    var view = this.findViewById<TextView>(R.id.tv_edit_store_address)
                    view.setText(tx1 + tx2 + tx3)
                }
            }

        })
                .setTitleText("选择地区")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(17)//设置滚轮文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.main_green))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.main_green))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.view_line))//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.6f)//行距
                .setSelectOptions(position1, position2, position3)
                .setDecorView(findViewById<RelativeLayout>(R.id.rlStore))
                .build<String>()

        // The lists are handed over directly, so they must already be filled by findView before
        // the address label is tapped.
        pvOptions.setPicker(options1Items, options2Items, options3Items)//三级选择器
        pvOptions.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    photoPop?.dismiss()
                    // Gallery result: the content Uri is turned into a file path with
                    // CommUtil.getPath. A missing Uri or a path that cannot be resolved shows a
                    // toast and nothing is uploaded.
                    if (data != null && data.data != null) {
                        val uri = data.data
                        val imagePath = CommUtil.getPath(this, uri)
                        MLog.e(imagePath)
                        if (!TextUtils.isEmpty(imagePath)) {
                            val file = File(imagePath!!)
                            // Gallery images over 200 KiB (204800 bytes) are compressed first,
                            // while camera images use a 100 KiB limit. Only a compress status
                            // other than 1 leads to an upload. With status 1 nothing is uploaded
                            // and a message is shown.
                            if (file.length() > 200 * 1024) {
                                LGImgCompressor.getInstance(MyApplication.getApplication()).withListener(object : LGImgCompressor.CompressListener {
                                    override fun onCompressStart() {

                                    }

                                    override fun onCompressEnd(compressResult: LGImgCompressor.CompressResult, position: Int) {
                                        if (compressResult.status != 1) {
                                            val fileOut = File(compressResult.outPath)
                                            loginController.upLoadImage(fileOut, 101)
                                        } else {
                                            CommUtil.showToast(this@EditStoreActivity, "图片压缩失败，请重新选择图片")
                                        }
                                    }
                                }).starCompress(Uri.fromFile(file).toString(), 800, 1000, 200)
                            } else {
                                loginController.upLoadImage(file, 101)
                            }
                        } else {
                            CommUtil.showToast(this, "获取的图片路径为空，请选择手机图库选择图片")
                        }
                    } else {
                        CommUtil.showToast(this, "选择图片文件出错")
                    }
                }
            }
            201 -> {
                if (resultCode == Activity.RESULT_OK) {
                    photoPop?.dismiss()
                    // Camera result. Below API 24 the photo is located through
                    // CommUtil.getPhotoItem. From API 24 on it is read from a fixed file,
                    // Pictures/koocar_store.jpg under the external cache directory.
                    if (Build.VERSION.SDK_INT < 24) {
                        CommUtil.getPhotoItem(this, object : CommUtil.PhotoListener {
                            override fun callBack(item: PhotoItem) {
                                MLog.e("path = " + item.path)
                                if (!TextUtils.isEmpty(item.path)) {
                                    val file = File(item.path)
                                    if (file.length() > 100 * 1024) {
                                        LGImgCompressor.getInstance(MyApplication.getApplication()).withListener(object : LGImgCompressor.CompressListener {
                                            override fun onCompressStart() {

                                            }

                                            override fun onCompressEnd(compressResult: LGImgCompressor.CompressResult, position: Int) {
                                                if (compressResult.status != 1) {
                                                    val fileOut = File(compressResult.outPath)
                                                    loginController.upLoadImage(fileOut, 101)
                                                } else {
                                                    CommUtil.showToast(this@EditStoreActivity, "图片压缩失败，请重新选择图片")
                                                }
                                            }
                                        }).starCompress(Uri.fromFile(file).toString(), 800, 1000, 200)
                                    } else {
                                        loginController.upLoadImage(file, 101)
                                    }
                                } else {
                                    CommUtil.showToast(this@EditStoreActivity, "获取的图片路径为空，请选择手机图库选择图片")
                                }
                            }
                        })
                    } else {
                        val fileDir = getApplication().externalCacheDir
                        val path = File(fileDir, "Pictures")
                        val jpgFile = File(path, "koocar_store.jpg")
                        MLog.e("path = " + jpgFile.path)
                        if (!TextUtils.isEmpty(jpgFile.path)) {
                            val file = File(jpgFile.path)
                            // Camera images use a 100 * 1024 = 102400 byte limit. A 150 KB capture
                            // is compressed first, while a 90 KB one is uploaded as is. Uploads
                            // use 101, the same value as gallery uploads.
                            if (file.length() > 100 * 1024) {
                                LGImgCompressor.getInstance(MyApplication.getApplication()).withListener(object : LGImgCompressor.CompressListener {
                                    override fun onCompressStart() {

                                    }

                                    override fun onCompressEnd(compressResult: LGImgCompressor.CompressResult, position: Int) {
                                        if (compressResult.status != 1) {
                                            val fileOut = File(compressResult.outPath)
                                            loginController.upLoadImage(fileOut, 101)
                                        } else {
                                            CommUtil.showToast(this@EditStoreActivity, "图片压缩失败，请重新选择图片")
                                        }
                                    }
                                }).starCompress(Uri.fromFile(file).toString(), 800, 1000, 200)
                            } else {
                                loginController.upLoadImage(file, 101)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles three message codes: 101 sets the image path, 102 submits the store and 201 finishes
     * with success. Unknown codes are ignored.
     */
    class MyHandler(activity: EditStoreActivity) : Handler() {
        var mWeakReference: WeakReference<EditStoreActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            // The activity is held weakly so queued messages don't keep it alive. If it has been
            // collected, the message is skipped.
            var activity: EditStoreActivity = mWeakReference.get() ?: return
            when (msg.what) {
                101 -> {
                    // msg.obj must be a String, or the cast throws. The path is stored before the
                    // preview loads, so a later save sends it as "imagePath".
                    activity.path = msg.obj as String
                    GlideUtils.setImageCenter(activity, activity.path, activity.findViewById(R.id.iv_store_img))
                    var view = activity.findViewById<ImageView>(R.id.iv_store_img_close)
                    view.setVisibility(View.VISIBLE)
                }
                102 -> {
                    // TreeMap keeps the keys in sorted order. Keys for null or empty optional
                    // values (storeId, province, city, area, imagePath) are left out rather than
                    // sent empty.
                    val params = TreeMap<String, Any?>()
                    if (!TextUtils.isEmpty(activity.storeId)) {
                        params["storeId"] = activity.storeId
                    }
                    params["businessId"] = activity.businessId
                    params["storeName"] = activity.storeName
                    params["token"] = activity.token
                    params["telphone"] = activity.phone
                    // "telphone" carries the logged-in user's phone, and "phone" carries the
                    // contact number typed into the form.
                    params["phone"] = activity.telthone
                    if (activity.province != null) {
                        params["province"] = activity.province
                    }
                    if (activity.city != null) {
                        params["city"] = activity.city
                    }
                    if (activity.area != null) {
                        params["area"] = activity.area
                    }
                    params["address"] = activity.detailAddress
                    // "address" gets only the typed detail, while "detailAddress" joins the region
                    // label and the detail. For example, label "AB" and detail "X" give "ABX".
                    params["detailAddress"] = activity.address + activity.detailAddress
                    params["contact"] = activity.contact
                    params["username"] = activity.username
                    params["password"] = activity.password
                    // Empty after the close button is used, so the key is left out.
                    if (!TextUtils.isEmpty(activity.path)) {
                        params["imagePath"] = activity.path
                    }
                    // Reads loginController.time, which is assumed set by the getCurrentTime(102)
                    // call that led here.
                    activity.loginController.addStore(params, activity.loginController.time)
                }
                201->{
                    // Hands result code 102 back to the launching screen before closing. The toast
                    // is shown on both add and edit.
                    activity.setResult(102)
                    activity.showToast("门店创建成功")
                    activity.finish()
                }
            }
        }
    }
}
