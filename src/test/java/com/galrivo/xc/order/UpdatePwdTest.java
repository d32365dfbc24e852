/*
 * Changes the signed-in user's password on the update screen, which asks the server for an SMS
 * code as soon as it opens. The test resends to get a new code and shows that the first code is
 * then refused and leaves no password stored. It then shows that the current code sets the
 * password, closes the screen with RESULT_OK, signs the user out and starts the login screen.
 */
package com.galrivo.xc.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.login.UpdatePwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password with a code sent to the signed-in phone (from Settings). */
public class UpdatePwdTest extends OrderTestCase {
    private static final String PHONE = "13666000041";

    @Test
    public void codeIsSentAndResentThenThePasswordChanges() {
        MyApplication.close = false;
        // Added only when missing, so the store keeps a single record for this number.
        if (server.store().user(PHONE) == null) {
            newUser(PHONE, "改密用户");
        }
        login(PHONE);
        UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The tip keeps the phone's first three and last four digits with four asterisks between
        // them: 13666000041 gives 136****0041.
        assertEquals("短信验证码已发送至手机136****0041", text(root, R.id.tv_tips));
        // The code is requested when the screen opens, with no tap, and the wait covers that
        // request's round trip.
        waitFor(() -> server.store().smsCode(PHONE) != null);
        String first = server.store().smsCode(PHONE);

        // "resend" asks the server for a new code
        click(root, R.id.tv_reCode);
        // Waits until the stored code differs from the first one, which shows the resend reached
        // the server.
        waitFor(() -> !first.equals(server.store().smsCode(PHONE)));
        assertNotEquals(first, server.store().smsCode(PHONE));

        setText(root, R.id.et_code, first);
        setText(root, R.id.tv_pwd, "changed1");
        click(root, R.id.btn_continue);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the record without a password key, just as newUser created it.
        assertNull(str(server.store().user(PHONE), "password"));

        setText(root, R.id.et_code, server.store().smsCode(PHONE));
        click(root, R.id.btn_continue);
        waitFor(screen::isFinishing);
        assertEquals("密码重设成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(str(server.store().user(PHONE), "password"));
        // The user is signed out afterwards: the application holds no user, and the next screen
        // started is the login screen.
        assertNull(MyApplication.getApplication().mUserEntity);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(LoginActivity.class.getName()));
    }
}
