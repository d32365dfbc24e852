/*
 * Drives the new-order list as PHONE: the list loads a single order, its bidding link opens the
 * order's detail screen, and the detail's submit button starts the booking screen for a result
 * with the order id.
 */
package com.galrivo.xc.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.AppointActivity;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.galrivo.xc.ui.user.neworder.NewOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders (the account tab's tv_order_cancel) and an order's detail. */
public class MyOrdersTest extends UserTestCase {

    @Test
    public void listOpensDetailWhichBooksTheStore() {
        login(PHONE);
        MyNewOrderActivity list = Robolectric.buildActivity(MyNewOrderActivity.class).setup().get();
        RecyclerView rows = view(list, R.id.recycler_view);
        // The adapter fills after setup returns, so the row checks below must wait until it has
        // items.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("丰田卡罗拉 2019款 1.2T S-CVT GL先锋版",
                ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("订单号：N8001", ((TextView) row(rows, 0).findViewById(R.id.tv_bottom)).getText().toString());

        row(rows, 0).findViewById(R.id.tv_look_bidding).performClick();
        // The detail screen is built from the intent the list actually sent, so it gets whatever
        // extras the list put there.
        Intent detailIntent = started(list, NewOrderDetailActivity.class);
        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class, detailIntent).setup().get();
        // The detail loads after setup, so this waits for the order number before checking the
        // other fields.
        waitFor(() -> text(detail, R.id.tv_order_no).equals("订单编号：N8001"));
        assertEquals("车况：全新", text(detail, R.id.tv_order_q));
        click(detail, R.id.tv_submit);
        // The booking screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent appoint = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AppointActivity.class.getName(), appoint.getComponent().getClassName());
        assertEquals("N8001", appoint.getStringExtra("orderId"));
    }
}
