/*
 * Tests of the deposit payment flow, from PayActivity to ResultPayActivity, against the test
 * server. payDeposit logs in, opens PayActivity with the extras an order screen passes, presses
 * pay, and builds the result screen that PayActivity starts. Each test then checks the toast and
 * which fragment fills the result frame. A static flag on the payment SDK's PayTask switches
 * between paid and unpaid, and the @After method resets it so one test's choice does not carry
 * into the next.
 */
package com.galrivo.xc.start;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.IndexFragment;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.submitobder.FailuePayFragment;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.ui.submitobder.ResultPayActivity;
import com.galrivo.xc.ui.submitobder.SuccessPayFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestCase {

    @After
    public void unpaid() {
        PayTask.setPaidForTests(false);
    }

    /** The deposit of order Z9001 as OrderAdapter asks for it; returns the result screen PayActivity opens. */
    private ResultPayActivity payDeposit() {
        UserEntity user = login("13800000001");
        // The price must show as ￥100.00. The failure test reads this same order id and money back
        // from the payments table.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", "Z9001").putExtra("token", user.userToken)
                .putExtra("telphone", "13800000001").putExtra("money", "100")
                .putExtra("title", "奥迪A4L").putExtra("description", "奥迪A4L")
                .putExtra("IS_DING_PIRCE", true);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("￥100.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        // A one-slot array lets the lambda both test and keep the started intent, since a lambda
        // cannot assign a local. getNextStartedActivity consumes the intent, so it must be saved
        // on the poll that finds it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(ResultPayActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(ResultPayActivity.class, next[0]).setup().get();
    }

    @Test
    public void depositUnpaidShowsFailureAndReturnsHome() {
        // The main screen is moved off its home tab first, so returning home shows up as the home
        // tab becoming checked again.
        MainActivity main = CityTest.startMain(null, null);
        ((RadioButton) main.findViewById(R.id.new_rb)).performClick();
        ResultPayActivity result = payDeposit();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(result) instanceof FailuePayFragment);
        assertEquals("酷车电商平台-预付订金",
                ((TextView) result.findViewById(R.id.tv_faile_title)).getText().toString());
        List<JsonObject> payments = server.store().table("payments");
        JsonObject last = payments.get(payments.size() - 1);
        assertEquals("Z9001", last.get("orderId").getAsString());
        assertEquals("100", last.get("money").getAsString());

        result.findViewById(R.id.tv_return_home).performClick();
        // Idling the main looper runs whatever the return click posted before the flags are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.close);
        assertTrue(result.isFinishing());
        // back on the main screen, its home tab shows
        assertTrue(((RadioButton) main.findViewById(R.id.home_rb)).isChecked());
        waitFor(() -> StartTest.shown(main) instanceof IndexFragment);
        // MyApplication.close is static and survives between tests, so it is reset here by hand.
        MyApplication.close = false;
    }

    @Test
    public void depositPaidShowsSuccess() {
        PayTask.setPaidForTests(true);
        ResultPayActivity result = payDeposit();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(result) instanceof SuccessPayFragment);
    }

    /**
     * Returns the first fragment that is added and visible in the frameLayout container, or null
     * if there is none. Unlike StartTest.shown, it stops at the first match.
     */
    static Fragment shown(ResultPayActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frameLayout) {
                return f;
            }
        }
        return null;
    }
}
