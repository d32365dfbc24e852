/*
 * Drives the buy-a-car plan flow under Robolectric: the brand and series picker on its own, then
 * the plan form that starts the picker for a result, checks its fields, requests an SMS code,
 * submits, and hands off to the success and store screens. Each next screen is built from the
 * Intent the previous one started, read through HomeUi.started. The picker's result is delivered
 * back by hand with receiveResult. Because of this, the order of tap, read the started Intent,
 * then build the next screen must be kept. Submitted values are checked in the test server's
 * store, not only in the UI.
 */
package com.galrivo.xc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.activity.AllstoresActivity;
import com.galrivo.xc.ui.home.activity.BuyCarPlanActivity;
import com.galrivo.xc.ui.home.activity.CarBrandActivity;
import com.galrivo.xc.ui.home.activity.PlanSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.galrivo.xc.home.HomeUi.rows;
import static com.galrivo.xc.home.HomeUi.started;
import static com.galrivo.xc.home.HomeUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyCarPlanTest extends AppTestCase {

    /** The brand picker lists brands A-Z with one header per letter; brand then series returns both. */
    @Test
    public void brandPickerReturnsBrandAndSeries() {
        // setup() takes the activity through create, start and resume. The brand list fills
        // asynchronously, so nothing is read before the waitFor.
        CarBrandActivity picker = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
        RecyclerView brands = picker.findViewById(R.id.rv_contacts);
        waitFor(() -> rows(brands) == 5);
        // Index 1 must be 宝马 and index 2 must have isShow false. Both checks read the adapter's
        // data directly, so they don't depend on which rows are bound.
        assertEquals("宝马", ((com.galrivo.xc.entity.CarBrandPopEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                brands.getAdapter()).getData().get(1)).getName());
        assertFalse(((com.galrivo.xc.entity.CarBrandPopEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                brands.getAdapter()).getData().get(2)).isShow());
        // A brand tap fills the right-hand series list. The picker sets its result only after the
        // series tap.
        HomeUi.tapRow(brands, 1);
        RecyclerView series = picker.findViewById(R.id.rv_contacts_right);
        waitFor(() -> rows(series) == 2);
        HomeUi.tapRow(series, 1);
        // The picker answers through its result, so the extras come from the shadow rather than
        // from a started Intent. Both ids come back as strings.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2", result.getStringExtra("brandId"));
        assertEquals("22", result.getStringExtra("seriesId"));
        assertEquals("X1", result.getStringExtra("seriesName"));
        assertEquals("宝马", result.getStringExtra("brandName"));
    }

    /** Plan form: model from the picker, SMS code, submit; the plan is stored and the success page leads to the stores. */
    @Test
    public void planIsSubmittedWithPickedSeriesAndCode() {
        // While every field is still empty, the toast asks for the model, which shows the model
        // check comes first.
        BuyCarPlanActivity form = Robolectric.buildActivity(BuyCarPlanActivity.class).setup().get();
        tap(form.findViewById(R.id.tv_plan_next_now));
        assertEquals("请选择意向车型", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.ll_plan_car_type));
        // The picker must be started for a result with request code 288. receiveResult below
        // reuses the same pick Intent to match that request.
        assertEquals(288, shadowOf(form).getNextStartedActivityForResult().requestCode);
        Intent pick = started(form, CarBrandActivity.class);
        CarBrandActivity picker = Robolectric.buildActivity(CarBrandActivity.class, pick).setup().get();
        RecyclerView brands = picker.findViewById(R.id.rv_contacts);
        waitFor(() -> rows(brands) == 5);
        HomeUi.tapRow(brands, 1);
        RecyclerView series = picker.findViewById(R.id.rv_contacts_right);
        waitFor(() -> rows(series) == 2);
        HomeUi.tapRow(series, 1);
        // Feeds the picker's result code and Intent to the form as its activity result. The form
        // then shows the picked series name.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("X1", ((TextView) form.findViewById(R.id.tv_plan_car_type)).getText().toString());

        // The same number is used to fetch the code the server issued and to check the stored
        // plan.
        String phone = "13900000031";
        ((EditText) form.findViewById(R.id.et_plan_user_name)).setText("钱七");
        ((EditText) form.findViewById(R.id.et_plan_user_phone)).setText(phone);
        // These two radio buttons are what the stored expectPlanTimeType 4 and buyMethod 2 are
        // checked against below.
        tap(form.findViewById(R.id.rb_plan_one_year));
        tap(form.findViewById(R.id.rb_plan_fenqi));
        tap(form.findViewById(R.id.tv_plan_get_code));
        // The code is read from the server store only after the toast confirms it was sent.
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.tv_plan_input_code)).setText(server.store().smsCode(phone));
        tap(form.findViewById(R.id.tv_plan_next_now));
        // Submission is asynchronous, so the test waits for the success page to be started.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent success = started(form, PlanSuccessActivity.class);

        // The orderId passed to the success page keys the lookup in the buycarPlans table.
        JsonObject plan = server.store().find("buycarPlans", "orderId", success.getStringExtra("orderId"));
        assertEquals(phone, plan.get("telphone").getAsString());
        // Brand 2 and series 22 are the ids the picker returned, so the picked values reach the
        // stored request.
        assertEquals("2", plan.get("expectCarBrand").getAsString());
        assertEquals("22", plan.get("expectCarType").getAsString());
        assertEquals("4", plan.get("expectPlanTimeType").getAsString());
        assertEquals("2", plan.get("buyMethod").getAsString());

        PlanSuccessActivity done = Robolectric.buildActivity(PlanSuccessActivity.class, success).setup().get();
        assertEquals("订单编号：" + plan.get("orderId").getAsString(),
                ((TextView) done.findViewById(R.id.tv_plan_no)).getText().toString());
        // The store button sets the static MyApplication.close and finishes the success page. The
        // flag is cleared at once so it can't carry over into other tests.
        tap(done.findViewById(R.id.tv_kuche_store));
        assertTrue(MyApplication.close);
        MyApplication.close = false;
        Intent stores = started(done, AllstoresActivity.class);
        assertTrue(done.isFinishing());

        // Opened without a store list, the store screen loads every store itself.
        AllstoresActivity list = Robolectric.buildActivity(AllstoresActivity.class, stores).setup().get();
        // No store list came in the Intent, so the five rows come from the server, and the count
        // label must match them.
        waitFor(() -> rows(list.findViewById(R.id.recycleView)) == 5);
        assertEquals("5", ((TextView) list.findViewById(R.id.tv_store_num)).getText().toString());
    }
}
