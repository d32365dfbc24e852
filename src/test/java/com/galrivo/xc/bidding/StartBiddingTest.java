/*
 * Walks the three-step new-car bidding flow through real activities, checking what each step hands
 * to the next and what ends up in the store. Before each test a fixed buyer is seeded and signed
 * in. The main test fills the criteria form and feeds back a brand-picker result. It reads the
 * intent the form starts and launches the process activity with that same intent, then picks a car
 * and a plan and publishes. Finally it finds the stored bid and returns a result to the form. The
 * second test signs in another buyer and adds an open bid on the first listed car, so saving step
 * 2 is refused.
 */
package com.galrivo.xc.bidding;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.BidddingProcessActivity;
import com.galrivo.xc.ui.bidding.BiddingProcess4Activity;
import com.galrivo.xc.ui.bidding.LoginBiddingActivity;
import com.galrivo.xc.ui.bidding.entity.BidCarEntity;
import com.galrivo.xc.ui.bidding.fragment.ListFragment2;
import com.galrivo.xc.ui.bidding.fragment.ListFragment3;
import com.galrivo.xc.ui.bidding.fragment.NewCarBiddingFragment;
import com.galrivo.xc.ui.home.activity.CarBrandActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Criteria (series, usage, price) → pick cars → choose a plan → publish the bid. */
public class StartBiddingTest extends AppTestCase {
    /**
     * PHONE is the buyer signed in before every test and the owner the publish test looks for
     * among stored bids.
     */
    private static final String PHONE = "13900000031";
    /**
     * OTHER is signed in by the duplicate test only and owns the conflicting bid built by bid.
     */
    private static final String OTHER = "13900000032";

    @Before
    public void signIn() {
        MyApplication.close = false;
        Seed.user(server, PHONE);
        login(PHONE);
    }

    @Test
    public void buyerPublishesABidForTheCarsPicked() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginBiddingActivity.class).putExtra("isType", 1);
        LoginBiddingActivity criteria = Robolectric.buildActivity(LoginBiddingActivity.class, start).setup().get();
        View form = Ui.fragment(criteria, NewCarBiddingFragment.class).getView();

        // "+ 添加车系" opens the brand picker, which hands back the A4L series
        RecyclerView series = view(form, R.id.new_bidding_carType_recyclerView);
        // Row 0 of the series list is the add-series entry; tapping it starts the brand picker for
        // a result.
        Ui.tapRow(series, 0);
        ShadowActivity.IntentForResult toBrands = shadowOf(criteria).getNextStartedActivityForResult();
        assertEquals(CarBrandActivity.class.getName(), toBrands.intent.getComponent().getClassName());
        // Returning the A4L series adds a row, so the list holds two: the add entry and the picked
        // series.
        shadowOf(criteria).receiveResult(toBrands.intent, Activity.RESULT_OK, new Intent()
                .putExtra("brandId", "1").putExtra("seriesId", "11").putExtra("brandName", "奥迪").putExtra("seriesName", "A4L"));
        assertEquals(2, Ui.data(series).size());
        // Row 3 of the usage list is the 超低首付 tag, whose id 2 shows up in carLabelTypes below.
        Ui.tapRow(view(form, R.id.new_bidding_recyclerView), 3);      // usage "超低首付" (id 2)
        // a lone decimal point is no price: the criteria go on without one
        ((EditText) view(form, R.id.et_start)).setText(".");
        ((EditText) view(form, R.id.et_end)).setText("40");
        // With a start price of "." the save still goes on to step 2, and the intent it starts
        // carries an empty price instead of stopping the form.
        view(form, R.id.tv_plan_save).performClick();
        assertEquals("", shadowOf(criteria).getNextStartedActivityForResult().intent.getStringExtra("price"));
        ((EditText) view(form, R.id.et_start)).setText("20");
        ((EditText) view(form, R.id.et_end)).setText("40");
        view(form, R.id.tv_plan_save).performClick();

        // The first save's intent was taken at the previous assertion, so this one is the second
        // save's, made with start 20 and end 40.
        ShadowActivity.IntentForResult toProcess = shadowOf(criteria).getNextStartedActivityForResult();
        assertEquals(101, toProcess.requestCode);
        // Ids are joined with a trailing comma after each one: series 11 becomes "11,", and usage
        // 2 becomes "2,".
        assertEquals("11,", toProcess.intent.getStringExtra("seriesIds"));
        assertEquals("2,", toProcess.intent.getStringExtra("carLabelTypes"));
        // Prices entered in units of ten thousand come out in yuan with two decimals: 20 × 10000 =
        // 200000.00 and 40 × 10000 = 400000.00.
        assertEquals("200000.00-400000.00", toProcess.intent.getStringExtra("price"));

        // step 2: the cars found for these criteria
        BidddingProcessActivity process = Robolectric.buildActivity(BidddingProcessActivity.class, toProcess.intent).setup().get();
        RecyclerView cars = view(Ui.fragment(process, ListFragment2.class).getView(), R.id.recycler_view);
        waitFor(() -> !Ui.data(cars).isEmpty());
        // Each listed car is checked against the store, not the row. Its labelTypes must hold 2 as
        // a whole number (\b keeps 12 or 20 from matching), and its model must belong to series
        // 11.
        for (Object row : Ui.data(cars)) {
            JsonObject car = server.store().find("cars", "skuId", ((BidCarEntity.RecordsBean) row).skuId);
            assertTrue(car.getAsJsonArray("labelTypes").toString().matches(".*\\b2\\b.*"));
            assertEquals("11", server.store().find("models", "carId", car.get("carId").getAsString()).get("seriesId").getAsString());
        }
        String skuId = ((BidCarEntity.RecordsBean) Ui.data(cars).get(0)).skuId;
        // Selecting the first car and saving moves to step 3, which the wait below detects by
        // ll_process_3 becoming visible.
        Ui.tapRow(cars, 0);
        view(process, R.id.tv_save).performClick();
        waitFor(() -> view(process, R.id.ll_process_3).getVisibility() == View.VISIBLE);

        // step 3: full payment for the car, then publish
        RecyclerView plans = view(Ui.fragment(process, ListFragment3.class).getView(), R.id.recycler_view);
        // cb_car_tag_1 in plan row 0 is the full-payment choice for the picked car.
        Ui.tapInRow(plans, 0, R.id.cb_car_tag_1);
        view(process, R.id.tv_submit).performClick();
        // Publishing finishes the process activity; the toast, result code and next started screen
        // are only read after that.
        waitFor(process::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());
        Intent next = shadowOf(process).getNextStartedActivity();
        assertEquals(BiddingProcess4Activity.class.getName(), next.getComponent().getClassName());

        // The loop keeps the last stored bid whose userId is PHONE, so with several bids from this
        // buyer the newest row in table order is checked.
        JsonObject bid = null;
        for (JsonObject b : server.store().table("biddings")) {
            if (PHONE.equals(b.get("userId").getAsString())) bid = b;
        }
        assertNotNull(bid);
        assertEquals(skuId, bid.get("skuId").getAsString());
        assertEquals("2", bid.get("buyCarType").getAsString());
        assertEquals("1", bid.get("carType").getAsString());
        // The city is asserted though the test never enters one, so it comes from the app's own
        // state and not from the form.
        assertEquals("440300", bid.get("buycarCity").getAsString());

        // back from the bid list, the criteria form is gone too
        shadowOf(criteria).receiveResult(toProcess.intent, Activity.RESULT_OK, null);
        assertTrue(criteria.isFinishing());
    }

    /** A car already in one of the buyer's open bids cannot be bid on again: step 3 does not open. */
    @Test
    public void carAlreadyInAnOpenBidStopsAtStepTwo() {
        // Signing in as OTHER replaces the @Before sign-in, so the conflicting bid belongs to the
        // current user.
        Seed.user(server, OTHER);
        login(OTHER);
        // Starts step 2 directly with city and usage extras, skipping the criteria form and its
        // series and price.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BidddingProcessActivity.class)
                .putExtra("isType", 1).putExtra("city", "440300").putExtra("carLabelTypes", "2,");
        BidddingProcessActivity process = Robolectric.buildActivity(BidddingProcessActivity.class, start).setup().get();
        RecyclerView cars = view(Ui.fragment(process, ListFragment2.class).getView(), R.id.recycler_view);
        waitFor(() -> !Ui.data(cars).isEmpty());
        // The bid is added only after the list has loaded, using the first listed car's sku. The
        // car therefore still shows in the list, but saving it is refused.
        server.store().table("biddings").add(bid("B-T32", ((BidCarEntity.RecordsBean) Ui.data(cars).get(0)).skuId));
        Ui.tapRow(cars, 0);
        view(process, R.id.tv_save).performClick();
        // The refusal shows as a toast containing 该车已在竞价中. The null check stops contains from
        // being called before any toast exists.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("该车已在竞价中"));
        // The refusal leaves the flow on step 2: step 3 stays hidden, the save button stays shown,
        // and the activity stays open.
        assertEquals(View.GONE, view(process, R.id.ll_process_3).getVisibility());
        assertEquals(View.VISIBLE, view(process, R.id.tv_save).getVisibility());
        assertFalse(process.isFinishing());
    }

    /**
     * Builds an open bid row (biddingStatus 1, carType 1) owned by OTHER for the given sku. This
     * is the shape the duplicate check is expected to match.
     */
    private static JsonObject bid(String id, String skuId) {
        JsonObject b = new JsonObject();
        b.addProperty("biddingOrderId", id);
        b.addProperty("userId", OTHER);
        b.addProperty("skuId", skuId);
        b.addProperty("carType", "1");
        b.addProperty("buyCarType", "1");
        b.addProperty("buycarCity", "440300");
        b.addProperty("biddingStatus", 1);
        b.addProperty("createTime", "2019-08-20 10:00:00");
        return b;
    }
}
