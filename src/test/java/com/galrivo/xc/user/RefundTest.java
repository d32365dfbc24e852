/*
 * Exercises refund requests and the refund detail screen. paidOrder clones a seeded paid order
 * under a fresh id for PHONE4, and applyIntent builds the extras the apply screen is started with.
 * Each test submits the apply screen, waits for it to finish, then opens ReturnDetailActivity for
 * the same id. The first test also checks that a second request for the same order is refused. The
 * second test refunds deposit and down payment and reads each shown tab through prices. Both tests
 * change the shared server store, so each uses its own order id.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.user.activity.ApplyReturnActivity;
import com.galrivo.xc.ui.user.activity.ReturnDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Asking for the deposit back, and following the refund. */
public class RefundTest extends UserTestCase {

    /** A paid order of PHONE4, copied from a seeded one. */
    private static JsonObject paidOrder(String orderId) {
        // deepCopy leaves the seeded Z9002 row untouched. The copy is returned and is the same
        // object stored in the table, so a test can read what the server later writes into it.
        JsonObject order = server.store().find("orders", "orderId", "Z9002").deepCopy();
        order.addProperty("orderId", orderId);
        order.addProperty("telphone", PHONE4);
        order.addProperty("userId", PHONE4);
        server.store().table("orders").add(order);
        return order;
    }

    private static Intent applyIntent(String orderId) {
        // What OrderAdapter's applyReturn sends for a deposit-only refund.
        return new Intent(RuntimeEnvironment.getApplication(), ApplyReturnActivity.class)
                .putExtra("isApplyTuiD", true).putExtra("isApplyTuiS", false)
                .putExtra("carImg", "").putExtra("carName", "大众朗逸").putExtra("dpNomey", "24400")
                .putExtra("orderId", orderId);
    }

    @Test
    public void depositRefundIsRequestedOnceAndFollowed() {
        JsonObject order = paidOrder("ZR1");
        login(PHONE4);
        ApplyReturnActivity apply = Robolectric.buildActivity(ApplyReturnActivity.class, applyIntent("ZR1")).setup().get();
        // The deposit shown is 100 even though the intent carries dpNomey 24400, so this price
        // does not come from that extra.
        assertEquals("¥ 100元", text(apply, R.id.tv_price));
        ((EditText) view(apply, R.id.et_txt)).setText("不想买了");
        click(apply, R.id.tv_submit);
        // Submission finishes asynchronously; finishing with RESULT_OK is the success signal
        // checked next.
        waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // The server wrote refund1 into the stored order object itself, so the local reference
        // sees the reason.
        assertEquals("不想买了", order.getAsJsonObject("refund1").get("refundReson").getAsString());

        // A second request for the same order must be refused with a toast, and the screen must
        // stay open.
        ApplyReturnActivity again = Robolectric.buildActivity(ApplyReturnActivity.class, applyIntent("ZR1")).setup().get();
        click(again, R.id.tv_submit);
        waitFor(() -> "订金未支付，不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ReturnDetailActivity.class)
                .putExtra("isReturnTuiD", true).putExtra("isReturnTuiS", false).putExtra("orderId", "ZR1");
        ReturnDetailActivity detail = Robolectric.buildActivity(ReturnDetailActivity.class, detailIntent).setup().get();
        // The view may not be inflated yet, so the null check keeps the wait from failing before
        // the detail loads.
        waitFor(() -> detail.findViewById(R.id.tv_return_no) != null && "ZR1".equals(text(detail, R.id.tv_return_no)));
        assertEquals("100", text(detail, R.id.tv_return_price));
        assertEquals("支付宝支付", text(detail, R.id.tv_return_account));
        assertEquals(2, ((ListView) view(detail, R.id.lv_return)).getAdapter().getCount());
    }

    /** Refunding deposit and down payment (type 3): each tab of the refund detail shows its own refund. */
    @Test
    public void fullRefundReturnsDepositAndDownPayment() {
        // The copy is given these stored values before login, so the apply screen and the detail
        // both read them for ZR3.
        JsonObject order = paidOrder("ZR3");
        order.addProperty("orderState", 3);
        order.addProperty("dpPayStatus", 2);
        order.addProperty("couponMoney", "400");   // a coupon took 400 off the down payment paid
        login(PHONE4);
        ApplyReturnActivity apply = Robolectric.buildActivity(ApplyReturnActivity.class,
                applyIntent("ZR3").putExtra("isApplyTuiS", true)).setup().get();
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);

        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ReturnDetailActivity.class)
                .putExtra("isReturnTuiD", true).putExtra("isReturnTuiS", true).putExtra("orderId", "ZR3");
        ReturnDetailActivity detail = Robolectric.buildActivity(ReturnDetailActivity.class, detailIntent).setup().get();
        // Only the first tab is shown at first, and 24000 matches the 24400 down payment less the
        // 400 coupon.
        waitFor(() -> prices(detail).equals(Arrays.asList("24000")));
        // Opening the second tab creates its fragment, which adds the deposit's 100 after the
        // first price.
        click(detail, R.id.rb_return_1);
        waitFor(() -> prices(detail).equals(Arrays.asList("24000", "100")));
    }

    /** The refund amount each tab shown so far displays, in the order the tabs were opened. */
    private static List<String> prices(ReturnDetailActivity detail) {
        List<String> out = new ArrayList<>();
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            // Tabs that have not been shown have no view and are skipped, which is why the first
            // wait expects a single price.
            if (tab.getView() != null) out.add(((TextView) view(tab.getView(), R.id.tv_return_price)).getText().toString());
        }
        return out;
    }
}
