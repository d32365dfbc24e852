/*
 * Tests first launch: the welcome pager has three pages, and the start button on the last page
 * opens MainActivity and finishes the welcome screen. Each of the four bottom tabs must then show
 * its own fragment. shown finds the visible tab fragment, and other tests in this package reuse
 * it.
 */
package com.galrivo.xc.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MainActivity;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.activity.WelcomeActivity;
import com.galrivo.xc.ui.car.CarFragment;
import com.galrivo.xc.ui.car.SecondCarFragment;
import com.galrivo.xc.ui.home.IndexFragment;
import com.galrivo.xc.ui.user.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.support.v4.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void guideStartsMainWithFourTabs() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        // setCurrentItem(2) moves to the last page. tv_start is awaited because it can only be
        // found once that page is laid out.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        waitFor(() -> welcome.findViewById(R.id.tv_start) != null);
        welcome.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> shown(main) instanceof IndexFragment);
        // tabs and fragments are parallel arrays, with index i in one matching index i in the
        // other. home_rb comes last, after the home tab was left, so its check is a real switch
        // back.
        int[] tabs = {R.id.find_rb, R.id.find_rb2, R.id.new_rb, R.id.home_rb};
        Class<?>[] fragments = {CarFragment.class, SecondCarFragment.class, UserFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            // Copied into a local because the lambda needs an effectively final value and i
            // changes.
            Class<?> expected = fragments[i];
            waitFor(() -> expected.isInstance(shown(main)));
        }
    }

    /** The one tab fragment that is added and not hidden. */
    static Fragment shown(MainActivity main) {
        // Keeps the last match rather than the first. If several visible fragments sit in
        // main_tab_fl, the later one in the manager's list wins; with none, the result is null.
        Fragment out = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.main_tab_fl) {
                out = f;
            }
        }
        return out;
    }
}
