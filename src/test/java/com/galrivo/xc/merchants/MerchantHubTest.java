/*
 * Checks the merchant hub. The first test signs in as the seeded merchant and waits for the shop
 * name from the businesses table. It compares the car-count text against a count of the cars
 * table, then taps through to the inventory and store screens. The second test removes business
 * 202's password so the hub raises the password popup. A five-character password must be refused
 * and leave the row untouched, while "abc123" must be accepted, stored, and close the popup.
 */
package com.galrivo.xc.merchants;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.merchants.McManagementActivity;
import com.galrivo.xc.ui.merchants.MerChantsActivity;
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant hub, as UserFragment opens it for a user with a business. */
public class MerchantHubTest extends AppTestCase {
    @Before
    public void signIn() {
        MyApplication.close = false;
    }

    @Test
    public void hubShowsTheShopAndOpensItsScreens() {
        login(Mc.PHONE);
        Mc.signInAsMerchant();
        MerChantsActivity hub = Robolectric.buildActivity(MerChantsActivity.class, Mc.intent(MerChantsActivity.class)).setup().get();
        JsonObject business = server.store().find("businesses", "businessId", Mc.BUSINESS);
        // The hub fills in the shop name from the server, so the test waits until the name matches
        // the seeded business row.
        waitFor(() -> Mc.text(hub, R.id.tv_mc_name).equals(business.get("name").getAsString()));
        long cars = server.store().table("cars").stream().filter(c -> Mc.BUSINESS.equals(c.get("businessId").getAsString())).count();
        // The label is the count of this business's cars, a newline, then the fixed caption.
        assertEquals(cars + "\n车源订单", Mc.text(hub, R.id.tv_mc_car_count));
        // its password is set, so nothing asks for one
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        Mc.tap(hub, R.id.tv_mc_management);
        assertEquals(McManagementActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        Mc.tap(hub, R.id.tv_mc_store);
        Intent stores = shadowOf(hub).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), stores.getComponent().getClassName());
        // The store picker is opened with isMain set to true.
        assertTrue(stores.getBooleanExtra("isMain", false));
    }

    /** A merchant without a payment password is asked for one; a short one is refused. */
    @Test
    public void merchantWithoutPasswordSetsOneFirst() {
        // Removing the property from the stored row makes the server report business 202 as having
        // no password.
        server.store().find("businesses", "businessId", "202").remove("password");
        login("13800000003");
        MyApplication.getApplication().setBusinessId("202");
        MerChantsActivity hub = Robolectric.buildActivity(MerChantsActivity.class, Mc.intent(MerChantsActivity.class)).setup().get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        EditText pwd = view(pop.getContentView(), R.id.et_pwd);
        // Five characters is below the six-to-twelve range named in the refusal toast.
        pwd.setText("12345");
        view(pop.getContentView(), R.id.tv_submit).performClick();
        assertEquals("请设置6-12字母数字的密码", ShadowToast.getTextOfLatestToast());
        // JsonObject.get returns null for an absent property, so this proves the refused password
        // was not saved.
        assertNull(server.store().find("businesses", "businessId", "202").get("password"));

        pwd.setText("abc123");
        view(pop.getContentView(), R.id.tv_submit).performClick();
        // The accepted password goes to the server, so the test waits for the success toast before
        // checking the popup and the row.
        waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pop.isShowing());
        assertNotNull(server.store().find("businesses", "businessId", "202").get("password"));
    }
}
