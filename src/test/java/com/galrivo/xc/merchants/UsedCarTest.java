/*
 * Robolectric test of editing one used car in the merchant inventory. signIn logs in and readies a
 * car under SKU before each test. The test opens the inventory on its second page and finds that
 * car's row, then follows the detail and price-plan screens it starts for a result, building each
 * one from the recorded intent. Results go back by hand in the order a device would deliver them:
 * the price plan's RESULT_OK with its result intent goes to the detail screen, followed by the
 * detail's save. The final checks read the car's stored mileage and 12-month plan fields.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.ui.merchants.McManagementActivity;
import com.galrivo.xc.ui.merchants.McSecondCarPlanDetialActivity;
import com.galrivo.xc.ui.merchants.McSecordCarPricePlanActivity;
import com.galrivo.xc.ui.merchants.fragment.McSecondCarFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A used car of the inventory edited (mileage) with a new 12-month price plan for company
 * plates; the plate type is stored the way the quote screens read it (1 个人, 2 公司).
 */
public class UsedCarTest extends AppTestCase {
    /**
     * Sku id of the car under test; index() finds its row by this id, and the final checks read
     * its store row.
     */
    private static final String SKU = "2104";

    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
        Mc.copy(server.store(), "cars", "skuId", "2004", SKU, "createTime", "2019-09-02 10:00:00");
    }

    @Test
    public void merchantEditsAUsedCarAndItsPrices() {
        McManagementActivity inventory = Robolectric.buildActivity(McManagementActivity.class,
                Mc.intent(McManagementActivity.class)).setup().get();
        ((ViewPager) view(inventory, R.id.viewPager)).setCurrentItem(1);
        RecyclerView used = view(Mc.fragment(inventory, McSecondCarFragment.class).getView(), R.id.recycleView);
        // index stays at -1 until the car's row is listed.
        waitFor(() -> index(used) >= 0);
        Mc.tapInRow(used, index(used), R.id.tv_look);
        ShadowActivity.IntentForResult toDetail = shadowOf(inventory).getNextStartedActivityForResult();
        // Opening the detail is expected under request code 101.
        assertEquals(101, toDetail.requestCode);

        McSecondCarPlanDetialActivity detail = Robolectric.buildActivity(McSecondCarPlanDetialActivity.class, toDetail.intent).setup().get();
        EditText mileage = view(detail, R.id.et_mileage);
        // The mileage stored for the car must show as 8.6 before it is changed to 9.1.
        assertEquals("8.6", mileage.getText().toString());
        mileage.setText("9.1");

        Mc.tap(detail, R.id.tv_sc_plan_price);
        ShadowActivity.IntentForResult toPrices = shadowOf(detail).getNextStartedActivityForResult();
        // The price plan is expected under request code 801.
        assertEquals(801, toPrices.requestCode);
        McSecordCarPricePlanActivity prices = Robolectric.buildActivity(McSecordCarPricePlanActivity.class, toPrices.intent).setup().get();
        // ll_sc_car_1 is the row whose values come back as the 12-month fields enable12,
        // downPayment12 and assignedType12.
        View row12 = view(prices, R.id.ll_sc_car_1);
        ((EditText) view(row12, R.id.et_down_payment)).setText("20000");
        ((EditText) view(row12, R.id.et_month_payment)).setText("3000");
        ((CheckBox) view(row12, R.id.cb_type)).setChecked(true);
        view(row12, R.id.tv_plate_type).performClick();
        // The plate list is taken from the latest popup the application has shown.
        PopupWindow plates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = view(plates.getContentView(), R.id.listView);
        frame();
        // Position 1 is the company plate, stored as 2 per the class comment, which is the value
        // assignedType12 is checked against.
        choices.performItemClick(choices.getChildAt(1), 1, 1);            // 公司牌
        Mc.tap(prices, R.id.tv_submit);
        waitFor(prices::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        // The price screen's own result intent is delivered, so the plan values reach the detail
        // screen the way they would on a device.
        shadowOf(detail).receiveResult(toPrices.intent, Activity.RESULT_OK, shadowOf(prices).getResultIntent());

        Mc.tap(detail, R.id.tv_saveClick);
        waitFor(detail::isFinishing);
        // Saving is expected to close the detail with result code 102.
        assertEquals(102, shadowOf(detail).getResultCode());
        JsonObject car = server.store().find("cars", "skuId", SKU);
        assertEquals("9.1", car.get("mileage").getAsString());
        assertEquals("1", car.get("enable12").getAsString());
        assertEquals("20000", car.get("downPayment12").getAsString());
        assertEquals("2", car.get("assignedType12").getAsString());
    }

    /**
     * Linear scan by skuId that returns the first matching index or -1; every row is cast to
     * McNewCarEntity, so a row of another type throws ClassCastException.
     */
    private static int index(RecyclerView list) {
        List<?> rows = Mc.data(list);
        for (int i = 0; i < rows.size(); i++) {
            if (SKU.equals(((McNewCarEntity) rows.get(i)).skuId)) return i;
        }
        return -1;
    }
}
