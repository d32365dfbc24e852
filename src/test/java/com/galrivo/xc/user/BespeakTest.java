/*
 * Opens BespeakActivity for car 1001 with the located city set to 110100, submits the booking form
 * twice and checks the orders table of the server store. A phone number that is too short must
 * produce a toast and no order. A valid phone must store an order with the car and the city, then
 * show a dialog whose continue button finishes the activity. booking() reads the order back by the
 * guest's phone.
 */
package com.galrivo.xc.user;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.activity.BespeakActivity;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The booking dialog of a car's configuration page. */
public class BespeakTest extends UserTestCase {
    private static final String GUEST = "13900000009";

    /**
     * Returns the first order with the guest phone, or null if there is none; the null case is
     * what proves that the refused submission stored nothing.
     */
    private static JsonObject booking() {
        for (JsonObject o : server.store().table("orders")) {
            if (GUEST.equals(o.get("telphone").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void bookingNeedsAPhoneAndIsStoredForTheLocatedCity() {
        // The stored order's buycarCity is expected to equal this saved value.
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "locationCityCode", "110100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BespeakActivity.class).putExtra("Car_Id", "1001");
        BespeakActivity screen = Robolectric.buildActivity(BespeakActivity.class, intent).setup().get();
        ((EditText) view(screen, R.id.phone_edit)).setText("1390000");
        click(screen, R.id.bespeak_btn);
        assertEquals("请填写正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(booking());

        ((EditText) view(screen, R.id.phone_edit)).setText(GUEST);
        click(screen, R.id.bespeak_btn);
        // the loading dialog shows first; the booked dialog has the "go on" button
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_on_btn) != null);
        JsonObject order = booking();
        assertEquals("1001", order.get("appointmentSkuId").getAsString());
        assertEquals("110100", order.get("buycarCity").getAsString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.go_on_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
