/*
 * End-to-end tests of how the main screen chooses its city, run through Robolectric against the
 * server inherited from AppTestCase. startMain grants location permissions, can write a city into
 * shared preferences, and builds MainActivity. data, texts and newCarsIn read back three things:
 * what a list holds, what the screen shows, and what the server's cars table says, so the
 * assertions compare the UI with the server's own rows. The second test drives the city picker: it
 * opens AddressActivity, taps a city in the picker's nested lists, and passes the picker's result
 * back to the main screen by hand.
 */
package com.galrivo.xc.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.ui.activity.AddressActivity;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CityTest extends AppTestCase {

    /**
     * Grants all three location permissions before the activity is built. With a non-null city,
     * the city and adCode are written to preferences before setup, so they are in place when
     * MainActivity starts. With null, nothing is written and any values already stored stay.
     */
    static MainActivity startMain(String city, String adCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        if (city != null) {
            app.getSharedPreferences("baidu_location_standin", 0).edit()
                    .putString("city", city).putString("adCode", adCode).apply();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the live data list of a RecyclerView backed by a BaseQuickAdapter. If the view or
     * its adapter does not exist yet, it returns a new empty list, so waitFor conditions can poll
     * before the list appears. The cast is unchecked, so a wrong element type only fails where an
     * element is used.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list == null || list.getAdapter() == null ? new ArrayList<>()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The texts a screen shows. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks the views depth-first in layout order and adds the text of each visible TextView.
     * Buttons and edit fields count because they extend TextView, and isShown also drops views
     * under a hidden ancestor.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The new cars of a city as the server holds them. */
    static int newCarsIn(String city) {
        // Counts matches, not distinct cars: a carType 1 row that lists the same code twice in
        // cityCodeList adds 2. A row without carType or cityCodeList makes the getters throw.
        int n = 0;
        for (JsonObject c : server.store().table("cars")) {
            if (c.get("carType").getAsInt() == 1) {
                for (JsonElement e : c.getAsJsonArray("cityCodeList")) {
                    if (e.getAsString().equals(city)) n++;
                }
            }
        }
        return n;
    }

    @Test
    public void locationGivesCityCodeAndHomeGridsOfThatCity() {
        // The screen is expected to turn the written adCode 110105 into city code 110100, both on
        // the field and in the saved selection. waitFor polls until the asynchronous lookup
        // finishes.
        MainActivity main = startMain("北京市", "110105");
        waitFor(() -> "110100".equals(main.cityCode));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tvAddress111)).getText().toString());
        assertEquals("110100", SimpleConfig.getParam(main, MainActivity.SELECT_CITY_CODE, ""));
        // the first grid: cars labelled 10 that are sold in Beijing
        waitFor(() -> data(main, R.id.recycleView_0).size() == 3);
        List<String> ids = new ArrayList<>();
        for (Object car : data(main, R.id.recycleView_0)) {
            ids.add(((HomeCarEntity.RecordsBean) car).sku_id);
        }
        // Sorting makes the comparison independent of the order in which the server returns the
        // grid.
        ids.sort(null);
        assertEquals(Arrays.asList("1001", "1002", "1005"), ids);
    }

    @Test
    public void choosingCityResetsNewCarTab() {
        MainActivity main = startMain(null, null);
        ((RadioButton) main.findViewById(R.id.find_rb)).performClick();
        // The list must be filled before the city changes, so the later size check sees a reload
        // rather than a first load.
        waitFor(() -> data(main, R.id.car_ry).size() > 0);

        main.findViewById(R.id.tvAddress111).performClick();
        // Tapping the address label starts the picker for a result with code 802. The same intent
        // is handed back to receiveResult later, so the main screen can match the result to its
        // request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(802, started.requestCode);
        Intent open = started.intent;
        assertEquals(AddressActivity.class.getName(), open.getComponent().getClassName());

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        RecyclerView groups = address.findViewById(R.id.rv_province);
        // frame() runs between loading and tapping because the taps reach rows through getChildAt,
        // which needs laid-out children.
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        frame();
        tapCity(groups, "上海市");
        RecyclerView cities = address.findViewById(R.id.rv_city);
        // Choosing the group must leave exactly one city row. Tapping it must finish the picker
        // with RESULT_OK and cityId 310100.
        waitFor(() -> cities.getAdapter().getItemCount() == 1);
        frame();
        cities.getChildAt(0).performClick();
        frame();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        Intent result = shadowOf(address).getResultIntent();
        assertEquals("310100", result.getStringExtra("cityId"));

        // The label expects a shorter name than the row that was tapped. The new-car list must end
        // up the same size as the server's count for 310100.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals("上海", ((TextView) main.findViewById(R.id.tvAddress111)).getText().toString());
        assertEquals("310100", SimpleConfig.getParam(main, MainActivity.SELECT_CITY_CODE, ""));
        waitFor(() -> data(main, R.id.car_ry).size() == newCarsIn("310100"));
    }

    /** Taps the city named `name` inside the grouped list (each group row holds its own list). */
    private static void tapCity(RecyclerView groups, String name) {
        // Only rows that are already laid out are searched, and the first match wins. A city
        // scrolled out of view in either list is not found and ends in AssertionError.
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView inner = groups.getChildAt(i).findViewById(R.id.rv_address);
            for (int j = 0; j < inner.getChildCount(); j++) {
                View row = inner.getChildAt(j);
                if (name.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                    row.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no city " + name);
    }
}
