/*
 * Shows a two-tab pager of car-finding fragments for a user who is not logged in, with a tab strip
 * kept in step with the pager. BiddingController is built with a MyHandler, and when message 905
 * reaches that handler it reads controller.status, opens the matching next bidding screen and
 * closes this one. onActivityResult acts on two request codes: 101 opens a web page carrying the
 * user's phone and token, and 102 passes phone and token to controller.isBiddding. Only the 905
 * message, request codes 101 and 102, and only results of RESULT_OK lead to any action.
 */
package com.galrivo.xc.ui.bidding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.fragment.NoLoginFindFragment
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog
import com.galrivo.xc.widget.CommonNavigator

import java.lang.ref.WeakReference

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class NoLoginBiddingActivity : BaseActivity() {

    /**
     * Tab labels; their order must match mFragments, since tab index is used directly as pager
     * index, and getCount returns titles.size.
     */
    val titles = listOf("找新车","找二手车")

    override fun getLayoutId(): Int = R.layout.activity_bidding_no_login

    /**
     * Assigned in init; MyHandler and request 102 read it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller : BiddingController
    lateinit var mAdapter : CarDetialAdapter
    var mFragments = ArrayList<Fragment>()
    var mTvTips : TextView? = null

    override fun getExtra() {

    }

    override fun findView() {
        val llFind = findViewById<LinearLayout>(R.id.ll_find)
        llFind.visibility = View.VISIBLE
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("竞价购车")

        // The false-flag fragment goes first so that it sits at index 0 under the first title, and
        // the true-flag fragment sits at index 1 under the second.
        mFragments.add(NoLoginFindFragment.instance(false))
        mFragments.add(NoLoginFindFragment.instance(true))
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = mAdapter

        initMagicIndicator()
        mTvTips = findViewById(R.id.tv_find_car_tips)
    }

    override fun init() {
        controller = BiddingController(this, MyHandler(this))
    }

    override fun setListener() {

    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity alive;
     * handleMessage returns at once if the activity has already been collected.
     */
    class MyHandler(activity: NoLoginBiddingActivity) : Handler() {
        val weakReference: WeakReference<NoLoginBiddingActivity>

        init {
            weakReference = WeakReference<NoLoginBiddingActivity>(activity)
        }
        override fun handleMessage(msg: Message) {
            var weakReference: NoLoginBiddingActivity = this.weakReference.get() ?: return
            when(msg.what) {
                // Three branches on status: "0" or "1" opens BiddingProcess4Activity with isType
                // 1, "-1" opens LoginBiddingActivity with isType 1, and any other value (for
                // example "2") opens BiddingProcess4Activity with isType 2. Every branch finishes
                // this activity afterwards.
                905 ->{
                    var intent : Intent
                    if(weakReference.controller.status == "0" || weakReference.controller.status == "1") {
                        CommUtil.startActivity(weakReference, Intent(weakReference, BiddingProcess4Activity::class.java)
                                .putExtra("isType", 1))
                        weakReference.finish()
                    } else if(weakReference.controller.status == "-1"){
                        intent = Intent(weakReference, LoginBiddingActivity::class.java)
                        intent.putExtra("isType", 1)
                        CommUtil.startActivity(weakReference, intent)
                        weakReference.finish()
                    } else {
                        CommUtil.startActivity(weakReference, Intent(weakReference, BiddingProcess4Activity::class.java)
                                .putExtra("isType", 2))
                        weakReference.finish()
                    }


                }
            }
        }

    }

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        magicIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        // Adjust mode splits the width evenly, so with two titles each tab takes half the width.
        commonNavigator.isAdjustMode = true //自适应模式，标题均分
        commonNavigator.leftPadding = 10 //设置左边距
        commonNavigator.rightPadding = 10 //设置右边距
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.main_grayff99)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_grayff33)
                simplePagerTitleView.textSize = 14F
                // Clicking a tab moves the pager to the same index, relying on titles and
                // mFragments sharing one order.
                simplePagerTitleView.setOnClickListener {
                    val viewPager = findViewById<ViewPager>(R.id.view_pager)
                    viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // In exact mode the line is drawn at the fixed lineWidth of 60 rather than at the
                // title's width; yOffset is converted from 3 dp to pixels, while lineWidth is
                // passed as a raw value.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = 60F

                linePagerIndicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.green1))

                return linePagerIndicator
            }
        })
        magicIndicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // also moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, findViewById(R.id.view_pager))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 101 assumes mUserEntity is present; the non-null assertions throw if it is
            // null, since this branch does not check it.
            101 -> if (resultCode == Activity.RESULT_OK) {
                var userVo = MyApplication.getApplication().mUserEntity!!.getUserVo()
                var phone = userVo.telphone
                var token = MyApplication.getApplication().mUserEntity!!.getUserToken()
                var url = "https://m.carshop.example/store/join?telphone="
                var intent = Intent(this, CarDateilHtmlActivity::class.java)
                // The query is built by plain concatenation: phone 13800000000 and token abc give
                // "...telphone=13800000000&token=abc".
                url += phone+"&token="+token
                intent.putExtra("html", url)
                // substringBefore cuts the string at "&token=", so the logged text holds the
                // address and phone but not the token.
                MLog.e(url.substringBefore("&token="))
                CommUtil.startActivity(this, intent)
                this.finish()
            }
            // Unlike 101, this branch checks mUserEntity for null first and does nothing if there
            // is no user.
            102 -> if (resultCode == Activity.RESULT_OK && MyApplication.getApplication().mUserEntity!=null ) {
                controller.isBiddding(MyApplication.getApplication().mUserEntity!!.getUserVo().telphone,MyApplication.getApplication().mUserEntity!!.getUserToken())
            }
        }
    }
}
