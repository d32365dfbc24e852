/*
 * Seeds two favourites for PHONE4 and drives MyCollectionActivity through its row actions: delete,
 * book and open. Each action is checked against the server store or the Intent it starts.
 * favourite() builds each row from fixed payment fields plus the given car data. At the end the
 * store is emptied and a RESULT_OK from the detail page is replayed, so the screen must reload and
 * show its empty view.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.submitobder.SubmitOrderActivity;
import com.galrivo.xc.ui.user.mycollection.CollectionEntity;
import com.galrivo.xc.ui.user.mycollection.MyCollectionActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My favourites — list, remove, book, open a car. */
public class FavouritesTest extends UserTestCase {

    private static void favourite(String sku, int carType, String title, String city, String time) {
        // Payment terms shared by every seeded favourite; only the fields set below vary.
        JsonObject f = JsonParser.parseString("{\"periodsType\":\"1\",\"favoriteDownPayment\":\"5\","
                + "\"favoriteMonthPayment\":\"3000\",\"favoritePeriods\":\"36\"}")
                .getAsJsonObject();
        // The id is derived from the sku, so seeding the same sku twice gives two rows with the
        // same id.
        f.addProperty("id", "FT" + sku);
        f.addProperty("telphone", PHONE4);
        f.addProperty("favoriteSkuId", sku);
        f.addProperty("favoriteTitle", title);
        f.addProperty("carType", carType);
        f.addProperty("favoriteCity", city);
        f.addProperty("createTime", time);
        server.store().table("favorites").add(f);
    }

    @Test
    public void listRemoveBookAndOpen() {
        // The later createTime belongs to 2005, and that row is expected first, so the list runs
        // newest first.
        favourite("1001", 1, "奥迪A4L", "110100", "2019-09-01 10:00:00");
        favourite("2005", 2, "大众迈腾", "440100", "2019-09-02 10:00:00");
        login(PHONE4);
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rows = view(screen, R.id.recycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("大众迈腾", ((TextView) row(rows, 0).findViewById(R.id.tv_order_carName)).getText().toString());

        row(rows, 1).findViewById(R.id.layout_collection).performClick();
        // The row is gone from the adapter before the delete toast appears, so the removal does
        // not wait for the server.
        assertEquals(1, adapter.getData().size());
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> stored = server.store().table("favorites");
        assertFalse(stored.stream().anyMatch(f -> f.get("favoriteSkuId").getAsString().equals("1001")
                && f.get("telphone").getAsString().equals(PHONE4)));

        // After the delete only the 2005 favourite is left, at row 0.
        row(rows, 0).findViewById(R.id.layout_yuyue).performClick();
        Intent book = started(screen, SubmitOrderActivity.class);
        assertEquals("2005", ((CollectionEntity.RecordsBean) book.getSerializableExtra("RecordsBean")).getFavoriteSkuId());

        row(rows, 0).findViewById(R.id.content).performClick();
        Intent open = started(screen, SecondCarDetailActivity.class);
        assertEquals("2005", open.getStringExtra("car_id"));
        assertEquals("440100", open.getStringExtra("city"));

        // Un-favourited on the detail page: back here the list is reloaded and comes back empty.
        server.store().table("favorites").removeIf(f -> f.get("telphone").getAsString().equals(PHONE4));
        // Replays the detail page's result using the Intent that opened it.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> screen.findViewById(R.id.tvBtnNull) != null && screen.findViewById(R.id.tvBtnNull).isShown());
        assertEquals(0, adapter.getData().size());
    }
}
