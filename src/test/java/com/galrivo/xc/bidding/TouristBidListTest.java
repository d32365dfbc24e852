/*
 * Checks the signed-out bid board. It lists open new-car bids, shows how many merchants quote on
 * them, and sends a visitor who taps a row through login to the next bidding step. The test first
 * adds one unquoted open bid. It works out the expected list size and merchant count straight from
 * the store, then taps a row and picks the first dialog option. After signing in, it delivers an
 * OK login result and expects the screen to finish and start the next step.
 */
package com.galrivo.xc.bidding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.NoLoginBiddingActivity;
import com.galrivo.xc.ui.bidding.fragment.NoLoginFindFragment;
import com.galrivo.xc.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A visitor sees the open new-car bids and, signed in from a row, goes on to bidding. */
public class TouristBidListTest extends AppTestCase {

    @Test
    public void visitorSeesOpenBidsAndSignsInFromARow() {
        // one more open bid, not quoted yet: more bids than quoting merchants
        if (server.store().find("biddings", "biddingOrderId", "B-T21") == null) {
            Seed.copy(server, "biddings", "biddingOrderId", "B6003", "B-T21");
        }
        NoLoginBiddingActivity activity = Robolectric.buildActivity(NoLoginBiddingActivity.class).setup().get();
        RecyclerView list = newCarList(activity);
        waitFor(() -> !Ui.data(list).isEmpty());

        // A bid counts as open only with biddingStatus 1 and carType 1. Merchants are gathered in
        // a set, so one quoting on several bids counts once.
        int open = 0;
        Set<String> quoting = new HashSet<>();
        for (JsonObject b : server.store().table("biddings")) {
            if (b.get("biddingStatus").getAsInt() != 1 || !"1".equals(b.get("carType").getAsString())) continue;
            open++;
            for (JsonObject f : server.store().table("offers")) {
                // Only offers with state 1 or more count as quoting. Ids are compared as JSON
                // elements, which Gson compares by value.
                if (f.get("biddingOrderId").equals(b.get("biddingOrderId")) && f.get("state").getAsInt() >= 1) {
                    quoting.add(f.get("businessId").getAsString());
                }
            }
        }
        // The board shows at most 10 bids: with 12 open bids it holds 10, and with 3 it holds 3.
        assertEquals(Math.min(open, 10), Ui.data(list).size());
        assertEquals("当前共有" + quoting.size() + "家商户进行报价",
                ((TextView) view(activity, R.id.tv_find_car_tips)).getText().toString());

        Ui.tapRow(list, 0);
        // Tapping a row opens a dialog; ll_find_1 in its window is the option that starts login
        // for a result with request code 102.
        Dialog choice = ShadowDialog.getLatestDialog();
        view(choice.getWindow().getDecorView(), R.id.ll_find_1).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(102, toLogin.requestCode);

        // Signing in before the result is delivered means the board's result handling sees a
        // logged-in user who already has an active bid.
        login("13800000001");                       // signs in; has an active bid
        shadowOf(activity).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingProcess4Activity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing isType extra fail this check instead of passing it.
        assertEquals(1, next.getIntExtra("isType", 0));
    }

    /**
     * Returns the list of the NoLoginFindFragment whose isType() is false, and fails when no such
     * tab exists.
     */
    private static RecyclerView newCarList(NoLoginBiddingActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoLoginFindFragment && !((NoLoginFindFragment) f).isType()) {
                return view(f.getView(), R.id.find_car_recycleView);
            }
        }
        throw new AssertionError("no new-car tab");
    }
}
