/*
 * A screen that shows a QR code and an invite text, and shares a registration link to four social
 * platforms. For a logged-in user, findView asks the controller for share data. The result arrives
 * as message 0x113 on the handler, which builds the QR code from the returned download link, or
 * from the fixed fallback link, and shows the returned code. A logged-out user gets a QR code of
 * the fallback link at once, plus a prompt that opens login. A successful login reloads token,
 * phone and link and repeats the request. findView relies on token and phone having been set by
 * getExtra.
 */
package com.galrivo.xc.ui.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.util.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.ref.WeakReference;

public class ShareActivity extends BaseActivity {

  @BindView(R.id.ll_wechat)
  LinearLayout mLlWechat;
  @BindView(R.id.ll_wechat_peng)
  LinearLayout mLlWechatPeng;
  @BindView(R.id.ll_qq)
  LinearLayout mLlQq;
  @BindView(R.id.ll_qzone)
  LinearLayout mLlQzone;
  @BindView(R.id.ll_share_bg)
  LinearLayout mLlShareBg;
  @BindView(R.id.ic_qr_code)
  ImageView mIvQrCode;
  @BindView(R.id.tv_inv)
  TextView mTvIv;
  /**
   * Holds the most recent QR image, replaced by both findView and the handler.
   */
  Bitmap mBitmap;
  String token;
  String phone;
  IndexController mIndexController;
  String imgUrl;

  /**
   * The handler holds the activity only weakly, so a reply that arrives late does not keep a
   * finished screen alive.
   */
  MyHandler mHandler = new MyHandler(this);
  /**
   * The share link is this prefix followed by the user's phone number, or by a fixed id when no
   * user is logged in.
   */
  String IMG_URL = "http://m.yida.example/User/shareRegister?shareUserId=";
  /**
   * Fallback QR target, used when logged out or when the controller returns an empty download
   * link.
   */
  String downLoadURL ="http://shouji.360tpcdn.com/VLnlWgnN-QEURYtAU6Dm14R431R1SJLxLgrF3tVm9qvMh8ROuRgMjNbv1NEEE0hvvXT1KSb-G7fLqBdSv3sGUQ2.apk?sign=34b48ae7a2bd55b3";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_share;
  }

  @Override
  public void getExtra() {
    // When not logged in, token and phone stay null; findView then takes the logged-out branch and
    // never reads them.
    if (isLogin()) {
      token = MyApplication.getApplication().mUserEntity.getUserToken();
      phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
    }
  }

  @Override
  public void findView() {
    mPageHead = new PageHead(this, null);
    mPageHead.setTitleText("App下载专区");
    // The controller is given mHandler, and its results come back through handleMessage.
    mIndexController = new IndexController(this, mHandler);
    if (isLogin()) {
      mIndexController.shareActivities(token, phone);
      imgUrl = IMG_URL+phone;
    } else {
      imgUrl = IMG_URL+"12345";
      // Builds a 400 by 400 QR code with the app icon as its logo.
      mBitmap = CodeUtils.createImage(downLoadURL, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
      mIvQrCode.setImageBitmap(mBitmap);
      mTvIv.setText("点击登陆获取邀请码");
    }
  }

  @Override
  public void init() {
    // The card width is the screen width minus 64dp, and its height keeps a 312:384 ratio. For
    // example, a 1080px screen where dip2px returns 192 gives w = 888 and h = 888*384/312 = 1092,
    // truncated. Multiplying before dividing keeps the integer result close to the true ratio.
    int w = ScreenUtils.getScreenWidth(this) - CommUtil.dip2px(this, 64);
    int h = w * 384 / 312;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
    params.setMargins(0, CommUtil.dip2px(this, 34), 0, 0);
    mLlShareBg.setLayoutParams(params);
  }

  /**
   * Reads imgUrl at call time, so a share made after login sends the phone-based link.
   */
  private void shareURL(SHARE_MEDIA share_media) {
    UMImage image = new UMImage(this, R.drawable.show_img);
    UMWeb web = new UMWeb(imgUrl);
    web.setTitle("易达分享有礼");
    web.setThumb(image);
    web.setDescription("易达-中国最知名的汽车交易平台！直卖全国,一呼百应！...");
    new ShareAction(this)
        .setPlatform(share_media)
        .withMedia(web)
        .setCallback(umShareListener)
        .share();
  }

  private UMShareListener umShareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      // onResult reports success, onError reports failure and logs the cause if there is one, and
      // onCancel only logs.
      showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      showToast("分享失败");
      if (throwable != null) {
        MLog.e("throw", "throw:" + throwable.getMessage());
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
      MLog.e("分享取消");
    }
  };

  @Override
  public void setListener() {
    mTvIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The request code 0xc8 must match the case handled in onActivityResult.
        CommUtil.startActivityForResult(ShareActivity.this, new Intent(ShareActivity.this, LoginActivity.class), 0xc8);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 0xc8:
        if (resultCode == RESULT_OK) {
          // Clears the login prompt; the invite code replaces it once the handler receives the new
          // share data.
          mTvIv.setText("");
          token = MyApplication.getApplication().mUserEntity.getUserToken();
          phone = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
          imgUrl = IMG_URL + phone;
          mIndexController.shareActivities(token, phone);
        }
        break;
      default:
        break;
    }
  }


  @OnClick({R.id.ll_wechat, R.id.ll_wechat_peng, R.id.ll_qq, R.id.ll_qzone})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_wechat:
        shareURL(SHARE_MEDIA.WEIXIN);
        break;
      case R.id.ll_wechat_peng:
        shareURL(SHARE_MEDIA.WEIXIN_CIRCLE);
        break;
      case R.id.ll_qq:
        // On Android M and above, reading storage needs a runtime grant before a QQ share. If the
        // user refuses, a toast explains and nothing is shared. Older versions share directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          RxPermissions mRxPermissions = new RxPermissions(this);
          mRxPermissions.request(android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
              shareURL(SHARE_MEDIA.QQ);
            } else {
              showToast("分享到ＱＱ需要读取系统文件权限");
            }
          });
        } else {
          shareURL(SHARE_MEDIA.QQ);
        }

        break;
      case R.id.ll_qzone:
        shareURL(SHARE_MEDIA.QZONE);
        break;
    }
  }

  static class MyHandler extends Handler {
    WeakReference<ShareActivity> mWeakReference;

    public MyHandler(ShareActivity activity) {
      mWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      ShareActivity activity = mWeakReference.get();
      // the activity may already be gone when a late message arrives
      if (activity == null) return;
      switch (msg.what) {
        case 0x113:
          // Message 0x113 signals that the controller's share request has completed; an empty
          // download link falls back to downLoadURL.
          if (!TextUtils.isEmpty(activity.mIndexController.getDownload()))
            activity.mBitmap = CodeUtils.createImage(activity.mIndexController.getDownload(), 400, 400, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon));
          else activity.mBitmap = CodeUtils.createImage(activity.downLoadURL, 400, 400, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon));

          activity.mIvQrCode.setImageBitmap(activity.mBitmap);
          // Replaces the invite text with the code returned by the controller.
          activity.mTvIv.setText(activity.mIndexController.getCode());
          break;
      }
    }
  }

}
