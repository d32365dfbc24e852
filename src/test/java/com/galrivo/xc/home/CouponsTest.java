/*
 * Covers the coupon screens for a logged-in user and for a guest. The first is the tabbed My
 * coupons screen, whose tabs are CouponsFragment instances told apart by their coupon_type
 * argument. The second is the coupon center list, where coupons are claimed and used. A claim is
 * checked both by the row's button text and in the server's userCoupons table. Use actions post a
 * CarEvent of type 3 and finish the screen, so carEvents subscribes before those taps.
 */
package com.galrivo.xc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.CarEvent;
import com.galrivo.xc.ui.home.CouponsFragment;
import com.galrivo.xc.ui.home.activity.CouponsCenterActivity;
import com.galrivo.xc.ui.home.activity.MyCouponsActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static com.galrivo.xc.home.HomeUi.rows;
import static com.galrivo.xc.home.HomeUi.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponsTest extends AppTestCase {

    /** My coupons (as the user page opens it): three tabs with their counts, each listing its coupons. */
    @Test
    public void myCouponsShowsCountsAndTabs() {
        // This user has one coupon in each state, as the three tab counts show.
        login("13800000001");
        MyCouponsActivity activity = Robolectric.buildActivity(MyCouponsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class)).setup().get();
        // The counts in the tab titles arrive with the data, so the test waits on one title before
        // checking the other two.
        waitFor(() -> texts(activity.findViewById(R.id.magric_indicator)).contains("已过期(1)"));
        assertTrue(texts(activity.findViewById(R.id.magric_indicator)).contains("未使用(1)"));
        assertTrue(texts(activity.findViewById(R.id.magric_indicator)).contains("已使用(1)"));

        // Type 1 is the unused tab. list() fails if that fragment has no view yet.
        RecyclerView unused = list(activity, 1);
        waitFor(() -> rows(unused) == 1);
        frame();
        assertEquals("满10万减1000", ((TextView) HomeUi.row(unused, 0).findViewById(R.id.tv_cou_title)).getText().toString());
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pager page 2 holds type 3, the expired coupons, and page 0 holds type 1: the coupon type
        // is the page index plus one.
        RecyclerView expired = list(activity, 3);
        waitFor(() -> rows(expired) == 1);
        assertEquals("春节专享券", ((TextView) HomeUi.row(expired, 0).findViewById(R.id.tv_cou_title)).getText().toString());

        // The title link sits three parents up from the list, inside the fragment's layout, and
        // opens the coupon center.
        HomeUi.tap(((View) unused.getParent().getParent().getParent()).findViewById(R.id.ll_my_coupons_title));
        // started() takes the Intent off the queue, so a later check can't mistake it for the next
        // start.
        started(activity, CouponsCenterActivity.class);
        List<CarEvent> events = HomeUi.carEvents();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Tapping an unused coupon posts event type 3 and finishes My coupons.
        HomeUi.tapRow(unused, 0);
        assertEquals(3, events.get(0).getType());
        assertTrue(activity.isFinishing());
    }

    /** The coupon center claims a coupon for the user (stored, toast, row turns to "use"), then "use" leads to the cars. */
    @Test
    public void couponCenterClaimsThenUses() {
        login("13800000004");
        CouponsCenterActivity activity = Robolectric.buildActivity(CouponsCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitFor(() -> rows(list) == 3);
        // For this user the first row still offers to claim.
        assertEquals("立即领取", next(list, 0));
        HomeUi.tapRow(list, 0);
        // The toast, the row count and the new button text are waited on together, so the list
        // isn't read while it is being rebuilt.
        waitFor(() -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == 3 && "去使用".equals(next(list, 0)));
        boolean stored = false;
        // Scans every userCoupons row, so the check holds wherever the new row lands. The |= keeps
        // the result true once a match is found.
        for (JsonObject uc : server.store().table("userCoupons")) {
            stored |= "13800000004".equals(uc.get("telphone").getAsString()) && "1".equals(uc.get("couponId").getAsString());
        }
        assertTrue(stored);

        List<CarEvent> events = HomeUi.carEvents();
        HomeUi.tapRow(list, 0);
        assertTrue(MyApplication.close);
        assertEquals(3, events.get(0).getType());
        assertTrue(activity.isFinishing());
        MyApplication.close = false;
    }

    /** A guest sees every coupon, ended ones too, and a tap asks to log in. */
    @Test
    public void guestCouponCenterAsksLogin() {
        // Without login, four coupons are listed where the logged-in user saw three.
        CouponsCenterActivity activity = Robolectric.buildActivity(CouponsCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitFor(() -> rows(list) == 4);
        HomeUi.tapRow(list, 0);
        // A guest's tap starts a screen for a result with request code 300 instead of claiming.
        assertEquals(300, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Text of a row's action button, which is claim before a claim and use after it.
     */
    static String next(RecyclerView list, int index) {
        return ((TextView) HomeUi.row(list, index).findViewById(R.id.tv_coupons_next)).getText().toString();
    }


    /**
     * Finds the tab of the given coupon_type among the live fragments, skipping any that has no
     * view yet. When none matches, it runs one frame and then fails; it does not retry.
     */
    static RecyclerView list(MyCouponsActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponsFragment && f.getArguments().getInt("coupon_type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recycleView);
            }
        }
        frame();
        throw new AssertionError("tab " + type + " not created");
    }

    /**
     * Collects, depth first, the text of every TextView under v. The test uses it to read the
     * indicator's tab titles.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
