/*
 * Checks two account screens. The photo picker hands a picked file's path back to its caller. The
 * real-name screen rejects an ID number that fails validation with a toast and leaves the server
 * status unset, then accepts a corrected number, stores it for PHONE4 and hides its submit button.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.activity.PhotoPickerActivity;
import com.galrivo.xc.ui.user.activity.RealNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The avatar picker, and the real-name check. */
public class PhotoAndRealNameTest extends UserTestCase {

    @Test
    public void albumPickReturnsThePhotoPath() throws IOException {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        click(picker, R.id.btnPickFromAlbum);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real file with content is written to the app cache so the returned URI points at
        // something that exists.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // This feeds the album answer back as if the gallery had returned the file's URI, which
        // drives the picker's result handling.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The caller gets the plain file path under KEY_PHOTO_PATH, not the URI.
        assertEquals(photo.getPath(), shadowOf(picker).getResultIntent().getStringExtra(PhotoPickerActivity.KEY_PHOTO_PATH));
    }

    @Test
    public void realNameIsQueriedThenSubmittedWithAValidIdNumber() {
        login(PHONE4);
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // The screen first queries the current status, so the test waits until the submit button
        // is visible and the name field is enabled.
        waitFor(() -> view(screen, R.id.request_btn).getVisibility() == View.VISIBLE
                && view(screen, R.id.name_edit).isEnabled());

        ((EditText) view(screen, R.id.name_edit)).setText("赵六");
        ((EditText) view(screen, R.id.number_edit)).setText("110105199505050019");
        // This number differs from the accepted one only in its last digit, and the screen rejects
        // it.
        click(screen, R.id.request_btn);
        waitFor(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the server record must not show status "1".
        assertFalse("1".equals(String.valueOf(server.store().user(PHONE4).get("realNameStatus"))));

        ((EditText) view(screen, R.id.number_edit)).setText("110105199505050016");
        click(screen, R.id.request_btn);
        waitFor(() -> "已实名认证！".equals(text(screen, R.id.msg_txt)));
        assertEquals(View.GONE, view(screen, R.id.request_btn).getVisibility());
        assertEquals("110105199505050016", server.store().user(PHONE4).get("idCard").getAsString());
        // Only the status is removed, so a later run of this test again finds the seeded user
        // unverified.
        server.store().user(PHONE4).remove("realNameStatus");
    }
}
