/*
 * Walks a signed-in merchant through the inventory screen and checks that each tab lists as many
 * cars as the server's cars table holds for that business and car type. The plus button leads to
 * the model list, where a search for "宝马" narrows it to two models. Picking an unselected model
 * and tapping next creates a car row. Deleting that car through the confirmation dialog removes
 * the row again. @Before clears MyApplication.close, logs in and sets the business id before any
 * screen is built.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.McPlanEntity;
import com.galrivo.xc.ui.merchants.AddNewCarActivity;
import com.galrivo.xc.ui.merchants.McManagementActivity;
import com.galrivo.xc.ui.merchants.McPlanActivity;
import com.galrivo.xc.ui.merchants.fragment.McNewCarFragment;
import com.galrivo.xc.ui.merchants.fragment.McSecondCarFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The car inventory (new and used tabs), adding a car to it and deleting it again. */
public class InventoryTest extends AppTestCase {
    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
    }

    @Test
    public void merchantAddsANewCarAndDeletesIt() {
        McManagementActivity inventory = Robolectric.buildActivity(McManagementActivity.class,
                Mc.intent(McManagementActivity.class)).setup().get();
        RecyclerView newCars = view(Mc.fragment(inventory, McNewCarFragment.class).getView(), R.id.recycleView);
        // before is this business's count of carType "1" rows, which the new-car tab must match.
        int before = count("1");
        waitFor(() -> Mc.data(newCars).size() == before);

        ((ViewPager) view(inventory, R.id.viewPager)).setCurrentItem(1);
        RecyclerView usedCars = view(Mc.fragment(inventory, McSecondCarFragment.class).getView(), R.id.recycleView);
        waitFor(() -> Mc.data(usedCars).size() == count("2"));

        // "+" on the new-car tab opens the model list
        ((ViewPager) view(inventory, R.id.viewPager)).setCurrentItem(0);
        Mc.tap(inventory, R.id.iv_mv_new_car_plus);
        ShadowActivity.IntentForResult toAdd = shadowOf(inventory).getNextStartedActivityForResult();
        // The plus button must open the model list for a result with request code 103.
        assertEquals(103, toAdd.requestCode);
        AddNewCarActivity add = Robolectric.buildActivity(AddNewCarActivity.class, toAdd.intent).setup().get();
        RecyclerView models = view(add, R.id.recycleView);
        waitFor(() -> !Mc.data(models).isEmpty());
        // the keyword search lists the two BMW models (the Chinese keyword is part of the request's signature)
        Mc.tap(add, R.id.iv_mv_add_car_search);
        ShadowActivity.IntentForResult toSearch = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(199, toSearch.requestCode);
        shadowOf(add).receiveResult(toSearch.intent, Activity.RESULT_OK, new Intent().putExtra("BrandId", "宝马"));
        waitFor(() -> Mc.data(models).size() == 2);
        int row = 0;
        while (!"0".equals(((McPlanEntity) Mc.data(models).get(row)).hasSelect)) row++;
        String carId = ((McPlanEntity) Mc.data(models).get(row)).carId;
        Mc.tapInRow(models, row, R.id.rb_mc_plan_rb1);
        Mc.tap(add, R.id.tv_add_new_car_next);
        // A one-element array holds the intent because the lambda can only capture effectively
        // final variables and assigns into it.
        Intent[] toPlans = new Intent[1];
        waitFor(() -> (toPlans[0] = Mc.started(add, McPlanActivity.class)) != null);
        String skuId = toPlans[0].getStringExtra("skuId");
        // The skuId passed to the plan screen locates the car row just created. Its carId and
        // businessId prove what was added.
        JsonObject car = server.store().find("cars", "skuId", skuId);
        assertEquals(carId, car.get("carId").getAsString());
        assertEquals(Mc.BUSINESS, car.get("businessId").getAsString());

        // back in the inventory the new car is listed, and its delete button removes it
        shadowOf(inventory).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> Mc.data(newCars).size() == before + 1);
        List<?> rows = Mc.data(newCars);
        int index = 0;
        while (!skuId.equals(((McNewCarEntity) rows.get(index)).skuId)) index++;
        Mc.tapInRow(newCars, index, R.id.tv_del);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The positive button confirms the delete. Afterwards the list must shrink back and the
        // server row must be gone.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Mc.data(newCars).size() == before);
        assertNull(server.store().find("cars", "skuId", skuId));
    }

    private static int count(String carType) {
        // Counts the cars table's rows whose businessId is Mc.BUSINESS and whose carType equals
        // the argument.
        return (int) server.store().table("cars").stream().filter(c -> Mc.BUSINESS.equals(c.get("businessId").getAsString())
                && carType.equals(c.get("carType").getAsString())).count();
    }
}
