/*
 * Tests the reservation form with coupons and the consult/deposit form, each started with an
 * intent from form that carries the 36-period plan of car 1001. The reservation test seeds two
 * coupons for the signed-in user and picks both in the coupon picker. It feeds the picker's result
 * back, checks the lowered down payment, then submits and compares the payment intent with the
 * stored order. The coupons are removed again at the end. The consult test first checks that a
 * signed-out submit asks for login. Signed in, it books a consultation through to the plan page,
 * then takes the deposit tab through to payment.
 */
package com.galrivo.xc.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.ui.car.activity.CarappointmentActivity;
import com.galrivo.xc.ui.car.activity.CarreservationActivity;
import com.galrivo.xc.ui.car.activity.UseCouponsActivity;
import com.galrivo.xc.ui.home.activity.PlanSuccessActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.galrivo.xc.car.CarUi.row;
import static com.galrivo.xc.car.CarUi.started;
import static com.galrivo.xc.car.CarUi.stored;
import static com.galrivo.xc.car.CarUi.tap;
import static com.galrivo.xc.car.CarUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reservation (with coupons) and consult/book forms, each started by the intent they read. */
public class CarFormsTest extends CarTestCase {
    /**
     * Owner of the coupons seeded below and of the orders lastOrder reads.
     */
    private static final String PHONE = "13800000004";

    /** The 36-period package of car 1001, its down payment in 万 as these forms show it. */
    private static Intent form(Class<?> screen) {
        // The plan's downPayment is in units of ten thousand: "6.2" shows as 62000.00 yuan on the
        // reservation form and as 6.2万 on the deposit tab.
        CarDateilEntity.AppointmentListBean plan = new CarDateilEntity.AppointmentListBean();
        plan.name = "36期方案";
        plan.downPayment = "6.2";
        plan.monthPayment = "7710";
        plan.periods = "36";
        plan.periodsType = 1;
        plan.vendorPrice = "309800";
        // Both forms read the same extras: car image and name, sku 1001 under CAR_SKUID, car id
        // 501, ISPLAN true and the plan bean.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("carImg", "http://127.0.0.1/img/car.png").putExtra("carType", "奥迪A4L 2019款")
                .putExtra("CAR_SKUID", "1001").putExtra("CAR_ID", "501").putExtra("ISPLAN", true)
                .putExtra("AppointmentListBean", plan);
    }

    /**
     * Fails with an index error when the phone has no stored orders.
     */
    private static JsonObject lastOrder() {
        List<JsonObject> orders = stored(server, "orders", "telphone", PHONE);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void reservationWithTwoCouponsGoesToPaymentOfTheRest() {
        login(PHONE);
        // Coupons 1 (500, any car) and 3 (300, for 1001), held by this user for this test only.
        JsonObject c1 = new JsonObject();
        c1.addProperty("id", "UCT1");
        c1.addProperty("couponId", "1");
        c1.addProperty("telphone", PHONE);
        c1.addProperty("status", 1);
        // The receive time is the current time in the year-month-day hour-minute-second pattern.
        c1.addProperty("receiveTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // c3 copies c1, so only its id and couponId differ; phone, status and receive time are
        // shared.
        JsonObject c3 = c1.deepCopy();
        c3.addProperty("id", "UCT3");
        c3.addProperty("couponId", "3");
        server.store().table("userCoupons").add(c1);
        server.store().table("userCoupons").add(c3);
        // The finally block removes both coupons even when an assertion fails, so later tests for
        // the same phone do not see them.
        try {
            CarreservationActivity form = Robolectric.buildActivity(CarreservationActivity.class,
                    form(CarreservationActivity.class)).setup().get();
            View root = form.getWindow().getDecorView();
            waitFor(() -> "2 张可用".equals(text(root, R.id.tv_reservation_num_coupons)));
            // 6.2 × 10000 = 62000.00 before any coupon is applied.
            assertEquals("62000.00", text(root, R.id.tv_downpayment));

            tap(form.findViewById(R.id.rl_reservation_coupons));
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(300, pick.requestCode);
            UseCouponsActivity picker = Robolectric.buildActivity(UseCouponsActivity.class, pick.intent).setup().get();
            // Tapping rows 0 and 1 selects both coupons; the back press sets the picker's result
            // intent, which is handed back to the form.
            tap(row(picker.findViewById(R.id.recycleView), 0));
            tap(row(picker.findViewById(R.id.recycleView), 1));
            picker.onBackPressed();
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            // 500 + 300 = 800 off, shown as -800.0元, and the down payment drops to 62000.00 − 800
            // = 61200.00.
            assertEquals("-800.0元", text(root, R.id.tv_reservation_num_coupons));
            assertEquals("61200.00", text(root, R.id.tv_downpayment));

            // The picker's start stays queued beside its for-result entry.
            shadowOf(form).clearNextStartedActivities();
            ((EditText) form.findViewById(R.id.et_car_user_name)).setText("赵六");
            tap(form.findViewById(R.id.tv_next_now));
            // After the clear, the first start queued is the payment screen.
            waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            Intent pay = started(form, PayActivity.class);
            JsonObject order = lastOrder();
            // Reservation orders are type 3, while the consult and deposit orders below are types
            // 1 and 2.
            assertEquals("3", order.get("orderType").getAsString());
            assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
            assertEquals("61200.00", pay.getStringExtra("money"));
            assertEquals("61200.00", order.get("dpPayMoney").getAsString());
            // couponTotal is the number of coupons used (2), not their value.
            assertEquals("2", order.get("couponTotal").getAsString());
            assertEquals("赵六", order.get("linkman").getAsString());
            // Coupon ids may be stored in either order, each followed by a comma.
            assertTrue(order.get("couponIds").getAsString().matches("(UCT1,UCT3,|UCT3,UCT1,)"));
        } finally {
            server.store().table("userCoupons").remove(c1);
            server.store().table("userCoupons").remove(c3);
        }
    }

    @Test
    public void consultFormBooksToThePlanPageAndDepositFormToPayment() {
        CarappointmentActivity loggedOut = Robolectric.buildActivity(CarappointmentActivity.class,
                form(CarappointmentActivity.class)).setup().get();
        // Signed out, the form shows the phone-code row and submitting starts login for a result.
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.ll_phone_code0).getVisibility());
        tap(loggedOut.findViewById(R.id.tv_next_now0));
        ShadowActivity.IntentForResult login = shadowOf(loggedOut).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(loggedOut).clearNextStartedActivities();

        login(PHONE);
        CarappointmentActivity consult = Robolectric.buildActivity(CarappointmentActivity.class,
                form(CarappointmentActivity.class)).setup().get();
        // Signed in, the phone field is filled with the signed-in number, so only the name is
        // entered.
        assertEquals(PHONE, ((EditText) consult.findViewById(R.id.et_user_phone0)).getText().toString());
        ((EditText) consult.findViewById(R.id.et_car_user_name0)).setText("赵六");
        tap(consult.findViewById(R.id.tv_next_now0));
        waitFor(consult::isFinishing);
        Intent plan = started(consult, PlanSuccessActivity.class);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("orderType").getAsString());
        assertEquals(order.get("orderId").getAsString(), plan.getStringExtra("orderId"));
        // The plan page receives the stored order's id and creation time.
        assertEquals(order.get("createTime").getAsString(), plan.getStringExtra("createTime"));

        CarappointmentActivity deposit = Robolectric.buildActivity(CarappointmentActivity.class,
                form(CarappointmentActivity.class)).setup().get();
        // rb_new switches to the deposit section: ll_new is shown and ll_0 hidden.
        tap(deposit.findViewById(R.id.rb_new));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.ll_new).getVisibility());
        assertEquals(View.GONE, deposit.findViewById(R.id.ll_0).getVisibility());
        assertEquals("6.2万", text(deposit.getWindow().getDecorView(), R.id.tv_order_car_type_first_pay_new));
        ((EditText) deposit.findViewById(R.id.et_car_user_name_new)).setText("赵六");
        tap(deposit.findViewById(R.id.tv_next_now_new));
        waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Intent pay = started(deposit, PayActivity.class);
        JsonObject paid = lastOrder();
        assertEquals("2", paid.get("orderType").getAsString());
        // The deposit is 100 both in the stored order and in the payment intent, and IS_DING_PIRCE
        // is set to true.
        assertEquals("100", paid.get("payMoney").getAsString());
        assertEquals(paid.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("100", pay.getStringExtra("money"));
        assertTrue(pay.getBooleanExtra("IS_DING_PIRCE", false));
    }
}
