/*
 * Drives steps two and three of a four-step bidding flow on one screen, and marks the current step
 * in a row of step indicators. Intent extras and the stored user fill the filter fields, which
 * seed a ListFragment2 for step two. The save button sends a check request through
 * BiddingController. Messages that reach the handler passed to that controller move the screen on:
 * 903 swaps in a ListFragment3 built from selectList, whose submit button sends the final request,
 * and 902 ends the screen and opens BiddingProcess4Activity. Back from step three returns to step
 * two instead of leaving.
 */
package com.galrivo.xc.ui.bidding

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.bidding.entity.BidCarEntity
import com.galrivo.xc.ui.bidding.fragment.ListFragment2
import com.galrivo.xc.ui.bidding.fragment.ListFragment3
import com.galrivo.xc.util.CommUtil
import com.galrivo.xc.util.MLog
import kotlinx.android.synthetic.main.activity_bidding_process.*
import java.lang.ref.WeakReference

class BidddingProcessActivity : BaseActivity() {
    private var fragment2: ListFragment2? = null
    private var fragment3: ListFragment3? = null
    /**
     * Car type from the intent, 0 when absent; a value of 1 opens step two's list with its flag
     * set to true, and the same value is sent as carType and forwarded to step four.
     */
    var isType = 0
    /**
     * True only while step three is showing; toNext sets it and back clears it, so onBackPressed
     * can tell the two steps apart.
     */
    private var isThree = false
    override fun getLayoutId(): Int {
        return R.layout.activity_bidding_process
    }

    /**
     * Leaves token and phone empty when no user is stored; the extras read here must be set before
     * findView builds ListFragment2, or the fragment gets the defaults.
     */
    override fun getExtra() {
        if (MyApplication.getApplication().userEntity != null) {
            token = MyApplication.getApplication().userEntity.userToken
            phone = MyApplication.getApplication().userEntity.userVo.telphone
        }
        isType = intent.getIntExtra("isType", 0)
        // A missing extra falls back to "all" for the city and to an empty string for the filters,
        // so the requests built below never carry null for them.
        city = intent?.getStringExtra("city") ?: "all"
        price = intent?.getStringExtra("price") ?: ""
        seriesIds = intent?.getStringExtra("seriesIds") ?: ""
        carLabelTypes = intent?.getStringExtra("carLabelTypes") ?: ""
        MLog.e(phone)
        MLog.e(isType.toString())
        MLog.e(city)
        MLog.e(seriesIds)
        MLog.e(carLabelTypes)
        MLog.e(price)
    }

    /**
     * Sets up step two: every indicator is reset to gray, then step two is colored green and its
     * list is shown.
     */
    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("竞价购车")
        setProcess()
        (findViewById<View>(R.id.tv_process_2) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_green))
        (findViewById<View>(R.id.tv_process_2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
        (findViewById<View>(R.id.tv_process_txt2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
        // After recreation, the fragment already in the frame is reused so a second list is not
        // stacked on it; if the frame holds a ListFragment3, the cast gives null and a new
        // ListFragment2 is created.
        val restored = supportFragmentManager.findFragmentById(R.id.frameLayout) as? ListFragment2
        fragment2 = restored ?: if (isType == 1) ListFragment2.newInstance(true, price, seriesIds, carLabelTypes, city, phone, token) else ListFragment2.newInstance(false, price, seriesIds, carLabelTypes, city, phone, token)
        switchContent(fragment2)
    }

    /**
     * Once the 902 branch has set MyApplication.close, this screen finishes itself whenever it
     * resumes while the flag is still true.
     */
    override fun onResume() {
        super.onResume()
        if (MyApplication.close) {
            finish()
        }
    }

    /**
     * handler and controller are created in init and used by both button listeners, so init has to
     * run before any click.
     */
    lateinit var handler: MyHandler
    var price: String = ""
    var seriesIds: String = ""
    var carLabelTypes: String = ""
    var token = ""
    var phone = ""
    lateinit var controller: BiddingController
    override fun init() {
        handler = MyHandler(this)
        controller = BiddingController(this, handler)
    }

    var city: String = "all"
    override fun setListener() {
        // Step two save: the selection is cleared and rebuilt from fragment2 on each click. An
        // empty selection only shows a toast. Otherwise the user's phone and token, plus skuId
        // when fragment2 reports one, go to checkBidding.
        tv_save.setOnClickListener {
            selectList.clear()
            fragment2?.selectList()
            if (selectList.size == 0) {
                showToast("请选择要竞价的车辆")
            } else {
                val params = HashMap<String, Any>()
                params.put("telphone", MyApplication.getApplication().mUserEntity.userVo.telphone)
                params.put("token", MyApplication.getApplication().mUserEntity.userToken)
                if (fragment2?.skuid() != null) {
                    params.put("skuId", fragment2!!.skuid())
                }
                controller.checkBidding(params)
            }
        }
        // Step three submit: sends the user, skuId and car types when fragment3 reports them, the
        // fixed source type 5, the value from CommUtil.getAppMetaData, isType, the city and the
        // phone-protection choice.
        tv_submit.setOnClickListener {
            val params = HashMap<String, Any>()
            val carType: String? = fragment3?.carTag()
            params.put("telphone", MyApplication.getApplication().mUserEntity.userVo.telphone)
            params.put("token", MyApplication.getApplication().mUserEntity.userToken)
            if (fragment3?.skuId() != null) {
                params.put("skuId", fragment3!!.skuId())
            }
            params.put("orderSourceType", "5")
            params.put("appSourceType", CommUtil.getAppMetaData(this))
            params.put("userId", MyApplication.getApplication().mUserEntity.userVo.telphone)
            params.put("carType", isType)
            // A checked box sends "1" and an unchecked one sends "0", so this key is always
            // present.
            if (checkbox.isChecked) {
                params.put("telphoneProtectedType", "1")
            } else {
                params.put("telphoneProtectedType", "0")
            }
            if (carType != null) {
                params.put("buyCarTypes", carType)
            }
            params.put("buycarCity", city)
            controller.addBidding(params)
        }
    }

    /**
     * Holds the activity only weakly, so a message still queued after the screen is gone does not
     * keep it in memory; such a message is dropped.
     */
    class MyHandler(activity: BidddingProcessActivity) : Handler() {
        var weakReference: WeakReference<BidddingProcessActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val activity = weakReference.get() ?: return
            when (msg.what) {
                // 902 sets the shared close flag and the result, finishes this screen and opens
                // step four with the car type and city; CLEAR_TOP closes any activities above an
                // existing step four instance in the task.
                902 -> {
                    MyApplication.close = true
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                    var intent: Intent = Intent(activity, BiddingProcess4Activity::class.java)
                    intent.putExtra("isType", activity.isType)
                    intent.putExtra("buycarCity", activity.city)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    CommUtil.startActivity(activity, intent)
                }
                // 903 moves to step three using the current selectList.
                903 -> activity.toNext()
            }
        }
    }

    /**
     * Switches to step three: the step three indicator turns green, save is hidden and the submit
     * block is shown.
     */
    private fun toNext() {
        setProcess()
        (findViewById<View>(R.id.tv_process_3) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_green))
        (findViewById<View>(R.id.tv_process_3) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
        (findViewById<View>(R.id.tv_process_txt3) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
        (findViewById<View>(R.id.tv_save) as TextView).visibility = (View.GONE)
        (findViewById<View>(R.id.ll_process_3) as LinearLayout).visibility = (View.VISIBLE)
        // Any earlier ListFragment3 is removed first, so each entry to step three shows a new list
        // built from the current selectList, not the list from a previous pass.
        fragment3?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        fragment3 = ListFragment3.newInstance(selectList)
        isThree=true
        switchContent(fragment3)
    }

    /**
     * Resets all four step numbers to the gray outline and gray text, and the labels to gray;
     * callers then recolor only the active step.
     */
    private fun setProcess() {
        (findViewById<View>(R.id.tv_process_1) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_gray))
        (findViewById<View>(R.id.tv_process_2) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_gray))

        (findViewById<View>(R.id.tv_process_3) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_gray))
        (findViewById<View>(R.id.tv_process_4) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_gray))

        (findViewById<View>(R.id.tv_process_1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
        (findViewById<View>(R.id.tv_process_2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
        (findViewById<View>(R.id.tv_process_3) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))
        (findViewById<View>(R.id.tv_process_4) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff33))

        (findViewById<View>(R.id.tv_process_txt1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff99))
        (findViewById<View>(R.id.tv_process_txt2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff99))
        (findViewById<View>(R.id.tv_process_txt3) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff99))
        (findViewById<View>(R.id.tv_process_txt4) as TextView).setTextColor(ContextCompat.getColor(this, R.color.main_grayff99))

    }

    /**
     * From step three, back restores step two's indicators and buttons and shows fragment2 again,
     * which hides fragment3. From step two, or before fragment3 exists, back finishes the screen
     * through CommUtil.
     */
    override fun onBackPressed() {
        if (fragment3 != null) {
            if(isThree){
                setProcess()
                (findViewById<View>(R.id.tv_process_2) as TextView).setBackground(ContextCompat.getDrawable(this, R.drawable.shape_round_kuang_green))
                (findViewById<View>(R.id.tv_process_2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
                (findViewById<View>(R.id.tv_process_txt2) as TextView).setTextColor(ContextCompat.getColor(this, R.color.green1))
                (findViewById<View>(R.id.tv_save) as TextView).visibility = (View.VISIBLE)
                (findViewById<View>(R.id.ll_process_3) as LinearLayout).visibility = (View.GONE)
                switchContent(fragment2)
                isThree=false
            }else{
                CommUtil.finishActivity(this)
            }

        } else {
            CommUtil.finishActivity(this)
        }

    }

    /**
     * Starts as a placeholder that is never added, so the first switchContent hides nothing
     * visible; after that it holds the fragment last shown.
     */
    private var mFragment: Fragment = Fragment()
    /**
     * Null, or the fragment already shown, is ignored. commitAllowingStateLoss lets this run from
     * handler messages even after state is saved, at the risk that the change is lost if the
     * activity is recreated.
     */
    private fun switchContent(to: Fragment?) {
        if (to != null) {
            if (mFragment !== to) {
                val transaction = supportFragmentManager.beginTransaction()
                if (!to.isAdded) {
                    transaction.hide(mFragment).add(R.id.frameLayout, to)
                            .commitAllowingStateLoss()
                } else {
                    transaction.hide(mFragment).show(to).commitAllowingStateLoss()
                }
                mFragment = to
            }
        }
    }

    /**
     * Filled from fragment2 on each save click and read by toNext to build the step three list.
     */
    var selectList = ArrayList<BidCarEntity.RecordsBean>()

}
