/*
 * Tests of push handling: push sends a broadcast with the push library's receiver actions, message
 * content and custom JSON. The tests then check toasts, started activities and posted
 * notifications.
 */
package com.galrivo.xc.start;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.ui.user.activity.SettingActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages reach XgReceiver as the XG service broadcasts them. */
public class PushTest extends AppTestCase {

    /**
     * setPackage keeps the broadcast inside this app. The always-true waitFor is called only to
     * let queued work run before the caller asserts.
     */
    private static void push(String action, String content, String custom) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom));
        waitFor(() -> true);
    }

    @Test
    public void shownMessageIsToastedAndClickOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED, "您的订单已发货", "{\"category\":1}");
        assertEquals("您的订单已发货", ShadowToast.getTextOfLatestToast());

        // A click with category 1 must open SettingActivity with jump_type set to 1. The -1
        // default makes a missing extra fail.
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, "您的订单已发货", "{\"category\":1}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("jump_type", -1));

        // malformed custom content opens nothing
        push(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, "x", "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void passThroughMessageOfKnownCategoryBecomesNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A category 2 message posts nothing. A category 1 message posts notification id 1, with
        // the message as its text and a tap intent that opens SettingActivity.
        push(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, "优惠券到账", "{\"category\":2}");
        assertEquals(0, shadowOf(nm).size());

        push(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, "优惠券到账", "{\"category\":1}");
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("优惠券到账", shadowOf(n).getContentText().toString());
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
    }
}
