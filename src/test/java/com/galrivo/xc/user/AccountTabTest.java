/*
 * Checks the account tab of MainActivity when logged out and when logged in. accountTab() builds
 * the activity, switches to the tab by clicking its radio button and waits until a visible
 * UserFragment has a view. The tests then read views, click entries and check which activity or
 * for-result request each entry starts. The logged-in test follows the profile into
 * PersonalActivity, saves a new nickname and checks that it reached both the server store and the
 * cached user entity.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galrivo.xc.MainActivity;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.user.UserFragment;
import com.galrivo.xc.ui.user.activity.PersonalActivity;
import com.galrivo.xc.ui.user.mycollection.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab of MainActivity, logged out and logged in, and the profile it opens. */
public class AccountTabTest extends UserTestCase {

    /**
     * Returns only once the tab's fragment is attached, shown and inflated, so callers can query
     * its views directly.
     */
    private static MainActivity accountTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.new_rb)).performClick();
        waitFor(() -> userFragment(main) != null && userFragment(main).getView() != null);
        return main;
    }

    /**
     * Hidden UserFragment instances are skipped. A null result means the tab's fragment is not
     * shown yet, which keeps the wait in accountTab() polling.
     */
    private static UserFragment userFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment && !f.isHidden()) return (UserFragment) f;
        }
        return null;
    }

    @Test
    public void loggedOutShowsLoginPromptAndSendsEntriesToLogin() {
        // Clearing the cached user forces the logged-out layout.
        MyApplication.getApplication().setUserEntity(null);
        MainActivity main = accountTab();
        assertEquals(View.VISIBLE, view(main, R.id.layout_no_login).getVisibility());
        assertEquals(View.GONE, view(main, R.id.layout_login_success).getVisibility());
        assertEquals("商家入驻", text(main, R.id.ll_my_merchants));
        // Starts recorded during setup are dropped, so the checks below see only the starts that
        // the clicks cause.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.ll_my_collention);
        // When logged out, the collection entry asks for sign-in with request code 101 instead of
        // opening the list.
        assertEquals(101, shadowOf(main).getNextStartedActivityForResult().requestCode);
        click(main, R.id.about_lay);
        Intent about = started(main, CarDateilHtmlActivity.class);
        assertEquals("关于酷车", about.getStringExtra("urlTitle"));

        // 商家入驻 signs in first; an account with no business then gets the join page over https
        click(main, R.id.ll_my_merchants);
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(102, signIn.requestCode);
        login(PHONE4);
        // Feeding RESULT_OK back for the 102 request lets the activity carry on with the merchant
        // flow as the now signed-in PHONE4 user.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        shadowOf(main).clearNextStartedActivities();
        // Posting this string on RxBus is what makes the tab open the join page; the test checks
        // only that its url starts with https.
        RxBus.getInstance().post("NobusinessId");
        assertTrue(started(main, CarDateilHtmlActivity.class).getStringExtra("html").startsWith("https://"));
    }

    @Test
    public void loggedInHeaderAndProfileEdit() {
        login(PHONE4);
        MainActivity main = accountTab();
        assertEquals(View.VISIBLE, view(main, R.id.layout_login_success).getVisibility());
        assertEquals("赵六", text(main, R.id.user_name));
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0004", text(main, R.id.tv_user_phone));
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.ll_my_collention);
        started(main, MyCollectionActivity.class);

        click(main, R.id.user_icom);
        Intent profile = started(main, PersonalActivity.class);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, profile).setup().get();
        assertEquals("138****0004", text(personal, R.id.tv_personal_phone));
        assertEquals("赵六", text(personal, R.id.et_personal_nickname));
        ((EditText) view(personal, R.id.et_personal_nickname)).setText("赵小六");
        // Saving is expected to finish the activity with RESULT_OK once the server has stored the
        // change.
        click(personal, R.id.btn_personal_save);
        waitFor(personal::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(personal).getResultCode());
        assertEquals("赵小六", server.store().user(PHONE4).get("nickname").getAsString());
        assertEquals("赵小六", MyApplication.getApplication().getUserEntity().getUserVo().getNickname());
        // Puts the seeded nickname back for other tests; this line runs only if every assertion
        // above passed.
        server.store().user(PHONE4).addProperty("nickname", "赵六");
    }
}
