/*
 * Drives the home tab inside MainActivity with a stored city and granted location permissions. It
 * checks that each section fills from the server and that each tap starts the expected screen.
 * IndexFragment is found through the fragment manager, and its views are used once it has a view.
 * Banner taps go through tapBanner, and pull-to-refresh is imitated by calling the
 * SwipeRefreshLayout's private listener. started() takes each Intent off the queue, so every tap
 * is paired with its check in order.
 */
package com.galrivo.xc.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.IndexFragment;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.home.activity.CarTypeActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.galrivo.xc.home.HomeUi.rows;
import static com.galrivo.xc.home.HomeUi.started;
import static com.galrivo.xc.home.HomeUi.tap;
import static com.galrivo.xc.home.HomeUi.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestCase {

    /** The home tab of a phone located in Beijing (Chaoyang): every section filled, every tap routed. */
    @Test
    public void homeTabLoadsCityAndRoutesTaps() throws Exception {
        // Stores the city and district code in the location library's preferences before
        // MainActivity starts, so the home tab begins with this city.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocationClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString("city", "北京市").putString("adCode", "110105").commit();
        // Permissions are granted up front so the location path runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment and its view appear only after setup, so the test waits for both.
        waitFor(() -> index(main) != null && index(main).getView() != null);
        View root = index(main).getView();
        // The pager is the Banner's first child, and its adapter count is the number of banner
        // entries.
        ViewPager banners = (ViewPager) ((Banner) root.findViewById(R.id.home_banner)).getChildAt(0);
        RecyclerView grid = root.findViewById(R.id.rclv_type_index);
        RecyclerView hot = root.findViewById(R.id.home_ry);
        RecyclerView[] cars = {root.findViewById(R.id.recycleView_0), root.findViewById(R.id.recycleView_1),
                root.findViewById(R.id.recycleView_2), root.findViewById(R.id.recycleView_3)};
        // Beijing new cars labelled 10 / 9 / 2 / 22 in the seed: 3, 1, 2 and 2.
        waitFor(() -> banners.getAdapter() != null && rows(grid) == 9 && rows(cars[0]) == 3 && rows(cars[1]) == 1
                && rows(cars[2]) == 2 && rows(cars[3]) == 2);
        // There are three banners: below, index 0 opens a car and index 2 a web page.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_a_3).getVisibility());
        // The recommendation list loads its first page (8 hot cars) and asks once more, getting no more.
        waitFor(() -> rows(hot) == 8 && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) hot.getAdapter()).isLoading());
        // Its amounts are in yuan, shown in 万 as the other car lists show them.
        View first = HomeUi.row(hot, 0);
        // The hot row reads 6.20万 and 厂商指导价:30.98万, the amounts from its yuan data expressed in 万.
        assertEquals("6.20万", ((TextView) first.findViewById(R.id.item_pay)).getText().toString());
        assertEquals("厂商指导价:30.98万", ((TextView) first.findViewById(R.id.tv_vendor_price)).getText().toString());

        tapBanner(banners, 0);
        assertEquals("1001", started(main, CarDetailActivity.class).getStringExtra("car_id"));
        // Banner 2 opens an activity page whose html extra ends with the activity path.
        tapBanner(banners, 2);
        Intent page = started(main, CarDateilHtmlActivity.class);
        assertEquals("北京车展购车节", page.getStringExtra("acName"));
        assertTrue(page.getStringExtra("html").endsWith("html/activity/1"));

        tapRow(cars[0], 0);
        assertEquals("1001", started(main, CarDetailActivity.class).getStringExtra("car_id"));
        // The first icon must pass carType 20 and city 110100, while the stored district was
        // 110105.
        tap(root.findViewById(R.id.iv_index_icon1));
        Intent type = started(main, CarTypeActivity.class);
        assertEquals(20, type.getIntExtra("carType", -1));
        assertEquals("110100", type.getStringExtra("LocanionCode"));
        tap(root.findViewById(R.id.ll_index_3));
        assertEquals("竞价购车", started(main, CarDateilHtmlActivity.class).getStringExtra("urlTitle"));
        tap(root.findViewById(R.id.ll_index_4));
        // This entry starts a screen for a result with request code 102.
        assertEquals(102, shadowOf(main).getNextStartedActivityForResult().requestCode);

        // Pull-to-refresh reloads every section without doubling the lists.
        refresh(root.findViewById(R.id.home_refresh_layout));
        // Counts equal to the first load show the lists were replaced rather than appended. The
        // extra frame and recheck catch a second page arriving late.
        waitFor(() -> rows(hot) == 8 && rows(grid) == 9 && rows(cars[0]) == 3);
        frame();
        assertEquals(8, rows(hot));

        // 5 brands then 4 price bands: the first band filters the car tab by price, not by brand.
        HomeUi.row(grid, 5).performClick();
        assertEquals("0-10", main.keyWordCarPrice);
        assertEquals(null, main.keyWordBrandName);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.find_rb)).isChecked());
    }

    /**
     * Returns null until the fragment is added, which the waitFor above relies on.
     */
    static IndexFragment index(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) return (IndexFragment) f;
        }
        return null;
    }

    /** Taps banner page `position` (the page the pager shows after moving there). */
    static void tapBanner(ViewPager pager, int position) {
        // Jumps without smooth scrolling, then runs a frame so the pages are laid out.
        pager.setCurrentItem(position, false);
        frame();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset. Child
            // order need not follow page position.
            if (page.getLeft() == pager.getScrollX()) {
                tap(page);
                return;
            }
        }
        throw new AssertionError("banner page " + position + " not shown");
    }

    /** Pulls the list down: runs the refresh listener the layout calls. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The layout keeps its listener in the private field mListener, so reflection reads it in
        // order to call onRefresh as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The refreshing state is set first, as a real pull sets it before the listener runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }
}
