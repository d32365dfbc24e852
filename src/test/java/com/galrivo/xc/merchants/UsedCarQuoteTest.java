/*
 * Robolectric tests of the merchant's quote screen for one bidding order, opened under BID with
 * localOrNot set to 1. signIn runs before each test through @Before: it logs in and readies the
 * store data for BID that both tests open. Robolectric only records the screens an activity
 * starts, so each test builds the next activity from the recorded intent and delivers its result
 * back by hand. The first test picks a used car and edits one instalment term, then reads the
 * edited offer back from the server store. The second checks the custom car-name list against the
 * store's models table.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.ui.bidding.entity.OfferDetail2;
import com.galrivo.xc.ui.merchants.BiddingPricePlanActivity;
import com.galrivo.xc.ui.bidding.adapter.IdEntity;
import com.galrivo.xc.ui.merchants.McSecondCarPlanDetialActivity;
import com.galrivo.xc.ui.merchants.mcbidding.McCustomListActivity;
import com.galrivo.xc.ui.merchants.mcbidding.McSelectPlanActivity;
import com.galrivo.xc.ui.merchants.mcbidding.StartOfferActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A used-car request quoted with one of the merchant's used cars, then one
 * term's down payment changed without a tail plan.
 */
public class UsedCarQuoteTest extends AppTestCase {
    /**
     * Bidding order id that both tests open and that offers() filters on; both tests depend on
     * signIn having prepared data under it.
     */
    private static final String BID = "B6103";

    @Before
    public void signIn() {
        // A static field keeps its value across tests in the same JVM, so it is reset before each
        // one.
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
        Mc.copy(server.store(), "biddings", "biddingOrderId", "B6002", BID, "createTime", "2019-09-03 10:00:00");
    }

    @Test
    public void merchantQuotesAUsedCarAndEditsOneTerm() {
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        StartOfferActivity offer = Robolectric.buildActivity(StartOfferActivity.class,
                Mc.intent(StartOfferActivity.class).putExtra("orderId", BID).putExtra("localOrNot", 1)).setup().get();
        // A non-empty detail title is taken as the sign that the order detail has loaded before
        // any tap.
        waitFor(() -> !Mc.text(offer, R.id.tv_detail_title).isEmpty());

        Mc.tap(offer, R.id.tv_select_plan);
        // The picker is not launched by Robolectric; its intent is taken from the shadow and the
        // activity is built from that intent by hand.
        ShadowActivity.IntentForResult toPick = shadowOf(offer).getNextStartedActivityForResult();
        // A missing isType extra reads as false and fails here.
        assertTrue(toPick.intent.getBooleanExtra("isType", false));
        McSelectPlanActivity pick = Robolectric.buildActivity(McSelectPlanActivity.class, toPick.intent).setup().get();
        RecyclerView cars = view(pick, R.id.recycler_view);
        waitFor(() -> !Mc.data(cars).isEmpty());
        // The scan stops at the row whose skuId is 2003; with no such row, get() runs past the
        // list and throws IndexOutOfBoundsException, failing the test.
        int row = 0;
        while (!"2003".equals(((McNewCarEntity) Mc.data(cars).get(row)).skuId)) row++;
        Mc.tapRow(cars, row);
        Mc.tap(pick, R.id.tv_next);
        waitFor(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // terms counts this merchant's offers for BID once the picker has finished with RESULT_OK;
        // the offer list must later show exactly that many rows.
        int terms = offers().size();
        assertTrue(terms > 0);

        // The null data intent is delivered under the picker's own intent, as a returning picker
        // would; the offer screen is then expected to list terms rows.
        shadowOf(offer).receiveResult(toPick.intent, Activity.RESULT_OK, null);
        RecyclerView rows = view(offer, R.id.recycler_view);
        waitFor(() -> Mc.data(rows).size() == terms);
        // First row whose periodsType is "1"; no match ends in IndexOutOfBoundsException, as
        // above.
        int instalment = 0;
        while (!"1".equals(((OfferDetail2.OfferCaroldListBean) Mc.data(rows).get(instalment)).periodsType)) instalment++;
        // Kept so that the same offer can be looked up in the store after the edit.
        String offerId = ((OfferDetail2.OfferCaroldListBean) Mc.data(rows).get(instalment)).offerId;
        Mc.tapInRow(rows, instalment, R.id.tv_edit);
        ShadowActivity.IntentForResult toEdit = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals(BiddingPricePlanActivity.class.getName(), toEdit.intent.getComponent().getClassName());
        BiddingPricePlanActivity edit = Robolectric.buildActivity(BiddingPricePlanActivity.class, toEdit.intent).setup().get();
        ((EditText) view(edit, R.id.et_sc_car_shoufu)).setText("30000");
        Mc.tap(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        // The price plan screen is expected to close with result code 103, not RESULT_OK.
        assertEquals(103, shadowOf(edit).getResultCode());
        // The new down payment must land on the store row of exactly the edited offer.
        assertEquals("30000", server.store().find("offers", "offerId", offerId).get("downPayment").getAsString());
    }

    /** "自定义": the car names of the request's series; one picked opens its used-car plan, whose 102 closes the list. */
    @Test
    public void merchantPicksACustomCarName() {
        StartOfferActivity offer = Robolectric.buildActivity(StartOfferActivity.class,
                Mc.intent(StartOfferActivity.class).putExtra("orderId", BID).putExtra("localOrNot", 1)).setup().get();
        waitFor(() -> !Mc.text(offer, R.id.tv_detail_title).isEmpty());
        Mc.tap(offer, R.id.tv_select_offer);
        ShadowActivity.IntentForResult toList = shadowOf(offer).getNextStartedActivityForResult();
        // The custom list is expected under request code 101.
        assertEquals(101, toList.requestCode);
        McCustomListActivity custom = Robolectric.buildActivity(McCustomListActivity.class, toList.intent).setup().get();
        RecyclerView names = view(custom, R.id.recycler_view);
        // expected holds every model of model 505's series, in store order, so the list must show
        // the same names in the same order.
        String series = server.store().find("models", "carId", "505").get("seriesId").getAsString();
        List<String> expected = server.store().table("models").stream().filter(m -> series.equals(m.get("seriesId").getAsString()))
                .map(m -> m.get("carNameCn").getAsString()).collect(Collectors.toList());
        // The size is awaited first so that the content comparison runs on a fully loaded list.
        waitFor(() -> Mc.data(names).size() == expected.size());
        assertEquals(expected, Mc.data(names).stream().map(e -> ((IdEntity) e).carNameCn).collect(Collectors.toList()));

        Mc.tapRow(names, 0);
        ShadowActivity.IntentForResult toPlan = shadowOf(custom).getNextStartedActivityForResult();
        assertEquals(McSecondCarPlanDetialActivity.class.getName(), toPlan.intent.getComponent().getClassName());
        // The plan screen must receive the carId of the first listed name.
        assertEquals(((IdEntity) Mc.data(names).get(0)).carId, toPlan.intent.getStringExtra("carId"));
        assertTrue(toPlan.intent.getBooleanExtra("isOffer", false));
        // Code 102 from the plan screen is handed back; the custom list must then finish at once
        // with RESULT_OK.
        shadowOf(custom).receiveResult(toPlan.intent, 102, null);
        assertTrue(custom.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
    }

    /**
     * Rows of the offers table whose biddingOrderId is BID and whose businessId equals
     * Mc.BUSINESS, in table order; a row lacking either field makes getAsString throw
     * NullPointerException.
     */
    private static List<JsonObject> offers() {
        return server.store().table("offers").stream().filter(f -> BID.equals(f.get("biddingOrderId").getAsString())
                && Mc.BUSINESS.equals(f.get("businessId").getAsString())).collect(Collectors.toList());
    }
}
