/*
 * Runs merchant certification for PHONE4. The test fills the store, name and phone fields,
 * requests an SMS code, then submits first a wrong code and then the right one. The code is read
 * back from the server store, and the outcome is checked there too: a wrong code leaves the user
 * with no businessId, while the right one links a business record holding the entered names and
 * opens MerchantsOrderActivity.
 */
package com.galrivo.xc.user;

import android.content.Intent;
import android.widget.EditText;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.order.MerchantsOrderActivity;
import com.galrivo.xc.ui.user.activity.CertificationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Merchant certification — SMS code, then the merchant record. */
public class CertificationTest extends UserTestCase {

    /**
     * Replaces the field's text rather than appending to it.
     */
    private static void type(CertificationActivity screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    @Test
    public void wrongCodeIsRefusedRightCodeCertifies() {
        login(PHONE4);
        // HttpTimeException opens it this way when a merchant screen finds no merchant (-10006).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        type(screen, R.id.et_cert_store_name, "六六车行");
        type(screen, R.id.et_cert_user_name, "赵六");
        type(screen, R.id.et_cert_user_phone, PHONE4);
        click(screen, R.id.tv_cert_phone_code);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server recorded for this phone, used as the right answer below.
        String code = server.store().smsCode(PHONE4);

        // Picks a wrong code that is sure to differ: 111111 when the real code is 000000, and
        // 000000 otherwise.
        type(screen, R.id.et_cert_phone_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tv_cert_next_now);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(server.store().user(PHONE4).get("businessId"));

        type(screen, R.id.et_cert_phone_code, code);
        click(screen, R.id.tv_cert_next_now);
        waitFor(screen::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        started(screen, MerchantsOrderActivity.class);
        JsonObject user = server.store().user(PHONE4);
        String businessId = user.get("businessId").getAsString();
        JsonObject business = server.store().find("businesses", "businessId", businessId);
        assertEquals("六六车行", business.get("name").getAsString());
        assertEquals("赵六", business.get("businessLinkman").getAsString());
        // Drops the link so the user has no business again for later tests; the business row
        // itself stays in the store.
        user.remove("businessId");
    }
}
