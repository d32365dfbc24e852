/*
 * Displays, in a WebView, the HTML string that RealNameActivity passes as the "html" extra, and
 * reports back when that page moves on. Each page load hides the WebView and shows it again two
 * seconds after loading finishes. When the page navigates to a URL containing "/appIndex", the
 * activity sets result 1 and closes, which makes RealNameActivity rerun its status query. Other
 * URLs load inside the WebView.
 */
package com.galrivo.xc.ui.user.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.util.PageHead;

public class RealNameHtmlActivity extends BaseActivity {
    @BindView(R.id.content_web)
    WebView contentWeb;
    private String html;
    /**
     * Runs the delayed show after each page finishes; it is bound to the looper of the thread that
     * creates the activity.
     */
    private Handler mhandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.real_name_html_layout;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this,null);
        mPageHead.setTitleText("实名认证");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        html= this.getIntent().getStringExtra("html");
        contentWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading this URL; result 1, set before
                // finish, is what RealNameActivity checks in onActivityResult.
                if(url.contains("/appIndex")){
                    RealNameHtmlActivity.this.setResult(1);
                    finish();
                    return true;
                }
                // Other URLs fall to the default handling, letting the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The view is hidden at each page start, so redirects and later pages also stay
                // hidden until their own delayed show.
                contentWeb.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The WebView reappears 2000 ms after onPageFinished; if a new page starts before
                // then, it is hidden again, but this pending show still runs.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contentWeb.setVisibility(View.VISIBLE);
                    }
                },2000);
                super.onPageFinished(view, url);

            }
        });
        contentWeb.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSettings = contentWeb.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is enabled so the delivered page's scripts run; zoom is turned off, and wide
        // viewport with overview mode fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        contentWeb.setHapticFeedbackEnabled(false);
        // Loads the HTML string itself rather than fetching a URL, using an empty base URL and
        // UTF-8.
        contentWeb.loadDataWithBaseURL("",html, "text/html", "utf-8",null);
    }
}
