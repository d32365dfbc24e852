/*
 * Tests the plan screens for car sku 1002. A single instalment plan is added through the plan list
 * and its detail screen, and two plans are added through the batch screen. Each test counts the
 * sku's rows in the server's schemes table before acting, then checks that the count grew and
 * reads the new rows' fields. Screens started for a result are built from the captured intent and
 * answered with receiveResult, so request and result codes are checked along the way.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.ui.merchants.BatchPlanActivity;
import com.galrivo.xc.ui.merchants.McPlanActivity;
import com.galrivo.xc.ui.merchants.McPlanDetialActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The plans of a new car: one added on its own, two added in a batch. */
public class NewCarPlansTest extends AppTestCase {
    /**
     * plans() filters the schemes table by this id, so it must match the skuId extra passed to
     * every screen.
     */
    private static final String SKU = "1002";

    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
    }

    @Test
    public void merchantAddsAnInstalmentPlan() {
        Intent start = Mc.intent(McPlanActivity.class).putExtra("carTitle", "测试车").putExtra("skuId", SKU);
        McPlanActivity plans = Robolectric.buildActivity(McPlanActivity.class, start).setup().get();
        RecyclerView list = view(plans, R.id.recycleView);
        // The count comes from the server before the screen's list loads, and the list must then
        // reach the same size.
        int before = plans().size();
        waitFor(() -> Mc.data(list).size() == before);

        Mc.tap(plans, R.id.btnTitleRight);                      // "新增方案"
        ShadowActivity.IntentForResult toDetail = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(101, toDetail.requestCode);
        McPlanDetialActivity detail = Robolectric.buildActivity(McPlanDetialActivity.class, toDetail.intent).setup().get();

        // 24 months from the periods popup, then the two amounts
        Mc.tap(detail, R.id.tv_fq_periods);
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view(periods.getContentView(), R.id.cb_periods_2).performClick();
        view(periods.getContentView(), R.id.tv_submit).performClick();
        // Choice cb_periods_2 must show as 24期, which matches the periods value of 24 checked
        // after saving.
        assertEquals("24期", Mc.text(detail, R.id.tv_fq_periods));
        ((EditText) view(detail, R.id.tv_fq_downPayment)).setText("30000");
        ((EditText) view(detail, R.id.tv_fq_monthPayment)).setText("5000");
        // a warranty, with the plate box left unticked
        Mc.tap(detail, R.id.cb_baoxiu);
        ((EditText) view(detail, R.id.et_mc_plan_detial_baoxiuYear)).setText("3");
        ((EditText) view(detail, R.id.et_mc_plan_detial_baoxiuGongli)).setText("100000");

        // the store comes back from the store picker (the "+" tile)
        pickStore(detail, view(detail, R.id.recyclerView));

        Mc.tap(detail, R.id.tv_planSave);
        // Saving goes through the server, so the test waits for the screen to finish before
        // reading the result code and the table.
        waitFor(detail::isFinishing);
        assertEquals(102, shadowOf(detail).getResultCode());
        // The last schemes row for the sku is taken as the plan just saved.
        JsonObject plan = plans().get(plans().size() - 1);
        assertEquals(before + 1, plans().size());
        assertEquals("24", plan.get("periods").getAsString());
        assertEquals("30000", plan.get("downPayment").getAsString());
        assertEquals("5000", plan.get("monthPayment").getAsString());
        // 301 is the store id that pickStore delivers to the screen.
        assertEquals("301", plan.get("storeIds").getAsString());
        assertEquals("1", plan.get("warrantyPolicyState").getAsString());
        // The years and distance are joined into one text: 3 and 100000 give 3年100000公里, and the
        // ticked box gives state 1.
        assertEquals("3年100000公里", plan.get("warrantyPolicy").getAsString());

        // the plan list reloads and tells the inventory that the plans changed
        shadowOf(plans).receiveResult(toDetail.intent, 102, null);
        waitFor(() -> Mc.data(list).size() == before + 1);
        // The list passes the detail screen's 102 on as its own result code.
        assertEquals(102, shadowOf(plans).getResultCode());
    }

    /** Batch: a 12-month plan saved when a second tab is added, then a full-payment plan, then submit. */
    @Test
    public void merchantSavesTwoPlansInABatch() {
        BatchPlanActivity batch = Robolectric.buildActivity(BatchPlanActivity.class,
                Mc.intent(BatchPlanActivity.class).putExtra("carTitle", "测试车").putExtra("skuId", SKU)).setup().get();
        int before = plans().size();
        pickPeriods(batch, R.id.cb_periods_1);
        assertEquals("12期", Mc.text(batch, R.id.tv_periods));
        ((EditText) view(batch, R.id.et_downPayment)).setText("10000");
        ((EditText) view(batch, R.id.et_monthPayment)).setText("2000");
        pickStore(batch, view(batch, R.id.recycleView_store));
        // Adding a tab saves the current form as a plan first. The table grows by one, the tab
        // list holds two entries, and the down payment field is cleared for the next plan.
        Mc.tap(batch, R.id.tv_add_title);
        RecyclerView tabs = view(batch, R.id.recycler_view);
        waitFor(() -> Mc.data(tabs).size() == 2);
        assertEquals(before + 1, plans().size());
        assertEquals("", Mc.text(batch, R.id.et_downPayment));

        // cb_periods_5 is full payment, which is saved with periodsType 0 and a fullPrice instead
        // of instalment amounts.
        pickPeriods(batch, R.id.cb_periods_5);
        ((EditText) view(batch, R.id.et_fullPrice)).setText("150000");
        pickStore(batch, view(batch, R.id.recycleView_store));
        Mc.tap(batch, R.id.tv_plan_save);
        waitFor(batch::isFinishing);
        assertEquals(102, shadowOf(batch).getResultCode());
        // The rows past the starting count are this test's two plans, in the order they were
        // saved.
        List<JsonObject> saved = plans().subList(before, plans().size());
        assertEquals(2, saved.size());
        assertEquals("12", saved.get(0).get("periods").getAsString());
        assertEquals("10000", saved.get(0).get("downPayment").getAsString());
        assertEquals("0", saved.get(1).get("periodsType").getAsString());
        assertEquals("150000", saved.get(1).get("fullPrice").getAsString());
    }

    /**
     * Opens the periods popup from tv_periods, ticks the given choice and confirms it. The popup
     * is taken as the latest one shown in the application.
     */
    private static void pickPeriods(Activity screen, int choice) {
        Mc.tap(screen, R.id.tv_periods);
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view(periods.getContentView(), choice).performClick();
        view(periods.getContentView(), R.id.tv_submit).performClick();
    }

    /** The "+" tile opens the store picker (501), which answers 601 with store 301. */
    private static void pickStore(Activity screen, RecyclerView stores) {
        // The "+" tile is the last entry, so its index is the list size minus one.
        Mc.tapRow(stores, Mc.data(stores).size() - 1);
        ShadowActivity.IntentForResult toStores = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(501, toStores.requestCode);
        StoreEntity store = new StoreEntity();
        store.storeId = "301";
        store.storeName = "畅行朝阳店";
        ArrayList<StoreEntity> picked = new ArrayList<>();
        picked.add(store);
        // The picker screen is never built. Its answer, code 601 with store 301 in storeList, is
        // delivered straight to the screen.
        shadowOf(screen).receiveResult(toStores.intent, 601, new Intent().putParcelableArrayListExtra("storeList", picked));
    }

    /**
     * Reads the table fresh on each call, so counts taken before and after an action can differ.
     */
    private static List<JsonObject> plans() {
        return server.store().table("schemes").stream().filter(p -> SKU.equals(p.get("skuId").getAsString()))
                .collect(Collectors.toList());
    }
}
