/*
 * Walks a buyer from a seeded new-car offer into AppointActivity. It checks the toast that stops a
 * submit with no time chosen, then the order the server stores once a store and a day are chosen.
 * The bid and offer are copied from seeded records under fresh ids for this user, so the order can
 * be found by its offerId afterwards. buttons gathers every Button under a view, which is how the
 * date dialog's confirm button is found.
 */
package com.galrivo.xc.bidding;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.AppointActivity;
import com.galrivo.xc.ui.offer.NewCarOfferActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a store visit from a new-car offer places the order. */
public class AppointTest extends AppTestCase {

    @Test
    public void bookingAStoreAndDayPlacesTheOrder() {
        // Cleared here and again at the end, so the assertion that it becomes true reflects only
        // this booking.
        MyApplication.close = false;
        String phone = "13900000081";
        Seed.user(server, phone);
        Seed.copy(server, "biddings", "biddingOrderId", "B6001", "B-T81", "userId", phone);
        Seed.copy(server, "offers", "offerId", "O7002", "O-T81", "biddingOrderId", "B-T81");
        login(phone);
        NewCarOfferActivity detail = Robolectric.buildActivity(NewCarOfferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCarOfferActivity.class).putExtra("offerId", "O-T81")).setup().get();
        waitFor(() -> detail.getBean() != null);
        // The detail's submit only records the booking Intent; AppointActivity is built from that
        // Intent so it receives the same extras.
        view(detail, R.id.tv_submit).performClick();
        AppointActivity booking = Robolectric.buildActivity(AppointActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();

        RecyclerView stores = view(booking, R.id.recycler_view);
        assertTrue(Ui.texts(Ui.row(stores, 0)).contains("畅行朝阳店"));
        // With a store list shown but no time chosen, submitting must stop at this toast.
        view(booking, R.id.tv_submit).performClick();
        assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());

        Ui.tapRow(stores, 0);
        view(booking, R.id.tv_select_time).performClick();
        // Clicks every button labelled 确定 in the latest dialog, accepting the date it was preset
        // with, which the assertion below expects to be today.
        for (Button b : buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        // Today's date as yyyy-MM-dd, in the default time zone, is what the time field must show
        // after the dialog is accepted untouched.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) view(booking, R.id.tv_select_time)).getText().toString());
        view(booking, R.id.tv_submit).performClick();
        // The screen finishing marks the order request as answered; only after that are the toast
        // and the store checked.
        waitFor(booking::isFinishing);

        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.close);
        JsonObject order = server.store().find("newOrders", "offerId", "O-T81");
        assertEquals(phone, order.get("userId").getAsString());
        // Row 0 was tapped above, so the order must carry that row's store id.
        assertEquals("301", order.get("storeId").getAsString());
        assertEquals(today, order.get("appointmentStoreTime").getAsString());
        // Reset so later screens are not told to close.
        MyApplication.close = false;
    }

    private static java.util.List<Button> buttons(android.view.View root) {
        java.util.List<Button> out = new java.util.ArrayList<>();
        if (root instanceof Button) out.add((Button) root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(buttons(g.getChildAt(i)));
        }
        return out;
    }
}
