/*
 * Shows a two-page pager that pairs an activity feed fragment with a chat conversation list, with
 * a tab strip above it bound to the pager. The chat page is gated on login: selecting it while
 * logged out starts the login screen with request code 100, and the result either loads
 * conversations and stays on chat or falls back to the first page. Message events and a successful
 * client migration refresh the conversation list on the UI thread. The message listener is
 * attached only between onResume and onPause, while the client listener stays registered from init
 * until onDestroy.
 */
package com.galrivo.xc.ui.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.car.CarDetialAdapter
import com.galrivo.xc.ui.home.HotAcFragment
import com.galrivo.xc.ui.login.LoginActivity
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.PageHead
import com.galrivo.xc.widget.CommonNavigator
import com.hyphenate.EMClientListener
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.ui.EaseConversationListFragment
import java.util.Arrays
import kotlinx.android.synthetic.main.activity_hot_ac.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HotActivity : BaseActivity() {
    lateinit var activity: HotActivity
    lateinit var mAdapter: CarDetialAdapter
    var isMessage = false
    private lateinit var mAcFragment: HotAcFragment
    private var mListFragment: EaseConversationListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activity = this
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_ac
    }

    override fun getExtra() {
        // Defaults to false when the extra is absent, so the pager opens on the activity page.
        isMessage = intent.getBooleanExtra("isMessage", false)
    }

    override fun findView() {
        mPageHead = PageHead(this, null)
        mPageHead.setTitleText("消息")

    }

    override fun init() {
        mAcFragment = HotAcFragment()
        mListFragment = EaseConversationListFragment()
        // The add order fixes the page indices: 0 is the activity fragment and 1 is the
        // conversation list. The titles, the isMessage jump and the login result handling all
        // assume this order.
        mFragments.add(mAcFragment)
        mFragments.add(mListFragment!!)
        mAdapter = CarDetialAdapter(supportFragmentManager, mFragments)
        view_pager.adapter = mAdapter
        initMagicIndicator()
        // Paired with the removal in onDestroy, so this listener outlives pause and resume cycles.
        EMClient.getInstance().addClientListener(clientListener)
        if (isMessage) {
            view_pager.currentItem = 1
        }
    }

    private fun refreshUIWithMessage() {
        // Message callbacks can arrive off the main thread, and refresh touches views, so the work
        // is posted to the UI thread. The null check covers calls that come before init has
        // created the fragment.
        runOnUiThread {
            if (mListFragment != null) {
                mListFragment!!.refresh()
            }
        }
    }

    override fun setListener() {
        // Relies on init having already created mListFragment. If it is still null, the safe call
        // skips registering the click listener, and taps on conversations do nothing.
        mListFragment?.setConversationListItemClickListener(object : EaseConversationListFragment.EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation?) {
                // The conversation id is passed under the key "userId". The !! throws if the list
                // ever reports a null conversation.
                startActivity(Intent(this@HotActivity, ChatActivity::class.java)
                        .putExtra("userId", conversation!!.conversationId()))
            }
        })

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Only the chat page needs a login. A page switch made in code, such as the
                // isMessage jump or the result handling below, also reaches this check once the
                // listener is attached.
                if (position == 1 && !isLogin) {
                    CommUtil.startActivityForResult(activity, Intent(activity, LoginActivity::class.java), 100)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Filled by init and shared by reference with the pager adapter.
     */
    var mFragments: ArrayList<Fragment> = arrayListOf()
    private fun initMagicIndicator() {
        magic_indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adjustMode = true
        commonNavigator.leftPadding = 10
        commonNavigator.rightPadding = 10
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count comes from titles, not from mFragments. Both hold two entries and
                // must stay in step, or a tab would point at a missing page.
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.main_grayff99)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.main_grayff33)
                simplePagerTitleView.textSize = 14.0f
                simplePagerTitleView.setOnClickListener {
                    // A tab tap only moves the pager. ViewPagerHelper.bind below carries the
                    // pager's scroll and selection back to the indicator.
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = 60f
                // Converts 3 dp to pixels so the line sits at the same visual offset on any screen
                // density.
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.green1))
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    /**
     * Entries follow the fragment order, so the second title labels the conversation list at index
     * 1.
     */
    val titles: List<String> = Arrays.asList("酷活动", "在线聊天")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored.
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful login, this loads the stored conversations so the list
                    // has data when page 1 is shown.
                    EMClient.getInstance().chatManager().loadAllConversations()
                    view_pager.currentItem = 1
                } else {
                    // A cancelled or failed login sends the user back to page 0. That page is not
                    // gated, so this does not trigger the login screen again.
                    view_pager.currentItem = 0
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while the screen is in the foreground. Messages received while it is
        // paused neither play alerts nor refresh the list here.
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onPause() {
        super.onPause()
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so the SDK drops its reference to this activity.
        EMClient.getInstance().removeClientListener(clientListener)
        super.onDestroy()
    }

    private val clientListener = object : EMClientListener {
        override fun onMigrate2x(success: Boolean) {
            // A failed migration leaves the list as it is.
            if (success) {
                refreshUIWithMessage()
            }
        }
    }

    private val messageListener = object : EMMessageListener {

        override fun onMessageReceived(messages: MutableList<EMMessage>) {
            // Plays one tone and vibration for each message in the batch, then refreshes the list
            // once for the whole batch.
            for (message in messages) {
                val easeUI = EaseUI.getInstance()
                //应用内提示声音与震动
                easeUI.getNotifier().vibrateAndPlayTone(message)
            }

            //刷新界面
            refreshUIWithMessage()
        }

        override fun onCmdMessageReceived(messages: MutableList<EMMessage>) {
            refreshUIWithMessage()
        }

        // Read and delivery receipts do not change the list, so they are ignored.
        override fun onMessageRead(messages: MutableList<EMMessage>) {}

        override fun onMessageDelivered(message: MutableList<EMMessage>) {}

        override fun onMessageRecalled(messages: MutableList<EMMessage>) {    //消息被撤回
            refreshUIWithMessage()
        }

        override fun onMessageChanged(message: EMMessage, change: Any) {

        }
    }

    /**
     * 获取未读消息总数
     */
    private val unreadMsgCountTotal: Int?
        get() {
            // Asks the chat manager for its unread message total on every read. Nothing is cached.
            val manager: EMChatManager = EMClient.getInstance().chatManager()
            return manager.unreadMessageCount
        }
}
