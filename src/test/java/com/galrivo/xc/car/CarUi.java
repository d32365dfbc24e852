package com.galrivo.xc.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the car tests: let lists bind, tap rows and popups, read started screens and the store. */
final class CarUi {
    private CarUi() {
    }

    /** Runs the main looper over 400 ms (the filter taps wait 300 ms for the app bar). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void tap(View v) {
        v.performClick();
        frame();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows of data (headers and footers not counted) a list's adapter holds. */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The bound row view of data item `index`. */
    static View row(RecyclerView list, int index) {
        frame();
        int position = index + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + index + " not bound", holder);
        return holder.itemView;
    }

    /** Scrolls to the end of the list, where the load-more footer asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        frame();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
    }

    /** The popup window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }

    /** The screen `from` started last, checked to be of class `to`. */
    static Intent started(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Rows of a store table matching key = value. */
    static List<JsonObject> stored(StandInServer server, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : server.store().table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && value.equals(row.get(key).getAsString())) out.add(row);
        }
        return out;
    }
}
