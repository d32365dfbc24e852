/*
 * Robolectric tests of the customer's order screen. customer() creates a user with six orders and
 * logs in, and open() builds MyOrderActivity on a given tab and keeps it in screen. list(), ids()
 * and rowOf() read each tab's RecyclerView through the order-id label of its rows. Intents the
 * screen starts are taken from its shadow, and startedForResult skips earlier ones aimed at other
 * screens. The first test checks each tab's contents and the row buttons. The second hands a
 * coupon result back to the unpaid tab and pays through PayActivity. It then checks the coupon and
 * down payment kept on the order, and the row again after reopening.
 */
package com.galrivo.xc.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.UseCouponsActivity;
import com.galrivo.xc.ui.order.DepositOrderActivity;
import com.galrivo.xc.ui.order.MyOrderActivity;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.ui.user.activity.ApplyReturnActivity;
import com.galrivo.xc.ui.user.activity.ReturnDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * "my orders" with its five tabs, the deposit-order list its unpaid tab opens, and the row
 * actions (cancel, pay, refund request, refund detail, confirm receipt, coupon choice).
 */
public class MyOrdersTest extends OrderTestCase {
    /**
     * Replaced on each open(); the helpers below always read the screen built most recently.
     */
    private MyOrderActivity screen;

    /** A customer of the test's own with orders in every state (ids prefix + 1..6, newest first). */
    private static JsonObject[] customer(String phone, String prefix) {
        MyApplication.close = false;
        newUser(phone, "订单用户");
        // Each test passes its own phone and prefix, so the two tests' orders never share ids; the
        // all-orders list shows them as prefix 1 to 6.
        JsonObject[] o = {
                newOrder(prefix + "1", phone, 1, 1, 1, "06"),
                newOrder(prefix + "2", phone, 2, 2, 1, "05"),
                newOrder(prefix + "3", phone, 3, 2, 2, "04"),
                newOrder(prefix + "4", phone, 4, 2, 2, "03"),
                newOrder(prefix + "5", phone, 5, -2, 1, "02"),
                newOrder(prefix + "6", phone, 7, 2, 2, "01")};
        login(phone);
        return o;
    }

    private void open(int tab) {
        // CURRENT_INT selects the tab the screen starts on.
        screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                        .putExtra(MyOrderActivity.CURRENT_INT, tab)).setup().get();
        frame();
    }


    private RecyclerView list(int tab) {
        ViewPager pager = view(screen, R.id.viewPager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return view(f, R.id.order_ry);
    }

    /** Order ids of the rows the list shows (header rows skipped). */
    private static ArrayList<String> ids(RecyclerView list) {
        // Rows without a tv_order_id view are header rows and are skipped; the 订单编号： prefix is
        // stripped so that only the id remains.
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView id = row(list, i).findViewById(R.id.tv_order_id);
            if (id != null) {
                out.add(id.getText().toString().replace("订单编号：", ""));
            }
        }
        return out;
    }

    /**
     * Waits until the id is listed, then returns the first row whose label is exactly 订单编号： plus
     * orderId; fail throws, so null is never returned.
     */
    private static View rowOf(RecyclerView list, String orderId) {
        waitFor(() -> ids(list).contains(orderId));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView id = row.findViewById(R.id.tv_order_id);
            if (id != null && id.getText().toString().equals("订单编号：" + orderId)) {
                return row;
            }
        }
        fail(orderId + " not listed");
        return null;
    }

    /** The latest start of `to` for a result (earlier starts of other screens are passed over). */
    private ShadowActivity.IntentForResult startedForResult(Class<?> to) {
        ShadowActivity.IntentForResult started;
        // Pops recorded for-result starts until one targets to. Running out yields null and fails
        // with the class name. Starts popped on the way are no longer available to later calls.
        do {
            started = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull(to.getSimpleName() + " not started", started);
        } while (!to.getName().equals(started.intent.getComponent().getClassName()));
        return started;
    }

    @Test
    public void tabsListTheirOrdersAndRowsAct() {
        JsonObject[] orders = customer("13666000061", "ZA");
        JsonObject deposit = orders[0], receiving = orders[3];
        open(0);
        RecyclerView all = list(0);
        // All six orders must be listed, in id order.
        waitFor(() -> ids(all).size() == 6);
        assertEquals("[ZA1, ZA2, ZA3, ZA4, ZA5, ZA6]", ids(all).toString());

        // unpaid deposit: countdown, pay, cancel
        View row = rowOf(all, "ZA1");
        assertEquals("等待付款", text(row, R.id.tv_order_status));
        assertEquals(View.VISIBLE, view(row, R.id.ll_order_pay_date).getVisibility());
        // Hours of any width, then two-digit minutes and seconds, for example 23:59:07.
        assertTrue(text(row, R.id.tv_order_pay_date).matches("\\d+:\\d\\d:\\d\\d"));
        click(row, R.id.tv_order_bottom2);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ZA1", pay.getStringExtra("orderId"));
        // Paying the deposit is expected to send 100 with IS_DING_PIRCE true, while paying ZA2's
        // down payment sends it as false.
        assertEquals("100", pay.getStringExtra("money"));
        assertTrue(pay.getBooleanExtra("IS_DING_PIRCE", false));

        // down payment due: refund of the deposit, or pay the rest
        row = rowOf(all, "ZA2");
        assertEquals("申请退款", text(row, R.id.tv_order_bottom1));
        click(row, R.id.tv_order_bottom2);
        pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("ZA2", pay.getStringExtra("orderId"));
        assertFalse(pay.getBooleanExtra("IS_DING_PIRCE", true));

        click(rowOf(all, "ZA3"), R.id.tv_order_bottom1);
        // ZA3's first button must open the refund request for a result, carrying its order id.
        assertEquals("ZA3", startedForResult(ApplyReturnActivity.class).intent.getStringExtra("orderId"));
        row = rowOf(all, "ZA5");
        assertEquals("退款中", text(row, R.id.tv_order_status));
        click(row, R.id.tv_order_bottom1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReturnDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZA5", detail.getStringExtra("orderId"));

        // 待付款: the deposit orders' header opens their own list
        tab(screen, "待付款");
        RecyclerView unpaid = list(1);
        // Only ZA2 is listed under 待付款; its header must show a count of 1 and open a deposit list
        // that holds only ZA1.
        waitFor(() -> ids(unpaid).equals(java.util.Collections.singletonList("ZA2")));
        assertEquals("1", text(row(unpaid, 0), R.id.tv_order_num));
        ((View) view(row(unpaid, 0), R.id.tv_order_num).getParent()).performClick();
        Intent depositList = startedForResult(DepositOrderActivity.class).intent;
        DepositOrderActivity deposits = Robolectric.buildActivity(DepositOrderActivity.class, depositList)
                .setup().get();
        RecyclerView depositRows = view(deposits, R.id.recycleView);
        waitFor(() -> ids(depositRows).equals(java.util.Collections.singletonList("ZA1")));

        tab(screen, "待发货");
        waitFor(() -> ids(list(2)).equals(java.util.Collections.singletonList("ZA3")));
        tab(screen, "售后");
        waitFor(() -> ids(list(4)).equals(java.util.Collections.singletonList("ZA6")));

        // 待收货: confirming receipt finishes the order and the tabs reload
        tab(screen, "待收货");
        RecyclerView receipt = list(3);
        click(rowOf(receipt, "ZA4"), R.id.tv_order_bottom2);
        // Confirming receipt of ZA4 must set its orderState to 7, after which the 售后 tab lists it
        // too.
        waitFor(() -> "7".equals(str(receiving, "orderState")));
        waitFor(() -> ids(list(4)).contains("ZA4"));

        // cancelling the unpaid deposit order closes it
        tab(screen, "全部订单");
        click(rowOf(all, "ZA1"), R.id.tv_order_bottom1);
        waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling must set orderState to 5, and the reloaded row must show 交易关闭.
        assertEquals("5", str(deposit, "orderState"));
        waitFor(() -> "交易关闭".equals(text(rowOf(all, "ZA1"), R.id.tv_order_status)));
    }

    /** Pays the rest as PayActivity does from `intent`; Alipay answers unpaid. */
    private static void payUnpaid(Intent intent) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        pay.findViewById(R.id.tv_pay).performClick();
        // Waits until PayActivity has started something, and that started screen must be the
        // result screen.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ResultPayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCouponsLandOnTheRowTheyWerePickedForAndPayAgainAfterAnUnpaidAnswer() {
        JsonObject due = customer("13666000062", "ZB")[1];
        open(1);
        RecyclerView unpaid = list(1);
        View row = rowOf(unpaid, "ZB2");
        // The row's adapter position is 1 because a header row comes first; the picker must
        // receive it as itemPosition and send it back, so that the coupon lands on this row.
        int position = ((RecyclerView.LayoutParams) row.getLayoutParams()).getViewAdapterPosition();
        assertEquals(1, position);
        click(row, R.id.rl_order_coupon);
        ShadowActivity.IntentForResult picker = startedForResult(UseCouponsActivity.class);
        assertEquals(position, picker.intent.getIntExtra("itemPosition", -1));

        // what the coupon picker answers for one coupon of 500
        Intent chosen = new Intent().putExtra("COUPON_PRICE", 500.0).putExtra("couponSize", 1)
                .putExtra("couponId", "UCX,").putExtra("itemPosition", position)
                .putParcelableArrayListExtra("Select_lll", new ArrayList<>());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        frame();
        row = rowOf(unpaid, "ZB2");
        assertEquals("-¥500.0元", text(row, R.id.tv_order_coupon_price));
        // A 30000 down payment minus the 500 coupon gives 29500.00.
        assertEquals("待付首付：¥ 29500.00元", text(row, R.id.tv_order_pay_statu_price));

        // Paid with it (coupon 1, held by this customer for this test only), unpaid: the order keeps the coupon and
        // its down payment before it, so the reloaded row takes the 500 off once; paying again goes through.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", "UCX");
        coupon.addProperty("couponId", "1");
        coupon.addProperty("telphone", "13666000062");
        coupon.addProperty("status", 1);
        // receiveTime is set to the current time in the same yyyy-MM-dd HH:mm:ss pattern as the
        // other stored times.
        coupon.addProperty("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.store().table("userCoupons").add(coupon);
        // The finally block removes the coupon row even when an assertion fails.
        try {
            // Earlier starts are cleared so that getNextStartedActivity returns the pay screen
            // started by this click.
            shadowOf(screen).clearNextStartedActivities();
            click(row, R.id.tv_order_bottom2);
            payUnpaid(shadowOf(screen).getNextStartedActivity());
            assertEquals("UCX", str(due, "couponIds"));
            // After the unpaid answer, dpPayMoney stays at the undiscounted 30000 while the coupon
            // is kept on the order.
            assertEquals("30000", str(due, "dpPayMoney"));
            // Reopening rebuilds the screen; the reloaded row must take the 500 off once, giving
            // 29500.00 again rather than 29000.00.
            open(1);
            row = rowOf(list(1), "ZB2");
            assertEquals("-¥500.0元", text(row, R.id.tv_order_coupon_price));
            assertEquals("待付首付：¥ 29500.00元", text(row, R.id.tv_order_pay_statu_price));
            click(row, R.id.tv_order_bottom2);
            payUnpaid(shadowOf(screen).getNextStartedActivity());
        } finally {
            server.store().table("userCoupons").remove(coupon);
        }
    }
}
