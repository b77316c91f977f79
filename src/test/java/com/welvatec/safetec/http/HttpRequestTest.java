package com.welvatec.safetec.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.welvatec.safetec.http.api.RegisterApi;
import com.welvatec.safetec.http.api.UpdateUserInfoApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.http.model.RequestHandler;
import com.welvatec.safetec.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests through the EasyHttp stand-in and the app's handler to the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private AppServer server;
    /**
     * LifecycleRegistry.createUnsafe skips the main-thread checks; setting RESUMED on every
     * getLifecycle() call keeps the owner looking active whenever EasyHttp checks it.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @Override
        public Lifecycle getLifecycle() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
            return registry;
        }
    };
    /**
     * Filled in by the recorder and cleared by send(), so each request starts with both fields
     * empty.
     */
    private Object succeeded;
    private Exception failed;
    /**
     * Every HttpCallback in the tests wraps this listener, so the parsed HttpData ends up in
     * succeeded and any error ends up in failed.
     */
    private final OnHttpListener<Object> recorder = new OnHttpListener<Object>() {
        @Override
        public void onSucceed(Object result) {
            succeeded = result;
        }

        @Override
        public void onFail(Exception e) {
            failed = e;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty("app.host", server.url());
        // EasyConfig is a shared singleton, so the token header is reset here; otherwise a token
        // added in one test would stay for the next.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.host");
    }

    @Test
    public void registeredUserUpdatesAndFetchesProfileWithToken() {
        // The code the server generates is read back with lastCode(), as if it had been read from
        // the SMS.
        server.sendCode("13800000001");
        RegisterApi.Bean reg = send(true, new RegisterApi().setMobile("13800000001").setMobilPrefix("+86")
                .setCode(server.lastCode()).setNickName("小王").setGender("1").setUid(""),
                new HttpCallback<HttpData<RegisterApi.Bean>>(recorder) {
                }).getData();

        // From here on, requests carry the token that registration returned, so the server treats
        // them as coming from this user.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", reg.getToken());
        HttpData<Void> update = send(true, new UpdateUserInfoApi().setNickname("老王").setGender("1").setAvatar(""),
                new HttpCallback<HttpData<Void>>(recorder) {
                });
        // A code of 0 in the envelope is what the server sends for success.
        assertEquals(0, update.getCode());
        UserInfoApi.Bean user = send(false, new UserInfoApi(), new HttpCallback<HttpData<UserInfoApi.Bean>>(recorder) {
        }).getData();

        assertEquals("老王", user.getNickName());
        assertEquals("13800000001", user.getMobile());
        // The gender was sent as the string "1" and comes back as the Integer 1; a user who has
        // just registered has 0 mileage for the week.
        assertEquals(Integer.valueOf(1), user.getGender());
        assertEquals(Float.valueOf(0f), user.getSportDataOfThisWeek().getTotalMileage());
    }

    @Test
    public void unknownTokenOpensLogin() {
        // With a token the server does not know, the handler fails with TokenException and starts
        // the login screen.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", "no-such-token");
        send(false, new UserInfoApi(), new HttpCallback<HttpData<UserInfoApi.Bean>>(recorder) {
        });

        assertTrue(failed instanceof RequestHandler.TokenException);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvatec.safetec.ui.activity.LoginActivity", login.getComponent().getClassName());
        // The login screen is started from the application context rather than from an activity,
        // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void registerWithWrongCodeIsRefused() {
        // Whichever code was generated, the code sent is sure to differ: "000000" becomes
        // "111111", and any other code gets "000000".
        String code = server.sendCode("13800000002");
        send(true, new RegisterApi().setMobile("13800000002").setMobilPrefix("+86")
                .setCode(code.equals("000000") ? "111111" : "000000").setNickName("小李").setGender("2").setUid(""),
                new HttpCallback<HttpData<RegisterApi.Bean>>(recorder) {
                });

        assertNull(succeeded);
        assertEquals("验证码错误", failed.getMessage());
        // The refused registration leaves no user on the server and opens no login screen.
        assertTrue(server.users.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Sends the request and runs the main looper until the callback has been told. */
    @SuppressWarnings("unchecked")
    private <T> T send(boolean post, IRequestApi api, HttpCallback<T> callback) {
        // Without this reset, a result left over from an earlier call would end the wait loop at
        // once.
        succeeded = null;
        failed = null;
        (post ? EasyHttp.post(owner).api(api) : EasyHttp.get(owner).api(api)).request(callback);
        // After five seconds the loop gives up, and send() returns null instead of failing the
        // test.
        long end = System.currentTimeMillis() + 5000;
        while (succeeded == null && failed == null && System.currentTimeMillis() < end) {
            // Callbacks posted to the main looper only run when it is idled; yield gives the
            // request's other threads time to move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The result is null when the request failed or timed out, so callers that read its data
        // need a success.
        return (T) succeeded;
    }
}
