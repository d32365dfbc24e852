/*
 * Drives the merchant-offer screens for one bid against the test server's store, from seeded rows
 * to the detail screen. Each test seeds its own buyer, copies a seeded bid under a fresh id owned
 * by that buyer, and copies seeded offers onto it. It then signs in and launches the offer
 * activity with the bid id and a purchase city. The test finds the local-offers page among the
 * activity's fragments and waits for its list adapter to fill. It checks which offers show and
 * taps a row's detail button to check the intent that is started. The new-car test also picks a
 * periods filter from a popup and expects both the list and the controller's list to empty.
 */
package com.galrivo.xc.bidding;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.entity.OfferEntity1;
import com.galrivo.xc.ui.offer.NewCarOfferActivity;
import com.galrivo.xc.ui.offer.OfferActivity;
import com.galrivo.xc.ui.offer.OfferActivity2;
import com.galrivo.xc.ui.offer.OfferFragment;
import com.galrivo.xc.ui.offer.OfferFragment2;
import com.galrivo.xc.ui.offer.SecondCarOfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offers merchants made on a bid, local ones first, filtered, each leading to its detail. */
public class OfferListTest extends AppTestCase {

    @Test
    public void newCarOffersAreListedFilteredAndOpened() {
        // Each test uses its own phone number, so the rows seeded here are not mixed with another
        // test's buyer or bids.
        String phone = "13900000061";
        Seed.user(server, phone);
        // The copy keeps the seeded bid's fields but takes id B-T61 and this buyer as userId, so
        // the signed-in user owns the bid whose offers are listed.
        Seed.copy(server, "biddings", "biddingOrderId", "B6001", "B-T61", "userId", phone);
        // Both copied offers point at B-T61, yet only O-T61 is expected on the local page below,
        // so the city extra decides which one shows.
        Seed.copy(server, "offers", "offerId", "O7002", "O-T61", "biddingOrderId", "B-T61");   // Beijing merchant
        Seed.copy(server, "offers", "offerId", "O7003", "O-T61b", "biddingOrderId", "B-T61");  // Shanghai merchant
        login(phone);
        OfferActivity activity = Robolectric.buildActivity(OfferActivity.class, offersOf("B-T61", "110100", OfferActivity.class))
                .setup().get();
        // The local page is the fragment of this type whose isType argument is false; see page.
        OfferFragment local = (OfferFragment) page(activity, OfferFragment.class);
        RecyclerView list = view(local.getView(), R.id.recycler_view);
        // The list fills asynchronously, so its size is read only after the adapter holds data.
        waitFor(() -> !Ui.data(list).isEmpty());
        assertEquals(1, Ui.data(list).size());
        assertEquals("O-T61", ((OfferEntity1) Ui.data(list).get(0)).offerId);

        // Only the row's detail button is tapped, and the started intent is then read from the
        // activity's shadow.
        Ui.tapInRow(list, 0, R.id.tv_bidding_detail);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCarOfferActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O-T61", detail.getStringExtra("offerId"));

        // periods filter "全款": the local offer is an instalment plan, so none is left
        view(local.getView(), R.id.checkbox2).performClick();
        // Clicking checkbox2 opens a popup whose content view is a ListView of period choices.
        // Item 5 is the one whose label the checkbox then shows, 全款 as asserted below.
        ListView choices = (ListView) local.getPop2().getContentView();
        choices.performItemClick(null, 5, 5);
        // Both the adapter data and the controller's first offer list must be empty. The null
        // check keeps the wait from calling isEmpty before the controller has a list.
        waitFor(() -> Ui.data(list).isEmpty() && local.getController().getOfferList1() != null
                && local.getController().getOfferList1().isEmpty());
        assertEquals("全款", ((TextView) view(local.getView(), R.id.checkbox2)).getText().toString());
    }

    @Test
    public void usedCarOffersAreListedAndOpened() {
        String phone = "13900000062";
        Seed.user(server, phone);
        Seed.copy(server, "biddings", "biddingOrderId", "B6002", "B-T62", "userId", phone);
        Seed.copy(server, "offers", "offerId", "O7005", "O-T62", "biddingOrderId", "B-T62");
        login(phone);
        OfferActivity2 activity = Robolectric.buildActivity(OfferActivity2.class, offersOf("B-T62", "440300", OfferActivity2.class))
                .setup().get();
        RecyclerView list = view(page(activity, OfferFragment2.class).getView(), R.id.recycler_view);
        waitFor(() -> !Ui.data(list).isEmpty());
        // the sort tags: each has its divider but the last
        RecyclerView tags = view(page(activity, OfferFragment2.class).getView(), R.id.recycler_view_tag);
        assertEquals(View.VISIBLE, Ui.row(tags, 0).findViewById(R.id.v_bg).getVisibility());
        assertEquals(View.GONE, Ui.row(tags, Ui.data(tags).size() - 1).findViewById(R.id.v_bg).getVisibility());
        assertEquals(1, Ui.data(list).size());
        assertTrue(Ui.texts(Ui.row(list, 0)).contains("方案：36期   首付：25500元   月供：1980元"));

        Ui.tapInRow(list, 0, R.id.tv_bidding_detail);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondCarOfferActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O-T62", detail.getStringExtra("offerId"));
    }

    /**
     * Builds the launch intent both offer screens read: purchase city under buycarCity and bid id
     * under biddingOrderId.
     */
    private static Intent offersOf(String biddingOrderId, String city, Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("buycarCity", city).putExtra("biddingOrderId", biddingOrderId);
    }

    /** The "本地报价" page (the first one). */
    private static Fragment page(android.support.v4.app.FragmentActivity activity, Class<? extends Fragment> type) {
        // Called only to wait until a fragment of the type has a view. Its result is dropped
        // because it may be the non-local page of the same type.
        Ui.fragment(activity, type);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment of the type must carry arguments, since getArguments is read without
            // a null check. The first one whose isType flag is false (or absent) is returned.
            if (type.isInstance(f) && !f.getArguments().getBoolean("isType")) return f;
        }
        // Reached when every fragment of the type has isType set to true.
        throw new AssertionError("no local page");
    }
}
