/*
 * Shared base of the login and order tests: helpers that find, read, fill and click views, bind a
 * RecyclerView row by scrolling to it, and seed the test server's store with users and orders as
 * Gson objects. Seeded records go straight into the store's tables, so a test adds them before it
 * opens a screen or posts the event that makes a screen reload. `row`, `click` and `tab` each run
 * `frame()` after acting, so the checks that follow see the screen as the action left it.
 */
package com.galrivo.xc.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.google.gson.JsonObject;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** View and data helpers of the login and order tests. */
abstract class OrderTestCase extends AppTestCase {
    /** The seeded merchant of business 201. */
    static final String MERCHANT = "13800000002";

    /**
     * Searches the fragment's root view, so it works only after the fragment's view has been
     * created; before that `getView()` is null.
     */
    static <T extends View> T view(Fragment fragment, int id) {
        return view(fragment.getView(), id);
    }

    /**
     * Casts whatever view has the id to TextView, so Buttons and EditTexts work too, since both
     * extend it.
     */
    static String text(View root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    static void setText(View root, int id, String text) {
        ((TextView) view(root, id)).setText(text);
    }

    static void click(View root, int id) {
        view(root, id).performClick();
        // Lets a frame pass after the click, so the caller reads the screen as the click left it.
        frame();
    }

    /** The item view at adapter position `index` (headers count), after a frame. */
    static View row(RecyclerView list, int index) {
        frame();
        // Scrolling first makes the list bind the row even when it lies off screen; the frames on
        // either side let adapter updates and the scroll's layout happen before the lookup.
        list.scrollToPosition(index);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        // A null holder means the row was never bound; the message reports the item count, the
        // list's size and whether it is shown, so a zero-sized or hidden list is visible in the
        // failure.
        assertNotNull("row " + index + " of " + list.getAdapter().getItemCount() + " not bound (list "
                + list.getWidth() + "x" + list.getHeight() + ", shown " + list.isShown() + ")", holder);
        return holder.itemView;
    }

    /** A user of this test's own, so the seeded users other tests read stay as they are. */
    static void newUser(String phone, String nickname) {
        // The userId is "U" plus the phone, e.g. "U13666000021"; no password key is written, so a
        // user made here starts without one.
        JsonObject u = new JsonObject();
        u.addProperty("userId", "U" + phone);
        u.addProperty("telphone", phone);
        u.addProperty("nickname", nickname);
        u.addProperty("sex", "1");
        u.addProperty("createTime", "2019-05-01 10:00:00");
        server.store().table("users").add(u);
    }

    /** An own-car order of `phone` in the given states, newer than the seeded ones. */
    static JsonObject newOrder(String id, String phone, int orderState, int payStatus, int dpPayStatus,
                               String day) {
        // Money fields are fixed yuan amounts (vendor price 200000, down payment 30000) and
        // orderType is always 1; only the id, phone, the three states and the day vary between
        // calls.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("telphone", phone);
        o.addProperty("userId", phone);
        o.addProperty("linkman", "客户" + id);
        o.addProperty("linkTelphone", phone);
        o.addProperty("orderType", 1);
        o.addProperty("orderState", orderState);
        o.addProperty("payStatus", payStatus);
        o.addProperty("dpPayStatus", dpPayStatus);
        o.addProperty("allotStatus", 0);
        o.addProperty("payType", 2);
        o.addProperty("title", "测试车 " + id);
        o.addProperty("imgPath", server.store().url("img/" + id + ".png"));
        o.addProperty("vendorPrice", "200000");
        o.addProperty("downPayment", "30000");
        o.addProperty("monthPayment", "2000");
        o.addProperty("periods", "36");
        o.addProperty("dpPayMoney", "30000");
        // `day` is spliced in as given, so callers pass two digits, e.g. "09", which keeps every
        // createTime the same width.
        o.addProperty("createTime", "2030-01-" + day + " 10:00:00");
        o.addProperty("expireTime", "4102444800000");
        List<JsonObject> orders = server.store().table("orders");
        // The add runs while holding the store's monitor, so any code that reads the table under
        // the same lock sees it either before or after the add, never during it.
        synchronized (server.store()) {
            orders.add(o);
        }
        // Returns the same instance that was put in the table, so a test can change it later or
        // read back states the server writes into it.
        return o;
    }

    static String str(JsonObject o, String key) {
        // Gives null both for a missing key and for a JSON null; otherwise returns the text form,
        // so a stored number 5 comes back as "5".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Taps the tab titled `title` in the screen's magic indicator. */
    static void tab(Activity screen, String title) {
        // Fails the test when no tab with that exact title exists, or when its click runs no
        // listener.
        assertTrue("no tab " + title, tapText(view(screen, R.id.magic_indicator), title));
        frame();
    }

    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // performClick is true only if a click listener ran; a match without one returns false
            // here, and the search then goes on through later siblings.
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
