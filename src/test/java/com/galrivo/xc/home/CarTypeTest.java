/*
 * Checks the category car list screen, built from an Intent that category() fills with a category
 * number and a city code. One test waits for two cars and follows a row tap to car detail. The
 * other waits for the refresh layout to turn GONE, which is how the empty state shows. It then
 * checks that the empty page's button posts a CarEvent of type 3 and finishes the screen.
 */
package com.galrivo.xc.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.activity.CarTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static com.galrivo.xc.home.HomeUi.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarTypeTest extends AppTestCase {

    /** As the home icon opens it: the SUV category of Beijing lists its two cars; a row opens car detail. */
    @Test
    public void categoryListsCityCarsAndOpensDetail() {
        // Category 20 with city 110100 are the values the home tab's first icon is checked to
        // pass.
        CarTypeActivity activity = Robolectric.buildActivity(CarTypeActivity.class, category(20, "110100")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_car_type);
        waitFor(() -> rows(list) == 2);
        assertEquals("精选SUV", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Data row 1 is expected to be car 1005. tapRow adds any header rows to the index itself.
        HomeUi.tapRow(list, 1);
        assertEquals("1005", HomeUi.started(activity, CarDetailActivity.class).getStringExtra("car_id"));
    }

    /** A category with no car in the city shows the empty page; its button goes to the new-car tab. */
    @Test
    public void emptyCategoryShowsEmptyPageThatLeadsToCars() {
        // Subscribed before the screen is built, because carEvents only collects events posted
        // after it subscribes.
        List<CarEvent> events = HomeUi.carEvents();
        CarTypeActivity activity = Robolectric.buildActivity(CarTypeActivity.class, category(21, "110100")).setup().get();
        // The content layout turning GONE is the sign that the empty page is showing.
        waitFor(() -> activity.findViewById(R.id.srfl_car_type).getVisibility() == View.GONE);
        HomeUi.tap(activity.findViewById(R.id.tvBtnNull));
        assertEquals(1, events.size());
        assertEquals(3, events.get(0).getType());
        assertTrue(activity.isFinishing());
    }

    /**
     * Puts the extras under the key names the screen reads, spelled as they stand.
     */
    static Intent category(int type, String city) {
        return new Intent(RuntimeEnvironment.getApplication(), CarTypeActivity.class)
                .putExtra("carType", type).putExtra("LocanionCode", city);
    }
}
