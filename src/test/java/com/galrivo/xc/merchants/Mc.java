/*
 * Shared helpers for the merchant tests. Taps and row lookups call frame() around the action so
 * that posted layout and callbacks settle. Row indices are shifted past BaseQuickAdapter header
 * views to adapter positions. started() drains started intents to find one for a given screen.
 * pullToRefresh reaches SwipeRefreshLayout's private listener to mimic a pull. fragment() retries
 * until a fragment's view exists, and copy() clones seeded server rows.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Store;

import static com.galrivo.xc.AppTestCase.frame;
import static com.galrivo.xc.AppTestCase.view;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the merchant tests: lay screens out and tap what a finger would. */
final class Mc {
    /** The seeded merchant (business 201) and its phone. */
    static final String PHONE = "13800000002";
    static final String BUSINESS = "201";

    private Mc() {
    }

    /** Adds a copy of a seeded row under a new key value (once), with changes. */
    static JsonObject copy(Store store, String table, String key, String value, String newValue, String... changes) {
        // If a row with the new key value already exists it is returned as is, so repeated calls
        // add only one row.
        JsonObject existing = store.find(table, key, newValue);
        if (existing != null) return existing;
        // deepCopy keeps the seeded row unchanged. A missing source row makes find return null and
        // this line throw.
        JsonObject row = store.find(table, key, value).deepCopy();
        row.addProperty(key, newValue);
        // changes is read as key/value pairs. For example, ("carType", "2") sets carType to "2",
        // and an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < changes.length; i += 2) row.addProperty(changes[i], changes[i + 1]);
        store.table(table).add(row);
        return row;
    }

    static void signInAsMerchant() {
        MyApplication.getApplication().setBusinessId(BUSINESS);
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        frame();
    }

    static View row(RecyclerView list, int index) {
        frame();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // With one header view, row index 0 becomes adapter position 1.
        int position = index + adapter.getHeaderLayoutCount();
        // Scrolling and laying out again ensures a holder is bound, since
        // findViewHolderForAdapterPosition returns null for off-screen rows.
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + index + " not bound", holder);
        return holder.itemView;
    }

    static void tapRow(RecyclerView list, int index) {
        row(list, index).performClick();
        frame();
    }

    static void tapInRow(RecyclerView list, int index, int childId) {
        view(row(list, index), childId).performClick();
        frame();
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The next started intent for this screen (earlier ones still queued are skipped), or null. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next;
        // Each getNextStartedActivity call removes the intent it returns, so intents for other
        // screens are used up while searching.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    /** What a pull on the list does: the layout's refresh listener runs. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            // setRefreshing(true) is called first, so the layout is in the refreshing state a real
            // pull would leave before the listener runs.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Tries up to 50 rounds with frame() between them, then fails if no fragment of that type
        // has a view.
        for (int i = 0; i < 50; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            frame();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
