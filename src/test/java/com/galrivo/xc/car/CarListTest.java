/*
 * Drives the main screen's new-car and used-car tabs under Robolectric and checks them against the
 * server's seeded cars: paging, filter popups, the chip grid, sorting, search results and the
 * booking form that replaces an empty list. Each test opens a tab with openTab and acts through
 * CarUi helpers, which click and then let the main looper run. Before asserting, it uses waitFor
 * until the adapter data reaches the expected size or order. Filters are picked in a popup window
 * and confirmed with a submit tap. The chip grid then shows one chip per active filter, with the
 * reset chip last. The private helpers read brand positions, chip labels and sku ids straight from
 * the adapters rather than from the drawn rows.
 */
package com.galrivo.xc.car;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarBrandPopEntity;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.ui.car.CarFragment;
import com.galrivo.xc.ui.car.SecondCarFragment;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.home.activity.SearchActivity;
import com.galrivo.xc.widget.RangeBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.galrivo.xc.car.CarUi.fragment;
import static com.galrivo.xc.car.CarUi.frame;
import static com.galrivo.xc.car.CarUi.popup;
import static com.galrivo.xc.car.CarUi.row;
import static com.galrivo.xc.car.CarUi.rows;
import static com.galrivo.xc.car.CarUi.scrollToEnd;
import static com.galrivo.xc.car.CarUi.started;
import static com.galrivo.xc.car.CarUi.stored;
import static com.galrivo.xc.car.CarUi.tap;
import static com.galrivo.xc.car.CarUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-car and used-car tabs of the main screen. */
public class CarListTest extends CarTestCase {

    /**
     * Clicks the tab's radio button, then waits until a fragment of the given type is in the
     * support fragment manager and has created its view. Both checks matter: the fragment can be
     * registered before its view exists, and callers look up the tab's list and chip grid in the
     * returned view.
     */
    private static View openTab(MainActivity main, int tab, Class<? extends android.support.v4.app.Fragment> type) {
        tap(main.findViewById(tab));
        waitFor(() -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type).getView();
    }

    @Test
    public void newCarTabPagesFiltersAndBooksWhenNothingMatches() {
        // setup() takes the activity through create, start and resume, so the tab buttons respond
        // to clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openTab(main, R.id.find_rb, CarFragment.class);
        RecyclerView list = tab.findViewById(R.id.car_ry);
        AdapterView<?> chips = tab.findViewById(R.id.gridView);
        // 11 new cars (no city chosen): a page of 10, the 11th when the list is scrolled to its end.
        waitFor(() -> rows(list) == 10);
        // Scrolling to the last adapter position brings the load-more footer into view, which asks
        // for page 2; here that page holds only the 11th car.
        scrollToEnd(list);
        waitFor(() -> rows(list) == 11);
        // row() adds the adapter's header count, so index 0 is the first car, not a header. The
        // detail screen gets the car's id under the extra "car_id".
        tap(row(list, 0));
        assertEquals("1001", started(main, CarDetailActivity.class).getStringExtra("car_id"));

        // Brand 宝马: its two cars, chips "宝马" and "重置"; the reset chip brings all back.
        tap(tab.findViewById(R.id.ll_car_select_brand));
        RecyclerView brands = popup().findViewById(R.id.rv_contacts);
        // The brand is found by name because the popup's order comes from server data, not from
        // the test.
        tap(row(brands, brandIndex(brands, "宝马")));
        tap(popup().findViewById(R.id.tv_car_brand_submit));
        waitFor(() -> rows(list) == 2);
        assertEquals(asList("宝马", "重置"), chipNames(chips));
        // With one filter active the chips are the brand and then reset, so index 1 is the reset
        // chip. It clears every filter, so the first page of 10 returns and the grid empties.
        tapChip(chips, 1);
        waitFor(() -> rows(list) == 10);
        assertEquals(0, chips.getAdapter().getCount());

        // Price up to 15万 (right thumb dragged from "不限" to "15"): the four cars at most 150000.
        tap(tab.findViewById(R.id.ll_car_select_price));
        // Six intervals give seven ticks, and the thumb moves from the last tick to the middle
        // one. For example, on a track with start 10 and span 380, x goes from 390 to 200.
        drag(popup().findViewById(R.id.rangeBar3), 6, 3, 6);
        tap(popup().findViewById(R.id.tv_car_price_submit));
        waitFor(() -> rows(list) == 4);
        assertEquals(asList("车价15万以内", "重置"), chipNames(chips));

        // Plus level "SUV": the three SUVs cost more, so nothing matches and the booking form shows in place of the list.
        tap(tab.findViewById(R.id.ll_car_select_carType));
        AdapterView<?> levels = popup().findViewById(R.id.gv_car_type);
        // The fifth level entry is clicked through the grid's item listener, with position and id
        // both 4. getView builds a fresh item view for the click to carry.
        levels.performItemClick(levels.getAdapter().getView(4, null, levels), 4, 4);
        tap(popup().findViewById(R.id.tv_car_type));
        View form = tab.findViewById(R.id.ll_appoment_car_info);
        // The empty result is signalled by the booking form becoming visible, so the test waits on
        // that rather than on the row count.
        waitFor(() -> form.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
        ((EditText) tab.findViewById(R.id.et_appoment_brand)).setText("大众");
        tap(tab.findViewById(R.id.tv_appoment_submit));
        // Submitting with only the brand filled is refused with a toast asking for the contact
        // phone.
        assertEquals("请填写联系人电话", toast());
        ((EditText) tab.findViewById(R.id.et_appoment_phone)).setText("13912345678");
        tap(tab.findViewById(R.id.tv_appoment_submit));
        // Success is known only from the toast, because the request runs asynchronously.
        waitFor(() -> "预约成功".equals(toast()));
        // After a successful booking the phone field is emptied.
        assertEquals("", ((EditText) tab.findViewById(R.id.et_appoment_phone)).getText().toString());
        // The booking is looked up in the server's orders table by the phone field. Exactly one
        // row must match, with order type "6" and the brand text as its title.
        List<JsonObject> booked = stored(server, "orders", "linkTelphone", "13912345678");
        assertEquals(1, booked.size());
        assertEquals("6", booked.get(0).get("orderType").getAsString());
        assertEquals("大众", booked.get(0).get("title").getAsString());

        // The price chip removed: the three SUVs.
        assertEquals(asList("车价15万以内", "SUV", "重置"), chipNames(chips));
        // Chip 0 is the price chip, so removing it leaves only the level filter, which matches the
        // three SUVs.
        tapChip(chips, 0);
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void searchFromTheNewCarTabListsMatchingCarsOfTheCity() {
        // Saves a city and area code in the location client's preferences so the main screen has a
        // location to use. commit() writes synchronously, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocationClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString("city", "北京市").putString("adCode", "110105").commit();
        // The location permissions are granted so that the main screen's location path runs
        // instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened only after the main screen's city code is set, so the first load
        // already holds just the city's 4 cars.
        waitFor(() -> "110100".equals(main.cityCode));
        View tab = openTab(main, R.id.find_rb, CarFragment.class);
        RecyclerView list = tab.findViewById(R.id.car_ry);
        waitFor(() -> rows(list) == 4);

        tap(main.findViewById(R.id.ll_search));
        // The search screen is started for a result with request code 901. The test reads that
        // intent and then answers it itself.
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(901, search.requestCode);
        // Feeds back the result a search would return, a brand text and the new-car flag. The list
        // reloads to the two matching cars of the same city.
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("BrandId", "奥迪").putExtra("isNew", true));
        waitFor(() -> rows(list) == 2);
        assertEquals(asList("1001", "1002"), skus(list));
    }

    @Test
    public void usedCarTabSortsAndDropsTheSortWithItsChip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The used-car tab has its own list id, recycleView, but shares the chip grid id with the
        // new-car tab.
        View tab = openTab(main, R.id.find_rb2, SecondCarFragment.class);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        AdapterView<?> chips = tab.findViewById(R.id.gridView);
        waitFor(() -> rows(list) == 6);
        assertEquals(asList("2001", "2002", "2003", "2004", "2005", "2006"), skus(list));

        // Sort by least mileage.
        tap(tab.findViewById(R.id.ll_car_select_carType));
        AdapterView<?> sorts = popup().findViewById(R.id.listView);
        // Entry 2 of the sort popup is the least-mileage sort. Clicking the entry applies it
        // without a submit button.
        sorts.performItemClick(sorts.getAdapter().getView(2, null, sorts), 2, 2);
        // The row count stays at 6 during a re-sort, so the wait also checks the first sku to know
        // the new order has arrived.
        waitFor(() -> rows(list) == 6 && "2006".equals(skus(list).get(0)));
        assertEquals(asList("2006", "2003", "2002", "2001", "2005", "2004"), skus(list));
        assertEquals(asList("里程最少", "重置"), chipNames(chips));

        // Its chip removed: the default order again, and a later brand filter brings no sort back.
        tapChip(chips, 0);
        // Removing the only filter chip restores the default order, so 2001 comes first again and
        // the chip grid is empty.
        waitFor(() -> rows(list) == 6 && "2001".equals(skus(list).get(0)));
        assertEquals(0, chips.getAdapter().getCount());
        tap(tab.findViewById(R.id.ll_car_select_brand));
        RecyclerView brands = popup().findViewById(R.id.rv_contacts);
        // Two brands are ticked before a single submit, so both chips appear and the list holds
        // both brands' cars.
        tap(row(brands, brandIndex(brands, "奥迪")));
        tap(row(brands, brandIndex(brands, "宝马")));
        tap(popup().findViewById(R.id.tv_car_brand_submit));
        waitFor(() -> rows(list) == 2);
        // The default order 2001, 2002 shows that the removed sort was not reapplied along with
        // the brand filter.
        assertEquals(asList("2001", "2002"), skus(list));
        assertEquals(asList("奥迪", "宝马", "重置"), chipNames(chips));

        // Row 1 opens the used-car detail screen, not the new-car one, with its sku as "car_id".
        tap(row(list, 1));
        assertEquals("2002", started(main, SecondCarDetailActivity.class).getStringExtra("car_id"));
    }

    /**
     * Walks the popup adapter's data and returns the index of the first brand whose name equals
     * the given one. It fails the test with the missing name rather than returning -1.
     */
    private static int brandIndex(RecyclerView brands, String name) {
        List<?> data = ((BaseQuickAdapter<?, ?>) brands.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((CarBrandPopEntity) data.get(i)).getName())) return i;
        }
        throw new AssertionError("no brand " + name);
    }

    /**
     * Builds each chip's view from the adapter, with no recycled view, and reads its label text.
     * The labels come back in adapter order, and the list is empty when no filter is active.
     */
    private static List<String> chipNames(AdapterView<?> chips) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getCount(); i++) {
            View v = chips.getAdapter().getView(i, null, chips);
            out.add(((android.widget.TextView) v.findViewById(R.id.tv_select_car_name)).getText().toString());
        }
        return out;
    }

    /**
     * The position is passed as both position and id, so the grid's item listener sees the chip as
     * a real tap would. frame() then lets the posted reload start.
     */
    private static void tapChip(AdapterView<?> chips, int position) {
        chips.performItemClick(chips.getAdapter().getView(position, null, chips), position, position);
        frame();
    }

    /**
     * Every data item is cast to the car record type, so this helper works only on the car lists.
     */
    private static List<String> skus(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((CarListEntity.DataBean.RecordsBean) o).getSkuId());
        }
        return out;
    }

    /** Drags a range bar's thumb from tick `from` to tick `to` of its `ticks` + 1 ticks, as a finger would. */
    private static void drag(RangeBar bar, int from, int to, int ticks) {
        frame();
        assertTrue("range bar not laid out", bar.getWidth() > 0);
        // A 10 dp inset, matching the thumb radius, is kept at both ends of the track. At a
        // density of 1.5 that is 15 px.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float start = bar.getPaddingLeft() + radius;
        // The span is the width between the two thumb centres at the ends. For example, a width of
        // 400 with no padding and a 10 px radius gives start 10 and span 380.
        float span = bar.getWidth() - bar.getPaddingRight() - radius - start;
        float y = bar.getPaddingTop() + radius;
        long t = SystemClock.uptimeMillis();
        float x0 = start + span * from / ticks;
        float x1 = start + span * to / ticks;
        // The down, move and up events share the same down time and are spaced 50 ms apart, so the
        // bar reads them as one drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        // This runs the looper once more so that whatever the bar posts after the up event is
        // handled before the submit tap.
        frame();
    }

    /**
     * Arrays.asList gives a list whose equals() matches the ArrayList the helpers build, so the
     * two can be compared directly.
     */
    private static List<String> asList(String... items) {
        return java.util.Arrays.asList(items);
    }
}
