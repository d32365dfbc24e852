/*
 * Shows the chat conversation list in R.id.frameLayout and opens ChatActivity for a tapped
 * conversation, passing its conversationId as the "userId" extra. init picks the fragment and
 * hands it to switchContent, which hides the current one and adds or shows the new one.
 * setListener casts mFragment, so it needs init to have run first.
 */
package com.galrivo.xc.ui.merchants

import android.content.Intent
import android.support.v4.app.Fragment
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.home.activity.ChatActivity
import com.hyphenate.easeui.ui.EaseConversationListFragment

class ChatListActivity : BaseActivity() {

    /**
     * Placeholder that is never added; the first switchContent call hides it and replaces the
     * reference.
     */
    private var mFragment: Fragment = Fragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_list
    }

    override fun getExtra() {

    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("消息")
    }

    override fun init() {
        // After recreation the manager may already hold the list fragment, so it is reused rather
        // than added twice.
        val restored = supportFragmentManager.findFragmentById(R.id.frameLayout) as? EaseConversationListFragment
        switchContent(restored ?: EaseConversationListFragment())
    }

    override fun setListener() {
        (mFragment as EaseConversationListFragment).setConversationListItemClickListener { conversation ->
            startActivity(Intent(this, ChatActivity::class.java).putExtra("userId", conversation.conversationId()))
        }
    }

    fun switchContent(to: Fragment?) {
        if (to == null || mFragment === to) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment is added only once; later switches just unhide it and keep its state.
        if (!to.isAdded) {
            transaction.hide(mFragment).add(R.id.frameLayout, to).commitAllowingStateLoss()
        } else {
            transaction.hide(mFragment).show(to).commitAllowingStateLoss()
        }
        mFragment = to
    }
}
