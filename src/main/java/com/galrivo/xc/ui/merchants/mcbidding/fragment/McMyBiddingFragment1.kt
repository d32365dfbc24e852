/*
 * Hosts two list fragments, McFragment1 and McFragment2, and switches between them with a radio
 * group, showing a tip line with the visible child's total. init creates both children with isType
 * false. They are added lazily to frame_Layout through the activity's fragment manager: the first
 * switch to a child adds it, and later switches only hide and show. The tip text is rewritten on
 * each tab switch and whenever setTips1 or setTips2 is called after a count arrives.
 */
package com.galrivo.xc.ui.merchants.mcbidding.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.galrivo.xc.R
import com.galrivo.xc.ui.merchants.fragment.LazyLoadFragment

class McMyBiddingFragment1 : LazyLoadFragment() {
    private  var fragment1: McFragment1? = null
    private var fragment2: McFragment2? = null
    /**
     * Read from arguments in show(). init creates both children with false regardless of this
     * value.
     */
    var isType=false
    companion object {
        fun newInstance(isType:Boolean): McMyBiddingFragment1 {
            val args = Bundle()
            args.putBoolean("isType", isType)
            val fragment = McMyBiddingFragment1()
            fragment.arguments = args
            return fragment
        }
    }
    private var mView: View? = null
    /**
     * Reuses the cached view, detaching it from its old parent first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_bidding, container, false)
        }
        val viewGroup: ViewGroup? = mView?.parent as? ViewGroup
        viewGroup?.removeView(mView)
        return mView
    }

    override fun show() {
        isType=arguments?.getBoolean("isType")?:false
    }

    override fun findView() {

    }

    override fun init() {
        fragment1= McFragment1.newInstance(false)
        fragment2= McFragment2.newInstance(false)
        switchContent(fragment1!!)
    }
    /**
     * Starts as a blank Fragment that is never added, so the first switchContent hides it and adds
     * fragment1. After that it tracks the child currently shown.
     */
    private var mFragment: Fragment = Fragment()
    @SuppressLint("SetTextI18n")
    fun setTips1(){
        // fragment1!! throws if init has not run. If tv_tips is not found, the safe call leaves
        // the text unchanged.
        requireView().findViewById<TextView>(R.id.tv_tips)?.text = "当前共有${fragment1!!.total}位用户发布需求"
    }
    @SuppressLint("SetTextI18n")
    fun setTips2(){
        val text=requireView().findViewById<TextView>(R.id.tv_tips)
        if(null != text){
            text.text = "当前共有${fragment2!!.total}位用户发布需求"
        }

    }
    @SuppressLint("SetTextI18n")
    override fun setListener() {
        // Each tab switch also rewrites the tip from that child's current total. For McFragment2
        // that total is "0" until its count message arrives.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_1->{
                    switchContent(fragment1!!)
                    requireView().findViewById<TextView>(R.id.tv_tips)?.text = "当前共有${fragment1!!.total}位用户发布需求"
                }
                R.id.rb_2->{
                    switchContent(fragment2!!)
                    requireView().findViewById<TextView>(R.id.tv_tips)?.text = "当前共有${fragment2!!.total}位用户发布需求"
                }

            }
        }
    }

    override fun loadData() {

    }
    /**
     * Does nothing for null or for the child already shown. commitAllowingStateLoss lets the
     * switch go through even after state is saved, at the cost of losing it on restore.
     */
    private fun switchContent(to: Fragment?) {
        if (to != null) {
            if (mFragment !== to) {
                val transaction = baseActivity.supportFragmentManager
                        .beginTransaction()
                if (!to.isAdded) { // 先判断是否被add过
                    transaction.hide(mFragment).add(R.id.frame_Layout, to).commitAllowingStateLoss() // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(mFragment).show(to).commitAllowingStateLoss() // 隐藏当前的fragment，显示下一个
                }
                mFragment = to
            }
        }
    }
}
