/*
 * Tests the merchant's side of quoting a buyer's request. Before each test, request B6101 for sku
 * 1009 is placed with the current time as createTime, so it sorts onto the first page of the
 * board's local new-car tab. The first test goes from the board to the quote screen, picks the
 * second of the merchant's two plans, checks the offer row and submits it. The second test adds a
 * new full-payment plan from a quote for B6102 and then deletes it. Screens started for a result
 * are built from their captured intents and answered with receiveResult.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.ui.bidding.entity.BidCarEntity;
import com.galrivo.xc.ui.merchants.McPlanDetialActivity;
import com.galrivo.xc.ui.merchants.mcbidding.McMyBiddingActivity;
import com.galrivo.xc.ui.merchants.mcbidding.McSelectPlanActivity;
import com.galrivo.xc.ui.merchants.mcbidding.StartOfferNewActivity;
import com.galrivo.xc.ui.merchants.mcbidding.fragment.McFragment1;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The quote board, a new-car request quoted with a plan picked from the merchant's plans. */
public class QuotesTest extends AppTestCase {
    /**
     * The request id looked up on the board by index() and used by offers() to filter the offers
     * table.
     */
    private static final String BID = "B6101";

    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
        // a fresh local request for the merchant's car 1009 (two plans), made now: the newest, so on the board's first page
        Mc.copy(server.store(), "biddings", "biddingOrderId", "B6003", BID, "skuId", "1009",
                "createTime", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now()));
    }

    @Test
    public void merchantQuotesARequestWithAnExistingPlan() {
        McMyBiddingActivity board = Robolectric.buildActivity(McMyBiddingActivity.class, Mc.intent(McMyBiddingActivity.class)).setup().get();
        // The board's fragments are attached after setup, so localNewCars polls for the local tab
        // before its list is read.
        RecyclerView requests = view(localNewCars(board).getView(), R.id.recycler_view);
        // The request may sit anywhere on the page, so its row is found by id rather than by
        // position.
        waitFor(() -> index(requests) >= 0);
        Mc.tapInRow(requests, index(requests), R.id.tv_look_detail);
        Intent toOffer = Mc.started(board, StartOfferNewActivity.class);
        assertNotNull(toOffer);

        StartOfferNewActivity offer = Robolectric.buildActivity(StartOfferNewActivity.class, toOffer).setup().get();
        // The title fills in only after the request details have loaded.
        waitFor(() -> !Mc.text(offer, R.id.tv_detail_title).isEmpty());
        Mc.tap(offer, R.id.tv_select_plan);
        ShadowActivity.IntentForResult toPick = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals(McSelectPlanActivity.class.getName(), toPick.intent.getComponent().getClassName());
        McSelectPlanActivity pick = Robolectric.buildActivity(McSelectPlanActivity.class, toPick.intent).setup().get();
        RecyclerView plans = view(pick, R.id.recycler_view);
        // sku 1009 has two plans for this merchant; tapping row 1 picks the second.
        waitFor(() -> Mc.data(plans).size() == 2);
        Mc.tapRow(plans, 1);
        Mc.tap(pick, R.id.tv_next);
        waitFor(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Choosing the plan alone writes one offer for B6101 by this business, before the quote is
        // submitted; its state changes to 1 only on submit.
        assertEquals(1, offers().size());
        assertEquals("A615", offers().get(0).get("appointmentId").getAsString());

        // back on the quote the plan is listed; submitting publishes it and turns the button to chat
        shadowOf(offer).receiveResult(toPick.intent, Activity.RESULT_OK, null);
        RecyclerView attached = view(offer, R.id.recycler_view);
        waitFor(() -> Mc.data(attached).size() == 1);
        Mc.tap(offer, R.id.tv_submit);
        // Submitting is done once the button reads 在线聊天, the online-chat label.
        waitFor(() -> "在线聊天".equals(Mc.text(offer, R.id.tv_submit)));
        assertEquals(1, offers().get(0).get("state").getAsInt());
    }

    /**
     * "新增方案" on a quote: the plan is saved for the buyer's car (not under the bidding id), here another
     * merchant's listing (1011 of business 202), and attached to the request; the row's delete button removes it again.
     */
    @Test
    public void merchantAddsANewPlanToAQuoteAndDeletesIt() {
        // B6102 asks for sku 1011, a listing of another business, and the new plan must be saved
        // under that sku.
        Mc.copy(server.store(), "biddings", "biddingOrderId", "B6003", "B6102", "skuId", "1011", "createTime", "2019-09-01 11:00:00");
        StartOfferNewActivity offer = Robolectric.buildActivity(StartOfferNewActivity.class,
                Mc.intent(StartOfferNewActivity.class).putExtra("orderId", "B6102").putExtra("localOrNot", 1)).setup().get();
        waitFor(() -> !Mc.text(offer, R.id.tv_detail_title).isEmpty());
        // tv_select_offer opens the plan detail screen for a new plan, carrying the request's sku
        // rather than the bidding id.
        Mc.tap(offer, R.id.tv_select_offer);
        ShadowActivity.IntentForResult toNew = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals("1011", toNew.intent.getStringExtra("skuId"));
        McPlanDetialActivity detail = Robolectric.buildActivity(McPlanDetialActivity.class, toNew.intent).setup().get();
        Mc.tap(detail, R.id.tv_fq_periods);
        PopupWindow periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view(periods.getContentView(), R.id.cb_periods_5).performClick();     // 全款
        view(periods.getContentView(), R.id.tv_submit).performClick();
        ((EditText) view(detail, R.id.et_quankuan_fullPrice)).setText("150000");
        RecyclerView stores = view(detail, R.id.recyclerView);
        Mc.tapRow(stores, 0);
        ShadowActivity.IntentForResult toStores = shadowOf(detail).getNextStartedActivityForResult();
        StoreEntity store = new StoreEntity();
        store.storeId = "301";
        ArrayList<StoreEntity> picked = new ArrayList<>();
        picked.add(store);
        // The store picker is never built. Its expected answer, 601 with store 301 in storeList,
        // goes straight to the detail screen.
        shadowOf(detail).receiveResult(toStores.intent, 601, new Intent().putParcelableArrayListExtra("storeList", picked));
        Mc.tap(detail, R.id.tv_planSave);
        waitFor(detail::isFinishing);
        // The saved plan shows up as an offer row for B6102 and this business, holding sku 1011
        // and the full price.
        List<JsonObject> attached = offers("B6102");
        assertEquals(1, attached.size());
        assertEquals("1011", attached.get(0).get("skuId").getAsString());
        assertEquals("150000", attached.get(0).get("fullPrice").getAsString());

        // Result 102 from the detail screen makes the quote reload its attached plans.
        shadowOf(offer).receiveResult(toNew.intent, 102, null);
        RecyclerView rows = view(offer, R.id.recycler_view);
        waitFor(() -> Mc.data(rows).size() == 1);
        Mc.tapInRow(rows, 0, R.id.tv_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Mc.data(rows).isEmpty());
        assertEquals(0, offers("B6102").size());
    }

    /**
     * Polls for up to 50 frames for a McFragment1 whose isType() is false and whose view already
     * exists, and fails the test if none appears in time.
     */
    private static McFragment1 localNewCars(McMyBiddingActivity board) {
        for (int i = 0; i < 50; i++) {
            for (Fragment f : board.getSupportFragmentManager().getFragments()) {
                if (f instanceof McFragment1 && !((McFragment1) f).isType() && f.getView() != null) return (McFragment1) f;
            }
            frame();
        }
        throw new AssertionError("no local McFragment1");
    }

    /**
     * Returns the position of request BID in the list's data, or -1 while it is not there yet.
     * Each row is cast to BidCarEntity.RecordsBean.
     */
    private static int index(RecyclerView list) {
        List<?> rows = Mc.data(list);
        for (int i = 0; i < rows.size(); i++) {
            if (BID.equals(((BidCarEntity.RecordsBean) rows.get(i)).biddingOrderId)) return i;
        }
        return -1;
    }

    private static List<JsonObject> offers() {
        return offers(BID);
    }

    /**
     * Reads the offers table fresh on each call and keeps only the rows for the given request by
     * this merchant, so other businesses' offers on the same request are ignored.
     */
    private static List<JsonObject> offers(String bid) {
        return server.store().table("offers").stream().filter(f -> bid.equals(f.get("biddingOrderId").getAsString())
                && Mc.BUSINESS.equals(f.get("businessId").getAsString())).collect(Collectors.toList());
    }
}
