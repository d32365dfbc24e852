/*
 * Hosts a scan-to-login web page in an AgentWeb view and turns two in-page link patterns into
 * native actions. The page address comes from the "url" intent extra. onCreate caches the
 * signed-in user's token and phone, which setLogin later sends with the scanned login id to
 * IndexController.qcLogin. The reply comes back through MyHandler, where message 4 shows a success
 * toast and closes the screen, while a cancel link closes the screen directly.
 */
package com.galrivo.xc.ui.qrscan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseAgentWebActivity;
import com.galrivo.xc.ui.home.IndexController;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import java.lang.ref.WeakReference;

public class ScanLoginActivity extends BaseAgentWebActivity {
    /**
     * Built with the field initializers, so it already exists when onCreate hands it to
     * IndexController.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Static and holding the activity only weakly, so a pending message does not keep a finished
     * screen alive; messages that arrive after the activity is collected are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<ScanLoginActivity> mWeakReference;

        public MyHandler(ScanLoginActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ScanLoginActivity activity = this.mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // IndexController is given this handler in onCreate, and code 4 is treated here as
                // a confirmed login.
                case 4:
                    Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
                    CommUtil.finishActivity(activity);
                    break;
            }
        }
    }

    private String htmlUrl;

    IndexController mIndexController;
    String token;
    String phone;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scan_web);
        mIndexController = new IndexController(this, mHandler);

        // Without a signed-in user, token and phone stay null and are passed to qcLogin as null.
        if (MyApplication.getApplication().getUserEntity() != null) {
            token = MyApplication.getApplication().getUserEntity().getUserToken();
            phone = MyApplication.getApplication().getUserEntity().getUserVo().getTelphone();
        }
    }

    public void getExtra() {
        if (this.getIntent() != null) {
            this.htmlUrl = this.getIntent().getStringExtra("url");
        }

    }

    @Nullable
    protected String getUrl() {
        return this.htmlUrl;
    }

    @NonNull
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) this.findViewById(R.id.container);
    }

    @Nullable
    public IAgentWebSettings getAgentWebSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
                // Replaces the whole user agent string with a fixed value rather than appending to
                // the WebView default.
                this.mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString("koochewith_1");
            }
        };
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following a link that setLogin already
                // handled, and any other link loads normally.
                return setLogin(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }

            @RequiresApi(
                    api = 21
            )
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The API 21+ overload routes through the same setLogin check, so both callbacks
                // treat links alike.
                String url = String.valueOf(request.getUrl());
                return setLogin(url) ? true : super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    private boolean setLogin(String url) {
        boolean isOverride = true;
        if(url.contains("Apploading?toLoginId=")){ // 扫码登录确认
            // Takes everything after "toLoginId=" as the id, so ".../Apploading?toLoginId=42"
            // gives "42", and any text that follows stays part of the id.
            String id = url.substring(url.indexOf("toLoginId=") + "toLoginId=".length());
            MLog.e(id);
            mIndexController.qcLogin(token, phone, id);
        }else if(url.contains("Apploading?cancleLogin=")){
            // The cancel link only closes the screen and sends nothing to the server.
            CommUtil.finishActivity(this);
        }else {
            isOverride = false;
        }
        return isOverride;

    }

}
