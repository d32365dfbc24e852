/*
 * Exercises AppointmentActivity's two list pages against bookings held in the server store. list()
 * finds the RecyclerView of whichever fragment class is asked for, once that fragment has a view.
 * adapter() reads its BaseQuickAdapter, so tests can wait on the loaded row count. book() clones
 * the seeded booking Z9005 under a new order id, phone and store, which lets a test give a user as
 * many bookings, at as many stores, as it needs.
 */
package com.galrivo.xc.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My appointments — the booked cars page and the purchase plans page. */
public class AppointmentsTest extends UserTestCase {

    /**
     * Matching uses isInstance, so a subclass of the asked class also matches, and the first
     * fragment with a view wins. The result is null until a matching fragment is inflated, which
     * is why the waits test for null before reading the adapter.
     */
    private static RecyclerView list(AppointmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycleView);
        }
        return null;
    }

    /**
     * The cast throws if the list holds any other adapter type.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** A copy of the seeded booking Z9005 for this user and store. */
    private static void book(String phone, String orderId, String storeId) {
        // If no Z9005 row is seeded, the loop ends without adding anything.
        for (JsonObject o : server.store().table("orders")) {
            if ("Z9005".equals(o.get("orderId").getAsString())) {
                // A deep copy, so changing the four fields below leaves the seeded row as it was.
                JsonObject copy = o.deepCopy();
                copy.addProperty("orderId", orderId);
                copy.addProperty("telphone", phone);
                copy.addProperty("userId", phone);
                copy.addProperty("storeId", storeId);
                server.store().table("orders").add(copy);
                return;
            }
        }
    }

    @Test
    public void bothPagesListTheUsersBookings() {
        // The waits below expect exactly one row on each page for PHONE.
        login(PHONE);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        waitFor(() -> list(screen, DetialAppointmentFragment.class) != null
                && adapter(list(screen, DetialAppointmentFragment.class)).getData().size() == 1);
        RecyclerView cars = list(screen, DetialAppointmentFragment.class);
        assertEquals("奥迪Q5L 2018款 40 TFSI 荣享进取型",
                ((TextView) row(cars, 0).findViewById(R.id.tv_order_carName)).getText().toString());
        // amounts in 万, as the row labels them (79600 and 398000 yuan)
        assertEquals("首付：7.96万", ((TextView) row(cars, 0).findViewById(R.id.tv_order_shoufu_price)).getText().toString());
        assertEquals("厂商指导价:39.8万", ((TextView) row(cars, 0).findViewById(R.id.tv_vendor_price)).getText().toString());
        row(cars, 0).performClick();
        Intent car = started(screen, CarDetailActivity.class);
        // The car id of the tapped row is passed to the detail page as car_id.
        assertEquals("1002", car.getStringExtra("car_id"));

        // This click switches to the purchase plans page, whose list is then found by its own
        // fragment class.
        click(screen, R.id.ll_detial_appment);
        waitFor(() -> list(screen, BaseAppointmentFragment.class) != null
                && adapter(list(screen, BaseAppointmentFragment.class)).getData().size() == 1);
        assertEquals("P5001", ((TextView) row(list(screen, BaseAppointmentFragment.class), 0)
                .findViewById(R.id.tv_order_nuber)).getText().toString());
    }

    /** Booked cars come 8 to a page; scrolling to the end loads the next page. */
    @Test
    public void bookedCarsLoadTheNextPage() {
        // Nine copies against a page size of 8: the first load shows rows 0 to 7, and only the
        // ninth needs the next page.
        for (int i = 0; i < 9; i++) {
            book(PHONE4, "ZT" + i, "301");
        }
        login(PHONE4);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        waitFor(() -> list(screen, DetialAppointmentFragment.class) != null
                && adapter(list(screen, DetialAppointmentFragment.class)).getData().size() == 8);
        RecyclerView cars = list(screen, DetialAppointmentFragment.class);
        // Positions 0 to 7 hold the first page, so scrolling to 8 reaches the end of the list.
        // frame() runs before the wait for the ninth row.
        cars.scrollToPosition(8);
        frame();
        waitFor(() -> adapter(cars).getData().size() == 9);
    }

    /** The map icon of a row geocodes that row's store and offers it to Baidu Maps under that store's name. */
    @Test
    public void mapOfARowShowsThatRowsStore() {
        // A fresh user whose only bookings are the two added below, at stores 301 and 302.
        String phone = "13800000008";
        JsonObject user = new JsonObject();
        user.addProperty("telphone", phone);
        user.addProperty("nickname", "地图用户");
        server.store().table("users").add(user);
        book(phone, "ZM301", "301");
        book(phone, "ZM302", "302");
        login(phone);
        // Installs a package under this name in the shadow package manager, so the app finds that
        // map app present and offers its button.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        AppointmentActivity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        waitFor(() -> list(screen, DetialAppointmentFragment.class) != null
                && adapter(list(screen, DetialAppointmentFragment.class)).getData().size() == 2);
        RecyclerView cars = list(screen, DetialAppointmentFragment.class);
        // Row order is not fixed, so the test picks whichever row shows the store name in its
        // address, and otherwise takes row 1.
        int at = "畅行海淀店".equals(((TextView) row(cars, 0).findViewById(R.id.tv_oder_address)).getText().toString()) ? 0 : 1;
        row(cars, at).findViewById(R.id.tv_icon_map).performClick();
        // A single-element array lets the lambda pass the found button out of the wait.
        View[] baiduButton = new View[1];
        waitFor(() -> {
            PopupWindow map = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return map != null && (baiduButton[0] = map.getContentView().findViewById(R.id.tv_baidu)) != null;
        });
        baiduButton[0].performClick();
        // The started activity's data Uri carries the geocoded point as location and the store
        // name as title.
        Uri map = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("39.9836,116.3156", map.getQueryParameter("location"));
        assertEquals("畅行海淀店", map.getQueryParameter("title"));
    }
}
