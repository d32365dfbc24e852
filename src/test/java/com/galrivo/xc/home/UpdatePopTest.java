/*
 * Tests the update prompt on the main screen. The server's type-1 version row gets a higher
 * currentVersionNo before the activity is built. A finally block restores the value so later tests
 * see it even if an assertion fails. prompt() reads the private mUpdatePop popup by reflection,
 * taps update, checks the service intent it starts, and checks that the popup switches from the
 * info section to the progress section.
 */
package com.galrivo.xc.home;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.DownloadIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.galrivo.xc.home.HomeUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePopTest extends AppTestCase {

    /** A newer version on the server: the main screen dims behind the prompt; "update" starts the download. */
    @Test
    public void newerVersionPromptsAndDownloads() throws Exception {
        // The row must be changed before prompt() builds MainActivity, so the version check on
        // that screen sees the higher number.
        server.store().find("versions", "type", "1").addProperty("currentVersionNo", "42");
        try {
            prompt();
        } finally {
            server.store().find("versions", "type", "1").addProperty("currentVersionNo", "41");
        }
    }

    private void prompt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mask turning visible is the sign that the prompt has opened.
        waitFor(() -> main.findViewById(R.id.rl_update_mask).getVisibility() == View.VISIBLE);
        Field f = MainActivity.class.getDeclaredField("mUpdatePop");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(main);
        assertTrue(pop.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll).getVisibility());

        tap(pop.getContentView().findViewById(R.id.tv_update_app_submit));
        // The download shows up as the next service start recorded on the application's shadow.
        // Its url extra must be the server's base URL plus download/app.apk.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "download/app.apk", download.getStringExtra("url"));
        // Once the download starts, the info section hides and the progress section shows in its
        // place.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.ll_update_app_info).getVisibility());
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.ll_update_app_progress).getVisibility());

        pop.dismiss();
        // Dismissing the popup hides the mask, and the main layout stays visible throughout.
        assertEquals(View.GONE, main.findViewById(R.id.rl_update_mask).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll).getVisibility());
    }
}
