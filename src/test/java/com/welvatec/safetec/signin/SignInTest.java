package com.welvatec.safetec.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welvatec.safetec.R;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.BrowserActivity;
import com.welvatec.safetec.ui.activity.GuideActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.LoginActivity;
import com.welvatec.safetec.ui.activity.PhoneResetActivity;
import com.welvatec.safetec.ui.activity.RegisterActivity;
import com.welvatec.safetec.ui.activity.SplashActivity;
import com.welvatec.safetec.ui.activity.VerificationActivity;
import com.welvatec.safetec.widget.countrys.PickActivity;
import com.welvatec.safetec.widget.countrys.SideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.core.widget.country.CountryHolder;
import app.common.core.widget.country.LetterHolder;
import app.util.PreferenceUtils;

/** The sign-in screens from the app's start, through the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * newUser gives every user it seeds this number, so logging in with PHONE finds the seeded
     * user.
     */
    private static final String PHONE = "13800138000";
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        System.setProperty("app.host", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.host");
    }

    @Test
    public void knownUserSignsInFromTheStartWithTheSmsCode() {
        // User 7 is seeded, so the number is known and login leads to VerificationActivity; when
        // no user is seeded, as in newUserRegistersWithCodeNicknameAndGender, it leads to
        // RegisterActivity.
        server.users.put(7, newUser(7));
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash screen has moved on to the login screen.
        LoginActivity login = open(LoginActivity.class);

        this.<EditText>view(login, R.id.et_login_phone).setText(PHONE);
        view(login, R.id.cb_agree).performClick();
        view(login, R.id.btn_login_next).performClick();
        VerificationActivity verification = open(VerificationActivity.class);
        assertTrue(login.isFinishing());
        // Only the code is entered, with no submit click, and yet HomeActivity opens, so entering
        // the code is enough to send the check.
        this.<EditText>view(verification, R.id.et_verification_code).setText(server.lastCode());

        open(HomeActivity.class);
        String token = PreferenceUtils.getString(verification, "token");
        // The token saved in the preferences is one the server maps to user 7.
        assertEquals(Integer.valueOf(7), server.tokens.get(token));
        assertNotNull(PreferenceUtils.getObject(verification, "user"));
    }

    @Test
    public void wrongCodeIsRefused() {
        server.users.put(8, newUser(8));
        server.sendCode(PHONE);
        // Built directly with the country and phoneNumber extras the login screen would normally
        // pass.
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class, new Intent()
                .putExtra("country", china()).putExtra("phoneNumber", PHONE)).setup().get();

        this.<EditText>view(verification, R.id.et_verification_code).setText(server.lastCode().equals("000000") ? "111111" : "000000");

        // The refusal toast only appears once the server has answered, so the looper is run until
        // it shows.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PreferenceUtils.getString(verification, "token"));
        // Neither a token nor a next screen follows the refusal.
        assertNull(shadowOf(verification).getNextStartedActivity());
    }

    @Test
    public void newUserRegistersWithCodeNicknameAndGender() {
        // No user is seeded, so this number counts as new and leads to registration.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        this.<EditText>view(login, R.id.et_login_phone).setText(PHONE);
        view(login, R.id.cb_agree).performClick();
        view(login, R.id.btn_login_next).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        assertEquals("China +86", this.<TextView>view(register, R.id.text_country_code).getText().toString());

        this.<EditText>view(register, R.id.et_verCode_value).setText(server.lastCode());
        this.<EditText>view(register, R.id.et_user_nickname).setText("小红");
        // Choosing female is stored on the server as gender 2, which is checked below.
        view(register, R.id.rb_female).performClick();
        view(register, R.id.btn_login_commit).performClick();

        open(HomeActivity.class);
        // This test seeded no users, so the only user on the server is the one registration
        // created.
        AppServer.User user = server.users.values().iterator().next();
        assertEquals("小红", user.nickName);
        assertEquals(2, user.gender);
        assertEquals(Integer.valueOf(user.id), server.tokens.get(PreferenceUtils.getString(register, "token")));
    }

    @Test
    public void untickedAgreementSendsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        this.<EditText>view(login, R.id.et_login_phone).setText(PHONE);

        // The agreement box is left unticked.
        view(login, R.id.btn_login_next).performClick();

        assertEquals("请阅读并勾选用户协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        // An empty codes map shows that no code request reached the server.
        assertTrue(server.codes.isEmpty());
    }

    @Test
    public void invalidNumberSendsNoCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View next = view(login, R.id.btn_login_next);
        assertFalse(next.isEnabled());
        // "12345" has too few digits for a phone number, so the check gives the input-error toast.
        this.<EditText>view(login, R.id.et_login_phone).setText("12345");
        view(login, R.id.cb_agree).performClick();

        next.performClick();

        assertEquals(login.getString(R.string.login_phone_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.codes.isEmpty());
    }

    @Test
    public void socialSignInIsComingSoon() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        view(login, R.id.iv_login_wechat).performClick();

        assertEquals(login.getString(R.string.login_coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedCountryCodeIsShownAndSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, R.id.area_code).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // The picker is opened for a result with request code 111.
        assertEquals(111, request.requestCode);
        PickActivity pick = Robolectric.buildActivity(PickActivity.class, request.intent).setup().get();

        SideBar side = view(pick, R.id.side);
        // Calling the side bar's listener directly shows the chosen letter in tv_letter.
        side.getListener().onLetterSelected("R");
        assertEquals("R", this.<TextView>view(pick, R.id.tv_letter).getText().toString());
        this.<EditText>view(pick, R.id.et_search).setText("japan");
        RecyclerView list = view(pick, R.id.rv_pick);
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given a 360×640 size by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        // Child 1 is the row this test clicks, and the +81 check below confirms it is Japan.
        list.getChildAt(1).performClick();
        assertTrue(pick.isFinishing());
        // The two activities were built separately, so the picker's result is handed to the login
        // screen by hand.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        assertEquals("+81", this.<TextView>view(login, R.id.area_code).getText().toString());
        this.<EditText>view(login, R.id.et_login_phone).setText("9012345678");
        view(login, R.id.cb_agree).performClick();
        view(login, R.id.btn_login_next).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        assertEquals("Japan +81", this.<TextView>view(register, R.id.text_country_code).getText().toString());
        // The server keys the sent code by the number without its country prefix.
        assertNotNull(server.codes.get("9012345678"));
    }

    @Test
    public void pickerListsEachCountryUnderTheLetterOfItsShownName() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, R.id.area_code).performClick();
        PickActivity pick = Robolectric.buildActivity(PickActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = view(pick, R.id.rv_pick);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The empty start passes any name that comes before the first letter header, since every
        // string starts with "".
        String letter = "";
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is created and bound through the adapter itself, so no layout is needed.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (row instanceof LetterHolder) {
                letter = ((LetterHolder) row).letterView.getText().toString();
            } else {
                String name = ((CountryHolder) row).nameView.getText().toString();
                // Each name must start with the header letter above it; for example, a name under
                // "R" must begin with R.
                assertTrue(name + " under " + letter, name.startsWith(letter));
            }
        }
    }

    @Test
    public void termsPageComesFromTheServerAndOffersRetryOnError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, R.id.user_agree).performClick();
        BrowserActivity browser = open(BrowserActivity.class);
        WebView web = view(browser, R.id.wv_browser_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The terms page is service.html on the app server.
        assertEquals(server.url() + "service.html", url);
        // Fetches the page over HTTP to check that the server really serves the terms text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page");
        // The page reports the title "page", but the activity keeps "用户协议".
        assertEquals("用户协议", browser.getTitle().toString());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        // The error state is shown through work posted to the main looper, which only runs when
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(browser.getString(R.string.hint_load_error), this.<TextView>view(browser, R.id.iv_status_text).getText().toString());
        view(browser, R.id.iv_status_retry).performClick();
        // Retry reloads the WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void phoneResetSendsACodeToTheNewNumberAndChangesItOnTheServer() throws Throwable {
        // User 9 is set up as already signed in, with a server token, the same token in the
        // preferences, and the agreement recorded.
        AppServer.User user = newUser(9);
        server.users.put(9, user);
        server.tokens.put("token-9", 9);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "token", "token-9");
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree", true);
        Robolectric.buildActivity(SplashActivity.class).setup(); // signed in: the token goes with each request
        PhoneResetActivity.start(RuntimeEnvironment.getApplication(), "111111");
        PhoneResetActivity reset = open(PhoneResetActivity.class);
        this.<EditText>view(reset, R.id.et_phone_reset_phone).setText("13900139000");
        // "123" is too short, so the code-error hint comes from the screen itself.
        this.<EditText>view(reset, R.id.et_phone_reset_code).setText("123");
        view(reset, R.id.btn_phone_reset_commit).performClick();
        assertEquals(reset.getString(R.string.common_code_error_hint), ShadowToast.getTextOfLatestToast());
        // Tapping the countdown asks the server to send a code to the new number.
        view(reset, R.id.cv_phone_reset_countdown).performClick();
        waitFor(() -> server.codes.containsKey("13900139000"));

        // With a wrong code the server refuses, the number stays unchanged and the screen stays
        // open.
        this.<EditText>view(reset, R.id.et_phone_reset_code).setText(server.lastCode().equals("000000") ? "111111" : "000000");
        view(reset, R.id.btn_phone_reset_commit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, user.mobile);
        assertFalse(reset.isFinishing());

        this.<EditText>view(reset, R.id.et_phone_reset_code).setText(server.lastCode());
        Thread.sleep(1100); // @SingleClick drops a second tap within a second
        view(reset, R.id.btn_phone_reset_commit).performClick();
        // Once the server accepts, a tips dialog shows the success message, the server has the new
        // number, and the screen finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(reset.getString(R.string.phone_reset_commit_succeed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_message)).getText().toString());
        assertEquals("13900139000", user.mobile);
        waitFor(reset::isFinishing);
    }

    @Test
    public void guideCompletesOnTheLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View complete = view(guide, R.id.btn_guide_complete);
        assertEquals(View.INVISIBLE, complete.getVisibility());

        // Moving to page index 2 and running two seconds of delayed work lets the complete button
        // become visible.
        this.<ViewPager2>view(guide, R.id.vp_guide_pager).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();

        open(HomeActivity.class);
        assertTrue(guide.isFinishing());
    }

    private static AppServer.User newUser(int id) {
        AppServer.User user = new AppServer.User();
        user.id = id;
        user.mobile = PHONE;
        user.nickName = "老张";
        return user;
    }

    /**
     * China with dialling code 86, the country that VerificationActivity is given in
     * wrongCodeIsRefused.
     */
    private static app.common.core.widget.country.Country china() {
        return new app.common.core.widget.country.Country(86, "中国", "China", "ZHONGGUO", "CN", R.drawable.flag_cn);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    /** Runs the main looper (requests answer, delayed work runs) until the app starts that activity; starts it. */
    private static <A extends Activity> A open(Class<A> cls) {
        // A one-element array, so that the lambda can store the intent it finds.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so any activity of another
            // class started meanwhile is skipped and dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Building the activity from the captured intent passes on its extras, such as country and
        // phone number.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The condition is checked before the first idle; after ten seconds the test fails with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock forward 100 ms each pass, so delayed work also runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }
}
