/*
 * Settings screen that shows the cache size and version and, when logged in, the user's avatar,
 * masked phone and profile line. Clicks go through onClick. The update check runs in
 * IndexController, which posts message 4 to MyHandler; there an update popup may be built, and its
 * download click either reuses a saved APK or starts DownloadIntentService. Login results return
 * under request code 200 and refresh the user area. Logout goes through a bottom popup and
 * exitInfo.
 */
package com.galrivo.xc.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.base.DownloadIntentService;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.home.UpdatePop;
import com.galrivo.xc.ui.home.entity.UpdateBean;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.UpdatePwdActivity;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.user.DownloadResultReceiver;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.GlideCacheUtils;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.ScreenUtils;
import com.galrivo.xc.util.SimpleConfig;
import com.galrivo.xc.widget.CircleImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toggleButton)
    ToggleButton mToggleButton;

    @BindView(R.id.cache_txt)
    TextView mCacheTxt;

    @BindView(R.id.clear_cache)
    LinearLayout mClearCache;

    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    /**
     * Created at the end of init with mHandler, so update replies return as handler messages.
     */
    IndexController mIndexController;

    /**
     * Update popup; built only when a newer version is found, and dismissed and dropped in
     * onPause.
     */
    UpdatePop mUpdatePop;

    /**
     * Static handler holding the activity weakly, so a message that arrives after the activity is
     * collected is ignored.
     */
    MyHandler mHandler = new MyHandler(this);

    int COUNTS = 5;
    long DURATION = 3000L;
    long[] mHits = new long[COUNTS];

    private UserEntity mUserEntity;

    DownloadResultReceiver mDownloadResultReceiver;
    /**
     * Fixed path in the app's external Downloads directory where the update APK is looked for; set
     * in getExtra.
     */
    private File apkFile;

    @BindView(R.id.user_icom)
    CircleImageView mUserIcom;

    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.layout_login_success)
    LinearLayout mLayoutLoginSuccess;

    @BindView(R.id.title_bag_layout)
    LinearLayout mTitleBagLayout;


    @BindView(R.id.ll_update_pwd)
    LinearLayout mLlUpdatePwd;

    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    @BindView(R.id.login_out_btn)
    TextView mLoginOutBtn;

    @BindView(R.id.settimg_img)
    ImageView mSettimgImg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {

        super.onResume();

        // When the shared MyApplication.close flag is set, this screen finishes each time it
        // returns to the foreground.
        if (MyApplication.close){

            finish();

        }

    }

    @Override
    public void getExtra() {
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "carapp_2.9.3.apk");
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("设置");

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {

        mCacheTxt.setText(GlideCacheUtils.getInstance().getCacheSize(this));

        mTvAppVersion.setText("当前版本 "+ "2.9.3");


        // Logged out: the logout button is hidden and the login prompt is shown. Logged in: the
        // user area and the logout button are shown.
        if (!isLogin()) {

            mLoginOutBtn.setVisibility(View.GONE);

            getViewInstance(R.id.layout_no_login).setVisibility(View.VISIBLE);


        } else {

            mLoginOutBtn.setVisibility(View.VISIBLE);

            mLayoutLoginSuccess.setVisibility(View.VISIBLE);

            mUserEntity = MyApplication.getApplication().getUserEntity();

            if (mUserEntity != null) {

                GlideUtils.setImageCenter(this, mUserEntity.getUserVo().getImgPath(), mUserIcom);

                String pCityName = mUserEntity.getUserVo().getProvinceChName();
                String cCityName = mUserEntity.getUserVo().getCityChName();
                String sex= mUserEntity.getUserVo().getSex();
                String cStr = "";
                String yStr = mUserEntity.getUserVo().getMonthIncome();


                // Province and city are joined only when both are non-empty, and equal names
                // appear once: "A" and "A" give "A", "A" and "B" give "A . B". Otherwise the
                // middle part stays empty.
                if (!TextUtils.isEmpty(pCityName) && !TextUtils.isEmpty(cCityName)) {
                    if (pCityName.equals(cCityName)) {
                        cStr = pCityName;
                    } else {
                        cStr = pCityName + " . " + cCityName;
                    }
                }

                String phone = mUserEntity.getUserVo().getTelphone();
                // Keeps the first three and last four digits of an 11-digit run and masks the
                // middle four, so 13812345678 becomes 138****5678; a string without 11 consecutive
                // digits is shown unchanged.
                String newPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                mTvUserPhone.setText(newPhone);
                mUserName.setText(mUserEntity.getUserVo().getNickname());
                // A null sex or income is printed as "null" in the "sex | place | income" line.
                mTvUserInfo.setText(sex + " | " +cStr +" | " +yStr);

            }

        }

        mIndexController = new IndexController(this, mHandler);

    }


    @Override
    public void setListener() {

        // The title area opens the profile screen when logged in and the login screen otherwise.
        // Both use request code 200, so onActivityResult refreshes the user area on RESULT_OK.
        mTitleBagLayout.setOnClickListener(view -> {

            if (isLogin()){
            Intent intent = new Intent(SettingActivity.this, PersonalActivity.class);
            CommUtil.startActivityForResult(SettingActivity.this, intent, 200);

        }else {
                CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class),
                        200);
            }
        });



    }



    /**
     * One handler for six views. The password change uses request 100, so a successful change
     * closes this screen; login uses 200.
     */
    @OnClick({R.id.clear_cache, R.id.ll_update_app, R.id.ll_update_pwd,R.id.share_layout,R.id
            .layout_no_login,R.id.login_out_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clear_cache://清除缓存

                // Clears Glide's disk cache, then shows the size read right afterwards.
                GlideCacheUtils.getInstance().clearCacheDiskSelf(this);
                mCacheTxt.setText(GlideCacheUtils.getInstance().getCacheSize(this));
                break;


            case R.id.ll_update_app://更新app

                // The result arrives later as message 4 in MyHandler.
                mIndexController.updateApp();
                break;


            case R.id.ll_update_pwd://修改登录密码

                if (isLogin()) {

                    Intent intent = new Intent(SettingActivity.this, UpdatePwdActivity.class);

                    CommUtil.startActivityForResult(SettingActivity.this, intent, 100);

                }else {
                    CommUtil.startActivityForResult(this, new Intent(this, LoginActivity.class),
                            200);
                }


                break;

            case R.id.share_layout:

                // Shares a web link, with the app icon as thumbnail, to WeChat chats and Moments
                // only; the outcome is reported by shareListener toasts.
                UMImage image = new UMImage(SettingActivity.this, R.mipmap.app_icon);

                UMWeb web = new UMWeb("http://m.carapp.example");

                web.setTitle("酷车");
                //标题

                web.setThumb(image);
                //缩略图

                web.setDescription("酷车-中国最知名的汽车交易平台！直卖全国,一呼百应！...");
                //描述

                new ShareAction(SettingActivity.this)

                        .withMedia(web)

                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)

                        .setCallback(shareListener)

                        .open();

                break;


            case R.id.layout_no_login:

                CommUtil.startActivityForResult(SettingActivity.this, new Intent(SettingActivity
                        .this, LoginActivity.class), 200);

                break;


            case R.id.login_out_btn://退出登录



                // Logout needs confirmation in the popup; nothing is cleared here.
                showDialog();

                break;
        }

    }

    private PopupWindow mPopupWindow;

    /**
     * Builds the logout confirmation popup, 100 px narrower than the screen, and shows it at the
     * bottom over a fading mask. Cancel only dismisses it; exit clears the session in exitInfo and
     * then finishes this activity.
     */
    private void showDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_lagout, null, false);

        mPopupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(this) - 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);

        ColorDrawable cd = new ColorDrawable(0x00000000);

        mPopupWindow.setBackgroundDrawable(cd);//设置统一background,必须设置
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);

        // However the popup closes, the rl_mask view is hidden again here.
        mPopupWindow.setOnDismissListener(() -> {
            mPopupWindow.dismiss();
            getViewInstance(R.id.rl_mask).setVisibility(View.GONE);
        });

        TextView exit_txt = (TextView) view.findViewById(R.id.tv_exit);

        TextView cancel_txt = (TextView) view.findViewById(R.id.tv_cancel);


        cancel_txt.setOnClickListener(view1 -> mPopupWindow.dismiss());

        exit_txt.setOnClickListener(view1 -> {

            exitInfo();
            CommUtil.finishActivity(SettingActivity.this);
        });

        showPopupWindow(findViewById(R.id.llsetting), findViewById(R.id.rl_mask),
                mPopupWindow);
    }

    /**
     * Ends the session in this order: removes the push account tied to the phone, logs out of the
     * chat client, clears the user and business id held in MyApplication, then resets two stored
     * config entries and logs out of the customer-service SDK.
     */
    private void exitInfo(){

        if (mUserEntity != null) {
            XGPushManager.delAccount(MyApplication.getApplication(), mUserEntity.getUserVo().getTelphone());
        }


        // Chat logout is asynchronous; errors are ignored, and the rest of exitInfo does not wait
        // for it.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

                MLog.e("logout success");

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {

            }

        });

        MyApplication.getApplication().mUserEntity = null;
        MyApplication.getApplication().businessId = null;

        // Failures in the config reset or the Unicorn logout are only printed, so the in-memory
        // logout above still stands.
        try {
            SimpleConfig.setParam(MyApplication.getApplication(), "com.koolcar.KEY_USRE", DES
                    .encryptDES("~!@#$%^&", ""));

            SimpleConfig.setParam(this, "mc_id2", "");

            Unicorn.logout();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示出底部弹出框
     */
    public void showPopup(View llMain, PopupWindow popupWindow) {
        // The view is used only as the window anchor; the popup appears at bottom centre with no
        // offset.
        popupWindow.showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示在底部
    }

    /**
     * 显示底部弹窗popWindow
     *
     * @param llMain       弹窗依附的主界面view
     * @param rlMask       弹窗下方的遮罩view
     * @param popupWindow  要显示的弹窗
     */
    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask, PopupWindow popupWindow) {
        llMain.setAlpha(0xff);
        //显示popWindow
        showPopup(llMain, popupWindow);
        //设置mask的alpha渐变动画
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in_sku);

        // The mask fades in under the popup and stays visible until the popup's dismiss listener
        // hides it.
        rlMask.startAnimation(alphaAnimation);//开始动画
        rlMask.setVisibility(View.VISIBLE);//设置maskView为可见状态
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Both popups are dismissed and dropped on pause, so neither outlives the visible screen;
        // each is rebuilt on next use.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        if (mUpdatePop != null) {
            mUpdatePop.dismiss();
            mUpdatePop = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the share API held for this activity.
        UMShareAPI.get(this).release();

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }

    }


    /**
     * Shows one toast for each share result; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SettingActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SettingActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(SettingActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    static class MyHandler extends Handler {

        WeakReference<SettingActivity> mWeakReference;

        public MyHandler(SettingActivity activity) {
            mWeakReference = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final SettingActivity activity = mWeakReference.get();
            // Returns early once the activity has been collected.
            if (activity == null) {
                return;
            }

            switch (msg.what) {

                // Message 4 marks the finished version request; other what values are ignored.
                case 4://版本信息请求完成
                    UpdateBean updateBean = activity.mIndexController.getUpdateBean();

                    // When currentVersion is empty, nothing happens and no toast appears.
                    if (!TextUtils.isEmpty(updateBean.currentVersion)) {//最后再判断当前版本是否与最新版本一致

                        // currentVersionNo is parsed as an int and compared with the fixed 41: 42
                        // or more builds the popup, while 41 or less shows the toast saying the
                        // version is already the latest.
                        int updateVerson = Integer.valueOf(updateBean.currentVersionNo);



                        if (41 < updateVerson) {
                            activity.mUpdatePop = new UpdatePop(activity, activity.mIndexController
                                    .getUpdateBean());

                            // The same receiver serves both the saved-file path and the service
                            // download.
                            activity.mDownloadResultReceiver = new DownloadResultReceiver(activity
                                    .mHandler, activity
                                    .mUpdatePop);

                            activity.mUpdatePop.showPopupWindow(activity.getViewInstance(R.id
                                    .llsetting), activity.getViewInstance(R.id.rl_update_mask));

                            // An existing file of the offered version or newer is reported to the receiver as code 11 with its
                            // filePath. Otherwise the service downloads the file and reports
                            // through the same receiver.
                            activity.mUpdatePop.setDownLoanClick(downURL -> {

                                // Reads the saved APK's package info only when the file exists; a
                                // missing or unreadable file gives null and forces a download.
                                PackageInfo apkInfo = activity.apkFile.isFile() ? activity.getPackageManager().getPackageArchiveInfo(activity.apkFile.getPath(), 0) : null;
                                // For example, a saved versionCode of 42 with 42 offered reuses
                                // the file, while a saved 41 with 42 offered downloads again.
                                if (apkInfo != null && apkInfo.versionCode >= updateVerson) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("filePath", activity.apkFile.getPath());

                                    //安装包已下载，直接通知下载完成
                                    activity.mDownloadResultReceiver.send(11, bundle);

                                } else {

                                    Intent intent = new Intent(activity, DownloadIntentService
                                            .class);
                                    // The service receives the receiver and the download URL as
                                    // extras.
                                    intent.putExtra("receiver", activity.mDownloadResultReceiver);
                                    intent.putExtra("url", downURL);
                                    //启动下载服务
                                    activity.startService(intent);

                                }


                            });


                        } else {//当前版本为最新
                            activity.showToast("当前版本已是最新版本");
                        }

                    }

                    break;
            }

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //下面这个方法很重要  一定要调用 返回登录结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 100 is the password change; RESULT_OK closes this screen.
            case 100:

                if (resultCode == RESULT_OK) {

                    finish();

                }
                break;
            case 200:
                //登录信息

                if (resultCode == RESULT_OK) {

                    // After login, the user area is shown and the prompt hidden. Only the avatar,
                    // phone and name are refreshed; the profile line keeps its earlier text.
                    mUserEntity = MyApplication.getApplication().getUserEntity();

                    mLayoutLoginSuccess.setVisibility(View.VISIBLE);

                    getViewInstance(R.id.layout_no_login).setVisibility(View.GONE);

                    mLoginOutBtn.setVisibility(View.VISIBLE);

                    if (mUserEntity != null) {

                        GlideUtils.setImageCenter(this, mUserEntity.getUserVo().getImgPath(), mUserIcom);

                        String phone = mUserEntity.getUserVo().getTelphone();
                        String newPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                        mTvUserPhone.setText(newPhone);
                        mUserName.setText(mUserEntity.getUserVo().getNickname());
                    }

                }
                break;
        }


    }

}
