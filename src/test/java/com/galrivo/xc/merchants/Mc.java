package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the merchant tests: lay screens out and tap what a finger would. */
final class Mc {
    /** The seeded merchant (business 201) and its phone. */
    static final String PHONE = "13800000002";
    static final String BUSINESS = "201";

    private Mc() {
    }

    static void signInAsMerchant() {
        MyApplication.getApplication().setBusinessId(BUSINESS);
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends View> T view(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    static <T extends View> T view(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id);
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
        int position = index + adapter.getHeaderLayoutCount();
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

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (int i = 0; i < 50; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            frame();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
