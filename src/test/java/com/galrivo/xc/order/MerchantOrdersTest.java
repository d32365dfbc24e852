/*
 * Robolectric test of the merchant order screen, whose ViewPager holds six tab fragments read
 * through its FragmentPagerAdapter. Two orders created by assigned() at allotStatus 3 are followed
 * tab by tab. rowOf finds a row by its order name, the test taps that row's buttons, and then it
 * checks the order's JsonObject in the store and the pager's current page. Every helper reads the
 * screen field, which is set only after the activity is built, so none of them can be used before
 * that point.
 */
package com.galrivo.xc.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.ui.order.MerchantsOrderActivity;
import com.galrivo.xc.ui.order.fragment.MintoCarFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Merchant order management — six tabs, and an order taken from "待接单" through entry,
 * delivery and hand-over to "完成"; another one returned.
 */
public class MerchantOrdersTest extends OrderTestCase {
    private MerchantsOrderActivity screen;


    /**
     * Current pager index; after each status step the screen is expected to move to the tab that
     * comes next.
     */
    private int page() {
        return ((ViewPager) view(screen, R.id.vp_car)).getCurrentItem();
    }

    /**
     * The fragment is taken from the pager's adapter rather than from the fragment manager, and
     * its views are read from it directly.
     */
    private Fragment tabFragment(int index) {
        ViewPager pager = view(screen, R.id.vp_car);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The row of `orderId` in tab `index`, waiting for the tab's list to show it. */
    private View rowOf(int index, String orderId) {
        // Polls for up to 10000 ms of wall-clock time. Each pass first calls waitFor with a
        // condition that holds at once, then scans every row for a tv_order_name equal to orderId.
        // When the time runs out fail throws, so the null return is never reached.
        RecyclerView list = view(tabFragment(index), R.id.order_ry);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (orderId.equals(text(row, R.id.tv_order_name))) {
                    return row;
                }
            }
        }
        fail(orderId + " not listed in tab " + index);
        return null;
    }

    /**
     * A single immediate pass with no waiting, unlike rowOf; callers wrap it in waitFor when a row
     * must disappear.
     */
    private boolean listed(int index, String orderId) {
        RecyclerView list = view(tabFragment(index), R.id.order_ry);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (orderId.equals(text(row(list, i), R.id.tv_order_name))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject assigned(String id, int allotStatus) {
        // sendTempImage lists two urls, which the image strip and the full view are checked
        // against; the commission of 500 must show as 500元.
        JsonObject o = newOrder(id, "13666000051", 3, 2, 2, "20");
        o.addProperty("allotStatus", allotStatus);
        o.addProperty("sendBusinessId", "201");
        o.addProperty("sendBusinessCommission", "500");
        o.addProperty("sendTempImage", server.store().url("img/a.png") + "," + server.store().url("img/b.png"));
        return o;
    }

    @Test
    public void orderGoesFromAcceptToFinishedAndAnotherIsReturned() {
        MyApplication.close = false;
        JsonObject taken = assigned("ZM1", 3);
        JsonObject returned = assigned("ZM2", 3);
        login(MERCHANT);
        ActivityController<MerchantsOrderActivity> controller = Robolectric.buildActivity(
                MerchantsOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantsOrderActivity.class)).setup();
        screen = controller.get();
        frame();

        // 全部订单: the order and its image strip
        View row = rowOf(0, "ZM1");
        assertEquals("咨询订单", text(row, R.id.tv_order_type));
        assertEquals("500元", text(row, R.id.tv_m_user_price));
        assertEquals("首付：3万", text(row, R.id.tv_order_shoufu_price));
        assertEquals(View.VISIBLE, view(row, R.id.ll_merchants_img).getVisibility());
        GridView strip = view(row, R.id.fgv_merchants);
        // Item 1 of the strip must open the full view at position 1 with both urls.
        strip.performItemClick(null, 1, 1);
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullImgActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));
        assertEquals(2, full.getStringArrayListExtra("imgs").size());

        // 待接单: return one, accept the other
        tab(screen, "待接单");
        row = rowOf(1, "ZM2");
        assertEquals("退单", text(row, R.id.tv_order_bottom1));
        // Returning ZM2 must clear its sendBusinessId in the store and drop it from tab 1.
        click(row, R.id.tv_order_bottom1);
        waitFor(() -> "退单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(str(returned, "sendBusinessId"));
        waitFor(() -> !listed(1, "ZM2"));

        // Accepting ZM1 must raise allotStatus to 4 and move the pager to page 2.
        click(rowOf(1, "ZM1"), R.id.tv_order_bottom2);
        waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", str(taken, "allotStatus"));
        assertEquals(2, page());

        // 进件: the note is required
        row = rowOf(2, "ZM1");
        assertEquals("完成进件", text(row, R.id.tv_order_bottom2));
        click(row, R.id.tv_order_bottom2);
        // With an empty note the button only shows the toast and the status stays at 4.
        assertEquals("备注信息不能为空", ShadowToast.getTextOfLatestToast());
        setText(row, R.id.et_merchants_notes, "资料齐全");
        click(row, R.id.tv_order_bottom2);
        waitFor(() -> "5".equals(str(taken, "allotStatus")));
        waitFor(() -> page() == 3);
        assertEquals("资料齐全", str(taken, "clientEntryNote"));

        // the screen keeps following status changes after it was paused once
        controller.pause().resume();

        // 待接货 → 交车
        row = rowOf(3, "ZM1");
        setText(row, R.id.et_merchants_notes, "车已到店");
        click(row, R.id.tv_order_bottom2);
        waitFor(() -> "6".equals(str(taken, "allotStatus")));
        waitFor(() -> page() == 4);
        assertEquals("确认交货成功", ShadowToast.getTextOfLatestToast());
        // Besides raising allotStatus to 6, delivery must set orderState to 4.
        assertEquals("4", str(taken, "orderState"));

        // 交车 waits for the customer's receipt (61)
        row = rowOf(4, "ZM1");
        setText(row, R.id.et_merchants_notes, "已交车");
        click(row, R.id.tv_order_bottom2);
        // At allotStatus 6 the hand-over is refused with a toast and nothing changes.
        assertEquals("客户确认收车之后才可以操作哦", ShadowToast.getTextOfLatestToast());
        // The status is set to 61 directly on the store object, and getIndexDatas is called so
        // that tab 4 reloads; the row is then fetched again instead of reusing the earlier view.
        taken.addProperty("allotStatus", 61);
        ((MintoCarFragment) tabFragment(4)).getIndexDatas();
        row = rowOf(4, "ZM1");
        setText(row, R.id.et_merchants_notes, "已交车");
        click(row, R.id.tv_order_bottom2);
        waitFor(() -> "确认交车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", str(taken, "allotStatus"));
        waitFor(() -> page() == 5);
        View done = rowOf(5, "ZM1");
        // A finished order shows no bottom bar and is no longer listed in tab 4.
        assertEquals(View.GONE, view(done, R.id.rl_botton).getVisibility());
        assertFalse(listed(4, "ZM1"));
    }
}
