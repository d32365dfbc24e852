/*
 * Loads a web page into an AgentWeb view and turns some link clicks on that page into native app
 * actions instead of page loads. The page address comes from the "html" intent extra, which
 * getExtra reads and getUrl returns. The WebViewClient sends each navigation to setIntercept,
 * which can open car details, show a share popup, download an image, start login, fetch merchant
 * data or begin the bidding flow. Login results come back through onActivityResult, which listens
 * for RxBus strings until onPause or onDestroy drops the subscription. Bidding status checks
 * report to MyHandler, which finishes this screen and opens the bidding screen that matches the
 * status.
 */
package com.galrivo.xc.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseAgentWebActivity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.bidding.BiddingController;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.LoginBiddingActivity;
import com.galrivo.xc.ui.car.SharePop;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.merchants.MerChantsActivity;
import com.galrivo.xc.ui.merchants.mcbidding.McMyBiddingActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.SimpleConfig;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CarDateilHtmlActivity extends BaseAgentWebActivity {
    Toolbar mToolbar;
    private SharePop mSharePop;
    LinearLayout mLinearLayout;
    private TextView mTitleTextView;
    String urlTitle;
    private String html;
    /**
     * Prefix for the share link; the id parsed from a "/shareFlag" URL is appended to it to build
     * shareIMGURL.
     */
    String IMG_URL = "https://acm.carshop.example/act/newyear/help?id=";
    /**
     * Set only by the share branch of setIntercept and read by shareURL, so a share from the popup
     * uses the id from the latest share link.
     */
    String shareIMGURL;
    /**
     * Assigned only in onCreate, from whether the application holds a user entity at that moment.
     */
    boolean isLogin;
    /**
     * RxBus subscription created after a successful login result; cleared and set to null in both
     * onPause and onDestroy.
     */
    Subscription mSubIndexFragment;
    BiddingController mBiddingController;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dateil_html);
        mLinearLayout = (LinearLayout) findViewById(R.id.container);
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle("");
        mTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The arrow first steps back through the web history and finishes the activity only when
        // back() reports there is nothing to go back to.
        mToolbar.setNavigationOnClickListener(v -> {
            if (!mAgentWeb.back()) {
                finish();
            }
        });
        isLogin = MyApplication.getApplication().mUserEntity != null;
        // The controller posts its bidding-status result to this handler, which reaches the
        // activity only through a weak reference.
        mBiddingController = new BiddingController(this, new MyHandler(this));
    }

    @Override
    public void getExtra() {
        if (getIntent() != null) {
            html = getIntent().getStringExtra("html");
            // Callers pass the title as "urlTitle" or as "acName".
            urlTitle = getIntent().hasExtra("urlTitle") ? getIntent().getStringExtra("urlTitle") : getIntent().getStringExtra("acName");
            MLog.e(html);
        }
    }

    @Nullable
    @Override
    public IAgentWebSettings getAgentWebSettings() {
        // Keeps the AgentWeb it is bound to and replaces the WebView user agent string at bind
        // time.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
                this.mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString("koochewith_1");
            }
        };
    }

    @NonNull
    @Override
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, so Back returns to the previous page; only unhandled
        // keys fall through to the default, which can close the activity.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getIndicatorColor() {
        return mActivity.getResources().getColor(R.color.main_green);
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }

    @Nullable
    @Override
    protected String getUrl() {
        // Returns the extra read in getExtra, which is null if the intent did not carry "html".
        return html;
    }


    /**
     * Success and error show a toast, error also logs the throwable's message, and cancel only
     * logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            CommUtil.showToast(mActivity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CommUtil.showToast(mActivity, "分享失败");
            if (throwable != null) {
                MLog.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MLog.e("分享取消");
        }
    };

    /**
     * Builds a web share card that points at shareIMGURL, with a fixed title, description and
     * bundled thumbnail, then sends it to the chosen platform. It depends on the share branch of
     * setIntercept having set shareIMGURL first.
     */
    private void shareURL(SHARE_MEDIA share_media) {
        //分享图标
        UMImage image = new UMImage(this, R.drawable.show_img);
        //创建分享对象
        UMWeb web = new UMWeb(shareIMGURL);
        //设置标题
        web.setTitle("帮我点一下，你我都可免费领油卡");
        //设置缩略图
        web.setThumb(image);
        //设置描述
        web.setDescription("车友新年大放送，最高 5000 元油卡任性送");
        //调用分享接口
        new ShareAction(this).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the popup so it is not left showing while the activity is paused.
        if (mSharePop != null) {
            mSharePop.dismiss();
        }
        // Because the subscription is dropped here, a login event posted while this screen is
        // paused is not received.
        if (mSubIndexFragment != null) {
            mSubIndexFragment.unsubscribe();
            mSubIndexFragment = null;
        }
    }

    @Nullable
    @Override
    protected android.webkit.WebViewClient getWebViewClient() {
        return new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.e(url);
                // Both overloads are overridden, and the SDK checks split the work: API 23 and
                // below intercept here, newer versions intercept in the request overload.
                if (Build.VERSION.SDK_INT <= 23) {
                    if (setIntercept(url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT > 23) {
                    String url = String.valueOf(request.getUrl());
                    MLog.e(url);
                    if (setIntercept(url)) {
                        return true;

                    }
                }
                // On newer versions this super call passes the URL on to the String overload,
                // where the SDK check skips setIntercept, so a link is never intercepted twice.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A title passed in the intent takes priority; the page's own title is used only
                // when none was given.
                if (!TextUtils.isEmpty(urlTitle)) {
                    mTitleTextView.setText(urlTitle);

                } else {
                    mTitleTextView.setText(view.getTitle());
                }
            }
        };
    }

    /**
     * Tests the URL against each pattern in turn, and the first match wins. It returns true, so
     * the WebView does not load the URL, for every matched branch, and false only when nothing
     * matches. Order matters: a URL containing both "car" and "detail" is treated as a car detail
     * link even if it also contains "/shareFlag".
     */
    private boolean setIntercept(String url) {
        if (url.contains("car") && url.contains("detail")) {
            // For example, ".../car/detail/123" is split on "/" and its last piece, "123", becomes
            // car_id.
            String[] urlStr = url.split("\\/");
            Intent intent = new Intent(mActivity, CarDetailActivity.class);
            intent.putExtra("car_id", urlStr[urlStr.length - 1]);
            startActivity(intent);

        } else if (url.contains("/shareFlag")) {
            // The popup is created once and then reused for later share links.
            if (mSharePop == null) {
                mSharePop = new SharePop(mActivity, null);
            }
            //拆分URL
            List<String> list = CommUtil.convertStrToList(url, "=");
            if (list != null) {
                shareIMGURL = IMG_URL + list.get(1);
            }
            mSharePop.showPopupWindow(mLinearLayout);
            // The listener is set again on every share link. Only the two WeChat targets act; QQ
            // and QZone do nothing.
            mSharePop.setOnClickImg(new SharePop.onClickImg() {
                @Override
                public void QQ() {


                }

                @Override
                public void WX() {
                    shareURL(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void QZone() {

                }

                @Override
                public void WXPyq() {
                    shareURL(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
        } else if (url.contains("filePath") && url.contains(".png")) {
            // Downloads the image URL through the REST service, and onNext writes the response
            // bytes to storage.
            HttpRequest.execute(RestClient.getCoolcarService().downloadImg(url), new BaseSubscriber<ResponseBody>(mActivity, true) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The file name is the last 21 characters of the URL, which include the
                        // ".png" suffix when the URL ends with it.
                        String fileName = url.substring(url.length()-21);
                        MLog.e(fileName);
                        CommUtil.savaFileToSD(mActivity, fileName, responseBody.bytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } else if (url.contains("carshop.example/my")) {
            // A link to the account page opens login and closes this screen.
            CommUtil.startActivity(mActivity, new Intent(mActivity, LoginActivity.class));
            finish();
        } else if (url.contains("join?type=1")) {
            Intent intent2 = new Intent(this, LoginActivity.class);
            String[] split = TextUtils.split(url, "&");
            // The phone is the value of the second "&"-separated parameter, so
            // "join?type=1&phone=123" gives "123".
            String phone = split[1].split("=")[1];
            intent2.putExtra("isMc", true);
            intent2.putExtra("mcPhone", phone);
            // Request code 102 is handled by onActivityResult.
            CommUtil.startActivityForResult(this, intent2, 102);
        } else if (url.contains("join?type=2")) {
            // Type 1 here only stores the merchant id, while type 2 also opens the merchant screen
            // once the id is non-empty.
            getMcId(1);
        } else if (url.contains("join?type=3")) {
            getMcId(2);
        } else if (url.equals("https://m.carshop.example/biddingprice")) {
            // 判断是否登录
            if (!isLogin) {
                // When not logged in, login starts with request 102, and onActivityResult then
                // decides where to go after login.
                Intent intent2 = new Intent(this, LoginActivity.class);
                CommUtil.startActivityForResult(this, intent2, 102);
            } else {
                // 登录了,判断是商家还是汽车大拿
                //不为空为商家
                if (!TextUtils.isEmpty(MyApplication.getApplication().businessId)) {
                    // A non-empty businessId marks the user as a merchant, who goes straight to
                    // the merchant bidding list.
                    CommUtil.startActivity(this, new Intent(this, McMyBiddingActivity.class));
                    this.finish();
                } else {
                    //是否汽车大拿
                    mBiddingController.isBiddding(MyApplication.getApplication().mUserEntity.getUserVo().getTelphone(), MyApplication.getApplication().mUserEntity.getUserToken());
                }
            }

        } else {
            // Unmatched URLs fall through to normal WebView loading.
            return false;
        }
        return true;
    }

    /**
     * Does nothing without a logged-in user. It sends the phone and token as parameters, and also
     * passes "10010" and a string built from them when creating the service. When the response
     * code is 0, it stores businessId both in the application and in SimpleConfig under "mc_id2".
     * Other codes are ignored, and parse or read errors only print a stack trace.
     */
    private void getMcId(final int type) {
        if (MyApplication.getApplication().mUserEntity != null) {
            Map<String, Object> params = new HashMap<>();
            String userId = MyApplication.getApplication().mUserEntity.getUserVo().getTelphone();
            String token = MyApplication.getApplication().mUserEntity.getUserToken();
            params.put("telphone", userId);
            params.put("token", token);
            // Concatenated with no separator before the suffix, so phone "138" and token "t" give
            // "telphone=138&token=t10010".
            String data = "telphone=" + userId + "&token=" + token + "10010";
            HttpRequest.execute(RestClient.getCoolcarService("10010", data).getMerchantsStart(params), new BaseSubscriber<ResponseBody>(MyApplication.getApplication(), false) {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            MyApplication.getApplication().setBusinessId(jsonObject1.optString("businessId"));
                            SimpleConfig.setParam(MyApplication.getApplication(), "mc_id2", jsonObject1.optString("businessId"));
                            if (type == 2) {

                                if (!TextUtils.isEmpty(MyApplication.getApplication().businessId)) {
                                    Intent intent = new Intent(mActivity, MerChantsActivity.class);
                                    CommUtil.startActivity(mActivity, intent);
                                    finish();

                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 102, the login started from setIntercept, is handled.
        switch (requestCode) {
            case 102:
                // After a successful login it listens for RxBus strings. "businessId" opens the
                // merchant bidding list and finishes this screen; "NobusinessId" asks the
                // controller for bidding status, whose answer reaches MyHandler. Any other string
                // is ignored.
                if (resultCode == RESULT_OK) {
                    //登录成功监听
                    mSubIndexFragment = RxBus.getInstance().toObservable(String.class)
                            .subscribe(s -> {
                                if (s.equals("businessId")) {
                                    //不为空为商家
                                    CommUtil.startActivity(this, new Intent(this, McMyBiddingActivity.class));
                                    finish();
                                } else if (s.equals("NobusinessId")) {
                                    //为空为个人
                                    //是否汽车大拿
                                    mBiddingController.isBiddding(MyApplication.getApplication().mUserEntity.getUserVo().getTelphone(), MyApplication.getApplication().mUserEntity.getUserToken());
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubIndexFragment != null) {
            mSubIndexFragment.unsubscribe();
            mSubIndexFragment = null;
        }
    }
   /**
    * Handles only message 905. It finishes the activity first, then opens a screen based on the
    * controller's status: empty goes to LoginBiddingActivity, "0" or "1" to
    * BiddingProcess4Activity with isType 1, "-1" to LoginBiddingActivity with isType 1, and any
    * other value, such as "2", to BiddingProcess4Activity with isType 2.
    */
   static   class  MyHandler extends Handler{
        WeakReference<CarDateilHtmlActivity> mWeakReference;

        public MyHandler(CarDateilHtmlActivity activity) {
            mWeakReference = new WeakReference<CarDateilHtmlActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            CarDateilHtmlActivity activity = mWeakReference.get();
            // If the activity has already been collected, the message is dropped.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 905:
                    activity.finish();
                    if (TextUtils.isEmpty(activity.mBiddingController.getStatus())) {
                        //还没有竞价信息 跳转
                        CommUtil.startActivity(activity, new Intent(activity, LoginBiddingActivity.class));
                    } else {
                        Intent intent;
                        switch (activity.mBiddingController.getStatus()) {
                            case "0":
                            case "1":
                                intent = new Intent(activity, BiddingProcess4Activity.class);
                                intent.putExtra("isType", 1);
                                break;
                            case "-1":
                                intent = new Intent(activity, LoginBiddingActivity.class);
                                intent.putExtra("isType", 1);
                                break;
                            default:
                                intent = new Intent(activity, BiddingProcess4Activity.class);
                                intent.putExtra("isType", 2);
                                break;
                        }
                        //跳转竞价界面
                        CommUtil.startActivity(activity, intent);
                    }
                    break;
            }
        }
    }
}
