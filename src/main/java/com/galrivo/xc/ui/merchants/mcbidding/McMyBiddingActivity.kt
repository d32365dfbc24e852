/*
 * Shows a quote-list screen with two tabs, each backed by a fragment created when the activity is
 * constructed. findView fills the fragment list and hands it to the pager adapter. It then builds
 * the tab strip, whose titles are read from titles by index, so the fragment order and the title
 * order must stay aligned. Tapping a tab moves the pager, and ViewPagerHelper.bind keeps the
 * strip's selection and indicator in step with swipes.
 */
package com.galrivo.xc.ui.merchants.mcbidding

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.ui.merchants.mcbidding.fragment.McMyBiddingFragment1
import com.galrivo.xc.ui.merchants.mcbidding.fragment.McMyBiddingFragment2
import com.galrivo.xc.widget.CommonNavigator

import kotlinx.android.synthetic.main.activity_mc_my_bidding.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class McMyBiddingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_mc_my_bidding
    }

    lateinit var mAdapter: CarDetialAdapter
    /**
     * Set only by getExtra when a user is logged in; reading phone or token otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phone: String
    lateinit var token: String
    val fragment1: McMyBiddingFragment1
    val fragment2: McMyBiddingFragment2
    /**
     * Holds the pages in tab order: index 0 must match titles[0] and index 1 titles[1].
     */
    private val mFragments = ArrayList<Fragment>()
    val titles = listOf("本地购车需求", "其他城市购车需求")
    override fun getExtra() {

        if (isLogin()) {
            phone = MyApplication.getApplication().mUserEntity.userVo.telphone
            token = MyApplication.getApplication().mUserEntity.userToken
        }
    }

    /**
     * Runs at construction, before any lifecycle callback, so both fragment fields are ready when
     * findView adds them.
     */
    init {
        fragment1 = McMyBiddingFragment1.newInstance(false)
        fragment2 = McMyBiddingFragment2.newInstance(true)
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("报价列表")
        // Adding in this order puts fragment1 under the first title and fragment2 under the
        // second.
        mFragments.add(fragment1)
        mFragments.add(fragment2)
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        viewPage.adapter = mAdapter
        initMagicIndicator()
    }

    override fun init() {
    }

    override fun setListener() {
    }


    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.isAdjustMode = true
        commonNavigator.leftPadding = 10
        commonNavigator.rightPadding = 10
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // The tab count follows titles, not mFragments; both hold two entries here and must
            // stay equal in length.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.main_grayff99)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_grayff33)
                simplePagerTitleView.textSize = 14.toFloat()
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // index is captured per title view, so each tab jumps the pager straight
                        // to its own page.
                        viewPage.setCurrentItem(index)
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // 60 is passed as a raw value while yOffset below goes through dip2px, so only the
                // offset scales with screen density.
                indicator.lineWidth =60.toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 3.toDouble()).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }

        }
        magic_indicator.navigator = commonNavigator
        // Binding last means the navigator is already attached when pager scroll and selection
        // events start being forwarded to it.
        ViewPagerHelper.bind(magic_indicator, viewPage)
    }

}
