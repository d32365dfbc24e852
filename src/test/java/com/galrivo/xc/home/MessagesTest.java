/*
 * Exercises HotActivity, the message screen, through Intents that messages() builds with the
 * isMessage flag. As a guest, it checks the activity list and its page link. It also checks that
 * switching to the chat tab starts login, and that a cancelled login puts the pager back on tab 0.
 * Logged in, it sends one text message through the chat SDK before building the screen, so exactly
 * one conversation is listed. findList locates the shown ListView by walking the view tree, and
 * the chat screen built from the started Intent must list that message.
 */
package com.galrivo.xc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.activity.CarDateilHtmlActivity;
import com.galrivo.xc.ui.home.activity.ChatActivity;
import com.galrivo.xc.ui.home.activity.HotActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.galrivo.xc.home.HomeUi.rows;
import static com.galrivo.xc.home.HomeUi.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTestCase {

    /** The activity tab (as the message icon opens the screen) lists the activities, marks the ended one, opens a page. */
    @Test
    public void activityTabListsActivitiesAndOpensPage() {
        // Opened as a guest on the activity tab.
        HotActivity activity = Robolectric.buildActivity(HotActivity.class, messages(false)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is attached only after loading, so it is checked before rows are counted.
        waitFor(() -> list.getAdapter() != null && rows(list) == 3);
        // Data row 2 is the ended activity, which is labelled as expired.
        View ended = HomeUi.row(list, 2);
        assertEquals("春节团购会", ((TextView) ended.findViewById(R.id.tv_hot_title)).getText().toString());
        assertEquals("活动过期", ((TextView) ended.findViewById(R.id.tv_hot_)).getText().toString());
        HomeUi.tapRow(list, 0);
        Intent page = started(activity, CarDateilHtmlActivity.class);
        assertEquals("北京车展购车节", page.getStringExtra("acName"));
        // The page URL is the server's base URL plus the activity path.
        assertEquals(server.baseUrl() + "html/activity/1", page.getStringExtra("html"));
    }

    /** The chat tab asks a guest to log in (back to the activities if not), and opens a chat with a conversation's user. */
    @Test
    public void chatTabNeedsLoginAndOpensChat() {
        ActivityController<HotActivity> guest = Robolectric.buildActivity(HotActivity.class, messages(false)).setup();
        ViewPager pager = guest.get().findViewById(R.id.view_pager);
        // Moving the pager to the chat tab is what starts login for a guest.
        pager.setCurrentItem(1);
        frame();
        Intent login = shadowOf(guest.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Returning RESULT_CANCELED with no data must send the pager back to the first tab.
        shadowOf(guest.get()).receiveResult(login, Activity.RESULT_CANCELED, null);
        frame();
        assertEquals(0, pager.getCurrentItem());

        login("13800000001");
        // Sent before the screen is built, so the conversation exists when the list loads.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("这台车还有吗", "13800000002"));
        HotActivity activity = Robolectric.buildActivity(HotActivity.class, messages(true)).setup().get();
        frame();
        ListView conversations = findList(activity.getWindow().getDecorView());
        assertEquals(1, conversations.getAdapter().getCount());
        // performItemClick fires the list's item listener for position 0.
        shadowOf(conversations).performItemClick(0);
        Intent chat = started(activity, ChatActivity.class);
        assertEquals("13800000002", chat.getStringExtra("userId"));

        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        frame();
        ListView messages = findList(screen.getWindow().getDecorView());
        assertEquals(1, messages.getAdapter().getCount());
        // The adapter item's string form ends with the message text.
        assertTrue(messages.getAdapter().getItem(0).toString().endsWith("这台车还有吗"));
    }

    static Intent messages(boolean isMessage) {
        return new Intent(RuntimeEnvironment.getApplication(), HotActivity.class).putExtra("isMessage", isMessage);
    }

    /**
     * Searches depth first and skips ListViews that aren't shown, so a list on a hidden tab isn't
     * returned. It returns null when nothing matches.
     */
    static ListView findList(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
