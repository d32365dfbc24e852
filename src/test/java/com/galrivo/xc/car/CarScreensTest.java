/*
 * Tests four smaller car screens. Each one is started directly with Robolectric from an intent
 * built as the calling screen would build it: a paged used-car list for one model, the full-screen
 * image viewer, the coupon picker, and the configuration, online-chat and booking-success screens.
 * The tests check what the views show and what the next started intent carries. They also check
 * the dialogs shown and the result an activity returns. The first test adds rows to the server's
 * cars table and removes them in a finally block, so later tests see the seed unchanged.
 */
package com.galrivo.xc.car;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.SecondCarListActivity;
import com.galrivo.xc.ui.car.activity.AppointSuccessActivity;
import com.galrivo.xc.ui.car.activity.CarConfigureActivity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.ui.car.activity.OnlineActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.car.activity.UseCouponsActivity;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.ui.user.activity.BespeakActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.galrivo.xc.car.CarUi.frame;
import static com.galrivo.xc.car.CarUi.row;
import static com.galrivo.xc.car.CarUi.rows;
import static com.galrivo.xc.car.CarUi.scrollToEnd;
import static com.galrivo.xc.car.CarUi.started;
import static com.galrivo.xc.car.CarUi.tap;
import static com.galrivo.xc.car.CarUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smaller car screens: used cars of one model, full-screen images, coupon picker, configuration. */
public class CarScreensTest extends CarTestCase {

    /**
     * The copies get skus 2910 to 2919 ("291" plus i), so the model's cars number 11 and the list
     * needs exactly two pages.
     */
    @Test
    public void usedCarsOfOneModelPageRefreshAndOpen() throws Exception {
        // Ten more used cars of the 2001's series (A4L), for this test only: 11 in all, so two pages.
        List<JsonObject> extra = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps the seed row 2001 unchanged when the copy's skuId is overwritten.
            JsonObject car = server.store().find("cars", "skuId", "2001").deepCopy();
            car.addProperty("skuId", "291" + i);
            extra.add(car);
        }
        server.store().table("cars").addAll(extra);
        // The copies are removed in finally even if an assertion fails, so other tests see the six
        // seeded used cars.
        try {
            // The list is opened for a model and a city; both values are expected to come back in
            // the intent of a tapped row.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondCarListActivity.class)
                    .putExtra("car_id", "1001").putExtra("city", "110100");
            SecondCarListActivity screen = Robolectric.buildActivity(SecondCarListActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            waitFor(() -> rows(list) == 10);
            scrollToEnd(list);
            waitFor(() -> rows(list) == 11);

            // Pull to refresh (from the top): page 1 again in place of the rows, then page 2 appended again.
            list.scrollToPosition(0);
            frame();
            SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
            // The refresh listener is read by reflection and called directly, since no pull
            // gesture is performed. setRefreshing(true) comes first so the spinner state matches a
            // real pull.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
            // Ten rows, rather than 21, show that the refresh replaced the list with page 1
            // instead of appending to it. The spinner must also have stopped.
            waitFor(() -> rows(list) == 10 && !refresh.isRefreshing());
            scrollToEnd(list);
            waitFor(() -> rows(list) == 11);

            // The first row is 2001, and the detail intent carries its sku along with the city
            // this list was opened for.
            tap(row(list, 0));
            Intent next = started(screen, SecondCarDetailActivity.class);
            assertEquals("2001", next.getStringExtra("car_id"));
            assertEquals("110100", next.getStringExtra("city"));
        } finally {
            // removeAll takes out exactly the ten copies added above.
            server.store().table("cars").removeAll(extra);
        }
    }

    @Test
    public void fullScreenImagesFromTheDetailBannerAndTheCounterForMany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("car_id", "1001");
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        // The banner's first child is its ViewPager, and the adapter count of 3 shows that the
        // car's three images have been loaded.
        ViewPager banner = (ViewPager) ((Banner) detail.findViewById(R.id.car_bannar)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // Jumps to page 1 without animation so the scroll offset is final when the pages are
        // checked.
        banner.setCurrentItem(1, false);
        frame();
        // The page on screen is the child whose left edge equals the pager's scroll offset; only
        // that one is tapped.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) tap(banner.getChildAt(i));
        }
        Intent full = started(detail, FullImgActivity.class);
        // The tapped page's index is passed on, so the viewer opens on the same image.
        assertEquals(1, full.getIntExtra("position", -1));
        FullImgActivity images = Robolectric.buildActivity(FullImgActivity.class, full).setup().get();
        ViewPager pager = images.findViewById(R.id.vpFullImage);
        // With three images the viewer shows the dot indicator and hides the text counter.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, images.findViewById(R.id.cpiPager).getVisibility());
        assertEquals(View.INVISIBLE, images.findViewById(R.id.tvPager).getVisibility());
        // Tapping an image closes the viewer.
        tap(pager.getChildAt(0));
        assertTrue(images.isFinishing());

        // Over 12 images: the "n/N" counter in place of the dots.
        ArrayList<String> many = new ArrayList<>();
        // Thirteen URLs are made by cycling the three images (i % 3), which is over the limit of
        // 12 at which the counter replaces the dots.
        for (int i = 0; i < 13; i++) many.add(full.getStringArrayListExtra("imgs").get(i % 3));
        FullImgActivity counter = Robolectric.buildActivity(FullImgActivity.class,
                new Intent(full).putStringArrayListExtra("imgs", many)).setup().get();
        assertEquals(View.VISIBLE, counter.findViewById(R.id.tvPager).getVisibility());
        // The counter is one-based: position 1 shows "2/13", and after moving to item 4 it shows
        // "5/13".
        assertEquals("2/13", text(counter.getWindow().getDecorView(), R.id.tvPager));
        ((ViewPager) counter.findViewById(R.id.vpFullImage)).setCurrentItem(4);
        frame();
        assertEquals("5/13", text(counter.getWindow().getDecorView(), R.id.tvPager));
    }

    @Test
    public void couponPickerKeepsOnePerTypeAndReturnsTheTotals() {
        ArrayList<CouponsEntity> coupons = new ArrayList<>();
        // Coupons 1 and 4 share type 1 and coupon 3 is type 3, so two of the three compete for the
        // same type.
        coupons.add(coupon("1", 1, "500"));
        coupons.add(coupon("4", 1, "800"));
        coupons.add(coupon("3", 3, "300"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseCouponsActivity.class)
                .putParcelableArrayListExtra("SELECT_COUPON", coupons).putExtra("itemPosition", 4);
        UseCouponsActivity picker = Robolectric.buildActivity(UseCouponsActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycleView);
        assertEquals(3, rows(list));
        // Tapping all three rows in order leaves coupon 1 unchecked once coupon 4 of the same type
        // is chosen.
        tap(row(list, 0));
        tap(row(list, 1));
        tap(row(list, 2));
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb_coupons_select)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_coupons_select)).isChecked());
        // Back returns the selection as an OK result instead of cancelling.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The total is 800 + 300 = 1100, from coupons 4 and 3. The ids are joined with a trailing
        // comma after each one, and the count is 2.
        assertEquals(1100.0, result.getDoubleExtra("COUPON_PRICE", 0), 0.001);
        assertEquals("4,3,", result.getStringExtra("couponId"));
        assertEquals(2, result.getIntExtra("couponSize", 0));
        // itemPosition is returned unchanged, and the full list of three coupons is returned under
        // "Select_lll".
        assertEquals(4, result.getIntExtra("itemPosition", 0));
        assertEquals(3, result.getParcelableArrayListExtra("Select_lll").size());
    }

    @Test
    public void configurationOnlineAndSuccessScreens() {
        // The configuration screen loads its parameters page built from configId 501.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarConfigureActivity.class)
                .putExtra("configId", "501").putExtra("brandPY", "aodi");
        CarConfigureActivity configure = Robolectric.buildActivity(CarConfigureActivity.class, intent).setup().get();
        assertEquals("http://m.carsite.example/detail/parameters/501?apptype=1",
                shadowOf((WebView) configure.findViewById(R.id.configure_web)).getLastLoadedUrl());
        // The booking button passes the config id on as "Car_Id", and the call button opens the
        // online chat screen.
        tap(configure.findViewById(R.id.bespeak_btn));
        assertEquals("501", started(configure, BespeakActivity.class).getStringExtra("Car_Id"));
        tap(configure.findViewById(R.id.call_btn));
        Intent online = started(configure, OnlineActivity.class);
        // The phone button shows a dialog instead of starting a screen.
        tap(configure.findViewById(R.id.phone_btn));
        assertNotNull(ShadowDialog.getLatestDialog());

        // The chat screen is built from the intent the configuration screen started and loads its
        // chat page.
        OnlineActivity chat = Robolectric.buildActivity(OnlineActivity.class, online).setup().get();
        assertEquals("https://qiyukf.com/client?k=YOUR_QIYU_APP_KEY",
                shadowOf((WebView) chat.findViewById(R.id.online_web)).getLastLoadedUrl());

        AppointSuccessActivity success = Robolectric.buildActivity(AppointSuccessActivity.class).setup().get();
        tap(success.findViewById(R.id.tv_phone));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is dismissed so that it is not still the latest one later on.
        ShadowDialog.getLatestDialog().dismiss();
        // The OK button finishes the success screen.
        tap(success.findViewById(R.id.tv_ok));
        assertTrue(success.isFinishing());
    }

    /**
     * Builds a picker coupon: the name is derived from the id, the threshold amount is "0", and
     * the time fields are fixed at type 2 and 30 days.
     */
    private static CouponsEntity coupon(String id, int type, String money) {
        CouponsEntity c = new CouponsEntity();
        c.id = id;
        c.couponType = type;
        c.couponName = "券" + id;
        c.couponMoney = money;
        c.fullMoneyReduction = "0";
        c.couponTimeType = 2;
        c.timeDays = 30;
        return c;
    }
}
