/*
 * Exercises CarDateilHtmlActivity's link handling without a real browser. open() builds the
 * activity from a caller's intent, and web() finds the WebView inside the container. click() feeds
 * a hand-made request to the registered WebViewClient's shouldOverrideUrlLoading and reports
 * whether the screen took the link over. Robolectric's WebView loads nothing, so loaded() fetches
 * the last loaded URL itself to check page content. Each test then reads started intents, toasts,
 * SimpleConfig values or popups to see where a link led.
 */
package com.galrivo.xc.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.merchants.MerChantsActivity;
import com.galrivo.xc.util.SimpleConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import static com.galrivo.xc.home.HomeUi.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTestCase {

    /** An activity page (opened as the activity list opens it) shows the activity's title and text and routes login links. */
    @Test
    public void pageShowsCallerTitleAndRoutesLinks() throws IOException {
        CarDateilHtmlActivity activity = open(new Intent().putExtra("html", server.baseUrl() + "html/activity/1")
                .putExtra("acName", "北京车展购车节"));
        WebView web = web(activity);
        assertEquals(server.baseUrl() + "html/activity/1", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView never finishes a load, so onPageFinished is called by hand. The
        // toolbar title must then come from the acName extra.
        shadowOf(web).getWebViewClient().onPageFinished(web, server.baseUrl() + "html/activity/1");
        assertEquals("北京车展购车节", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        String page = loaded(web);
        assertTrue(page.contains("<title>北京车展购车节</title>"));
        assertTrue(page.contains("到店试驾送好礼"));

        // A join link with type=1 and a phone must start login in merchant mode, carrying that
        // phone as mcPhone.
        assertTrue(click(activity, "https://m.autoshop.example/store/join?type=1&telphone=13800000002"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000002", login.getStringExtra("mcPhone"));
        assertTrue(login.getBooleanExtra("isMc", false));
        // A URL the screen does not recognise returns false, which leaves the web view to load it
        // itself.
        assertEquals(false, click(activity, "https://m.autoshop.example/about"));
        // The "my" link starts login and finishes the page.
        assertTrue(click(activity, "https://m.carshop.example/my"));
        started(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** A banner's page names the banner and links its car; the link opens the car detail. */
    @Test
    public void bannerPageLinksItsCarToTheCarDetail() throws IOException {
        String url = server.store().find("banners", "bannerId", "1").get("urlPath").getAsString();
        CarDateilHtmlActivity activity = open(new Intent().putExtra("html", url));
        String page = loaded(web(activity));
        assertTrue(page.contains("<title>奥迪A4L 首付两成开回家</title>"));
        // The (?s) flag lets .* cross newlines. Because the leading .* is greedy, the whole page
        // is replaced by the href of its last anchor. If there is no anchor, the page text stays
        // unchanged and is passed as the URL.
        assertTrue(click(activity, page.replaceFirst("(?s).*<a href=\"([^\"]*)\".*", "$1")));
        assertEquals("1001", started(activity, CarDetailActivity.class).getStringExtra("car_id"));
    }

    /** The bidding entry sends a guest to login and a buyer with a running bid to the bidding process. */
    @Test
    public void biddingEntryDependsOnLoginAndBids() {
        CarDateilHtmlActivity guest = open(new Intent().putExtra("html", "http://m.autoshop.example/biddingprice/tourist"));
        click(guest, "https://m.carshop.example/biddingprice");
        // A guest is sent away for a result with request code 102 instead of into bidding.
        assertEquals(102, shadowOf(guest).getNextStartedActivityForResult().requestCode);

        login("13800000001");
        CarDateilHtmlActivity buyer = open(new Intent().putExtra("html", "http://m.autoshop.example/biddingprice/tourist"));
        click(buyer, "https://m.carshop.example/biddingprice");
        // For a signed-in buyer the screen finishes only after its server check, so the test waits
        // for that before reading the started intent.
        waitFor(buyer::isFinishing);
        assertEquals(1, started(buyer, BiddingProcess4Activity.class).getIntExtra("isType", 0));
    }

    /** A signed-in merchant's "join type 3" link stores the merchant id and opens the merchant screen. */
    @Test
    public void merchantJoinLinkOpensMerchantScreen() {
        login("13800000002");
        CarDateilHtmlActivity activity = open(new Intent().putExtra("html", "https://m.autoshop.example/store/join?telphone=13800000002"));
        click(activity, "https://m.autoshop.example/store/join?type=3");
        waitFor(activity::isFinishing);
        started(activity, MerChantsActivity.class);
        // The merchant id must land both in the application field and in SimpleConfig under
        // mc_id2.
        assertEquals("201", MyApplication.getApplication().businessId);
        assertEquals("201", SimpleConfig.getParam(activity, "mc_id2", ""));
    }

    /** Image links are saved to the pictures folder; share links share to WeChat (not installed here). */
    @Test
    public void imageLinkSavesPictureAndShareLinkReportsFailure() throws Exception {
        CarDateilHtmlActivity activity = open(new Intent().putExtra("html", server.baseUrl() + "html/activity/2"));
        String image = server.baseUrl() + "img/filePath_20191001_qrcode.png";
        click(activity, image);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                image.substring(image.length() - 21));
        // Saving runs in the background, so the test waits for the file to exist before checking
        // that it is not empty.
        waitFor(saved::exists);
        assertTrue(saved.length() > 0);

        click(activity, "https://m.autoshop.example/shareFlag?id=42");
        Field pop = CarDateilHtmlActivity.class.getDeclaredField("mSharePop");
        pop.setAccessible(true);
        // The share popup is read from the private mSharePop field.
        PopupWindow share = (PopupWindow) pop.get(activity);
        assertTrue(share.isShowing());
        HomeUi.tap(share.getContentView().findViewById(R.id.tvWXShare));
        // WeChat is not installed here, so tapping its share button must end in the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    static CarDateilHtmlActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), CarDateilHtmlActivity.class);
        return Robolectric.buildActivity(CarDateilHtmlActivity.class, intent).setup().get();
    }

    /** The page the web view loaded, fetched as it would be (Robolectric's WebView fetches nothing). */
    static String loaded(WebView web) throws IOException {
        try (Scanner in = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    static WebView web(CarDateilHtmlActivity activity) {
        WebView web = find((ViewGroup) activity.findViewById(R.id.container));
        // A missing WebView fails with a clear message instead of a NullPointerException in the
        // caller.
        if (web == null) throw new AssertionError("no web view");
        return web;
    }

    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) return (WebView) child;
            // The search is depth-first in child order, so it returns the first WebView found. On
            // a match it calls find on the same child a second time to return it.
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    /** The page follows a link: true when the screen handled it instead of loading it. */
    static boolean click(CarDateilHtmlActivity activity, String url) {
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The request carries only the test's URL. It is a main-frame GET with a gesture, not a
        // redirect, and has no headers.
        boolean handled = client.shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        // frame() runs after the client call so that anything the handler posted has happened
        // before the caller checks intents or toasts.
        frame();
        return handled;
    }
}
