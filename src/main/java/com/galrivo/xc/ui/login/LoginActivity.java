/*
 * Runs a phone-based login, registration, profile-completion and password-recovery flow inside one
 * container, showing one fragment at a time through switchContent. A LoginController built with
 * this activity and its MyHandler posts integer message codes back. The handler turns each code
 * into a screen switch, a toast or a follow-up controller request; for example, code 7 finishes a
 * login and also triggers code 801, which asks for merchant status. Values typed on different
 * screens (phone, password, verification code, profile fields) are kept as fields here, so later
 * steps and controller calls can read them. Launch extras decide whether the flow starts at quick
 * login or at password recovery.
 */
package com.galrivo.xc.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LGImgCompressor;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SimpleConfig;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.fl_layout) FrameLayout mFrameLayout;

    /**
     * phone holds the "phone" launch extra and is only copied into phoneNums when the activity
     * opens from the settings page; imgPath is overwritten both by the gallery result and by
     * message 19.
     */
    private String phone, imgPath;

    /**
     * Starts as an empty string rather than null, and is the number that handler cases 9, 16 and
     * 301 to 304 send to the controller.
     */
    private String phoneNums = "";//账号
    private String p_id,c_id,nikc = "",bithday = "",income = "";//基本信息参数
    private String sex = "1";//性别 1.男 2女
    private String pwd = "";//注册密码
    private String forgetCode;//忘记密码验证码
    /**
     * Only its emptiness is checked, in init, to pick the first screen.
     */
    private String settingActivity;// 如果不为空说明跳转自设置页面
    public boolean isMc;//是否是商家小助手跳转
    public String mcPhone;//商家小助手跳转带来的当前账号手机号
    /**
     * Created in init, but getLoginController rebuilds it if it is still null, so handler code
     * always goes through that getter.
     */
    private LoginController mLoginController;
    /**
     * All eight screens are created once with the activity and reused; switchContent adds each one
     * only on its first visit and afterwards just shows or hides it.
     */
    public QuickLoginFragment mQuickLoginFragment = new QuickLoginFragment();    // 快速登录页
    public InputPhoneFragment mInputPhoneFragment = new InputPhoneFragment();  // 输入手机号码页
    public RegisterFragment mRegisterFragment = new RegisterFragment();    // 注册页面
    public UserInfoBasefragment mUserInfoBasefragment = new UserInfoBasefragment();    // 完善用户基本信息
    public UserInfoFragment mUserInfoFragment = new UserInfoFragment();    // 完善用户信息
    public InputPhoneLoginFragment mInputPhoneLoginFragment = new InputPhoneLoginFragment();   // 注册成功跳转输入手机号码页
    public FindPwdFragment mFindPwdFragment = new FindPwdFragment();      // 找回密码获取验证码
    public InputNewPwdFragment mInputNewPwdFragment = new InputNewPwdFragment();   // 找回密码输入新密码

    /**
     * A placeholder that is never added; it only serves as the initial "current" fragment that the
     * first switchContent compares against and hides.
     */
    private Fragment mFragment = new Fragment();

    /**
     * Built during field initialization, before init creates the controller that posts to it.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive; any
     * message arriving after the activity is collected is dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<LoginActivity> mReference;

        public MyHandler(LoginActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // Codes come from LoginController replies; unknown codes fall through to default and
            // are ignored.
            switch (msg.what) {
                case 1:

                    activity.inputPhoneLoginFragment(); // 注册成功跳输入手机号码页面
                    break;
                case 2:
                    activity.registerFragment();   // 注册页
                    break;
                case 3:

                    activity.showToast("验证码已发送，请注意查收");
                    break;
                case 4:

                    // The password is read from the register screen only while that fragment is
                    // attached, so the later profile steps can use it through getPwd.
                    if (activity.mRegisterFragment.isAdded()){
                        activity.setPwd(activity.mRegisterFragment.mEtPwd.getText().toString());
                    }

                    activity.userInfoBaseFragment();   // 完善用户基本信息页
                    break;
                case 5:
                    activity.inputPhoneLoginFragment(); // 注册成功跳输入手机号码页面
                    Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
                    break;
                case 7:

                    // When opened from the merchant assistant, the previous session is wiped
                    // first: the app-wide user and business id, the stored user key, "mc_id2" and
                    // the Unicorn session, then notifications are cleared.
                    if (activity.isMc){

                        MyApplication.getApplication().mUserEntity = null;
                        MyApplication.getApplication().businessId = null;

                        try {
                            SimpleConfig.setParam(MyApplication.getApplication(), "com.koolcar.KEY_USRE", DES.encryptDES("~!@#$%^&", ""));
                            SimpleConfig.setParam(MyApplication.getApplication(),"mc_id2","");
                            Unicorn.logout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommUtil.clearNotification(MyApplication.getApplication());
                    }

                    // Publishes the controller's user entity app-wide and marks the result OK for
                    // the caller before the activity finishes further down.
                    MyApplication.getApplication().setUserEntity(activity.getLoginController().getUserEntity());
                    activity.setResult(RESULT_OK);
                    XGPushConfig.enableDebug(activity, false);
                    // 注册信鸽推送

                    String phone = activity.getLoginController().getUserEntity().getUserVo().getTelphone();
                    // This phone number is used both as the push account and as the EMClient user
                    // name, paired with the hxPassword from the same user entity.
                    String hxPwd = activity.getLoginController().getUserEntity().getUserVo().hxPassword;


                    // Requests the server time with reply code 801; case 801 then uses that time
                    // to query merchant status, so this order is required.
                    activity.getLoginController().getCurrentTime(801);  // 获取是否是商家身份

                    // Registration is asynchronous, and both outcomes are only logged, so a push
                    // failure never blocks the login.
                    XGPushManager.registerPush(activity.getApplicationContext(), phone, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            MLog.e("TPush", "注册成功，设备token为：" + data);
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            MLog.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });

                    // The chat login is skipped when the server sent no password; on success it
                    // loads stored conversations, and errors are only logged.
                    if (!TextUtils.isEmpty(hxPwd)) {
                        EMClient.getInstance().login(phone, hxPwd, new EMCallBack() {//回调
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().chatManager().loadAllConversations();
                                MLog.e("环信 login success");
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                MLog.e("环信progress" + status);
                            }

                            @Override
                            public void onError(int code, final String message) {
                                MLog.e("环信登陆错误：" + code + "," + message);
                            }
                        });
                    }

                    // Hides the keyboard and closes the screen at once; the push and chat
                    // callbacks above may still complete afterwards.
                    CommUtil.hideSoftInput(activity);
                    CommUtil.finishActivityBottom(activity);

                    break;
                case 8:
                    activity.showToast("登录失败，请重试");
                    break;
                case 801:// 获取是否是商家身份

                    // Passes the phone, user token and the time fetched for code 801 to the
                    // merchant check.
                    activity.getLoginController().getMerchants(activity.getLoginController().getUserEntity().getUserVo().getTelphone(),
                                                activity.getLoginController().getUserEntity().getUserToken(),activity.getLoginController().getTime());
                    break;
                case 9:

                    activity.inputPhoneFragment();  //   找回密码成功返回输入手机号页面
                    // executePendingTransactions forces the switch committed just above to run
                    // now, so the isAdded check below sees the input screen attached even on its
                    // first visit and can prefill the number; it is skipped once the fragment
                    // manager is destroyed.
                    if (!activity.getSupportFragmentManager().isDestroyed()) {
                        activity.getSupportFragmentManager().executePendingTransactions();
                    }

                    if (activity.mInputPhoneFragment.isAdded()){
                        activity.mInputPhoneFragment.mXetPwdLoginPhone.setText(activity.phoneNums);
                    }

                    activity.showToast("找回密码成功");
                    break;
                case 16: //验证码验证

                    // Submits the phone, new password and verification code that the recovery
                    // screens stored in this activity's fields.
                    activity.getLoginController().findPwd(activity.phoneNums, activity.pwd,activity.forgetCode);

                    break;
                case 303:   // 发送验证码

                    // Each send-code case runs only while its own screen is attached, so a late
                    // message for a screen that was never shown sends nothing.
                    if (activity.mFindPwdFragment.isAdded()){
                        activity.getLoginController().sendCode(activity.phoneNums,activity.getLoginController().getTime());
                    }

                    break;
                case 304:   // 注册页发送验证码
                    if (activity.mRegisterFragment.isAdded()){
                        activity.getLoginController().sendCode(activity.phoneNums,activity.getLoginController().getTime());
                    }
                    break;
                case 19:
                    // The controller keeps the uploaded image path; copying it here lets
                    // getImgPath return it, and the avatar preview updates only if the base-info
                    // screen is attached.
                    activity.setImgPath(activity.mLoginController.getImgPath());

                    if (activity.mUserInfoBasefragment.isAdded()){
                        GlideUtils.setImageCenter(activity, activity.getImgPath(),activity.mUserInfoBasefragment.mIvIcon);
                    }

                    break;
                case 301:

                    if (activity.mQuickLoginFragment.isAdded()){
                        // forgetCode doubles as the quick-login verification code here.
                        activity.getLoginController().quickLogin( activity.phoneNums, activity.forgetCode,activity.getLoginController().getTime());
                    }

                    break;
                case 302:  // 快速登录发送验证码

                    if (activity.mQuickLoginFragment.isAdded()){
                        activity.getLoginController().sendCode(activity.phoneNums,activity.getLoginController().getTime());
                        // The countdown on the send button starts right after the request is
                        // issued, not when the server confirms it.
                        activity.mQuickLoginFragment.mSmsCountDownTimer.initTimer(activity.mQuickLoginFragment.mTvQuickLoginSendCode);  // 开始倒计时，期间不能再发送验证码
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getExtra() {
        // Builds the page header and hides the title bar before reading extras.
        mPageHead = getPageHead(this, null);
        hideTitleBar();

        // Missing extras leave the strings null and isMc false.
        if (getIntent() != null){
            settingActivity =getIntent().getStringExtra("settingActivity");
            phone =getIntent().getStringExtra("phone");
            isMc = getIntent().getBooleanExtra("isMc",false);
            mcPhone = getIntent().getStringExtra("mcPhone");
        }
    }

    @Override
    public void findView() {

    }

    @Override
    public void init() {

        mLoginController = new LoginController(this,mHandler);

        // An empty or absent "settingActivity" extra starts quick login; otherwise the passed
        // phone is stored and recovery starts directly.
        if (TextUtils.isEmpty(settingActivity)){  // 如果没有安全设置页进入的话就默认进入快速登录页
            quickLoginFragment();
        }else{
            setPhoneNums(phone);
            findPwdFragment();  // 保密设置页进入的话需要跳转找回密码
        }
    }

    public LoginController getLoginController(){

        // Lazily creates the controller so handler cases never see null, even if they run before
        // init.
        if (mLoginController == null){
            mLoginController = new LoginController(this,mHandler);
        }
        return mLoginController;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }



    /**
     * Each navigation method below only hands its fragment instance to switchContent.
     */
    public void quickLoginFragment(){  // 快速登录页
        switchContent(mQuickLoginFragment);
    }

    public void inputPhoneFragment(){   // 填写手机号码页
        switchContent(mInputPhoneFragment);
    }

    public void registerFragment(){  // 注册页

        switchContent(mRegisterFragment);
    }

    public void userInfoBaseFragment(){   // 完善用户基本信息
        switchContent(mUserInfoBasefragment);
    }

    public void userInfoFragment(){   // 完善用户信息
        switchContent(mUserInfoFragment);
    }

    public void inputPhoneLoginFragment(){  // 注册成功跳转输入手机号码页
        switchContent(mInputPhoneLoginFragment);
    }

    public void findPwdFragment(){   // 找回密码输入验证码
        switchContent(mFindPwdFragment);
    }

    public void inputNewPwdFragment(){   // 找回密码输入新密码
        switchContent(mInputNewPwdFragment);
    }



    /**
     * 填写信息页面转换
     *
     * @param to
     */
    public void switchContent(Fragment to) {
        // Does nothing for null or for the screen already current, so calling quickLoginFragment
        // twice in a row triggers one transaction.
        if (null != to && mFragment != to) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Previous screens are hidden rather than removed, so their views and typed input
            // survive when the user returns; commitAllowingStateLoss lets a switch commit even
            // after state has been saved.
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mFragment).add(R.id.fl_layout, to).commitAllowingStateLoss();
            } else {

                transaction.hide(mFragment).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment,显示下一个

            }
            // Updated right away, even though the commit itself runs asynchronously.
            mFragment = to;
        }
    }

    /**
     * Passes any non-empty number of 11 or more characters: "1380013" (7 chars) shows the format
     * toast and returns false, while an 11-character number returns true; each failure shows
     * exactly one toast.
     */
    public boolean isCheckPhone(Context context,String phone){
        boolean result = false;
        if (TextUtils.isEmpty(phone)){
            CommUtil.showToast(context,"手机号码不能为空");
        }else{
            if (phone.length()  > 0 && phone.length() < 11){
                CommUtil.showToast(context, "手机号码格式错误");
            }else{
                result = true;
            }
        }

        return  result;
    }

    /**
     * A code of 3 or more characters passes; "12" gets the format toast and "123" is accepted.
     */
    public boolean isCheckCode(Context context,String code){
        boolean result = false;
        if (TextUtils.isEmpty(code)) {
            CommUtil.showToast(context, "验证码不能为空");
        } else {
            if (code.length() > 0 && code.length() < 3) {
                CommUtil.showToast(context, "验证码格式错误");
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Requires at least 6 characters: "12345" fails with the length toast and "123456" passes.
     */
    public boolean isCheckPwd(Context context,String pwd){
        boolean result = false;
        if (TextUtils.isEmpty(pwd)) {
            CommUtil.showToast(context, "请输入密码");
        } else {
            if (pwd.length() < 6) {
                CommUtil.showToast(context, "密码不能少于6个字符");
            } else {
                result = true;
            }
        }

        return result;
    }


    /**
     * ########### geter && seter ##########
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(String phoneNums) {
        this.phoneNums = phoneNums;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getNikc() {
        return nikc;
    }

    public void setNikc(String nikc) {
        this.nikc = nikc;
    }

    public String getBithday() {
        return bithday;
    }

    public void setBithday(String bithday) {
        this.bithday = bithday;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getForgetCode() {
        return forgetCode;
    }

    public void setForgetCode(String forgetCode) {
        this.forgetCode = forgetCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 2 is the gallery pick; its result carries the file path in the
            // "photo_path" extra.
            case 2:  // 选择相册返回

                // A cancelled pick or missing data is ignored silently.
                if (RESULT_OK == resultCode && null != data){

                    imgPath = data.getStringExtra("photo_path");
                    MLog.e(imgPath);

                    if (!TextUtils.isEmpty(imgPath)) {
                        final File file = new File(imgPath);

                        // 200 * 1024 = 204800 bytes, so a 300 KB photo is compressed before upload
                        // while a 150 KB one is uploaded as is.
                        if (file.length() > 200 * 1024) {    // 图片超过200k 压缩并上传服务器

                            LGImgCompressor.getInstance(this).withListener(new LGImgCompressor.CompressListener() {

                                @Override
                                public void onCompressStart() {

                                }

                                @Override
                                public void onCompressEnd(LGImgCompressor.CompressResult compressResult, int position) {

                                    // A status other than 1 uploads the compressed output file;
                                    // status 1 asks the user to pick another image.
                                    if (compressResult.getStatus() != 1) {

                                        File f = new File(compressResult.getOutPath());

                                        mLoginController.upLoadImage(f);

                                    } else {
                                        showToast("图片压缩失败，请重新选择图片");
                                    }
                                }
                            }).starCompress(Uri.fromFile(file).toString(), 800, 1000, 200);
                        } else {  // 直接上传服务器

                            mLoginController.upLoadImage(file);
                        }

                    }else {
                        // Reached when the result came back OK but without a usable path.
                        showToast("获取的图片路径为空，请选择手机图库选择图片");
                    }

                }
                break;
            default:
                break;

        }
    }
}
