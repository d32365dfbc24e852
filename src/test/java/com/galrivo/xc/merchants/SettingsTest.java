/*
 * Tests merchant settings: a new login password authorised by an SMS code, and a new legal-person
 * phone authorised by a code sent to the current number. It also covers opening a conversation
 * from the chat list and picking a city in the area picker. Both reset tests open ResetActivity
 * from the settings screen, read the code from the test server's store and then check the
 * businesses row. The phone test puts the seeded number back at its end, because the other tests
 * sign in with it.
 */
package com.galrivo.xc.merchants;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.ProviceBean;
import com.galrivo.xc.ui.home.activity.ChatActivity;
import com.galrivo.xc.ui.merchants.ChatListActivity;
import com.galrivo.xc.ui.merchants.McSelectAearActivity;
import com.galrivo.xc.ui.merchants.setting.ChantsSettingActivity;
import com.galrivo.xc.ui.merchants.setting.ResetActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → new login password with an SMS code, new bound phone; conversations; the area picker. */
public class SettingsTest extends AppTestCase {
    @Before
    public void signIn() {
        MyApplication.close = false;
        login(Mc.PHONE);
        Mc.signInAsMerchant();
    }

    @Test
    public void merchantChangesItsPasswordWithACode() {
        ChantsSettingActivity settings = Robolectric.buildActivity(ChantsSettingActivity.class,
                Mc.intent(ChantsSettingActivity.class)).setup().get();
        Mc.tap(settings, R.id.tv_reset_pwd);
        Intent toReset = Mc.started(settings, ResetActivity.class);
        // The password route starts ResetActivity with isType set to true.
        assertTrue(toReset.getBooleanExtra("isType", false));
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, toReset).setup().get();
        assertEquals(Mc.PHONE, Mc.text(reset, R.id.et_phone));

        // The stored value is read as text before the change, so the test checks only that it
        // differs afterward, not how it is stored.
        String before = String.valueOf(server.store().find("businesses", "businessId", Mc.BUSINESS).get("password"));
        Mc.tap(reset, R.id.tv_get_code);
        // The toast confirms the code was sent before the test reads it from the server's store.
        waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(reset, R.id.et_code)).setText(server.store().smsCode(Mc.PHONE));
        ((EditText) view(reset, R.id.et_pwd)).setText("newpass1");
        Mc.tap(reset, R.id.tv_submit);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, String.valueOf(server.store().find("businesses", "businessId", Mc.BUSINESS).get("password")));
    }

    /** Changing the bound phone: the code is sent to the legal person's phone and authorises the change. */
    @Test
    public void merchantChangesItsPhoneWithTheLegalPersonCode() {
        ChantsSettingActivity settings = Robolectric.buildActivity(ChantsSettingActivity.class,
                Mc.intent(ChantsSettingActivity.class)).setup().get();
        Mc.tap(settings, R.id.tv_reset_phone);
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, Mc.started(settings, ResetActivity.class)).setup().get();
        // The phone field fills in after setup and may contain spaces, which are stripped before
        // comparing.
        waitFor(() -> Mc.PHONE.equals(Mc.text(reset, R.id.et_phone2).replace(" ", "")));
        Mc.tap(reset, R.id.tv_get_code2);
        waitFor(() -> "验证码已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(reset, R.id.et_code2)).setText(server.store().smsCode(Mc.PHONE));
        ((EditText) view(reset, R.id.et_new_phone)).setText("13800000029");
        Mc.tap(reset, R.id.tv_submit);
        waitFor(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject business = server.store().find("businesses", "businessId", Mc.BUSINESS);
        // The new number replaces legalPersonMobile, the same number whose code authorised the
        // change.
        assertEquals("13800000029", business.get("legalPersonMobile").getAsString());
        business.addProperty("legalPersonMobile", Mc.PHONE);   // as seeded, for the other tests
    }

    @Test
    public void conversationsAndAreaPickerOpen() {
        // A text message sent through the chat client gives the chat list a conversation with that
        // user before the screen is built.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("车已到店", "13800000001"));
        ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class, Mc.intent(ChatListActivity.class)).setup().get();
        frame();
        // the newest conversation is listed first; tapping it opens the chat with that buyer
        ListView conversations = (ListView) ((ViewGroup) Mc.fragment(chats, EaseConversationListFragment.class).getView()).getChildAt(0);
        shadowOf(conversations).performItemClick(0);
        // The click must start ChatActivity with the conversation's user as the userId extra.
        assertEquals("13800000001", Mc.started(chats, ChatActivity.class).getStringExtra("userId"));

        // started with extras but no earlier selection: the tree comes from the asset
        McSelectAearActivity areas = Robolectric.buildActivity(McSelectAearActivity.class,
                Mc.intent(McSelectAearActivity.class).putExtra("from", "test")).setup().get();
        ListView provinces = view(areas, R.id.listView1);
        ListView cities = view(areas, R.id.listView2);
        // Each frame lets a list fill in before its first child is clicked: provinces first, then
        // cities after the province click.
        frame();
        provinces.performItemClick(provinces.getChildAt(0), 0, 0);
        frame();
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        Mc.tap(areas, R.id.tv_save);
        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        // The choice comes back as a one-item areaList, here the first province's first city, with
        // value 110100 and text 北京市.
        ArrayList<ProviceBean.ChildrenBean> picked = shadowOf(areas).getResultIntent().getExtras().getParcelableArrayList("areaList");
        assertEquals(1, picked.size());
        assertEquals("110100", picked.get(0).getValue());
        assertEquals("北京市", picked.get(0).getText());
    }
}
