/*
 * Covers three paths through the offer detail screens. A new-car offer shows its plan and starts
 * AppointActivity with the instalment choice. Tapping chat when the detail never loaded shows a
 * toast instead of starting a screen. A used-car offer's submit places the order on the server
 * directly. The ordering tests copy seeded records under fresh ids with a phone each and wait for
 * getBean() to hold the loaded detail before touching the screen.
 */
package com.galrivo.xc.bidding;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.AppointActivity;
import com.galrivo.xc.ui.offer.NewCarOfferActivity;
import com.galrivo.xc.ui.offer.SecondCarOfferActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An offer's detail; a new-car offer leads to booking a store, a used-car offer orders at once. */
public class OfferDetailTest extends AppTestCase {

    @Test
    public void newCarOfferShowsItsPlanAndLeadsToBooking() {
        String phone = "13900000071";
        Seed.user(server, phone);
        Seed.copy(server, "biddings", "biddingOrderId", "B6001", "B-T71", "userId", phone);
        Seed.copy(server, "offers", "offerId", "O7002", "O-T71", "biddingOrderId", "B-T71",   // carLicenseState 0
                "finalPaymentType", "1", "fullPayment", "30000", "instalmentPeriods", "12", "instalmentPayment", "3000");
        login(phone);
        NewCarOfferActivity activity = Robolectric.buildActivity(NewCarOfferActivity.class, offer(NewCarOfferActivity.class, "O-T71"))
                .setup().get();
        waitFor(() -> activity.getBean() != null);

        assertEquals("奥迪A4L 2019款 40 TFSI 时尚型", ((TextView) view(activity, R.id.car_title)).getText().toString());
        assertEquals(View.GONE, view(activity, R.id.tv_mc_plan_tag11).getVisibility());   // no plate with the car
        view(activity, R.id.tv_pakeage_5).performClick();   // 尾款分期 rather than the lump-sum tail
        view(activity, R.id.tv_submit).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen receives the offer id, instalmentType "1" from the 尾款分期 choice tapped
        // above, and a one-item list under "bean".
        assertEquals("O-T71", booking.getStringExtra("offerId"));
        assertEquals("1", booking.getStringExtra("instalmentType"));
        assertEquals(1, booking.getParcelableArrayListExtra("bean").size());
    }

    /** Chat tapped while there is no detail (it failed to load) tells so instead of crashing. */
    @Test
    public void chatWithoutALoadedDetailDoesNotCrash() {
        // A seeded account paired with an offer id that no seed creates, so the detail does not
        // load.
        login("13800000001");
        NewCarOfferActivity activity = Robolectric.buildActivity(NewCarOfferActivity.class, offer(NewCarOfferActivity.class, "O-NONE"))
                .setup().get();
        // The first toast marks the failed load; tapping chat before it would test a different
        // state.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        view(activity, R.id.tv_line).performClick();
        // The tap must end at this toast and must not start any screen.
        assertEquals("userId错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void usedCarOfferPlacesTheOrder() {
        String phone = "13900000072";
        Seed.user(server, phone);
        Seed.copy(server, "biddings", "biddingOrderId", "B6002", "B-T72", "userId", phone);
        Seed.copy(server, "offers", "offerId", "O7005", "O-T72", "biddingOrderId", "B-T72",
                "finalPaymentType", "1", "fullPayment", "30000", "instalmentPeriods", "12", "instalmentPayment", "3000");
        login(phone);
        SecondCarOfferActivity activity = Robolectric.buildActivity(SecondCarOfferActivity.class,
                offer(SecondCarOfferActivity.class, "O-T72")).setup().get();
        waitFor(() -> activity.getBean() != null);
        assertEquals("畅行深圳南山店", ((TextView) view(activity, R.id.tv_car_store_name)).getText().toString());

        view(activity, R.id.tv_pakeage_6).performClick();   // 尾款分期 rather than the lump-sum tail
        view(activity, R.id.tv_submit).performClick();
        // This screen orders without a booking step, so the record appearing in newOrders is the
        // sign that the request has finished.
        waitFor(() -> server.store().find("newOrders", "offerId", "O-T72") != null);
        JsonObject order = server.store().find("newOrders", "offerId", "O-T72");
        assertEquals(phone, order.get("userId").getAsString());
        // The used-car order is stored with carType "2" and instalmentType "1" from the choice
        // tapped above.
        assertEquals("2", order.get("carType").getAsString());
        assertEquals("1", order.get("instalmentType").getAsString());
        assertEquals("official", order.get("appSourceType").getAsString());   // the manifest's channel
        // the loading dialog shows first; the ordered dialog has the "go on" button
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_on_btn) != null);
    }

    /**
     * Both detail screens read the offer id from the "offerId" extra, so one builder serves either
     * class.
     */
    private static Intent offer(Class<?> screen, String offerId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("offerId", offerId);
    }
}
