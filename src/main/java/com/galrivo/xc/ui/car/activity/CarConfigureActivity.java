/*
 * Displays a car's configuration page in a WebView and offers three follow-up actions. getExtra
 * reads the car id and brand extras, and initData, reached through init, appends that id to the
 * base address and loads it with caching disabled. Links inside the page open in the same WebView.
 * The buttons open BespeakActivity with the same car id, open OnlineActivity, or show a customer
 * service call dialog.
 */
package com.galrivo.xc.ui.car.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.user.activity.BespeakActivity;
import com.galrivo.xc.util.DialogUtil;
import com.galrivo.xc.util.MLog;

public class CarConfigureActivity extends BaseActivity {
    public static final String TAG = "CarConfigureActivity";
    @BindView(R.id.configure_web)
    WebView mWebView;
    /**
     * Base address; initData appends to this field in place, so it holds the full page address
     * once the page is loaded.
     */
    private String url = "http://m.carsite.example/";
    private String mCarId;
    private String brandPY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_configure;
    }

    @Override
    public void getExtra() {
        mCarId = getIntent().getStringExtra("configId");
        brandPY = getIntent().getStringExtra("brandPY");
    }

    @Override
    public void findView() {
        mPageHead = getPageHead(this, null);
        mPageHead.setTitleText("车辆配置");
    }

    @Override
    public void init() {
        initData();
    }

    @Override
    public void setListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {

        // Needs mCarId from getExtra already read. Example: configId "123" gives the base followed
        // by detail/parameters/123?apptype=1; a missing extra puts the text "null" in the path.
        url +="detail/parameters/"+mCarId+"?apptype=1";
        MLog.e(url);

        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setSupportZoom(false);
        websettings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode scales the page to the screen width, and
        // single-column layout reflows text to that width.
        websettings.setUseWideViewPort(true);
        // No-cache mode plus clearCache(true) below make every load fetch the page fresh.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websettings.setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.clearCache(true);

        MLog.e(TAG, url);
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.bespeak_btn, R.id.call_btn,R.id.phone_btn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.bespeak_btn:
                intent = new Intent(this, BespeakActivity.class);
                // Passes the same id that built the configuration address to the booking screen.
                intent.putExtra("Car_Id", mCarId);
                startActivity(intent);
                break;
            case R.id.call_btn:
                intent = new Intent(this, OnlineActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_btn:
                DialogUtil.callPhoneDialog1(this, "客服电话", "40000-00000", "取消", "确定");
                break;
        }
    }
}
