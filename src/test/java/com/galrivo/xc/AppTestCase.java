package com.galrivo.xc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.ui.login.data.UserEntity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server per JVM, which MyApplication.getRequestURL() is
 * pointed at through the "xc.server" property before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestCase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("xc.server", server.baseUrl());
            System.setProperty("xc.geocoder", server.baseUrl() + "geocoder/v2/");
        }
    }

    /** The pay and booking screens leave this static set for the screens behind them; each test starts clean. */
    @Before
    public void openScreens() throws Exception {
        MyApplication.close = false;
        // ButterKnife re-enables clicks through a message on the main looper, which a test that ends right after a
        // click never runs: the next test's first click would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the requests this test started answer while it is still running: a late answer would otherwise be
     * handled in the next test's application (a -30001 there signs its user out).
     */
    @After
    public void settleRequests() throws Exception {
        Field field = RestClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        long end = System.currentTimeMillis() + 5000;
        while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app signed in as this seeded user, as a login leaves it (user and token). */
    protected static UserEntity login(String phone) {
        UserEntity user = new UserEntity();
        user.userToken = server.store().login(phone);
        user.userVo = new UserEntity.UserVo();
        user.userVo.telphone = phone;
        user.userVo.nickname = server.store().user(phone).get("nickname").getAsString();
        MyApplication.getApplication().setUserEntity(user);
        return user;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 30 s");
    }

    /** Lets pending frames and posted work run (lists bind their rows). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static <T extends View> T view(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    public static <T extends View> T view(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id);
    }
}
