/*
 * Helpers for BaseQuickAdapter-backed RecyclerViews and for fragments, advancing layout with
 * AppTestCase.frame so rows are bound before they are touched. row maps a data index to an adapter
 * position past the headers, scrolls there and returns the bound item view; tapRow and tapInRow
 * click that view or a child of it and lay out again. data reads the adapter's item list, texts
 * gathers visible text depth-first, and fragment retries across frames until a fragment of the
 * type has a view.
 */
package com.galrivo.xc.bidding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import static com.galrivo.xc.AppTestCase.frame;
import static com.galrivo.xc.AppTestCase.view;
import static org.junit.Assert.assertNotNull;

/** Small view helpers of the bidding tests: lay screens out and tap rows the way a finger would. */
final class Ui {
    private Ui() {
    }

    /** The row view of data item `index` (headers skipped), after a frame. */
    static View row(RecyclerView list, int index) {
        frame();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Header rows come first in the adapter, so with one header, data item 0 is at position 1.
        int position = index + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        // The second frame lays out the row scrolled to; without it a row that was off screen has
        // no view holder yet.
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message includes the list height, because a list laid out with no height binds no
        // rows.
        assertNotNull("row " + index + " not bound (list " + list.getHeight() + " px high)", holder);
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

    /** All texts under a view, in order (to find what a screen shows). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only visible TextViews are added, but children of every ViewGroup are walked whatever
        // its own visibility, so text under a hidden group is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Up to 50 passes, each followed by a frame, before the fragment is declared missing.
        for (int i = 0; i < 50; i++) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            frame();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Returns the root itself when it matches, otherwise the first match depth-first, or null
        // when nothing under root matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = first(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
