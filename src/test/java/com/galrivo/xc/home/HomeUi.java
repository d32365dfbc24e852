package com.galrivo.xc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.home.CarEvent;

import java.util.ArrayList;
import java.util.List;

import static com.galrivo.xc.AppTestCase.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** View helpers of the home tests: let lists bind, tap their rows, read started screens. */
final class HomeUi {
    private HomeUi() {
    }

    /** Rows of data (headers and footers not counted) a list's adapter holds. */
    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the row of data item `index` the way a finger would. */
    static void tapRow(RecyclerView list, int index) {
        row(list, index).performClick();
        frame();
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

    /** The screen `from` started last, checked to be of class `to`. */
    static Intent started(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Collects the CarEvents posted on the app's bus from now on. */
    static List<CarEvent> carEvents() {
        List<CarEvent> events = new ArrayList<>();
        RxBus.getInstance().toObservable(CarEvent.class).subscribe(events::add);
        return events;
    }

    static void tap(View v) {
        v.performClick();
        frame();
    }
}
