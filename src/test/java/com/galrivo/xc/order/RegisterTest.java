/*
 * Walks the registration wizard inside LoginActivity. The registration check for a new number
 * shows the code-and-password page, whose continue button leads to the basic profile page (name,
 * sex, avatar, city), then to the birthday and income page, and finally to the password login
 * page. Pickers are confirmed on their default wheel values, and the income is chosen from a popup
 * list. The tests check the record the server stores for the number, which appears only once the
 * last profile page is continued or skipped, and that the closing password login signs the new
 * user in.
 */
package com.galrivo.xc.order;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.activity.PhotoPickerActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration wizard (code and password, profile with avatar and city, birthday and
 * income, then the password login it ends on). Nothing in the app opens it; it starts where the
 * registration check of an unknown number leads.
 */
public class RegisterTest extends OrderTestCase {
    private Application app;
    private LoginActivity login;

    @Before
    public void openLogin() {
        app = RuntimeEnvironment.getApplication();
        MyApplication.close = false;
        MyApplication.getApplication().setUserEntity(null);
        // Each test opens a fresh login screen with no user in the application.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        frame();
    }

    /** From the registration check to the profile page, with the code the page asked for. */
    private View codeAndPassword(String phone, String password) {
        // Sets the phone on the activity and calls the registration check directly, which is where
        // the wizard begins; the wait covers both the page switch and the code the check has the
        // server send.
        login.setPhoneNums(phone);
        login.getLoginController().checkRegister(phone);
        waitFor(() -> login.mRegisterFragment.isVisible() && server.store().smsCode(phone) != null);
        View page = login.mRegisterFragment.getView();
        setText(page, R.id.et_code, server.store().smsCode(phone));
        setText(page, R.id.et_pwd, password);
        // Continue moves on to the basic profile page, whose root view is returned to the caller.
        click(page, R.id.btn_continue);
        waitFor(() -> login.mUserInfoBasefragment.isVisible());
        return login.mUserInfoBasefragment.getView();
    }

    /** Taps the picker dialog's confirm button on what its wheels show. */
    private static void confirmPicker() {
        // The pickers open as dialogs, and the latest dialog is the picker that was just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the dialog's whole view tree, so the button's place in the layout does not
        // matter.
        clickText((ViewGroup) dialog.getWindow().getDecorView(), "确定");
        frame();
    }

    private static boolean clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only Buttons count, so a TextView with the same text is passed over; the first match
            // in depth-first order is clicked and its performClick result is returned.
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && clickText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    private void profile(View base) {
        setText(base, R.id.et_name, "新用户");
        // Choosing woman is stored as sex "2", as the first test checks.
        click(base, R.id.tv_sex_woman);
        click(base, R.id.tv_selectAddress);
        confirmPicker();
        // Confirming without turning the wheels keeps their first entries, which gives this joined
        // province, city and district.
        assertEquals("北京市北京市东城区", text(base, R.id.tv_selectAddress));
        click(base, R.id.btn_continue);
        // Continue on the basic page goes straight to the birthday and income page, and nothing is
        // stored yet.
        assertTrue(login.mUserInfoFragment.isVisible());
    }

    @Test
    public void wizardRegistersTheProfileThenSignsIn() throws Exception {
        String phone = "13666000031";
        View base = codeAndPassword(phone, "regpass1");
        // The activity keeps the password from the first page for the later steps.
        assertEquals("regpass1", login.getPwd());

        // Storage permissions are granted first so that tapping the avatar starts the photo
        // picker, which the next lines read back as the activity started for a result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(base, R.id.iv_icon);
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "avatar.png");
        // Writes a small file that begins with the PNG signature, and hands its path back as the
        // picker's result.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("photo_path", photo.getPath()));
        // The image path becomes a URL under the test server's base, so the wait ends only once
        // the upload has returned.
        waitFor(() -> login.getImgPath() != null && login.getImgPath().startsWith(server.baseUrl()));
        profile(base);

        View info = login.mUserInfoFragment.getView();
        click(info, R.id.tv_selectBirthday);
        confirmPicker();
        // The birthday picker opens on the current date, so confirming it unchanged gives today in
        // yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(info, R.id.tv_selectBirthday));
        click(info, R.id.tv_selectIncome);
        PopupWindow incomes = shadowOf(app).getLatestPopupWindow();
        ListView list = incomes.getContentView().findViewById(R.id.listview);
        // Position 1 is the list's second row; it shows "5000-10000元以下" and is stored as
        // monthIncome "2".
        list.performItemClick(null, 1, 1);
        assertEquals("5000-10000元以下", text(info, R.id.tv_selectIncome));
        click(info, R.id.btn_continue);

        waitFor(() -> login.mInputPhoneLoginFragment.isVisible());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.store().user(phone);
        assertEquals("新用户", str(user, "nickname"));
        assertEquals("2", str(user, "sex"));
        // The address shown on the page is stored as province and city codes, not as its text.
        assertEquals("110000", str(user, "province"));
        assertEquals("110100", str(user, "city"));
        // The birthday is stored under the age key.
        assertEquals(today, str(user, "age"));
        assertEquals("2", str(user, "monthIncome"));
        assertEquals(login.getImgPath(), str(user, "imgPath"));

        View last = login.mInputPhoneLoginFragment.getView();
        // The last page names the number that is signing in, and typing the password chosen on the
        // first page signs that user in.
        assertEquals("当前手机号码是" + phone, text(last, R.id.tv_tips));
        setText(last, R.id.et_pwd, "regpass1");
        click(last, R.id.btn_continue);
        waitFor(login::isFinishing);
        assertEquals(phone, MyApplication.getApplication().getUserEntity().getUserVo().getTelphone());
    }

    @Test
    public void skipRegistersWithoutBirthdayAndIncomeButContinueNeedsThem() {
        String phone = "13666000032";
        profile(codeAndPassword(phone, "regpass2"));
        View info = login.mUserInfoFragment.getView();
        click(info, R.id.btn_continue);
        // Continue on the second profile page needs a birthday, so the toast shows and no user is
        // stored yet.
        assertEquals("出身年月不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().user(phone));

        // Skip stores the user without a birthday or income and still leads to the password login,
        // leaving the screen open.
        click(info, R.id.tv_skip);
        waitFor(() -> login.mInputPhoneLoginFragment.isVisible());
        assertEquals("新用户", str(server.store().user(phone), "nickname"));
        assertFalse(login.isFinishing());
    }
}
