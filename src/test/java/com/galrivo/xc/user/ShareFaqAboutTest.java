/*
 * Checks the share screen first as a guest and then logged in as PHONE, the FAQ list opening the
 * answer for the clicked question by its id, and the about page title.
 */
package com.galrivo.xc.user;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginActivity;
import com.galrivo.xc.ui.user.activity.AboutActivity;
import com.galrivo.xc.ui.user.activity.QuestionActivity;
import com.galrivo.xc.ui.user.activity.QuestionDateilActivity;
import com.galrivo.xc.ui.user.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Invite/share, the FAQ list and answer, and the about page. */
public class ShareFaqAboutTest extends UserTestCase {

    @Test
    public void shareShowsTheInviteCodeOnceLoggedIn() {
        // Clearing the user entity makes the share screen open as a guest.
        MyApplication.getApplication().setUserEntity(null);
        ShareActivity guest = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("点击登陆获取邀请码", text(guest, R.id.tv_inv));
        // The QR image is present even without an invite code.
        assertNotNull(((ImageView) view(guest, R.id.ic_qr_code)).getDrawable());
        // As a guest, the invite label leads to LoginActivity.
        click(guest, R.id.tv_inv);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivityForResult().intent.getComponent().getClassName());

        login(PHONE);
        ShareActivity user = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The expected invite code is PHONE's number written in base 36 and upper-cased, computed
        // the same way here rather than hard-coded.
        String code = Long.toString(Long.parseLong(PHONE), 36).toUpperCase();
        waitFor(() -> code.equals(text(user, R.id.tv_inv)));
        assertNotNull(((ImageView) view(user, R.id.ic_qr_code)).getDrawable());
    }

    @Test
    public void faqListOpensTheAnswerAndAboutShows() {
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        ListView list = view(faq, R.id.question_list);
        // The FAQ list loads after setup, so the test waits for its three rows.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("订金可以退吗？", ((android.widget.TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_question_title)).getText().toString());
        // This clicks position 1, the second question, whose id "2" must reach the answer screen
        // as u_id.
        list.performItemClick(null, 1, 1);
        Intent answer = started(faq, QuestionDateilActivity.class);
        assertEquals("2", answer.getStringExtra("u_id"));
        QuestionDateilActivity detail = Robolectric.buildActivity(QuestionDateilActivity.class, answer).setup().get();
        // The answer screen loads by that id, so its title must match the question clicked.
        waitFor(() -> "订金可以退吗？".equals(text(detail, R.id.question_title_txt)));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.tvTitle));
    }
}
