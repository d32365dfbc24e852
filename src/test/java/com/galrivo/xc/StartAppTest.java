/*
 * Drives the app from its launcher through the guide pager into MainActivity and across its tabs,
 * printing each screen's visible texts and list sizes to standard output. Before anything starts,
 * it grants the location permissions and writes a city, code and coordinates into the preferences
 * file named here. Every wait goes through waitFor, which idles the main looper until server
 * answers have bound their data. The helpers work from the live view tree: shownViews flattens
 * only the visible branches, list and print read that flat list, and tab picks the shown fragment
 * in the tab container.
 */
package com.galrivo.xc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrivo.xc.ui.activity.WelcomeActivity;
import com.galrivo.xc.ui.car.CarFragment;
import com.galrivo.xc.ui.car.SecondCarFragment;
import com.galrivo.xc.ui.home.IndexFragment;
import com.galrivo.xc.ui.user.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in server (AppTestCase), launches the launcher
 * WelcomeActivity under Robolectric, walks the guide to MainActivity and through its four tabs, and
 * prints what each screen shows. The host's part: the device grants the location permission and
 * its location stand-in reports Beijing; the user swipes and taps.
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void startAndWalkToMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application's shadow before any activity is built, so the
        // permission checks made by the screens launched below find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // values, so reads of the same file in this process see them at once.
        app.getSharedPreferences("baidu_location_standin", 0).edit()
                .putString("city", "北京市").putString("adCode", "110105")
                .putString("lat", "39.92").putString("lng", "116.44").apply();
        System.out.println("== stand-in server " + server.baseUrl());

        // setup() runs create, start, resume and visible, so the pager and its adapter exist once
        // it returns.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        // Each page is shown without smooth scrolling, then waitFor(() -> true) idles the main
        // looper once so layout runs before the children's positions are read.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            waitFor(() -> true);
            // the pager keeps the neighbour pages too: print the one on screen
            for (int i = 0; i < pager.getChildCount(); i++) {
                // A child is the shown page when its left edge equals the pager's scroll offset;
                // with a 1080-pixel-wide pager, page 2 sits at left 1080 when scrollX is 1080, and
                // its neighbours at 0 and 2160 are skipped.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    print("WelcomeActivity guide page " + (page + 1) + "/" + pager.getAdapter().getCount(),
                            welcome, pager.getChildAt(i));
                }
            }
        }
        // Under Robolectric the tap only records the next Intent, so MainActivity is built from
        // that Intent by the test itself.
        welcome.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home counts as ready only when all three hold together: the city code is set, the shown
        // tab is IndexFragment, and the home list has rows. Waiting on just one of them could
        // print a half-loaded screen.
        waitFor(() -> "110100".equals(main.cityCode) && tab(main) instanceof IndexFragment
                && list(main, R.id.recycleView_0) > 0);
        print("MainActivity home tab", main, main.getWindow().getDecorView());

        // The three arrays run in parallel by index: the tab button, the list to wait for, and the
        // expected fragment. A list id of 0 means there is no list to wait for, as on the
        // UserFragment tab.
        int[] tabs = {R.id.find_rb, R.id.find_rb2, R.id.new_rb};
        int[] lists = {R.id.car_ry, R.id.recycleView, 0};
        Class<?>[] fragments = {CarFragment.class, SecondCarFragment.class, UserFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            RadioButton button = main.findViewById(tabs[i]);
            button.performClick();
            Class<?> shown = fragments[i];
            // Copied into effectively final locals so the lambda can capture them, which the
            // changing loop variable i cannot be.
            int listId = lists[i];
            waitFor(() -> shown.isInstance(tab(main)) && (listId == 0 || list(main, listId) > 0));
            print("MainActivity tab " + button.getText(), main, main.getWindow().getDecorView());
        }
        // After the loop, the last tab's button must still be checked.
        assertTrue(((RadioButton) main.findViewById(R.id.new_rb)).isChecked());
    }

    /**
     * Returns the fragment in main_tab_fl that is added and not hidden, or null while there is
     * none. More than one fragment may be added to the container, so the hidden check is what
     * picks the shown one.
     */
    private static Fragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_tab_fl && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Rows of the shown list with this id (0 when none is shown). */
    private static int list(Activity a, int id) {
        // Only visible views are searched, so a list with the same id on a hidden tab is ignored;
        // the first match wins.
        for (View v : shownViews(a.getWindow().getDecorView())) {
            if (v.getId() == id && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                return ((RecyclerView) v).getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /** Prints the screen's visible texts in layout order and the size of each visible list. */
    private static void print(String title, Activity a, View root) {
        List<String> texts = new ArrayList<>();
        List<String> lists = new ArrayList<>();
        for (View v : shownViews(root)) {
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString().trim();
                if (!t.isEmpty()) {
                    // Newlines are flattened so each text stays a single entry on a single output
                    // line.
                    texts.add(t.replace('\n', ' '));
                }
            } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                // A list without an id prints as "list", because getResourceEntryName throws for
                // View.NO_ID.
                String name = v.getId() == View.NO_ID ? "list" : a.getResources().getResourceEntryName(v.getId());
                lists.add(name + "=" + ((RecyclerView) v).getAdapter().getItemCount());
            }
        }
        System.out.println("== " + title);
        System.out.println("   texts: " + texts);
        System.out.println("   lists: " + lists);
    }

    /**
     * Walks depth-first, parent before children, so the order follows the layout. A view that is
     * INVISIBLE or GONE drops its whole subtree.
     */
    private static List<View> shownViews(View root) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shownViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
