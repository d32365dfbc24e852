/*
 * Signs in through the login screen's SMS-code page against the test server, reading each sent
 * code from the server's store as if from the SMS. Every test starts with no user in the
 * application. One test checks that a successful login stores the user, returns RESULT_OK, saves
 * an encrypted copy holding the token, and then gets business id 201 for the merchant number.
 * Another shows that the merchant-assistant entry replaces an existing session without starting
 * any other screen. A third shows that a malformed number or a wrong code signs nobody in.
 */
package com.galrivo.xc.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.util.DES;
import com.galrivo.xc.util.SimpleConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick login with an SMS code, then the merchant check. */
public class QuickLoginTest extends OrderTestCase {
    private Application app;

    @Before
    public void loggedOut() {
        app = RuntimeEnvironment.getApplication();
        MyApplication.close = false;
        MyApplication.getApplication().setUserEntity(null);
    }

    private LoginActivity open(Intent intent) {
        // Builds and fully starts a LoginActivity from the given intent, then lets a frame pass so
        // the fragments' views exist before the tests read them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        frame();
        return login;
    }

    /** Asks for a code for the number in the field and types it in (as read from the SMS). */
    private void sendAndTypeCode(View page, String phone) {
        click(page, R.id.tv_quick_login_send_code);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the store recorded for `phone`, which must be the number the page
        // actually sent the code to.
        setText(page, R.id.et_quick_login_code, server.store().smsCode(phone));
    }

    @Test
    public void quickLoginKeepsUserAndFindsMerchant() throws Exception {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        View page = login.mQuickLoginFragment.getView();
        // Typed with spaces; the code is then looked up under the unspaced number, so the page
        // sends the digits without the spaces.
        setText(page, R.id.xet_quick_login_phone, "138 0000 0002");
        sendAndTypeCode(page, MERCHANT);
        click(page, R.id.btn_quick_login);
        waitFor(login::isFinishing);

        UserEntity user = MyApplication.getApplication().getUserEntity();
        assertEquals(MERCHANT, user.getUserVo().getTelphone());
        // The server maps the returned token back to the merchant's phone, which ties the stored
        // token to the session the server issued.
        assertEquals(MERCHANT, server.store().phoneOf(user.getUserToken()));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String saved = (String) SimpleConfig.getParam(app, MyApplication.KEY_USER, "");
        // The saved value is DES-encrypted with the application's key, and the decrypted text must
        // contain the token.
        assertTrue(DES.decryptDES(MyApplication.USER_DES_KEY, saved).contains(user.getUserToken()));

        // The business id arrives after the login screen is already finishing, so the test waits
        // for it instead of asserting at once.
        waitFor(() -> "201".equals(MyApplication.getApplication().businessId));
        assertEquals("201", SimpleConfig.getParam(app, "mc_id2", ""));
    }

    @Test
    public void merchantAssistantLoginReplacesSessionAndLeavesNoLoginScreen() {
        login("13800000001");
        // A stale business id left from the first session; the wait at the end shows 201 replacing
        // it.
        MyApplication.getApplication().setBusinessId("old");
        LoginActivity login = open(new Intent(app, LoginActivity.class)
                .putExtra("isMc", true).putExtra("mcPhone", MERCHANT));
        View page = login.mQuickLoginFragment.getView();
        assertEquals(MERCHANT, text(page, R.id.xet_quick_login_phone));
        assertFalse(view(page, R.id.xet_quick_login_phone).isEnabled());

        sendAndTypeCode(page, MERCHANT);
        click(page, R.id.btn_quick_login);
        waitFor(login::isFinishing);
        assertEquals(MERCHANT, MyApplication.getApplication().getUserEntity().getUserVo().getTelphone());
        // Neither the application nor the login screen starts another activity, so no second login
        // screen opens.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(login).getNextStartedActivity());
        waitFor(() -> "201".equals(MyApplication.getApplication().businessId));
    }

    @Test
    public void badNumberOrWrongCodeSignsNobodyIn() {
        LoginActivity login = open(new Intent(app, LoginActivity.class));
        View page = login.mQuickLoginFragment.getView();
        // Seven digits fail the format check, and the store then holds no code for that number.
        setText(page, R.id.xet_quick_login_phone, "1380000");
        click(page, R.id.tv_quick_login_send_code);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().smsCode("1380000"));

        setText(page, R.id.xet_quick_login_phone, "13800000001");
        sendAndTypeCode(page, "13800000001");
        String code = server.store().smsCode("13800000001");
        // Picks whichever of the two constants differs from the real code, so the entered code is
        // always wrong.
        setText(page, R.id.et_quick_login_code, code.equals("123456") ? "654321" : "123456");
        click(page, R.id.btn_quick_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getApplication().getUserEntity());
    }
}
