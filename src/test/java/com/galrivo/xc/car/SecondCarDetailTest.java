/*
 * Opens the used-car detail screen for a seeded car and for altered copies of seeded cars. It
 * checks the shown data, the package choice, the order a booking stores, and the refusals when no
 * package exists. open starts the screen with the same extras the list rows send and waits until
 * the title is bound. copyOf adds a copy of a seed car to the cars table under a new sku; the test
 * then sets its terms and removes it in finally. Each test logs in first, so booking and
 * collecting run as a user, and the stored order is found by that user's phone.
 */
package com.galrivo.xc.car;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.user.neworder.MyNewOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.galrivo.xc.car.CarUi.row;
import static com.galrivo.xc.car.CarUi.rows;
import static com.galrivo.xc.car.CarUi.started;
import static com.galrivo.xc.car.CarUi.stored;
import static com.galrivo.xc.car.CarUi.tap;
import static com.galrivo.xc.car.CarUi.text;
import static com.galrivo.xc.car.CarUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SecondCarDetailTest extends CarTestCase {

    /** The intent of the used-car list rows: car id and the car's city. */
    private static SecondCarDetailActivity open(String carId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondCarDetailActivity.class)
                .putExtra("car_id", carId).putExtra("city", "110100");
        SecondCarDetailActivity detail = Robolectric.buildActivity(SecondCarDetailActivity.class, intent).setup().get();
        // A non-empty title is the sign that the detail data has loaded; frame() then lets the
        // rest of the binding run.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_car_title).length() > 0);
        CarUi.frame();
        return detail;
    }

    /** A used car of the seed with changed terms, for this test only (removed by the caller). */
    private static JsonObject copyOf(String skuId, String newSku) {
        // deepCopy keeps the seed car unchanged. The returned object is the one the caller edits
        // and later removes from the table.
        JsonObject car = server.store().find("cars", "skuId", skuId).deepCopy();
        car.addProperty("skuId", newSku);
        server.store().table("cars").add(car);
        return car;
    }

    @Test
    public void usedCarDetailShowsDataAndBooksTheChosenTail() {
        String phone = "13800000004";
        // The booked order is later found in the orders table by this phone, under "telphone".
        login(phone);
        SecondCarDetailActivity seed = open("2001");
        View root = seed.getWindow().getDecorView();
        assertEquals("奥迪 奥迪A4L 2019款 40 TFSI 时尚型", text(root, R.id.tv_car_title));
        assertEquals("2016年", text(root, R.id.tv_second_car_year));
        assertEquals("5.2万公里", text(root, R.id.tv_second_car_km));
        assertEquals("白色", text(root, R.id.tv_second_car_color));
        assertEquals("自动", text(root, R.id.tv_car_biansuxiang));
        assertEquals("个人牌(户)", text(root, R.id.tv_car_guohu_type));
        // The seed car 2001 shows three packages and four rows in the phone list.
        assertEquals(3, rows(seed.findViewById(R.id.car_recycleView_pakeage)));
        assertEquals(4, rows(seed.findViewById(R.id.recycleView_phone)));
        assertEquals("畅行朝阳店", text(root, R.id.tv_car_store_name));

        // 36 periods with the tail payable at once (50000) or in 12 x 4500: the user takes instalments.
        JsonObject car = copyOf("2001", "2901");
        try {
            // With the 24-period and full-payment terms off, only the 36-period package is left,
            // so the list holds one row.
            car.addProperty("enable24", "0");
            car.addProperty("enableFull", "0");
            car.addProperty("fullPayment36", "50000");
            car.addProperty("instalmentPayment36", "4500");
            car.addProperty("instalmentPeriods36", "12");
            SecondCarDetailActivity detail = open("2901");
            RecyclerView packages = detail.findViewById(R.id.car_recycleView_pakeage);
            assertEquals(1, rows(packages));
            // Selecting the package comes before tapping the buy button; without a package the
            // booking is refused, as the second test shows.
            tap(row(packages, 0).findViewById(R.id.tv_select_ok));
            tap(detail.findViewById(R.id.car_ll_bug));
            // A successful booking finishes the detail screen and starts the new-order list.
            waitFor(detail::isFinishing);
            started(detail, MyNewOrderActivity.class);
            List<JsonObject> orders = stored(server, "orders", "telphone", phone);
            // The last matching row is this booking, since earlier tests may have stored orders
            // with the same phone.
            JsonObject order = orders.get(orders.size() - 1);
            assertEquals("2901", order.get("appointmentSkuId").getAsString());
            assertEquals("36", order.get("periods").getAsString());
            assertEquals("4500", order.get("instalmentPayment").getAsString());
            assertEquals("12", order.get("instalmentPeriods").getAsString());
            // Because the instalment option was chosen, the order stores the instalment amount and
            // count but no fullPayment.
            assertFalse(order.has("fullPayment"));
        } finally {
            server.store().table("cars").remove(car);
        }
    }

    @Test
    public void usedCarWithoutPackagesShowsAndRefusesToBook() {
        login("13800000004");
        JsonObject car = copyOf("2004", "2902");
        try {
            // Turning off the full-payment term on this copy of 2004 leaves no package, so the
            // package section is hidden.
            car.addProperty("enableFull", "0");
            SecondCarDetailActivity detail = open("2902");
            assertEquals(View.GONE, detail.findViewById(R.id.ll_second_car_pakeage).getVisibility());
            assertEquals("2015年", text(detail.getWindow().getDecorView(), R.id.tv_second_car_year));
            tap(detail.findViewById(R.id.car_ll_bug));
            // Tapping buy is refused with a toast that the package plan must not be empty.
            assertEquals("套餐方案不能为空", toast());
            tap(detail.findViewById(R.id.ll_colection));
            // The collect tap shows a busy-service toast, and the screen stays open throughout.
            assertEquals("服务繁忙，请稍后重试", toast());
            assertFalse(detail.isFinishing());
        } finally {
            server.store().table("cars").remove(car);
        }
    }
}
