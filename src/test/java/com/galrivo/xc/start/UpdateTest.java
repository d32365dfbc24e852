/*
 * Drives the in-app update flow end to end against the test server. It raises the stored version
 * number of type "1" so the app's startup check sees a newer release, accepts the update popup,
 * and runs the download service by hand from the Intent the activity started. The downloaded
 * package is opened as a zip to check its version, and a second run against a missing URL checks
 * the failure path. The stored version is put back in a finally block, because the server store is
 * shared with the tests that follow.
 */
package com.galrivo.xc.start;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.base.DownloadIntentService;
import com.galrivo.xc.widget.FlikerProgressBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestCase {

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        JsonObject version = server.store().find("versions", "type", "1");
        String was = version.get("currentVersionNo").getAsString();
        // Any value above the installed version would do; 42 is also the number the package check
        // further down looks for.
        version.addProperty("currentVersionNo", "42");
        try {
            MainActivity main = CityTest.startMain(null, null);
            waitFor(() -> main.findViewById(R.id.rl_update_mask).getVisibility() == View.VISIBLE);
            PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(R.id.tv_update_app_submit).performClick();

            Intent download = shadowOf(main).getNextStartedService();
            assertEquals(DownloadIntentService.class.getName(), download.getComponent().getClassName());
            assertEquals(version.get("downloadAddress").getAsString(), download.getStringExtra("url"));
            // Robolectric does not run started services by itself, so the captured Intent is
            // handed to a built service and handled synchronously here.
            Robolectric.buildIntentService(DownloadIntentService.class, download).handleIntent();
            FlikerProgressBar bar = pop.getContentView().findViewById(R.id.flikerbar);
            waitFor(bar::isFinish);

            File apk = new File(main.getExternalFilesDir("Download"), DownloadIntentService.APK_NAME);
            // The apk is a zip archive, and its version.properties entry must carry
            // versionCode=42, the number set above.
            try (ZipFile zip = new ZipFile(apk)) {
                byte[] info = zip.getInputStream(zip.getEntry("version.properties")).readAllBytes();
                assertTrue(new String(info, StandardCharsets.UTF_8).contains("versionCode=42"));
            }
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());

            // A package that isn't there answers 404: the download fails and nothing is installed.
            Robolectric.buildIntentService(DownloadIntentService.class,
                    download.putExtra("url", server.baseUrl() + "download/gone.apk")).handleIntent();
            // The retry reuses the first Intent with only its url replaced, and the wait ends once
            // the download failure toast is the latest toast.
            waitFor(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(main).getNextStartedActivity());

            // Dismissing the popup must also hide the update mask, not only close the window.
            pop.getContentView().findViewById(R.id.tv_update_app_dismiss).performClick();
            assertEquals(View.GONE, main.findViewById(R.id.rl_update_mask).getVisibility());
        } finally {
            version.addProperty("currentVersionNo", was);
        }
    }
}
