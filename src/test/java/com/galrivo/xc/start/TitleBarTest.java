/*
 * Tests of the main screen's title bar. The search test chooses used cars in SearchActivity, types
 * a keyword and returns the result to the main screen. It then checks that the used-car tab is
 * selected and every listed name contains the keyword. The messages test compares HotActivity's
 * first list with the server's activities and shows that its second page requires login. The
 * customer-service test checks that the chat screen shows the user's phone.
 */
package com.galrivo.xc.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.ui.car.SecondCarFragment;
import com.galrivo.xc.ui.home.activity.HotActivity;
import com.galrivo.xc.ui.home.activity.SearchActivity;
import com.galrivo.xc.ui.login.LoginActivity;
import com.qiyukf.unicorn.api.UnicornServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main title bar: search, messages and customer service. */
public class TitleBarTest extends AppTestCase {

    @Test
    public void searchOpensUsedCarTabWithKeyword() {
        MainActivity main = CityTest.startMain(null, null);
        main.findViewById(R.id.ll_search).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(900, started.requestCode);
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        // tv_select and then tv_old are tapped before the keyword is typed. The search action on
        // the editor submits and finishes the activity.
        search.findViewById(R.id.tv_select).performClick();
        search.findViewById(R.id.tv_old).performClick();
        EditText key = search.findViewById(R.id.et_kuche_key_word);
        key.setText("大众");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());

        // The search's result code and intent are passed to the main screen by hand, matched by
        // the request intent sent with code 900.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(((RadioButton) main.findViewById(R.id.find_rb2)).isChecked());
        waitFor(() -> StartTest.shown(main) instanceof SecondCarFragment);
        waitFor(() -> CityTest.data(main, R.id.recycleView).size() > 0);
        List<CarListEntity.DataBean.RecordsBean> cars = CityTest.data(main, R.id.recycleView);
        // Each car's name is the assertion message, so a failure shows the name that lacks the
        // keyword.
        for (CarListEntity.DataBean.RecordsBean car : cars) {
            assertTrue(car.getCarNameCn(), car.getCarNameCn().contains("大众"));
        }
    }

    @Test
    public void messagesShowActivitiesAndChatNeedsLogin() {
        MainActivity main = CityTest.startMain(null, null);
        main.findViewById(R.id.ivTitleRight111).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(300, started.requestCode);
        assertEquals(HotActivity.class.getName(), started.intent.getComponent().getClassName());
        // The default of true means isMessage must be present and false.
        assertFalse(started.intent.getBooleanExtra("isMessage", true));

        HotActivity hot = Robolectric.buildActivity(HotActivity.class, started.intent).setup().get();
        RecyclerView list = hot.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list holds the server's activities capped at eight: with 3 on the server it shows 3,
        // with 20 it shows 8.
        assertEquals(Math.min(8, server.store().table("activities").size()),
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        ((ViewPager) hot.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Moving to the second page while logged out must start LoginActivity right away, with no
        // wait.
        Intent login = shadowOf(hot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void customerServiceKnowsLoggedInUser() {
        login("13800000001");
        MainActivity main = CityTest.startMain(null, null);
        main.findViewById(R.id.iv_home_line).performClick();
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(UnicornServiceActivity.class.getName(), service.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UnicornServiceActivity.class, service).setup().get();
        // texts collects every visible TextView on the chat screen, so the phone number only has
        // to appear somewhere in it.
        assertTrue(CityTest.texts(screen).contains("13800000001"));
    }
}
