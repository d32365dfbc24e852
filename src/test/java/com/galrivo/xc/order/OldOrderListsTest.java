package com.galrivo.xc.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.order.CloseOrderActivity;
import com.galrivo.xc.ui.order.NoPayOrderActivity;
import com.galrivo.xc.ui.order.OrderAdapter;
import com.galrivo.xc.ui.order.OrderActivity;
import com.galrivo.xc.ui.order.PayOrderActivity;
import com.galrivo.xc.ui.order.fragment.CancelOrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The older order lists. OrderActivity ("全部订单") is what a finished loan application
 * opens; the unpaid, paid and closed lists start from their intents. They list the same orders
 * as "my orders", by status.
 */
public class OldOrderListsTest extends OrderTestCase {
    private static final String PHONE = "13666000081";

    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView id = row(list, i).findViewById(R.id.tv_order_id);
            if (id != null) {
                out.add(id.getText().toString().replace("订单编号：", ""));
            }
        }
        return out;
    }

    private static RecyclerView open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        frame();
        return view(a, R.id.order_ry);
    }

    @Test
    public void listsShowTheOrdersOfTheirStatus() {
        MyApplication.close = false;
        newUser(PHONE, "老列表用户");
        JsonObject tail = newOrder("ZO1", PHONE, 1, 1, 1, "09");
        tail.addProperty("instalmentType", "2");
        tail.addProperty("fullPayment", "30000");
        JsonObject unpaid = newOrder("ZO2", PHONE, 2, 1, 1, "08");
        newOrder("ZO3", PHONE, 3, 2, 2, "07");
        login(PHONE);

        RecyclerView all = open(OrderActivity.class);
        waitFor(() -> ids(all).equals(java.util.Arrays.asList("ZO1", "ZO2", "ZO3")));
        // prices are printed in 万; the store holds yuan (200000, 30000 and the tail's 30000)
        assertEquals("厂商指导价：20万", text(row(all, 0), R.id.tv_order_zhidao_price));
        assertEquals("首付:3万", text(row(all, 0), R.id.tv_order_shoufu_price));
        assertEquals("2 年后尾款购车 3万", text(row(all, 0), R.id.tv_order_car_type_year_pay));
        // the unpaid order's card, recycled for the one awaiting shipment, loses the unpaid red
        OrderAdapter adapter = (OrderAdapter) all.getAdapter();
        BaseViewHolder card = adapter.createViewHolder(all, adapter.getItemViewType(0));
        int red = RuntimeEnvironment.getApplication().getResources().getColor(R.color.red1);
        adapter.bindViewHolder(card, 0);
        assertEquals(red, ((TextView) card.getView(R.id.tv_order_status)).getCurrentTextColor());
        adapter.bindViewHolder(card, 2);
        assertEquals("等待发货", text(card.itemView, R.id.tv_order_status));
        assertNotEquals(red, ((TextView) card.getView(R.id.tv_order_status)).getCurrentTextColor());
        // a later order shows after the "fillinfosuccess" the loan and info forms post
        newOrder("ZO4", PHONE, 4, 2, 2, "10");
        RxBus.getInstance().post("fillinfosuccess");
        waitFor(() -> ids(all).equals(java.util.Arrays.asList("ZO4", "ZO1", "ZO2", "ZO3")));

        RecyclerView deposits = open(NoPayOrderActivity.class);
        waitFor(() -> ids(deposits).equals(java.util.Collections.singletonList("ZO1")));

        RecyclerView paid = open(PayOrderActivity.class);
        waitFor(() -> ids(paid).equals(java.util.Collections.singletonList("ZO2")));
        // the paid list's rows can cancel although the screen passes no submit controller
        TextView cancel = view(row(paid, 0), R.id.tv_order_bottom1);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", str(unpaid, "orderState"));

        // the closed list holds the order just cancelled, not the one awaiting shipment (ZO3)
        RecyclerView closed = open(CloseOrderActivity.class);
        waitFor(() -> ids(closed).equals(java.util.Collections.singletonList("ZO2")));
    }

    @Test
    public void closedListLooksPastFullPagesWithoutClosedOrders() {
        String phone = "13666000082";
        newUser(phone, "关闭列表用户");
        for (int day = 2; day <= 9; day++) {
            newOrder("ZP" + day, phone, 1, 1, 1, "0" + day);
        }
        login(phone);
        // eight newer orders fill the first page and none is closed: the empty layout shows
        RecyclerView none = open(CloseOrderActivity.class);
        waitFor(() -> none.getRootView().findViewById(R.id.tvBtnNull) != null
                && none.getRootView().findViewById(R.id.tvBtnNull).isShown());
        // an older closed order lies on the second page
        newOrder("ZC1", phone, 5, 3, 2, "01");
        RecyclerView closed = open(CloseOrderActivity.class);
        waitFor(() -> ids(closed).equals(java.util.Collections.singletonList("ZC1")));
    }

    @Test
    public void cancelledListLoadsItsLaterPages() {
        String phone = "13666000083";
        newUser(phone, "取消列表用户");
        for (int day = 1; day <= 9; day++) {
            newOrder("ZX" + day, phone, 5, 3, 2, "0" + day);
        }
        login(phone);
        CloseOrderActivity host = Robolectric.buildActivity(CloseOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloseOrderActivity.class)).setup().get();
        CancelOrderFragment page = new CancelOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = view(page, R.id.order_ry);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 8);
        // scrolling to the end asks for the second page, which holds the ninth order
        row(list, list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 9);
    }
}
