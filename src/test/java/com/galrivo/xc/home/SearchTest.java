/*
 * Opens the search screen with a "title" extra and submits keywords through the field's search
 * editor action. Results are read from the activity's shadow: the keyword comes back as the
 * BrandId extra along with an isNew flag that follows the used/new selector. Both tests share open
 * and search. search ends with frame() so that whatever the action posts has run before the caller
 * asserts.
 */
package com.galrivo.xc.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    /** From the used-car tab a typed search comes back as used; the selector switches it to new. */
    @Test
    public void typedSearchKeepsUsedOrNewChoice() {
        SearchActivity used = open("二手车");
        assertEquals("二手车", ((TextView) used.findViewById(R.id.tv_select)).getText().toString());
        search(used, "迈腾");
        assertEquals(Activity.RESULT_OK, shadowOf(used).getResultCode());
        assertEquals("迈腾", shadowOf(used).getResultIntent().getStringExtra("BrandId"));
        // The default of true means this passes only if the screen explicitly put isNew as false.
        assertFalse(shadowOf(used).getResultIntent().getBooleanExtra("isNew", true));
        assertTrue(used.isFinishing());

        SearchActivity switched = open("二手车");
        HomeUi.tap(switched.findViewById(R.id.tv_select));
        HomeUi.tap(switched.findViewById(R.id.tv_new));
        search(switched, "迈腾");
        // Here the default is false, so only an explicit true from the switched selector passes.
        assertTrue(shadowOf(switched).getResultIntent().getBooleanExtra("isNew", false));
    }

    /** A brand chip returns that brand; an empty keyword keeps the screen open. */
    @Test
    public void chipReturnsBrandAndEmptyKeywordStays() {
        SearchActivity activity = open("新车");
        // An empty keyword must not close the screen, unlike the typed keyword in the first test.
        search(activity, "");
        assertFalse(activity.isFinishing());
        RecyclerView chips = activity.findViewById(R.id.recycleView);
        // Eight brand chips are expected, and the chip at index 1 must return "宝马" as BrandId.
        assertEquals(8, HomeUi.rows(chips));
        HomeUi.tapRow(chips, 1);
        assertEquals("宝马", shadowOf(activity).getResultIntent().getStringExtra("BrandId"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The title extra sets the selector's starting label, as the first test's tv_select assertion
     * shows.
     */
    static SearchActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static void search(SearchActivity activity, String keyword) {
        EditText field = activity.findViewById(R.id.et_kuche_key_word);
        field.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key,
        // so the field's own editor listener decides whether to return a result.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frame();
    }
}
