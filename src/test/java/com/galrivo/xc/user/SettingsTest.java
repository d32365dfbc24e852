/*
 * Walks the settings screen through clearing the cache, two version checks against the server's
 * versions table, editing the profile from the header, and logging out through a confirm popup. A
 * second test opens settings as a guest and checks that the logout button appears once sign-in
 * returns RESULT_OK. popup() reads the latest popup window the application shadow recorded, so
 * each use after a new popup sees the newer one.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.activity.PersonalActivity;
import com.galrivo.xc.ui.user.activity.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings — cache size and clearing, version check, profile header, logging out. */
public class SettingsTest extends UserTestCase {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void cacheVersionProfileAndLogout() {
        login(PHONE4);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Only the format is checked, because the size depends on what the cache holds: a number
        // followed by a unit, such as 12.5KB.
        assertTrue(text(settings, R.id.cache_txt).matches("[0-9.]+(Byte|KB|MB|GB|TB)"));
        click(settings, R.id.clear_cache);
        // click runs a frame, so the label is already updated when this is read.
        assertEquals("0Byte", text(settings, R.id.cache_txt));

        click(settings, R.id.ll_update_app);
        waitFor(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject version = server.store().table("versions").get(0);
        // Raising currentVersionNo to 42 makes the second check show the update popup. The finally
        // block puts it back to 41 even if an assertion fails, so later checks again find no
        // update.
        version.addProperty("currentVersionNo", "42");
        try {
            click(settings, R.id.ll_update_app);
            waitFor(() -> popup() != null && popup().isShowing());
            // The mask behind the popup shows with it and must hide again when the popup is
            // dismissed.
            assertEquals(View.VISIBLE, view(settings, R.id.rl_update_mask).getVisibility());
            popup().getContentView().findViewById(R.id.tv_update_app_dismiss).performClick();
            assertEquals(View.GONE, view(settings, R.id.rl_update_mask).getVisibility());
        } finally {
            version.addProperty("currentVersionNo", "41");
        }

        // The header opens the profile; saving it refreshes the header.
        click(settings, R.id.title_bag_layout);
        Intent profile = shadowOf(settings).getNextStartedActivityForResult().intent;
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, profile).setup().get();
        ((EditText) view(personal, R.id.et_personal_nickname)).setText("小六");
        click(personal, R.id.btn_personal_save);
        waitFor(personal::isFinishing);
        // The seeded nickname is put back on the server before the result is delivered, yet the
        // header must still show 小六.
        server.store().user(PHONE4).addProperty("nickname", "赵六");
        // The settings screen gets the profile screen's own result code, as it would on return.
        shadowOf(settings).receiveResult(profile, shadowOf(personal).getResultCode(), null);
        assertEquals("小六", text(settings, R.id.user_name));

        click(settings, R.id.login_out_btn);
        // Confirming in the exit popup must clear the logged-in user and finish settings.
        popup().getContentView().findViewById(R.id.tv_exit).performClick();
        assertNull(MyApplication.getApplication().getUserEntity());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signingInFromSettingsOffersLogout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // As a guest the logout button is hidden.
        assertEquals(View.GONE, view(settings, R.id.login_out_btn).getVisibility());
        click(settings, R.id.layout_no_login);
        Intent signIn = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The login happens while the sign-in screen is open; delivering RESULT_OK then plays the
        // return of a successful sign-in.
        login(PHONE4);
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, view(settings, R.id.login_out_btn).getVisibility());
    }
}
