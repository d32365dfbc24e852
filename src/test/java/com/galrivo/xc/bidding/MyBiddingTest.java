/*
 * Seeds twelve new-car bids for one buyer and checks that MyBiddingActivity's new-car list loads
 * them in two pages, ten and then two, with no id appearing twice. It then cancels the first row.
 * Seeding runs before each test but only when the first bid id is absent, since the server keeps
 * its data for the JVM. newCarPage finds the MyBiddingFragment whose isType() is false.
 */
package com.galrivo.xc.bidding;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.MyBiddingEntity;
import com.galrivo.xc.ui.offer.MyBiddingActivity;
import com.galrivo.xc.ui.offer.MyBiddingFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** "我的竞价" lists the buyer's new-car bids page by page and cancels one. */
public class MyBiddingTest extends AppTestCase {
    private static final String PHONE = "13900000051";

    @Before
    public void seed() {
        Seed.user(server, PHONE);
        if (server.store().find("biddings", "biddingOrderId", "B-T51-1") == null) {
            // Each copy takes skus[i % 6] and its own day of the month in createTime; i = 7 takes
            // skus[1], "1002", and day 07, while i = 6 wraps round to skus[0].
            String[] skus = {"1001", "1002", "1003", "1004", "1005", "1006"};
            for (int i = 1; i <= 12; i++) {
                Seed.copy(server, "biddings", "biddingOrderId", "B6001", "B-T51-" + i, "userId", PHONE,
                        "skuId", skus[i % skus.length], "createTime", String.format("2019-09-%02d 10:00:00", i));
            }
        }
        login(PHONE);
    }

    @Test
    public void listsAllBidsPageByPageAndCancelsOne() {
        MyBiddingActivity activity = Robolectric.buildActivity(MyBiddingActivity.class).setup().get();
        RecyclerView list = view(newCarPage(activity).getView(), R.id.recycler_view);
        // The first page holds ten rows; the remaining two come only after scrolling.
        waitFor(() -> Ui.data(list).size() == 10);

        list.scrollToPosition(10);                  // the load-more row comes into view
        // Calling frame() inside the condition lets the RecyclerView lay out and bind the
        // load-more row, which starts the second request.
        waitFor(() -> {
            frame();
            return Ui.data(list).size() == 12;
        });
        Set<String> ids = new HashSet<>();
        for (Object row : Ui.data(list)) ids.add(((MyBiddingEntity.PageBean.RecordsBean) row).biddingOrderId);
        // Twelve distinct ids show that the second page added the remaining bids rather than
        // repeating the first.
        assertEquals(12, ids.size());

        String first = ((MyBiddingEntity.PageBean.RecordsBean) Ui.data(list).get(0)).biddingOrderId;
        Ui.tapInRow(list, 0, R.id.tv_bidding_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "竞价取消成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.store().find("biddings", "biddingOrderId", first);
        assertEquals(0, stored.get("biddingStatus").getAsInt());
        // The first row's own data must change as well, not only the record in the store.
        assertEquals(0, ((MyBiddingEntity.PageBean.RecordsBean) Ui.data(list).get(0)).biddingStatus);
    }

    private static Fragment newCarPage(MyBiddingActivity activity) {
        Ui.fragment(activity, MyBiddingFragment.class);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBiddingFragment && !((MyBiddingFragment) f).isType()) return f;
        }
        throw new AssertionError("no new-car page");
    }
}
