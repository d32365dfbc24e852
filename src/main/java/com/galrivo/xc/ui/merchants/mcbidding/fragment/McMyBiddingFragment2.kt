/*
 * Hosts two child list fragments in one container and swaps between them from a radio group,
 * updating a tip line with the selected child's total. The root view is inflated once and kept in
 * mView, so later onCreateView calls reuse it. switchContent tracks the visible child in
 * mFragment: it hides that child, then adds the target the first time or shows it afterwards.
 * fragment1 and fragment2 are lateinit and are created in init, so the radio listener and the tip
 * setters need init to have run first.
 */
package com.galrivo.xc.ui.merchants.mcbidding.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RadioGroup
import android.widget.TextView
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment

class McMyBiddingFragment2 : LazyLoadFragment() {
    /**
     * Cached root view; it is inflated only when null and kept for the fragment's lifetime.
     */
    private var mView: View? = null
    lateinit var fragment1: McFragment1
    lateinit var fragment2: McFragment2
    var isType = false
    var mTvTips: TextView? = null

    companion object {
        /**
         * The flag is stored in the arguments bundle under "isType"; show reads it back from
         * there.
         */
        fun newInstance(isType: Boolean): McMyBiddingFragment2 {
            val fragment = McMyBiddingFragment2();
            val bundle = Bundle()
            bundle.putBoolean("isType", isType)
            fragment.arguments = bundle
            return fragment;
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == mView) {
            mView = inflater.inflate(R.layout.layout_bidding2, container, false)
        }
        // A View can have only one parent, so a reused view still attached to an old container is
        // detached before it is returned.
        val parent: ViewParent? = mView?.parent
        (parent as? ViewGroup)?.removeView(mView)
        return mView
    }

    override fun show() {
        val arg = arguments
        // Falls back to false when there are no arguments or no "isType" entry.
        isType = arg?.getBoolean("isType")?:false
    }

    override fun findView() {
        mTvTips = requireView().findViewById<View>(R.id.tv_tips) as TextView?

    }

    override fun init() {
        // Only fragment1 is attached here; fragment2 is added on the first switch to it.
        fragment1 = McFragment1.newInstance(true)
        fragment2 = McFragment2.newInstance(true)
        switchContent(fragment1)
    }

    @SuppressLint("SetTextI18n")
    fun setTips1() {
        // The text reads the child's total at call time, so it shows whatever count the child
        // holds then.
        val view = requireView().findViewById<View>(R.id.tv_tips) as TextView?
        view?.text = "当前共有" + fragment1.total + "位用户发布需求"
    }

    @SuppressLint("SetTextI18n")
    fun setTips2() {
        val view = requireView().findViewById<View>(R.id.tv_tips) as TextView?
        view?.text = "当前共有" + fragment2.total + "位用户发布需求"
    }

    override fun setListener() {
        val mRadioGroup = requireView().findViewById<View>(R.id.radioGroup) as RadioGroup
        mRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Ids other than rb_1 and rb_2 leave the content and the tip unchanged.
                when (checkedId) {
                    R.id.rb_1 -> {
                        switchContent(fragment1)
                        val view = requireView().findViewById<View>(R.id.tv_tips) as TextView?
                        view?.text = "当前共有" + fragment1.total + "位用户发布需求"
                    }
                    R.id.rb_2 -> {
                        switchContent(fragment2)
                        val view = requireView().findViewById<View>(R.id.tv_tips) as TextView?
                        view?.text = "当前共有" + fragment2.total + "位用户发布需求"
                    }
                    else -> {

                    }
                }
            }
        })
    }

    override fun loadData() {
    }

    /**
     * The child currently shown; it starts as a bare Fragment, so the first switch always differs
     * from it.
     */
    private var mFragment: Fragment = Fragment()
    // set fragment show
    private fun switchContent(to: Fragment?) {
        to?.let {
            // Switching to the child already shown runs no transaction.
            if (mFragment != to) {
                // The children are managed by the host activity's fragment manager and placed into
                // frame_Layout2.
                val transaction: FragmentTransaction = (baseActivity as BaseActivity).supportFragmentManager.beginTransaction()
                // A child is added only once; later switches show it again, so its state and view
                // survive the swap.
                if (!to.isAdded) {
                    // This commit does not throw if the activity's state is already saved, but the
                    // change can be lost if the activity is restored.
                    transaction.hide(mFragment).add(R.id.frame_Layout2, to).commitAllowingStateLoss()
                } else {
                    transaction.hide(mFragment).show(to).commitAllowingStateLoss()
                }
                mFragment = to
            }
        }
    }
}
