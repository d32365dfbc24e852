/*
 * Settings screen whose two links both open ResetActivity: the password link passes isType true
 * and the phone link passes false, and ResetActivity uses that flag to choose its layout and its
 * submit path. On every resume the screen closes itself if MyApplication.close is set.
 */
package com.galrivo.xc.ui.merchants.setting

import android.content.Intent
import android.view.View

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.util.CommUtil
import kotlinx.android.synthetic.main.activity_chants_setting.*

class ChantsSettingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_chants_setting

    override fun getExtra() {
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        mPageHead.setTitleText("设置")
    }

    override fun init() {
    }

    override fun onResume() {
        super.onResume()
        // Checking here rather than in init lets a flag set while another screen was on top close
        // this one when the user comes back to it.
        if (MyApplication.close) {
            finish()
        }
    }

    override fun setListener() {

        tv_reset_pwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ChantsSettingActivity, ResetActivity::class.java)
                intent.putExtra("isType", true)
                CommUtil.startActivity(this@ChantsSettingActivity, intent)
            }
        })

        tv_reset_phone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@ChantsSettingActivity, ResetActivity::class.java)
                intent.putExtra("isType", false)
                CommUtil.startActivity(this@ChantsSettingActivity, intent)

            }
        })

    }
}
