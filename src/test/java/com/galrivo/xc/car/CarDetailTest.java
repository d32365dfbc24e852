/*
 * Exercises the car detail screen for car 1001 against seeded data. open launches the activity
 * with the car_id extra and waits until the title and package list are filled. The logged-in test
 * then checks the shown fields and toggles the favourite against the store. It shares through an
 * installed package, starts a chat, and buys with the third package, checking the stored order.
 * The logged-out test expects buy and favourite to start login for a result, with the screen left
 * open.
 */
package com.galrivo.xc.car;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.home.activity.ChatActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.EaseConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.galrivo.xc.car.CarUi.frame;
import static com.galrivo.xc.car.CarUi.popup;
import static com.galrivo.xc.car.CarUi.row;
import static com.galrivo.xc.car.CarUi.rows;
import static com.galrivo.xc.car.CarUi.started;
import static com.galrivo.xc.car.CarUi.stored;
import static com.galrivo.xc.car.CarUi.tap;
import static com.galrivo.xc.car.CarUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarDetailTest extends CarTestCase {

    /** The list row's intent: car 1001, three packages, two highlights, Beijing stores. */
    private static CarDetailActivity open(String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("car_id", carId);
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        // Title and packages load asynchronously; both must be present before any assertion reads
        // them, and the extra frame lays the rows out.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.car_title).length() > 0
                && rows(detail.findViewById(R.id.car_recycleView_pakeage)) > 0);
        frame();
        return detail;
    }

    @Test
    public void detailShowsCarAndTogglesFavouriteSharesChatsAndBuysTheShownTail() throws Exception {
        String phone = "13800000004";
        login(phone);
        CarDetailActivity detail = open("1001");
        View root = detail.getWindow().getDecorView();
        assertEquals("奥迪 奥迪A4L 2019款 40 TFSI 时尚型", text(root, R.id.car_title));
        assertTrue(text(root, R.id.tv_vendor_price).startsWith("厂商指导价：30.98"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_buy_car_type).getVisibility());
        assertEquals(3, rows(detail.findViewById(R.id.car_recycleView_pakeage)));
        // Highlights are counted from the adapter's item count, not from bound rows, so rows still
        // off screen also count.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.car_recycleView_point)).getAdapter().getItemCount());
        // The first package's stores (301, 302): the one with the lowest latitude.
        assertEquals("畅行朝阳店", text(root, R.id.tv_car_store_name));
        assertEquals("010-85001234", text(root, R.id.tv_store_phone));

        // Favourite on, then off, once the screen's own favourite-state answer has landed (it would undo the add).
        settleRequests();
        tap(root.findViewById(R.id.ll_colection));
        waitFor(() -> ((RadioButton) detail.findViewById(R.id.car_cb)).isChecked());
        // One tap stores exactly one favourite of 1001 for this phone and the next removes it, so
        // the toggle deletes the row instead of marking it.
        assertEquals(1, favourites(phone).size());
        tap(root.findViewById(R.id.ll_colection));
        waitFor(() -> !((RadioButton) detail.findViewById(R.id.car_cb)).isChecked());
        assertEquals(0, favourites(phone).size());

        // Share to WeChat (installed) hands the car's link to it; chat goes to the store's phone.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Registering a package under that name makes the share option target it, which the
        // started intent's package then shows.
        shadowOf(detail.getPackageManager()).installPackage(weixin);
        tap(root.findViewById(R.id.tv_share));
        tap(popup().findViewById(R.id.tvWXShare));
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.carshop.example/car/details?id=1001"));
        tap(root.findViewById(R.id.car_rb));
        // The chat is opened with the store phone shown on the screen as its user id.
        assertEquals("010-85001234", started(detail, ChatActivity.class).getStringExtra(EaseConstant.EXTRA_USER_ID));

        // Third package (24 periods, tail paid at once or in 12 instalments), as it shows: tail at once.
        RecyclerView packages = detail.findViewById(R.id.car_recycleView_pakeage);
        // Row 2 is the third package; selecting it decides the periods and tail payment of the
        // order placed next.
        tap(row(packages, 2));
        tap(root.findViewById(R.id.car_ll_bug));
        waitFor(detail::isFinishing);
        started(detail, MyNewOrderActivity.class);
        List<JsonObject> orders = stored(server, "orders", "telphone", phone);
        // The last of this phone's stored orders is taken as the one just placed.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("1001", order.get("appointmentSkuId").getAsString());
        assertEquals("A603", order.get("appointmentId").getAsString());
        assertEquals("24", order.get("periods").getAsString());
        // Paying the tail at once stores fullPayment 30000 and leaves out the instalmentPayment
        // key entirely.
        assertEquals("30000", order.get("fullPayment").getAsString());
        assertFalse(order.has("instalmentPayment"));
    }

    @Test
    public void loggedOutBuyAndFavouriteAskForLoginFirst() {
        CarDetailActivity detail = open("1001");
        // Signed out, buying starts the login screen for a result instead of placing an order.
        tap(detail.findViewById(R.id.car_ll_bug));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(detail.findViewById(R.id.ll_colection));
        // Favourite also asks for login first, under request code 201, and neither tap closes the
        // screen.
        assertEquals(201, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        assertFalse(detail.isFinishing());
    }

    /** The user's favourites of car 1001. */
    private static List<JsonObject> favourites(String phone) {
        // Keeps only favourites of car 1001; removeIf needs the list returned by stored to be
        // modifiable.
        List<JsonObject> out = stored(server, "favorites", "telphone", phone);
        out.removeIf(f -> !"1001".equals(f.get("favoriteSkuId").getAsString()));
        return out;
    }
}
