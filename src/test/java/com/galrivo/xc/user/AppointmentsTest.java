package com.galrivo.xc.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.user.AppointmentActivity;
import com.galrivo.xc.ui.user.appointment.BaseAppointmentFragment;
import com.galrivo.xc.ui.user.appointment.DetialAppointmentFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Job 5: My appointments — the booked cars page and the purchase plans page. */
public class AppointmentsTest extends UserTestCase {

    private static RecyclerView list(AppointmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycleView);
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void bothPagesListTheUsersBookings() {
        login(PHONE);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        waitFor(() -> list(screen, DetialAppointmentFragment.class) != null
                && adapter(list(screen, DetialAppointmentFragment.class)).getData().size() == 1);
        RecyclerView cars = list(screen, DetialAppointmentFragment.class);
        assertEquals("奥迪Q5L 2018款 40 TFSI 荣享进取型",
                ((TextView) row(cars, 0).findViewById(R.id.tv_order_carName)).getText().toString());
        row(cars, 0).performClick();
        Intent car = started(screen, CarDetailActivity.class);
        assertEquals("1002", car.getStringExtra("car_id"));

        click(screen, R.id.ll_detial_appment);
        waitFor(() -> list(screen, BaseAppointmentFragment.class) != null
                && adapter(list(screen, BaseAppointmentFragment.class)).getData().size() == 1);
        assertEquals("P5001", ((TextView) row(list(screen, BaseAppointmentFragment.class), 0)
                .findViewById(R.id.tv_order_nuber)).getText().toString());
    }

    /** Booked cars come 8 to a page; scrolling to the end loads the next page. */
    @Test
    public void bookedCarsLoadTheNextPage() {
        JsonObject seed = null;
        for (JsonObject o : server.store().table("orders")) {
            if ("Z9005".equals(o.get("orderId").getAsString())) seed = o;
        }
        for (int i = 0; i < 9; i++) {
            JsonObject o = seed.deepCopy();
            o.addProperty("orderId", "ZT" + i);
            o.addProperty("telphone", PHONE4);
            o.addProperty("userId", PHONE4);
            server.store().table("orders").add(o);
        }
        login(PHONE4);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        waitFor(() -> list(screen, DetialAppointmentFragment.class) != null
                && adapter(list(screen, DetialAppointmentFragment.class)).getData().size() == 8);
        RecyclerView cars = list(screen, DetialAppointmentFragment.class);
        cars.scrollToPosition(8);
        frame();
        waitFor(() -> adapter(cars).getData().size() == 9);
    }
}
