/*
 * Drives the login screen's password page with a user seeded in the store. Each test starts signed
 * out and switches from the quick-login page to the password page through its button. One test
 * checks the minimum-length toast and then signs in, reading the signed-in user back from the
 * application. The other sends an SMS code from the find-password page and sets a new password
 * with it, then checks that the stored password changed while the screen stays open on the
 * password page.
 */
package com.galrivo.xc.order;

import android.content.Intent;
import android.view.View;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Password login, and finding (resetting) a forgotten password. */
public class PasswordLoginTest extends OrderTestCase {
    private static final String PHONE = "13666000021";

    private LoginActivity login;

    @Before
    public void openLogin() {
        MyApplication.close = false;
        // Clears the signed-in user, so each test starts logged out whatever an earlier test left
        // in the application.
        MyApplication.getApplication().setUserEntity(null);
        // Guarded because the store may already hold this number; adding it every time would put a
        // second record for it in the users table.
        if (server.store().user(PHONE) == null) {
            newUser(PHONE, "密码用户");
        }
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        frame();
        // The quick-login fragment's password button leads to the password page both tests use.
        click(login.mQuickLoginFragment.getView(), R.id.btn_pwd_login);
    }

    @Test
    public void passwordLogin() {
        View page = login.mInputPhoneFragment.getView();
        assertTrue(login.mInputPhoneFragment.isVisible());
        setText(page, R.id.xet_pwd_login_phone, PHONE);
        setText(page, R.id.et_pwd_login_code, "12345");
        click(page, R.id.btn_pwd_login);
        // Five characters are one short of the six the toast demands, so the form is rejected and
        // the screen stays open.
        assertEquals("密码不能少于6个字符", ShadowToast.getTextOfLatestToast());

        // The password is padded with spaces; the login still completes and the stored phone and
        // nickname come back through the application.
        setText(page, R.id.et_pwd_login_code, " secret1 ");
        click(page, R.id.btn_pwd_login);
        waitFor(login::isFinishing);
        assertEquals(PHONE, MyApplication.getApplication().getUserEntity().getUserVo().getTelphone());
        assertEquals("密码用户", MyApplication.getApplication().getUserEntity().getUserVo().getNickname());
    }

    @Test
    public void findPasswordSetsANewOneAndReturnsToPasswordLogin() {
        click(login.mInputPhoneFragment.getView(), R.id.tv_pwd_find_pwd);
        assertTrue(login.mFindPwdFragment.isVisible());
        View page = login.mFindPwdFragment.getView();
        setText(page, R.id.xet_pwd_login_phone, PHONE);
        click(page, R.id.tv_quick_login_send_code);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code has gone out, the send button is disabled.
        assertFalse(view(page, R.id.tv_quick_login_send_code).isEnabled());
        // This may be null, since a user made by newUser has no password key; assertNotEquals
        // still tells null apart from the new value.
        String before = str(server.store().user(PHONE), "password");

        setText(page, R.id.et_quick_login_code, server.store().smsCode(PHONE));
        setText(page, R.id.et_pwd_login_code, "newpass1");
        click(page, R.id.btn_pwd_login);
        waitFor(() -> "找回密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.mInputPhoneFragment.isVisible());
        assertEquals(PHONE, text(login.mInputPhoneFragment.getView(), R.id.xet_pwd_login_phone));
        String after = str(server.store().user(PHONE), "password");
        assertNotNull(after);
        assertNotEquals(before, after);
        // Unlike a login, a reset does not close the screen; it returns to the password page with
        // the phone already filled in.
        assertFalse(login.isFinishing());
    }
}
