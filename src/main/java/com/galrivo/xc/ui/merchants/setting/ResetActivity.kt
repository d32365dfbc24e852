/*
 * Screen that changes the login password when isType is true, or changes the bound phone number
 * when it is false. getExtra reads that flag, and findView relies on it to show the matching input
 * group. Clicks call LoginController and McController, which report back through MyHandler
 * messages. The handler writes fields such as mcPhone and isMc, and later clicks read them, so
 * what a button does depends on which replies have already arrived. One SmsCountDownTimer is
 * started on whichever code button belongs to the current mode.
 */
package com.galrivo.xc.ui.merchants.setting

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton

import com.galrivo.xc.MyApplication
import com.galrivo.xc.R
import com.galrivo.xc.base.BaseActivity
import com.galrivo.xc.ui.login.LoginController
import com.galrivo.xc.ui.login.SmsCountDownTimer
import com.galrivo.xc.ui.merchants.McController
import com.galrivo.xc.util.SoftKeyBoardUtil
import kotlinx.android.synthetic.main.activity_reset.*

import java.lang.ref.WeakReference

class ResetActivity : BaseActivity() {
    /**
     * Both controllers are assigned in init, and the listeners and the handler use them, so any
     * use before init throws UninitializedPropertyAccessException.
     */
    lateinit var loginController: LoginController
    lateinit var mcController: McController

    override fun getLayoutId(): Int = R.layout.activity_reset

    var mSmsCountDownTimer: SmsCountDownTimer? = null
    var isType = true
    /**
     * phone and token stay empty strings when there is no userEntity, and requests are then sent
     * with those empty values.
     */
    var phone = ""
    var token = ""
    var mcPhone = ""
    /**
     * Starts true and is set by MyHandler: false after message 104 and true after 103. It decides
     * whether tv_get_code2 sends straight to mcPhone or first checks a number the user typed.
     */
    var isMc = true
    override fun getExtra() {
        isType = intent.getBooleanExtra("isType", true)
        if (MyApplication.getApplication().userEntity != null) {
            phone = MyApplication.getApplication().userEntity.userVo.telphone
            token = MyApplication.getApplication().userEntity.userToken
        }
    }

    override fun findView() {
        mPageHead = getPageHead(this, null)
        if (isType) {
            mPageHead.setTitleText("修改登录密码")
            tv_tips.text = "短信验证码将发送到绑定手机"
            ll_pwd.visibility = View.VISIBLE
            ll_phone.visibility = View.GONE
            // Password mode prefills the phone field with the bound number.
            et_phone.setText(phone)
        } else {
            mPageHead.setTitleText("修改绑定手机号码")
            tv_tips.text = "修改手机号需要法人手机验证码授权修改"
            ll_pwd.visibility = View.GONE
            ll_phone.visibility = View.VISIBLE
        }
    }

    override fun init() {
        // The submit button is hidden while the soft keyboard is shown and made visible again when
        // the keyboard hides.
        SoftKeyBoardUtil.addOnSoftKeyBoardListener(this, object : SoftKeyBoardUtil.OnSoftKeyBoardListener {
            override fun keyBoardShow() {
                tv_submit.visibility = View.GONE
            }


            override fun keyBoardHide() {
                tv_submit.visibility = View.VISIBLE
            }
        })
        // Each controller gets its own MyHandler, and each handler holds a weak reference to this
        // activity, so replies from both controllers end up in the same handleMessage.
        loginController = LoginController(this, MyHandler(this))
        mcController = McController(this, MyHandler(this))
        mSmsCountDownTimer = SmsCountDownTimer(this@ResetActivity)
        if (!isType) {
            // Only phone mode asks for the stored legal-person phone, and the reply is handled by
            // MyHandler.
            mcController.getMcPhone(token)
        }
    }

    override fun setListener() {
        cb_pwd_img.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
        )

        tv_get_code.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // In password mode the code always goes to the bound phone from getExtra, not to
                // anything typed on screen.
                loginController.sendCode(phone, "11111")
            }
        }
        )
        tv_get_code2.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                // With isMc false, the typed number has its spaces removed and is sent to
                // checkMcPhone, and a 106 reply then sends the code. With isMc true but mcPhone
                // still empty, the click does nothing.
                if (!isMc) {
                    if (TextUtils.isEmpty(et_phone2.text.toString())) {
                        showToast("请输入法人手机号码")
                    } else {
                        mcController.checkMcPhone(et_phone2.text.toString().replace(" ".toRegex(), ""), token)
                    }
                } else if (!TextUtils.isEmpty(mcPhone)) {
                    loginController.sendCode(mcPhone, "11111")
                }

            }
        }
        )
        tv_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isType) {
                    if (TextUtils.isEmpty(et_code.text.toString())) {
                        showToast("请输入验证码")
                    } else if (TextUtils.isEmpty(et_pwd.text.toString())) {
                        showToast("请输入密码")
                    } else if (et_pwd.text.length < 6) {
                        showToast("请设置6-12字母数字的密码")
                    } else {
                        mcController.updateMcPwd(et_pwd.text.toString(), et_code.text.toString(), token)
                    }
                } else {
                    // Spaces are removed before the length checks, so "138 0000 0000" counts as 11
                    // characters and passes.
                    var isMcPhone = et_phone2.text.toString().replace(" ".toRegex(), "")
                    var isPhone = et_new_phone.text.toString().replace(" ".toRegex(), "")
                    if (TextUtils.isEmpty(isMcPhone)) {
                        showToast("请输入法人手机号码")
                    } else if (isMcPhone.length != 11) {
                        showToast("手机号码格式错误")
                    } else if (TextUtils.isEmpty(et_code2.text.toString())) {
                        showToast("请输入验证码")
                    } else if (TextUtils.isEmpty(isPhone)) {
                        showToast("请输入要绑定的手机号码")
                    } else if (isPhone.length != 11) {
                        showToast("手机号码格式错误")
                    } else {
                        mcController.updateMcPhone(isMcPhone, isPhone, et_code2.text.toString(), token)
                    }


                }
            }
        })
    }

    /**
     * The weak reference keeps queued messages from holding on to a destroyed activity, and
     * messages are dropped once the activity has been collected.
     */
    class MyHandler(activity: ResetActivity) : Handler() {
        private val weakReference: WeakReference<ResetActivity> = WeakReference<ResetActivity>(activity)
        override fun handleMessage(msg: Message) {
            val act = weakReference.get() ?: return
            when (msg.what) {

                102 -> {
                    act.showToast("密码修改成功")
                    act.finish()
                }
                103 -> {//法人手机号
                    // The fetched number is shown and locked against editing, and isMc is set so
                    // the next tv_get_code2 click sends straight to mcPhone.
                    act.mcPhone = act.mcController.mcPhone
                    act.et_phone2.setText(act.mcController.mcPhone)
                    act.et_phone2.isFocusable = false
                    act.et_phone2.isFocusableInTouchMode = false
                    act.isMc = true
                }
                104 -> {
                    // From here on, tv_get_code2 needs a number typed by the user and checked
                    // through checkMcPhone.
                    act.isMc = false
                }
                105 -> {
                    act.showToast("修改成功")
                    act.finish()
                }
                106 -> {//修改绑定手机判断法人手机号
                    // The field is read again at this point, with spaces stripped in the same way
                    // as for the check.
                    act.loginController.sendCode(act.et_phone2.text.toString().replace(" ".toRegex(), ""), "11111")
                }
                3 -> {
                    act.showToast("验证码已发送,请注意查收")
                    // The countdown runs on the code button of the current mode, which is the one
                    // the user can see.
                    if(act.isType){
                        act.mSmsCountDownTimer?.initTimer(act.tv_get_code)
                    }else{
                        act.mSmsCountDownTimer?.initTimer(act.tv_get_code2)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSmsCountDownTimer?.cancelTimer(tv_get_code)

    }

}
