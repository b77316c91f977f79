/*
 * Robolectric tests of where SplashActivity sends the user, run against the app server that
 * TestStandIns starts before each test and stops after it. A signed-in user must be fetched,
 * stored under the "user" preference and sent to HomeActivity. With only the agreement stored and
 * no sign-in, the splash must open LoginActivity. Both tests also require the splash to finish
 * itself.
 */
package com.welvatec.safetec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.PreferenceUtils;

/** Where the splash leads, through the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestStandIns.start(app);
    }

    @After
    public void tearDown() {
        TestStandIns.stop();
    }

    /** Runs the main looper until an activity is started (requests answer on other threads). */
    private Intent nextStartedActivity() throws InterruptedException {
        // Polls for at most 300 rounds. Each round idles the main looper by 50 ms of virtual time,
        // then sleeps 10 ms of real time so replies from request threads can be posted. That gives
        // roughly 3 s of real waiting before null is returned.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aSignedInUserIsFetchedAndReachesHome() throws Exception {
        AppServer.User user = TestStandIns.signIn(app, "13800000001");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.nickName, ((UserInfoApi.Bean) PreferenceUtils.getObject(app, "user")).getNickName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutATokenTheSplashLeadsToLogin() throws Exception {
        // Storing the agreement first skips the privacy dialog, so the splash goes straight on to
        // routing.
        PreferenceUtils.putBoolean(app, "agree", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStartedActivity();
        assertEquals("com.welvatec.safetec.ui.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
