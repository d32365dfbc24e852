/*
 * Shows a bidding purchase screen as two OfferFragment pages in viewPage, with the magic_indicator
 * tab strip above them. getExtra copies the token and phone from the application's user entity and
 * reads the buying city and bidding order id from the launching intent. findView sets the header
 * title, builds the fragments into a CarDetialAdapter and then wires the indicator to the pager.
 * The tab count comes from titles while the pages come from mFragments, so both lists must keep
 * the same length and order.
 */
package com.galrivo.xc.ui.offer

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.widget.CommonNavigator

import java.util.ArrayList
import java.util.Arrays

import kotlinx.android.synthetic.main.activity_offer1.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class OfferActivity : BaseActivity() {

    /**
     * Tab labels by position: index 0 labels the fragment created with false and index 1 labels
     * the one created with true.
     */
    val titles: List<String> = Arrays.asList("本地报价","其他市场报价")
    lateinit var mAdapter: CarDetialAdapter
    private var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * token and phone stay empty strings when the application has no user entity.
     */
    var token = ""
    var phone = ""
    var buycarCity = ""
    var biddingOrderId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_offer1
    }

    override fun getExtra() {
        if (MyApplication.getApplication().mUserEntity != null){
            token = MyApplication.getApplication().mUserEntity.userToken
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
        }
        buycarCity = intent.getStringExtra("buycarCity")
        biddingOrderId = intent.getStringExtra("biddingOrderId")
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("竞价购车")

        // Order matters: the fragment at position 0 pairs with titles[0] and with indicator index
        // 0.
        mFragments.add(OfferFragment.instance(false))
        mFragments.add(OfferFragment.instance(true))
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = mAdapter
        // The indicator is built only after viewPage has its adapter, so the tabs and the pages
        // are both in place when they are bound.
        initMagicIndicator()
    }

    override fun init() {

    }

    override fun setListener() {

    }
    /**
     * Builds one SimplePagerTitleView per title plus a line indicator, then binds the strip to
     * viewPage so swipes move the line and taps change the page.
     */
    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        // Adjust mode spreads the two titles across the strip's width instead of leaving them
        // scrollable.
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
                // Each tap selects the page at the title's own index, so tapping the second title
                // sets currentItem to 1.
                simplePagerTitleView.setOnClickListener {
                    viewPage.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // In MODE_EXACTLY the line is drawn at this fixed width in pixels, not at the
                // title's width.
                indicator.lineWidth = 60f
                // Converts 3 dp to pixels for the current screen density.
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, viewPage)
    }

    override fun onResume() {
        super.onResume()
        // leave this screen once the app-wide close flag is set
        if (MyApplication.close){
            finish()
        }
    }
}
