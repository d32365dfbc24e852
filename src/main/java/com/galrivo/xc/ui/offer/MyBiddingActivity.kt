/*
 * Shows a two-tab "my bidding" screen. A ViewPager holds two MyBiddingFragment pages, and a
 * MagicIndicator tab strip is bound to it. findView fills the fragment list and sets the pager
 * adapter before initMagicIndicator builds the tab strip from titles and binds it to that pager.
 * phone and token are read from the application's user entity only when isLogin is true.
 */
package com.galrivo.xc.ui.offer

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.widget.CommonNavigator

import kotlinx.android.synthetic.main.activity_viewpage.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyBiddingActivity : BaseActivity() {
    /**
     * Tab labels line up by index with mFragments: index 0 shows instance(false) and index 1 shows
     * instance(true). getCount uses titles.size, so adding a tab means changing both lists.
     */
    val titles = listOf("新车", "二手车")
    private var mFragments = arrayListOf<Fragment>()
    lateinit var mAdapter: CarDetialAdapter
    lateinit var phone: String
    lateinit var token: String

    override fun getLayoutId(): Int {
        return R.layout.activity_viewpage
    }

    /**
     * When isLogin is false, phone and token stay uninitialized, and reading them throws
     * UninitializedPropertyAccessException.
     */
    override fun getExtra() {
        if (isLogin) {
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
            token = MyApplication.getApplication().mUserEntity.userToken
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("我的竞价")
        // The boolean argument is the only difference between the two pages, and the insertion
        // order must match the order of titles.
        mFragments.add(MyBiddingFragment.instance(false))
        mFragments.add(MyBiddingFragment.instance(true))

        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        // The pager gets its adapter before initMagicIndicator runs, so ViewPagerHelper.bind
        // attaches to a pager that already has its pages.
        view_pager.adapter = mAdapter

        initMagicIndicator()
    }

    override fun init() {

    }

    override fun onResume() {
        super.onResume()
        // Back here after a booking (AppointActivity sets close): the screens above have closed.
        MyApplication.close = false
    }

    override fun setListener() {

    }

    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        // Adjust mode spreads the two titles across the strip's width instead of letting them
        // scroll.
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
                // A tap only changes the pager's page; the binding made at the end then moves the
                // indicator to match.
                simplePagerTitleView.setOnClickListener {
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 60-pixel lineWidth rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 60F
                // The 3dp offset is converted to pixels for the current screen density.
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator as IPagerNavigator
        // Forwards the pager's scroll and page-change events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }
}
