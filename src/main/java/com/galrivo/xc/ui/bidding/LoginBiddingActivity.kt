/*
 * Shows the bidding screen, which has two pages, one for new cars and one for second-hand cars,
 * plus a city picker. The pages live in a ViewPager that is linked to a tab indicator. `getExtra`
 * reads which page to open first and parses the bundled city JSON into two parallel lists:
 * province names, and the city names for each province. The parse must happen before the
 * page-head's right button opens the picker, because the picker indexes straight into those lists
 * and into `mAllCity`. `onActivityResult` sends the brand and series chosen on other screens to
 * the fragment that matches the request code.
 */
package com.galrivo.xc.ui.bidding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.fragment.NewCarBiddingFragment
import com.galrivo.xc.ui.bidding.fragment.SecondCarBiddingFragment
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.ui.login.data.AllCityEntity
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.PageHead
import com.galrivo.xc.util.SimpleConfig
import com.galrivo.xc.widget.CommonNavigator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class LoginBiddingActivity : BaseActivity() {
    /**
     * A value of 1 makes `init` open the new-car page (index 0). Any other value, including the
     * default 0, opens the second-hand page (index 1).
     */
    var isType:Int=0
    lateinit var mAdapter: CarDetialAdapter
    val titles = listOf("找新车", "找二手车")
    var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Holds a city code, not a name. It starts from the saved location and is replaced each time
     * the picker is confirmed.
     */
    lateinit var city: String
    lateinit var cityName: String
    /**
     * Its province and city indexes line up with `options1Items` and `options2Items`, so a picker
     * selection maps back to an entry here.
     */
    private var mAllCity: List<AllCityEntity>? = null
    /**
     * Both fragments are kept in fields so `onActivityResult` reaches the same instances the
     * adapter displays.
     */
    private var newBiddingFragment:NewCarBiddingFragment = NewCarBiddingFragment()
    private var secondBiddingFragment:SecondCarBiddingFragment = SecondCarBiddingFragment()

    private val options1Items= ArrayList<String>()
    private val options2Items= ArrayList<ArrayList<String>>()

    /**
     * Province and city indexes that the picker preselects. Each confirmed choice overwrites them,
     * so the dialog reopens on the last selection.
     */
    private var position1 : Int= 18
    private var position2 : Int= 2

    override fun getLayoutId(): Int = R.layout.activity_bidding_no_login

    override fun getExtra() {
        isType = intent.getIntExtra("isType",0)
        // Fills the picker lists here, so the picker has data before the city button can be
        // tapped.
        initDatas()
    }

    override fun findView() {
        mPageHead = getPageHead(this, object : PageHead.OnPageHeadClickListener {

            override fun onRightClick() {
                showPickerView()
            }
        })
        mPageHead.setTitleText("竞价购车")

        // Falls back to these defaults when nothing is saved. The casts assume the stored values
        // are strings.
        city = SimpleConfig.getParam(this,"locationCityCode","440300") as String
        cityName = SimpleConfig.getParam(this,"locationCityName","深圳") as String
        mPageHead.setRightBtnName(cityName, 0, 0)

        val drawable = ContextCompat.getDrawable(this, R.drawable.location_black)
        drawable!!.setBounds(CommUtil.dip2px(this, 10f), 0, 0, 0)

        // Puts the location icon to the left of the city name on the right button.
        mPageHead.getRightBtn().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        // The order of adding fixes the page indexes: new car is 0 and second-hand is 1. This
        // matches the order of `titles` and the index check in `init`.
        mFragments.add(newBiddingFragment)
        mFragments.add(secondBiddingFragment)
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        findViewById<ViewPager>(R.id.view_pager).adapter = mAdapter
        initMagicIndicator()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the screen closes itself whenever the shared `close` flag is
        // set.
        if (MyApplication.close) finish()
    }

    override fun init() {
        if (isType == 1){
            findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        } else {
            findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        }
    }

    override fun setListener() {

    }

    private fun initMagicIndicator() {
        findViewById<View>(R.id.magic_indicator).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        // Adjust mode spreads the two tabs evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.leftPadding = 10
        commonNavigator.rightPadding = 10

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.main_grayff99)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_grayff33)
                simplePagerTitleView.textSize = 14f
                // Tapping a tab jumps the pager to that page. Swipes travel the other way through
                // the `ViewPagerHelper` binding set up below.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.view_pager).currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With `MODE_EXACTLY`, the underline keeps the fixed 60-pixel `lineWidth` whatever
                // the title width, and `yOffset` lifts it about 3dp.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 60f
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.view_pager))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // A successful result for request 101 closes this screen as well.
            101 -> {
                if (resultCode == Activity.RESULT_OK){
                    finish()
                }
            }
            // Request 200 feeds the new-car page and 201 the second-hand page. The `isAdded` check
            // skips the call when that fragment is not attached. If `data` is null, all four
            // values reach `selectAdapter` as null.
            200 -> {
                if (resultCode == Activity.RESULT_OK && newBiddingFragment.isAdded) {
                    val brandId = data?.getStringExtra("brandId")
                    val seriesId = data?.getStringExtra("seriesId")
                    val brandName = data?.getStringExtra("brandName")
                    val seriesName = data?.getStringExtra("seriesName")
                    newBiddingFragment.selectAdapter(brandId, seriesId, brandName, seriesName)
                }
            }
            201 -> {
                if (resultCode == Activity.RESULT_OK && secondBiddingFragment.isAdded){
                    val brandId = data?.getStringExtra("brandId")
                    val seriesId = data?.getStringExtra("seriesId")
                    val brandName = data?.getStringExtra("brandName")
                    val seriesName = data?.getStringExtra("seriesName")
                    secondBiddingFragment.selectAdapter(brandId, seriesId, brandName, seriesName)
                }
            }
        }
    }

    //解析数据
    fun initDatas(){
        // Reads the whole JSON text and parses it as a list of provinces, each holding a list of
        // cities that may hold areas.
        val result = CommUtil.getJson(this, "AllCity.json")//获取json文件数据
        mAllCity = Gson().fromJson(result, object : TypeToken<List<AllCityEntity>>() {}.type)
        mAllCity!!.indices.forEach {
            val citylist=ArrayList<String>()//该省的城市列表（第二级）
            val provincelist = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三级）
            //添加省份
            options1Items.add(mAllCity!![it].name)
            mAllCity!![it].list.indices.forEach { it1 ->
                val cityName = mAllCity!![it].list[it1].name
                citylist.add(cityName)//添加城市
                val city_AreaList = ArrayList<String>()//该城市的所有地区列表
                if (mAllCity!![it].list[it1].list != null) {
                    if (mAllCity!![it].list[it1].list.size != 0){
                        mAllCity!![it].list[it1].list.indices.forEach{it2->
                            city_AreaList.add(mAllCity!![it].list[it1].list[it2].name)
                        }
                    } else {
                        city_AreaList.add("")
                    }
                }else {
                    city_AreaList.add("")
                }
                provincelist.add(city_AreaList)//添加该省所有地区数据
            }
            // Adds one city list per province. For example, `options2Items[3][1]` is the name of
            // `mAllCity[3].list[1]`.
            options2Items.add(citylist)
        }
    }

    /**
     * 显示地址选择
     */
    private fun showPickerView() {
        // `options1` is the province index and `options2` is the city index. The third index is
        // not used because the picker is given only two levels.
        val pvOptions1 = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, option3, v ->
            val s1 = options1Items[options1]
            val s2 = options2Items[options1][options2]
            // Reads the city code from the same indexes, so the name on the button and the stored
            // code always come from the same entry.
            city = mAllCity!![options1].list[options2].code
            position1 = options1
            position2 = options2
            // When the chosen city's name is empty, the province name is shown instead. For
            // example, a province "A" whose selected city has name "" leaves "A" on the button.
            if(TextUtils.isEmpty(s2)){
                mPageHead.setRightBtnName(s1,0,0)
            }else{
                mPageHead.setRightBtnName(s2,0,0)
            }
        })
                .setTitleText("选择地区")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(15)
                .setContentTextSize(17)
                .setSubmitColor(ContextCompat.getColor(this,R.color.main_green))
                .setCancelColor(ContextCompat.getColor(this,R.color.main_green))
                .setDividerColor(ContextCompat.getColor(this,R.color.view_line))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setLineSpacingMultiplier(2.6F)
                .setSelectOptions(position1,position2)
                .setDecorView(findViewById<RelativeLayout>(R.id.rlStore))
                .build<Any>()
        // Passing null as the third level gives a picker with two columns, province and city.
        pvOptions1.setPicker(options1Items,options2Items,null)
        pvOptions1.show()
    }
}
