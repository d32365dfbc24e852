/*
 * Tests the scan-to-log-in path end to end. A logged-in user's main screen opens the QR scanner,
 * the scanner's result opens ScanLoginActivity on the scanned URL, and following the page's
 * confirm link records a scan login on the server. showToCamera writes a real QR image and stores
 * its path in CaptureActivity's preferences, so the scanner decodes it during setup. The scanner's
 * result is then fed back to the main screen by hand, and findWebView pulls the WebView out of the
 * activity's container.
 */
package com.galrivo.xc.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.qrscan.ScanLoginActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanLoginTest extends AppTestCase {

    /** A QR code of `text` saved as PNG where the scanner stand-in looks for its camera picture. */
    private static void showToCamera(Activity a, String text) throws Exception {
        // The matrix is 240 by 240 pixels. Each set bit becomes a black pixel and each clear bit a
        // white one.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The image is saved in the activity's cache directory under a fixed name, so each call
        // overwrites the previous picture. Only its path is stored under
        // CaptureActivity.KEY_IMAGE.
        File png = new File(a.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.getSharedPreferences(CaptureActivity.PREFS, 0).edit().putString(CaptureActivity.KEY_IMAGE, png.getPath()).apply();
    }

    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        // Logging in before startMain means the main screen starts signed in. The scan button is
        // awaited only after the user tab is chosen.
        login("13800000001");
        MainActivity main = CityTest.startMain(null, null);
        ((RadioButton) main.findViewById(R.id.new_rb)).performClick();
        waitFor(() -> main.findViewById(R.id.iv_user_scan) != null);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        String page = server.baseUrl() + "web/scanlogin?sid=A7F3";
        showToCamera(main, page);
        main.findViewById(R.id.iv_user_scan).performClick();

        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, scan.requestCode);
        // setup() runs the scanner's whole start, including setting its result. That result code
        // and intent are copied straight into the main screen, which must have asked with request
        // code 1.
        ActivityController<CaptureActivity> camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup();
        shadowOf(main).receiveResult(scan.intent, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanLoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("url"));
        ScanLoginActivity web = Robolectric.buildActivity(ScanLoginActivity.class, open).setup().get();
        WebView view = findWebView(web.findViewById(R.id.container));
        // The page must load exactly the scanned URL, with the user agent string koochewith_1.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals("koochewith_1", view.getSettings().getUserAgentString());

        // the page's "confirm" link
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "web/Apploading?toLoginId=A7F3");
        // Calling the WebViewClient with the confirm URL acts as the link tap. Once the activity
        // finishes, the last scanLogins row must hold id A7F3 and the user's phone.
        waitFor(web::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> logins = server.store().table("scanLogins");
        JsonObject last = logins.get(logins.size() - 1);
        assertEquals("A7F3", last.get("loginId").getAsString());
        assertEquals("13800000001", last.get("telphone").getAsString());
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null if the subtree
     * has none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
