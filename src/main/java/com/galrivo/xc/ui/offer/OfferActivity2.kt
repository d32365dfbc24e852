/*
 * Shows the bidding purchase screen on the activity_offer layout, with two OfferFragment2 pages in
 * viewPage and a magic_indicator tab strip linked to them. getExtra copies the token and phone
 * from the application's user entity when one exists, and reads the buying city and bidding order
 * id from the intent. findView fills the adapter and then builds the indicator, whose tab count
 * follows titles. Because of this, titles and mFragments have to stay matched position by
 * position.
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

import kotlinx.android.synthetic.main.activity_offer.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class OfferActivity2 : BaseActivity() {

    /**
     * Two labels, one for each page; the index in this list is the page index that a tab tap
     * selects.
     */
    val titles: List<String> = Arrays.asList("本地报价","其他市场报价")!!
    lateinit var mAdapter: CarDetialAdapter
    private var mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * These stay empty when no user entity is set on the application.
     */
    var token = ""
    var phone = ""
    var buycarCity = ""
    var biddingOrderId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_offer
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

        // Page 0 is created with false and page 1 with true, matching the order of titles.
        mFragments.add(OfferFragment2.instance(false))
        mFragments.add(OfferFragment2.instance(true))
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = mAdapter
        // Called after the adapter is set, so the pager already holds both pages when the
        // indicator is attached.
        initMagicIndicator()
    }

    override fun init() {

    }

    override fun setListener() {

    }

    /**
     * Builds the navigator, supplies title views and the line indicator through an anonymous
     * adapter, then binds the strip to viewPage so both follow each other.
     */
    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        // Adjust mode fits both titles into the strip's width rather than letting them scroll.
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
                // A tap jumps to the page at the title's index, for example index 1 opens the
                // OfferFragment2 made with true.
                simplePagerTitleView.setOnClickListener {
                    viewPage.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // MODE_EXACTLY keeps the line at 60 pixels wide whatever the title's length, and
                // the yOffset below converts 3 dp to pixels.
                indicator.lineWidth = 60f
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, viewPage)
    }
}
