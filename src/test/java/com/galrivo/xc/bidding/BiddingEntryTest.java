/*
 * Checks where the bidding link on the H5 detail page sends a signed-in buyer. One with an active
 * bid goes to BiddingProcess4Activity, one who has never bid goes to LoginBiddingActivity, both
 * with isType 1. tapBiddingLink opens CarDateilHtmlActivity and hands the WebView's client a
 * hand-built request for the link. It then waits for the page to finish and returns the Intent the
 * page started.
 */
package com.galrivo.xc.bidding;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.LoginBiddingActivity;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bidding link of the H5 page leads a signed-in buyer by the state of their bids. */
public class BiddingEntryTest extends AppTestCase {

    @Test
    public void biddingLinkOpensTheScreenForTheAccountState() {
        login("13800000001");                       // has an active bid
        Intent next = tapBiddingLink();
        assertEquals(BiddingProcess4Activity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this check instead of passing it.
        assertEquals(1, next.getIntExtra("isType", 0));

        login("13800000002");                       // has never bid
        next = tapBiddingLink();
        assertEquals(LoginBiddingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isType", 0));
    }

    /** Opens the tourist page as the home icon does and taps its "biddingprice" link. */
    private static Intent tapBiddingLink() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarDateilHtmlActivity.class)
                .putExtra("html", "http://m.autoshop.example/biddingprice/tourist");
        CarDateilHtmlActivity page = Robolectric.buildActivity(CarDateilHtmlActivity.class, start).setup().get();
        // The first WebView in the tree is taken as the one whose client handles the link.
        WebView web = Ui.first(page.getWindow().getDecorView(), WebView.class);
        // The client is called directly with the request, so no page is loaded; the decision rests
        // on what the client does with this URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://m.carshop.example/biddingprice"));
        // Waiting for the page to finish lets the asynchronous answer settle which screen opens
        // before the Intent is read.
        waitFor(page::isFinishing);
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * A minimal WebResourceRequest: a GET in the main frame, made by a user gesture, not a
     * redirect, with no headers.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
