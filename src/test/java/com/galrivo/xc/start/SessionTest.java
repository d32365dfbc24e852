/*
 * Each test puts the app into the state that draws one of these answers, then checks which
 * activity starts and what static state MyApplication is left in. nextStarted polls the
 * application's shadow rather than one activity's, so it sees any activity started. The @After
 * method clears the static close flag that both tests expect to become true.
 */
package com.galrivo.xc.start;

import android.app.Application;
import android.content.Intent;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.merchants.MerChantsActivity;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.ui.user.activity.CertificationActivity;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.SimpleConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server answers that end the session (-30001) or ask for merchant verification (-10006). */
public class SessionTest extends AppTestCase {

    @After
    public void reopen() {
        MyApplication.close = false;
    }

    /**
     * Waits until the application records a started activity and returns it. The poll consumes
     * that record, so each call returns the next one.
     */
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void expiredLoginClearsUserAndOpensLogin() throws Exception {
        // The token is replaced both in the application's user and in the PayActivity extras, so
        // the pay request carries the expired token.
        UserEntity user = login("13800000001");
        user.userToken = "expired";
        MyApplication.getApplication().setUserEntity(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", "Z9001").putExtra("token", "expired").putExtra("telphone", "13800000001")
                .putExtra("money", "100").putExtra("title", "t").putExtra("description", "d")
                .putExtra("IS_DING_PIRCE", true);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        pay.findViewById(R.id.tv_pay).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> "登录失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getApplication().getUserEntity());
        assertTrue(MyApplication.close);
        // The default x tells a missing key apart from a cleared one. The stored user must decrypt
        // to an empty string, not just be absent.
        String saved = (String) SimpleConfig.getParam(RuntimeEnvironment.getApplication(), MyApplication.KEY_USER, "x");
        assertEquals("", DES.decryptDES(MyApplication.USER_DES_KEY, saved));
    }

    @Test
    public void notVerifiedMerchantOpensCertification() {
        login("13800000001");
        // With businessId set to 201, building MerChantsActivity is enough to send the request; no
        // click is needed.
        MyApplication.getApplication().businessId = "201";
        Robolectric.buildActivity(MerChantsActivity.class).setup();

        Intent next = nextStarted();
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
        // The flag is checked by masking, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(MyApplication.close);
    }
}
