package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the account-area tests. */
abstract class UserTestCase extends AppTestCase {
    static final String PHONE = "13800000001";
    /** A seeded user no other area's tests use; tests that change the user take this one. */
    static final String PHONE4 = "13800000004";

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        view(activity, id).performClick();
        frame();
    }

    /** The item view at adapter position `index`, after a frame. */
    static View row(RecyclerView list, int index) {
        frame();
        list.scrollToPosition(index);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("row " + index + " not bound", holder);
        return holder.itemView;
    }

    /** The next activity `from` started, checked to be of class `to`. */
    static Intent started(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
