/*
 * Drives the protocol-signing screen through Robolectric against the test server. The test enters
 * a phone, taps the code button, and reads back the SMS code the server stored for that phone. It
 * submits a code that cannot match, then the real one. It then checks the newest row in the
 * loanQualifications table and the dialog that appears. Events from HomeUi.carEvents() are read
 * only after the dialog's continue button is tapped.
 */
package com.galrivo.xc.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.activity.ProtocolActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galrivo.xc.home.HomeUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProtocolTest extends AppTestCase {

    /** Signing with the SMS code: a wrong code is refused, the right one is stored under the phone and confirmed. */
    @Test
    public void signingNeedsTheSentCode() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)).setup().get();
        String phone = "13900000041";
        ((EditText) activity.findViewById(R.id.phone_edit)).setText(phone);
        tap(activity.findViewById(R.id.code_btn));
        // The stored code appears only after the server has handled the send, so the countdown
        // checks below wait on it.
        waitFor(() -> server.store().smsCode(phone) != null);
        // The button reads "120S" and is no longer clickable once the send has gone through.
        assertEquals("120S", ((TextView) activity.findViewById(R.id.code_btn)).getText().toString());
        assertFalse(activity.findViewById(R.id.code_btn).isClickable());

        String code = server.store().smsCode(phone);
        ((EditText) activity.findViewById(R.id.code_edit)).setText("0" + code);
        tap(activity.findViewById(R.id.protocol_btn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.code_edit)).setText(code);
        tap(activity.findViewById(R.id.protocol_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.go_on_btn) != null);
        // Only the last row is read, so the checks target the signing just made whatever rows came
        // before it.
        List<JsonObject> signed = server.store().table("loanQualifications");
        assertEquals(code, signed.get(signed.size() - 1).get("code").getAsString());
        assertEquals(phone, signed.get(signed.size() - 1).get("userId").getAsString());

        // The list is fetched before the tap; after the tap its first entry must carry type 3 and
        // the activity must be finishing.
        List<CarEvent> events = HomeUi.carEvents();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.go_on_btn));
        assertEquals(3, events.get(0).getType());
        assertTrue(activity.isFinishing());
    }
}
