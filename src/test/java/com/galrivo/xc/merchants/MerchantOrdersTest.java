/*
 * Drives the merchant order list screen against the test server. The list must show exactly the
 * signed-in business's rows from newOrders. Each row's details toggle must act on that row alone.
 * A keyword search must narrow the list to the matching order, and a pull to refresh must empty
 * the list and then reload it with the search still applied.
 */
package com.galrivo.xc.merchants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McOrderEntity;
import com.galrivo.xc.ui.merchants.McOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The merchant's orders, searched and expanded; the search survives a refresh. */
public class MerchantOrdersTest extends AppTestCase {
    @Before
    public void signIn() {
        // A static flag shared between tests, so each test sets it back to false before signing
        // in.
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
    }

    @Test
    public void merchantSearchesAndExpandsAnOrder() {
        Mc.copy(server.store(), "newOrders", "orderId", "N8001", "N8101", "title", "测试订单", "createTime", "2019-08-04 10:00:00");
        McOrderActivity orders = Robolectric.buildActivity(McOrderActivity.class, Mc.intent(McOrderActivity.class)).setup().get();
        RecyclerView list = view(orders, R.id.order_ry);
        // Only rows whose businessId equals the merchant's id are counted, so the screen must
        // leave out other businesses' orders.
        long mine = server.store().table("newOrders").stream().filter(o -> Mc.BUSINESS.equals(o.get("businessId").getAsString())).count();
        waitFor(() -> Mc.data(list).size() == mine);
        // The toggle loop below needs at least two rows.
        assertTrue(mine > 1);
        // each row opens and closes its own details: open row 0, then row 1, then close both
        for (String shown : new String[]{"收起", "更多详情"}) {
            for (int i = 0; i < 2; i++) Mc.tapInRow(list, i, R.id.ll_mv_new_car_click);
            for (int i = 0; i < 2; i++) {
                View r = Mc.row(list, i);
                assertEquals(shown, ((android.widget.TextView) view(r, R.id.tv_mv_new_car_click)).getText().toString());
                // The expected visibility follows the label: VISIBLE with 收起 and GONE with 更多详情.
                assertEquals(shown.equals("收起") ? View.VISIBLE : View.GONE, view(r, R.id.ll_mc_plan_infos).getVisibility());
            }
        }

        EditText search = view(orders, R.id.et_key_word);
        search.setText("N8001");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one row may remain, and it must be order N8001.
        waitFor(() -> Mc.data(list).size() == 1);
        assertEquals("N8001", ((McOrderEntity) Mc.data(list).get(0)).orderId);

        View row = Mc.row(list, 0);
        assertEquals(View.GONE, view(row, R.id.ll_mc_plan_infos).getVisibility());
        view(row, R.id.ll_mv_new_car_click).performClick();
        assertEquals(View.VISIBLE, view(row, R.id.ll_mc_plan_infos).getVisibility());
        assertEquals("收起", ((android.widget.TextView) view(row, R.id.tv_mv_new_car_click)).getText().toString());

        // pulling to refresh keeps the search
        Mc.pullToRefresh(view(orders, R.id.refresh_layout));
        // The refresh empties the list at once, so the size drops to zero before it returns to
        // one.
        assertEquals(0, Mc.data(list).size());
        waitFor(() -> Mc.data(list).size() == 1);
    }
}
