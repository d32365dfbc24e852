/*
 * Tests booking a favourite car. In MyCollectionActivity, the second row opens SubmitOrderActivity
 * with the car as a serializable extra. The form refuses to submit without a time, and a full
 * submit stores an order and a payment on the server before opening ResultPayActivity. text reads
 * a view's text, and button finds a dialog button by its label.
 */
package com.galrivo.xc.start;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.ui.submitobder.SubmitOrderActivity;
import com.galrivo.xc.ui.user.mycollection.CollectionEntity;
import com.galrivo.xc.ui.user.mycollection.MyCollectionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubmitOrderTest extends AppTestCase {

    @Test
    public void bookFavouriteStoresOrderAndPaysDeposit() {
        login("13800000001");
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recycleView);
        // Both the adapter count and the laid-out child count must be above one, since the row is
        // read through getChildAt(1).
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        // the seeded new car 1003 (after the newer used car), its down payment of 70000 yuan shown in 万
        View row = list.getChildAt(1);
        assertEquals("首付:7万", ((TextView) row.findViewById(R.id.tv_order_shoufu_price)).getText().toString());
        row.findViewById(R.id.layout_yuyue).performClick();
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), intent.getComponent().getClassName());

        // The car that was passed along is read back, so the form and the stored order can be
        // compared with its title and sku.
        CollectionEntity.RecordsBean car = (CollectionEntity.RecordsBean) intent.getExtras().getSerializable("RecordsBean");

        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
        assertEquals(car.getFavoriteTitle(), text(submit, R.id.tv_order_carName));
        assertEquals("13800000001", text(submit, R.id.et_order_phone));
        assertEquals("首付:7万", text(submit, R.id.tv_order_shoufu_price));

        // without a time the order is refused
        ((EditText) submit.findViewById(R.id.et_order_contact_man)).setText("张先生");
        submit.findViewById(R.id.tv_order_submit).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // The toast is asserted first. The always-true waitFor then lets pending work run before
        // the next tap.
        waitFor(() -> true);

        submit.findViewById(R.id.tv_order_time).performClick();
        // Confirming the picker's default choice fills the time field. The test only needs it to
        // be non-empty, and later that the order stores this same text.
        Dialog picker = ShadowDialog.getLatestDialog();
        button(picker.getWindow().getDecorView(), "确定").performClick();
        assertFalse(text(submit, R.id.tv_order_time).isEmpty());
        waitFor(() -> true);

        // Counting orders before the submit lets the test require exactly one new row, whatever
        // the server already holds.
        int orders = server.store().table("orders").size();
        submit.findViewById(R.id.tv_order_submit).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(submit).getNextStartedActivity()) != null);
        assertEquals(ResultPayActivity.class.getName(), next[0].getComponent().getClassName());
        // PAY_STATUS defaults to true here, so a missing extra fails; the result must say unpaid.
        assertFalse(next[0].getBooleanExtra(ResultPayActivity.PAY_STATUS, true));

        List<JsonObject> all = server.store().table("orders");
        assertEquals(orders + 1, all.size());
        JsonObject order = all.get(all.size() - 1);
        assertEquals("张先生", order.get("linkman").getAsString());
        assertEquals(car.getFavoriteSkuId(), order.get("appointmentSkuId").getAsString());
        assertEquals(text(submit, R.id.tv_order_time), order.get("appointmentTime").getAsString());
        // The shown 7万 is 70000 yuan, stored as 70000 in both downPayment and dpPayMoney, with
        // payStatus 1. The latest payment must belong to this order.
        assertEquals("70000", order.get("downPayment").getAsString());
        assertEquals("70000", order.get("dpPayMoney").getAsString());
        assertEquals(1, order.get("payStatus").getAsInt());
        List<JsonObject> payments = server.store().table("payments");
        assertEquals(order.get("orderId").getAsString(), payments.get(payments.size() - 1).get("orderId").getAsString());
    }

    private static String text(SubmitOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first for a Button whose text equals text, and returns null if there is none.
     * contentEquals compares against the CharSequence without calling toString.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
