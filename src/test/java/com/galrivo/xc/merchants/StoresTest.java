/*
 * Tests store management, starting from SelectStoreActivity with isMain set, as the merchant hub
 * opens it. The test adds a store through EditStoreActivity and checks the new stores row. It then
 * hands result 102 back so the list reloads, reopens that store for editing and saves a new name.
 * The region shown after the dialog is kept so that the edit screen and the saved address can be
 * checked against it. stores() counts the business's rows fresh each time so counts before and
 * after can be compared.
 */
package com.galrivo.xc.merchants;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.ui.merchants.editstore.EditStoreActivity;
import com.galrivo.xc.ui.merchants.selectstore.SelectStoreActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The store list (as the hub opens it), adding a store and editing it. */
public class StoresTest extends AppTestCase {
    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
    }

    @Test
    public void merchantAddsAStoreAndRenamesIt() {
        SelectStoreActivity list = Robolectric.buildActivity(SelectStoreActivity.class,
                Mc.intent(SelectStoreActivity.class).putExtra("isMain", true)).setup().get();
        RecyclerView rows = view(list, R.id.store_recycle_view);
        // The count comes from the server, and the list must show exactly this business's stores.
        int before = stores().size();
        waitFor(() -> Mc.data(rows).size() == before);
        // the signed list request carries the server time fetched for it
        assertFalse(server.lastHeaders.get("/store/list").get("xkooche-time").isEmpty());

        Mc.tap(list, R.id.btnTitleRight);                       // "新增门店"
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        EditStoreActivity add = Robolectric.buildActivity(EditStoreActivity.class, toAdd.intent).setup().get();
        ((EditText) view(add, R.id.et_store_edit_name)).setText("畅行测试店");
        Mc.tap(add, R.id.tv_edit_store_address);
        // The region dialog is confirmed with whatever it preselects, and the resulting text is
        // read back from the field.
        submit(ShadowDialog.getLatestDialog());
        String region = ((TextView) view(add, R.id.tv_edit_store_address)).getText().toString();
        ((EditText) view(add, R.id.et_store_detail_address)).setText("测试路1号");
        ((EditText) view(add, R.id.et_store_link_man)).setText("赵店长");
        ((EditText) view(add, R.id.et_store_link_man_phone)).setText("13811112222");
        ((EditText) view(add, R.id.et_store_account)).setText("13811112222");
        ((EditText) view(add, R.id.et_store_pwd)).setText("abc123");
        Mc.tap(add, R.id.tv_store_save);
        waitFor(add::isFinishing);
        assertEquals(102, shadowOf(add).getResultCode());
        JsonObject saved = server.store().find("stores", "storeName", "畅行测试店");
        assertNotNull(saved);
        assertEquals(Mc.BUSINESS, saved.get("businessId").getAsString());
        assertEquals("测试路1号", saved.get("address").getAsString());
        // Only the presence of city is checked, since the region is the dialog's preselected one.
        assertNotNull(saved.get("city"));

        // the list reloads with it; its edit button opens it filled in, and a new name is saved
        shadowOf(list).receiveResult(toAdd.intent, 102, null);
        waitFor(() -> Mc.data(rows).size() == before + 1);
        // The new store's row is found by its id, so no list order is assumed.
        int index = 0;
        while (!saved.get("storeId").getAsString().equals(((StoreEntity) Mc.data(rows).get(index)).storeId)) index++;
        Mc.tapInRow(rows, index, R.id.tv_store_edit);
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        EditStoreActivity edit = Robolectric.buildActivity(EditStoreActivity.class, toEdit.intent).setup().get();
        EditText name = view(edit, R.id.et_store_edit_name);
        assertEquals("畅行测试店", name.getText().toString());
        // the saved region comes back under the names the picker showed, and the edit saves them again
        assertEquals(region, ((TextView) view(edit, R.id.tv_edit_store_address)).getText().toString());
        name.setText("畅行测试二店");
        ((EditText) view(edit, R.id.et_store_pwd)).setText("abc123");
        Mc.tap(edit, R.id.tv_store_save);
        waitFor(edit::isFinishing);
        assertEquals("畅行测试二店", server.store().find("stores", "storeId", saved.get("storeId").getAsString())
                .get("storeName").getAsString());
        // detailAddress is the region text followed by the street, so it also shows that the edit
        // kept the region.
        assertEquals(region + "测试路1号", server.store().find("stores", "storeId", saved.get("storeId").getAsString())
                .get("detailAddress").getAsString());
        // The edit updates the row in place, so the business still has exactly one more store than
        // at the start.
        assertEquals(before + 1, stores().size());
    }

    /**
     * Clicks the 确定 button found anywhere in the dialog's view tree, and fails the test if there
     * is none.
     */
    private static void submit(Dialog picker) {
        Button ok = find(picker.getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        ok.performClick();
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the given text. It
     * returns the first match, or null if none is found.
     */
    private static Button find(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * This business's stores rows, read fresh from the server on each call.
     */
    private static List<JsonObject> stores() {
        return server.store().table("stores").stream().filter(s -> Mc.BUSINESS.equals(s.get("businessId").getAsString()))
                .collect(java.util.stream.Collectors.toList());
    }
}
