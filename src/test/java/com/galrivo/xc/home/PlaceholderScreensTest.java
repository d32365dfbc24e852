/*
 * Starts three screens directly from their Intents. The instalment page is checked by its title,
 * and the subsidy screen by its title and its ten rows. The category list, opened with CAR_TYPE 8,
 * loads two cars and opens car detail when a row is tapped.
 */
package com.galrivo.xc.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.activity.BuyCarTypeActivity;
import com.galrivo.xc.ui.home.activity.InstallmentActivity;
import com.galrivo.xc.ui.home.activity.SoilDiscountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.galrivo.xc.home.HomeUi.rows;
import static org.junit.Assert.assertEquals;

public class PlaceholderScreensTest extends AppTestCase {

    /** The screens nothing opens, started by their intent: instalment page, subsidy rows, category list. */
    @Test
    public void unroutedScreensWork() {
        InstallmentActivity installment = Robolectric.buildActivity(InstallmentActivity.class).setup().get();
        assertEquals("分期购车", ((TextView) installment.findViewById(R.id.tvTitle)).getText().toString());

        SoilDiscountActivity soil = Robolectric.buildActivity(SoilDiscountActivity.class).setup().get();
        assertEquals("实惠贴息", ((TextView) soil.findViewById(R.id.tvTitle)).getText().toString());
        // The ten rows are checked without waitFor, so they must be present as soon as setup
        // returns.
        assertEquals(10, rows(soil.findViewById(R.id.ac_recycler_view)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCarTypeActivity.class)
                .putExtra(BuyCarTypeActivity.CAR_TYPE, 8);
        // Category 8 is passed under the screen's own CAR_TYPE key.
        BuyCarTypeActivity type = Robolectric.buildActivity(BuyCarTypeActivity.class, intent).setup().get();
        RecyclerView list = type.findViewById(R.id.rcl_car_type);
        // This list fills asynchronously, unlike the subsidy rows, so the test waits for two rows.
        waitFor(() -> rows(list) == 2);
        HomeUi.tapRow(list, 0);
        // The first car of category 8 is expected to be 1003.
        assertEquals("1003", HomeUi.started(type, CarDetailActivity.class).getStringExtra("car_id"));
    }
}
