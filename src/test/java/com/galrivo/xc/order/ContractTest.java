/*
 * Robolectric tests of a loan order's contract screens and of the customer info form, each started
 * from a hand-built intent. customerWithLoan runs before each test: on first use it creates the
 * customer and a loanEntries row LE71 carrying two id-card image urls, and it always logs in.
 * Later runs find the user already present, so both tests share and change the same store rows.
 * The paper-contract test picks photos, uploads them and follows the result, generated-contract
 * and page screens. The form test fills every field, including two popup lists and a date dialog,
 * and checks the saved userEntry.
 */
package com.galrivo.xc.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.ui.order.CheckResultActivity;
import com.galrivo.xc.ui.order.ElectronicContractActivity;
import com.galrivo.xc.ui.order.FillInfoActivity;
import com.galrivo.xc.ui.order.PointContraceActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contract flow of a loan order (paper contract photos, the generated electronic
 * contract and its pages) and the customer info form. Nothing in the app opens these screens any
 * more; they start from the intents the order list's contract popup sends.
 */
public class ContractTest extends OrderTestCase {
    /**
     * Customer login for both tests; the form test expects it prefilled in the phone field.
     */
    private static final String PHONE = "13666000071";
    /**
     * Set before each test and used for cache files, explicit intents and the popup lookup through
     * its shadow.
     */
    private Application app;

    @Before
    public void customerWithLoan() {
        app = RuntimeEnvironment.getApplication();
        MyApplication.close = false;
        // Creating the user and entry only when the user is missing keeps a second @Before run
        // from adding a duplicate LE71 entry.
        if (server.store().user(PHONE) == null) {
            newUser(PHONE, "贷款用户");
            JsonObject enclosure = new JsonObject();
            // idCard holds two image urls joined by a comma; the contract page later opens that
            // many images.
            enclosure.addProperty("idCard", server.store().url("img/id-1.png") + "," + server.store().url("img/id-2.png"));
            JsonObject entry = new JsonObject();
            entry.addProperty("orderId", "LE71");
            entry.addProperty("loginName", PHONE);
            entry.addProperty("createTime", "2030-03-01 10:00:00");
            entry.add("userEntryEnclosure", enclosure);
            server.store().table("loanEntries").add(entry);
        }
        login(PHONE);
    }

    /**
     * Writes a five-byte file into the cache directory whose last byte is the name's length, so
     * "a.png" ends in 5; reusing a name overwrites the file.
     */
    private File photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length()});
        }
        return f;
    }

    /** The photos as the picker hands them back (each with its upload copy). */
    private Intent picked(File... files) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // Each LocalMedia uses the same path for its original and its compressed copy, and it
            // is marked as compressed.
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            media.add(m);
        }
        return new Intent().putExtra("picture.result", media);
    }

    @Test
    public void paperContractThenElectronicContract() throws Exception {
        PointContraceActivity paper = Robolectric.buildActivity(PointContraceActivity.class,
                new Intent(app, PointContraceActivity.class).putExtra("orderid", "LE71")
                        .putExtra("title", "贷款审核通过")).setup().get();
        // Pressing next before any photo is picked must only show the prompt toast.
        click(paper.getWindow().getDecorView(), R.id.tv_one_next);
        assertEquals("请选择纸质合同图片", ShadowToast.getTextOfLatestToast());

        // two photos picked, then the same two plus a third: each path is sent once
        RecyclerView grid = view(paper, R.id.recycleView1);
        // Tapping the grid's first cell opens the picker, which is expected under request code
        // 105.
        row(grid, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(105, picker.requestCode);
        File a = photo("a.png"), b = photo("b.png"), c = photo("c.png");
        shadowOf(paper).receiveResult(picker.intent, Activity.RESULT_OK, picked(a, b));
        // Two photos give 3 grid items: the two photos plus one more cell, which is the one tapped
        // next to add more.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        row(grid, 2).performClick();
        picker = shadowOf(paper).getNextStartedActivityForResult();
        shadowOf(paper).receiveResult(picker.intent, Activity.RESULT_OK, picked(a, b, c));
        // Sending a, b and c again gives 4 items, not 6: the paths already present are not added a
        // second time.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);

        click(paper.getWindow().getDecorView(), R.id.tv_one_next);
        waitFor(paper::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject entry = server.store().find("loanEntries", "orderId", "LE71");
        String[] images = str(entry, "contractImages").split(",");
        assertEquals(3, images.length);
        // contractImages must hold three comma-separated entries, all distinct, one per file.
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(images)).size());
        // Finishing the upload is expected to have started CheckResultActivity, which must show
        // the submitted status.
        Intent result = shadowOf(paper).getNextStartedActivity();
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        CheckResultActivity submitted = Robolectric.buildActivity(CheckResultActivity.class, result).setup().get();
        assertEquals("合同提交成功", text(submitted.getWindow().getDecorView(), R.id.tv_status_title));

        // the electronic contract: generated on opening, then its pages
        CheckResultActivity generated = Robolectric.buildActivity(CheckResultActivity.class,
                new Intent(app, CheckResultActivity.class).putExtra("PointContraceActivity", 0)
                        .putExtra("orderid", "LE71").putExtra("electronicId", "LE71")).setup().get();
        View root = generated.getWindow().getDecorView();
        waitFor(() -> "合同生成成功".equals(text(root, R.id.tv_status_title)));
        assertEquals("1", str(entry, "contract"));
        click(root, R.id.tv_return_home);
        Intent pages = shadowOf(generated).getNextStartedActivity();
        assertEquals(ElectronicContractActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals("LE71", pages.getStringExtra("orderid"));

        ElectronicContractActivity contract = Robolectric.buildActivity(ElectronicContractActivity.class, pages)
                .setup().get();
        RecyclerView titles = view(contract, R.id.recycleView);
        // The contract page screen must list two titles; tapping the second opens a full image
        // view with two urls.
        waitFor(() -> titles.getAdapter().getItemCount() == 2);
        row(titles, 1).performClick();
        Intent full = shadowOf(contract).getNextStartedActivity();
        assertEquals(FullImgActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(2, full.getStringArrayListExtra("imgs").size());
    }

    @Test
    public void customerInfoFormIsSaved() {
        FillInfoActivity form = Robolectric.buildActivity(FillInfoActivity.class,
                new Intent(app, FillInfoActivity.class)).setup().get();
        View root = form.getWindow().getDecorView();
        // The phone field is expected to be prefilled with the logged-in login.
        assertEquals(PHONE, text(root, R.id.et_fill_phone));
        setText(root, R.id.tv_fill_name, "王小明");
        setText(root, R.id.et_fill_email, "xm@example.com");
        click(root, R.id.tv_fill_submit);
        // Submitting with a name and email but no sex must stop at the sex prompt.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        click(root, R.id.rl_fill_sex);
        // Opening the sex list shows a mask, which must be hidden again once a choice is made.
        assertEquals(View.VISIBLE, view(root, R.id.rl_mask).getVisibility());
        PopupWindow sex = shadowOf(app).getLatestPopupWindow();
        ((ListView) sex.getContentView().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        frame();
        assertEquals("女", text(root, R.id.tv_fill_sex));
        assertEquals(View.GONE, view(root, R.id.rl_mask).getVisibility());
        click(root, R.id.rl_fill_source);
        PopupWindow source = shadowOf(app).getLatestPopupWindow();
        ((ListView) source.getContentView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        click(root, R.id.rl_fill_birthday);
        // The birthday picker is the latest dialog; its 确定 button is found by its text.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(picker, "确定"));
        frame();

        click(root, R.id.tv_fill_submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.store().user(PHONE).getAsJsonObject("userEntry");
        assertEquals("王小明", str(saved, "username"));
        assertEquals("xm@example.com", str(saved, "email"));
        assertEquals("2", str(saved, "sex"));
        assertEquals("2", str(saved, "customerSource"));
        // The stored age must equal whatever the birthday field shows after confirming, so the
        // check does not pin a particular date.
        assertEquals(text(root, R.id.tv_fill_birthday), str(saved, "age"));
    }

    /**
     * Depth-first search for a Button whose text equals text. A match returns performClick's
     * result, and when that is false the search goes on to later siblings. The method returns
     * false when no button both matches and reports a click.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof android.widget.Button && text.equals(((android.widget.Button) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
