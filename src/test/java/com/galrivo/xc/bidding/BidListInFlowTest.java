/*
 * Checks the new-car page of BiddingProcess4Activity for a buyer with one seeded bid that carries
 * two offers. It covers the offers count in the header and in the row, the Intent to
 * OfferActivity, and cancelling, with both the store and the row updated. Seeding runs before each
 * test but copies the records only when the bid id is absent, since the server lives for the whole
 * JVM. newCarPage picks the BiddingFourFragment whose isType() is false.
 */
package com.galrivo.xc.bidding;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.fragment.BiddingFourFragment;
import com.galrivo.xc.ui.offer.OfferActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's bids inside the bidding flow: offers count, the way to the offers, cancel. */
public class BidListInFlowTest extends AppTestCase {
    /**
     * A phone no other test in this set seeds, which keeps this buyer's bids apart from theirs.
     */
    private static final String PHONE = "13900000041";

    @Before
    public void seed() {
        Seed.user(server, PHONE);
        // The server is shared by every test in the JVM, so without this check a second run of the
        // setup would copy the same records again.
        if (server.store().find("biddings", "biddingOrderId", "B-T41") == null) {
            Seed.copy(server, "biddings", "biddingOrderId", "B6001", "B-T41", "userId", PHONE);
            Seed.copy(server, "offers", "offerId", "O7002", "O-T41", "biddingOrderId", "B-T41");
            Seed.copy(server, "offers", "offerId", "O7003", "O-T42", "biddingOrderId", "B-T41");   // a second merchant
        }
        login(PHONE);
    }

    @Test
    public void bidListLeadsToOffersAndCancels() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BiddingProcess4Activity.class).putExtra("isType", 1);
        BiddingProcess4Activity activity = Robolectric.buildActivity(BiddingProcess4Activity.class, start).setup().get();
        View page = newCarPage(activity).getView();
        RecyclerView list = view(page, R.id.find_car_recycleView);
        // Requests answer on other threads, so the list is read only after waitFor has let its
        // data arrive.
        waitFor(() -> !Ui.data(list).isEmpty());

        // One bid with two offers gives one row, and both the header and the row count 2
        // merchants.
        assertEquals(1, Ui.data(list).size());
        assertEquals("当前共有2家商户进行报价", ((TextView) view(page, R.id.tv_find_car_tips)).getText().toString());
        assertTrue(Ui.texts(Ui.row(list, 0)).contains("当前有2家资源商报价"));

        Ui.tapInRow(list, 0, R.id.tv_bidding_detail);
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("B-T41", offers.getStringExtra("biddingOrderId"));
        assertEquals("110100", offers.getStringExtra("buycarCity"));   // the bid's own city

        Ui.tapInRow(list, 0, R.id.tv_bidding_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "竞价取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored bid must now hold biddingStatus 0, and the same row must rebind to the
        // cancelled text with its cancel button gone.
        assertEquals(0, server.store().find("biddings", "biddingOrderId", "B-T41").get("biddingStatus").getAsInt());
        View row = Ui.row(list, 0);
        assertTrue(Ui.texts(row).contains("已取消竞价"));
        assertEquals(View.GONE, view(row, R.id.tv_bidding_del).getVisibility());
    }

    private static Fragment newCarPage(BiddingProcess4Activity activity) {
        Ui.fragment(activity, BiddingFourFragment.class);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Both pages are BiddingFourFragment instances; the one with isType() false is the
            // new-car page this bid appears on.
            if (f instanceof BiddingFourFragment && !((BiddingFourFragment) f).isType()) return f;
        }
        throw new AssertionError("no new-car page");
    }
}
