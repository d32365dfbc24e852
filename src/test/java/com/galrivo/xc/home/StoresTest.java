/*
 * Exercises the two store-list screens. The first test writes a city location into SimpleConfig
 * and passes two seeded stores as a Parcelable list. It checks each row's distance text, then
 * opens the map chooser popup, read by reflection from the private mMapPop field. The other two
 * tests open a screen with the extras a caller would use, wait for the server's stores to fill the
 * list, tap a row, and read the store from the result intent. store() builds entities from rows in
 * the server's stores table.
 */
package com.galrivo.xc.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.activity.AllstoresActivity;
import com.galrivo.xc.ui.home.activity.LocationStoresActivity;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.ui.user.apply.ApplyTableActivity;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.galrivo.xc.home.HomeUi.rows;
import static com.galrivo.xc.home.HomeUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoresTest extends AppTestCase {

    /** The stores a car detail passes: distance from the located city, and navigation through a map app. */
    @Test
    public void storeListShowsDistanceAndHandsOffToMaps() throws Exception {
        // The coordinates are written before the activity is built, so they are already in place
        // when the rows bind their distance text.
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "cityLat", "39.9042");
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "cityLng", "116.4074");
        ArrayList<StroesEntity> stores = new ArrayList<>();
        // The stores go in as 301 then 303, so row 0 is store 301 and row 1 is store 303.
        stores.add(store("301"));
        stores.add(store("303"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("businessStore", stores);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllstoresActivity.class).putExtras(bundle);
        AllstoresActivity activity = Robolectric.buildActivity(AllstoresActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        assertEquals(2, rows(list));
        View beijing = HomeUi.row(list, 0);
        assertEquals("畅行朝阳店", ((TextView) beijing.findViewById(R.id.tv_store_name)).getText().toString());
        String near = ((TextView) beijing.findViewById(R.id.tv_store_distance)).getText().toString();
        String far = ((TextView) HomeUi.row(list, 1).findViewById(R.id.tv_store_distance)).getText().toString();
        // Distances are checked only for being present and different, not for exact values. The
        // message carries both texts so a failure shows what was rendered.
        assertTrue(near + " / " + far, near.length() > 0 && far.length() > 0 && !near.equals(far));

        tap(HomeUi.row(list, 0).findViewById(R.id.tv_store_navigation));
        PopupWindow map = popup(activity);
        assertTrue(map.isShowing());
        // The dimming mask must be visible while the map popup shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_update_mask).getVisibility());
        tap(map.getContentView().findViewById(R.id.tv_baidu));
        // Baidu Maps is not installed under Robolectric, so the tap shows a toast and starts a
        // market intent for its package instead.
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
        // Dismissing the popup by code must still hide the mask, so the mask follows the popup's
        // dismissal rather than the buttons.
        map.dismiss();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_update_mask).getVisibility());
    }

    /** Opened for a result by the loan application with a city: that city's stores, a tap returns the store. */
    @Test
    public void storePickForApplicationReturnsStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllstoresActivity.class)
                .putExtra("locationCity", "北京").putExtra("cityCode", "110100").putExtra("type", "3");
        AllstoresActivity activity = Robolectric.buildActivity(AllstoresActivity.class, intent).setup().get();
        // The calling activity is set after setup but before any tap, so it is in place when the
        // row tap builds the result.
        shadowOf(activity).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), ApplyTableActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The rows arrive from the server asynchronously; the city with code 110100 must yield
        // exactly two.
        waitFor(() -> rows(list) == 2);
        HomeUi.tapRow(list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("302", shadowOf(activity).getResultIntent().getStringExtra("storeId"));
        assertEquals("畅行海淀店", shadowOf(activity).getResultIntent().getStringExtra("storeName"));
        assertTrue(activity.isFinishing());
    }

    /** The city store picker (with the intent the appointment popup builds): the car's stores in the city, a tap returns one. */
    @Test
    public void cityStorePickerReturnsStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationStoresActivity.class)
                .putExtra("locationCity", "深圳").putExtra("type", "CarDetailActivity").putExtra("carId", "1001")
                .putExtra("phone", "13800000001").putExtra("cityCode", "440300");
        LocationStoresActivity activity = Robolectric.buildActivity(LocationStoresActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Car 1001 in city code 440300 must have exactly one store, and the count label must agree
        // with the list.
        waitFor(() -> rows(list) == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_store_num)).getText().toString());
        HomeUi.tapRow(list, 0);
        assertEquals("303", shadowOf(activity).getResultIntent().getStringExtra("storeId"));
        assertEquals("深圳市南山区科技园南路16号", shadowOf(activity).getResultIntent().getStringExtra("address"));
        assertTrue(activity.isFinishing());
    }

    /** A store as the car detail passes it, from the seeded row. */
    static StroesEntity store(String id) {
        // find returns null when no row has that storeId, so an unseeded id fails here with a
        // NullPointerException on the next line.
        JsonObject row = server.store().find("stores", "storeId", id);
        StroesEntity s = new StroesEntity();
        s.storeId = id;
        s.storeName = row.get("storeName").getAsString();
        s.detailAddress = row.get("detailAddress").getAsString();
        s.telphone = row.get("telphone").getAsString();
        s.storeLat = row.get("storeLat").getAsString();
        s.storeLng = row.get("storeLng").getAsString();
        return s;
    }

    /**
     * The popup sits in a private field, so reflection reads it. If the field is renamed,
     * getDeclaredField throws and the test fails.
     */
    static PopupWindow popup(AllstoresActivity activity) throws Exception {
        Field f = AllstoresActivity.class.getDeclaredField("mMapPop");
        f.setAccessible(true);
        return (PopupWindow) f.get(activity);
    }
}
