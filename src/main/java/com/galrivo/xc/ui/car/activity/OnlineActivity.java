/*
 * Shows an online help page in an embedded WebView under a titled header. Butter Knife binds the
 * two text views and the WebView, and init sets up the WebView and loads the fixed address held in
 * url.
 */
package com.galrivo.xc.ui.car.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.PageHead;

/**
 * 在线咨询
 *
 */

public class OnlineActivity extends BaseActivity {
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.custom_btn)
    TextView mCustomBtn;
    @BindView(R.id.online_web)
    WebView mWebView;
    /**
     * The fixed address that init loads.
     */
    private String url = "https://qiyukf.com/client?k=YOUR_QIYU_APP_KEY";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    public void getExtra() {
    }

    @Override
    public void findView() {
        // The header gets no action callback and is used only to show the title.
        mPageHead = new PageHead(this, null);
        mPageHead.setTitleText("在线咨询");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        WebSettings webSettings;
        mWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient makes links open inside this WebView instead of being handed to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        webSettings = mWebView.getSettings();
        // The page's scripts and DOM storage are allowed to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebView.loadUrl(url);
    }

    @Override
    public void setListener() {
    }

    /**
     * Both views route here through the generated binding, which passes the tapped view so the
     * switch can tell them apart by id.
     */
    @OnClick({R.id.custom_btn, R.id.textView2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_btn:
                break;
            case R.id.textView2:
                break;
        }
    }
}
