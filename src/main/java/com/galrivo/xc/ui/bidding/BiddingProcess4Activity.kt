/*
 * Shows a bidding screen with two BiddingFourFragment pages in a ViewPager, with a tab strip above
 * them. getExtra reads the user's phone and token from MyApplication, and the entry type and city
 * from the intent. findView fills mFragments and the adapter and builds the indicator. init and
 * setListener then use that populated pager: init picks the starting page from isType, and the
 * select-car row opens LoginBiddingActivity with the current page encoded as a type.
 */
package com.galrivo.xc.ui.bidding

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.fragment.BiddingFourFragment
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.widget.CommonNavigator

import kotlinx.android.synthetic.main.activity_bidding_process_4.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 竞价流程
 */
class BiddingProcess4Activity : BaseActivity() {
    lateinit var mAdapter: CarDetialAdapter
    /**
     * Tab labels are matched to pages by index: 0 is instance(false) and 1 is instance(true).
     * getCount returns titles.size, so this list and mFragments must stay the same length.
     */
    val titles = listOf("新车", "二手车")
    private val mFragments = ArrayList<Fragment>()
    var phone: String = ""
    var token: String = ""
    /**
     * Entry selector read from the intent. 1 opens page 0, and any other value, including the
     * default 0, opens page 1.
     */
    var isType: Int = 0
    var buycarCity: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_bidding_process_4
    }

    override fun onResume() {
        super.onResume()
        // Clears the application-wide close flag whenever this screen resumes, so a raised flag is
        // consumed here.
        if (MyApplication.close) {
            MyApplication.close = false
        }
    }

    override fun getExtra() {
        phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        token = MyApplication.getApplication().mUserEntity.userToken
        isType = intent.getIntExtra("isType", 0)
        // Falls back to "440300" when the extra is absent.
        buycarCity = intent.getStringExtra("buycarCity") ?: "440300"
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("竞价购车")
        mFragments.add(BiddingFourFragment.instance(false))
        mFragments.add(BiddingFourFragment.instance(true))
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = mAdapter
        initMagicIndicator()
    }

    override fun init() {
        // For example, isType 1 shows the "新车" tab, while 0 or 2 shows "二手车".
        if (isType == 1) {
            viewPage.currentItem = 0
        } else {
            viewPage.currentItem = 1
        }
    }

    override fun setListener() {
        this.ll_select_car.setOnClickListener {
            val intent = Intent(this, LoginBiddingActivity::class.java)
            // Page index plus one: page 0 sends 1 and page 1 sends 2, which is the same encoding
            // init reads from isType.
            intent.putExtra("isType", viewPage.currentItem + 1)
            CommUtil.startActivity(this, intent)
        }

    }

    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.isAdjustMode = true
        commonNavigator.leftPadding = 10
        commonNavigator.rightPadding = 10
        val pageAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.main_grayff99)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_grayff33)
                simplePagerTitleView.textSize = 14f
                // Tapping a title moves the pager. The bind call below handles the reverse
                // direction, from pager swipes to the tabs.
                simplePagerTitleView.setOnClickListener { viewPage.currentItem = index }
                return simplePagerTitleView
            }

            //再此方法底部带有之指示器，所以可以设置底部指示器的样式
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 60-pixel lineWidth instead of the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 60f
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }
        commonNavigator.adapter = pageAdapter
        magic_indicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events so the indicator follows swipes.
        ViewPagerHelper.bind(magic_indicator, viewPage)
    }
}
