/*
 * Exercises the Mine tab's screens under Robolectric against the AppServer that TestStandIns
 * starts. Tests build activities, click their views, then check views, started intents, toasts,
 * dialogs and the server's own maps. Before each test, signIn puts user 1 and his token on the
 * server and in preferences through xiaoWang, runs the splash and waits until a "user" object is
 * cached, so every screen opens signed in; stop runs after each test. Server answers arrive
 * asynchronously, so tests either poll with waitFor or let a fixed time pass with idle, and both
 * pump the main looper. Other test classes in this package import the static helpers at the end.
 */
package com.welvatec.safetec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.AboutActivity;
import com.welvatec.safetec.ui.activity.AccountsBindingActivity;
import com.welvatec.safetec.ui.activity.AddEmergencyContactActivity;
import com.welvatec.safetec.ui.activity.AssociationBindingActivity;
import com.welvatec.safetec.ui.activity.BindPhoneNumberActivity;
import com.welvatec.safetec.ui.activity.ConnectClientServiceActivity;
import com.welvatec.safetec.ui.activity.EditEmergencyContactActivity;
import com.welvatec.safetec.ui.activity.EmergencyContactActivity;
import com.welvatec.safetec.ui.activity.HealthDataBindActivity;
import com.welvatec.safetec.ui.activity.HelmetSettingActivity;
import com.welvatec.safetec.ui.activity.HelpCenterActivity;
import com.welvatec.safetec.ui.activity.SettingActivity;
import com.welvatec.safetec.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;

/** The Mine tab's screens with a signed-in user: settings, emergency contacts, about and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Server of the current test, read after TestStandIns.start so it belongs to this run; tests
     * read its maps to see what the app sent.
     */
    private AppServer server;
    /**
     * The very list held in server.contacts under user 1: computeIfAbsent returns the existing
     * list or stores a new empty one. Assertions therefore see the server's adds, edits and
     * removals without another request.
     */
    private List<JsonObject> contacts;

    @Before
    public void signIn() throws Exception {
        TestStandIns.start(RuntimeEnvironment.getApplication());
        server = TestStandIns.appServer;
        AppServer.User user = xiaoWang(server);
        contacts = server.contacts.computeIfAbsent(user.id, id -> new ArrayList<>());
        // The splash sends the stored token with every request from then on, and caches the user.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Blocks, for up to waitFor's 10 seconds, until the splash has cached the user; without it
        // a test could open a screen before sign-in has finished.
        waitFor(() -> PreferenceUtils.getObject(RuntimeEnvironment.getApplication(), "user") != null);
    }

    @After
    public void stop() {
        TestStandIns.stop();
    }

    /**
     * Defaults are km, Celsius and 简体中文. Choosing miles and Fahrenheit must carry over into a
     * fresh SettingActivity, and two rows must start the contacts and association-binding screens.
     */
    @Test
    public void settingsKeepTheUnitsAndOpenContactsAndAssociationBinding() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_km)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_celsius)).isChecked());
        assertEquals("简体中文", text(settings, R.id.current_language));

        settings.findViewById(R.id.rb_mi).performClick();
        settings.findViewById(R.id.rb_fahrenheit).performClick();
        // A second, separately built instance proves the choices were stored outside the first
        // activity's views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_mi)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_fahrenheit)).isChecked());

        again.findViewById(R.id.rl_emergency_contact).performClick();
        // nextStarted returns intents in start order and removes each one, so every click is
        // checked against the intent it caused.
        assertEquals(EmergencyContactActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        again.findViewById(R.id.rl_association_binding).performClick();
        assertEquals(AssociationBindingActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /**
     * Walks one contact through its whole life: empty list with its background image, add, list
     * reload, dial with confirmation, edit mode, edit, delete with confirmation, and the
     * background back again.
     */
    @Test
    public void emergencyContactsAreAddedEditedDialledAndDeletedWithConfirmation() {
        ActivityController<EmergencyContactActivity> controller = Robolectric.buildActivity(EmergencyContactActivity.class).setup();
        EmergencyContactActivity list = controller.get();
        // Gives the first list request 500 ms to answer, after which the empty list shows its
        // background image.
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_emergency_bg).getVisibility());

        list.findViewById(R.id.btn_add_emergency).performClick();
        // The add screen is built from the intent the list started, so it receives whatever extras
        // the list put there.
        AddEmergencyContactActivity add = Robolectric.buildActivity(AddEmergencyContactActivity.class, nextStarted(list)).setup().get();
        ((EditText) add.findViewById(R.id.emergency_contact_name)).setText("妈妈");
        ((EditText) add.findViewById(R.id.emergency_contact_number)).setText("13900000002");
        ((TitleBar) add.findViewById(R.id.title_bar)).getRightView().performClick();
        // The add screen finishes only once the save has gone through, and then the first
        // server-side contact carries the typed name.
        waitFor(add::isFinishing);
        assertEquals("妈妈", contacts.get(0).get("name").getAsString());

        // Pausing and resuming the list makes it load again, which is how the new contact reaches
        // its rows.
        controller.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rv_emergency_contact_list);
        // The adapter must hold the row before layout, or getChildAt(0) would find no child.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // RecyclerView creates child views only during layout, so the rows are measured and placed
        // at 720 by 1280 before their views are read.
        layout(rows);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.img_emergency_bg).getVisibility());
        assertEquals("13900000002", ((TextView) rows.getChildAt(0).findViewById(R.id.contact_number)).getText().toString());

        // dial: CALL_PHONE is asked for, then a confirmation, then the call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE already granted, the dial icon leads to the confirmation dialog.
        // Confirming it starts ACTION_CALL with a tel: address built from the row's number.
        rows.getChildAt(0).findViewById(R.id.img_dial).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        Intent call = nextStarted(list);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getData().toString());

        // edit mode: the title bar's right text switches the rows to edit and delete
        TitleBar title = list.findViewById(R.id.title_bar);
        // The title bar's right text toggles edit mode and then reads 保存.
        title.getRightView().performClick();
        assertEquals("保存", title.getRightView().getText().toString());
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.img_edit).performClick();
        EditEmergencyContactActivity edit = Robolectric.buildActivity(EditEmergencyContactActivity.class, nextStarted(list)).setup().get();
        assertEquals("妈妈", text(edit, R.id.emergency_contact_name));
        ((EditText) edit.findViewById(R.id.emergency_contact_name)).setText("母亲");
        ((TitleBar) edit.findViewById(R.id.title_bar)).getRightView().performClick();
        waitFor(edit::isFinishing);
        // Index 0 of the server's list now reads 母亲, so the edit reached the server.
        assertEquals("母亲", contacts.get(0).get("name").getAsString());

        rows.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // The latest dialog is the delete confirmation, checked by its message before it is
        // confirmed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该紧急联系人？", ((TextView) confirm.findViewById(R.id.tv_ui_message)).getText().toString());
        confirm.findViewById(R.id.tv_ui_confirm).performClick();
        // Two waits in order: first the server drops the contact, then the list's adapter empties,
        // and only then is the background image visible again.
        waitFor(contacts::isEmpty);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_emergency_bg).getVisibility());
    }

    /**
     * Only a name is typed; the number stays empty.
     */
    @Test
    public void aContactWithAnEmptyNumberIsNotSent() {
        AddEmergencyContactActivity add = Robolectric.buildActivity(AddEmergencyContactActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.emergency_contact_name)).setText("妈妈");
        ((TitleBar) add.findViewById(R.id.title_bar)).getRightView().performClick();
        // No condition can signal that nothing happened, so the looper runs a fixed 500 ms before
        // the test checks that the screen stayed open and the server list is still empty.
        idle();
        assertFalse(add.isFinishing());
        assertTrue(contacts.isEmpty());
    }

    /**
     * The update button answers with the 已是最新版本 toast. The customer-service form sends a mobile
     * number and a message, then finishes and toasts its success text.
     */
    @Test
    public void aboutShowsTheVersionAndSendsACustomerServiceMessage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.rl_connect_client).performClick();
        ConnectClientServiceActivity client = Robolectric.buildActivity(ConnectClientServiceActivity.class, nextStarted(about)).setup().get();
        ((EditText) client.findViewById(R.id.et_client_mobile)).setText("13800000001");
        ((EditText) client.findViewById(R.id.et_client_content)).setText("头盔连不上");
        client.findViewById(R.id.btn_client_submit).performClick();
        // The screen finishing marks the submit as done, and the success text is then the latest
        // toast.
        waitFor(client::isFinishing);
        assertEquals("提交成功，客服会尽快联系您", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The helmet screen fills its fields from the server's stored settings, seen as 5, medium and
     * km. Help center is checked only by its title.
     */
    @Test
    public void helmetSettingsShowWhatTheServerKeepsAndHelpCenterShowsItsAnswers() {
        HelmetSettingActivity helmet = Robolectric.buildActivity(HelmetSettingActivity.class).setup().get();
        // An empty volume text means the settings have not arrived yet, so it is the signal to
        // wait on.
        waitFor(() -> !text(helmet, R.id.tv_setting_volume).isEmpty());
        assertEquals("5", text(helmet, R.id.tv_setting_volume));
        assertEquals("medium", text(helmet, R.id.tv_setting_light));
        assertEquals("km", text(helmet, R.id.tv_setting_measuring_unit));

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals("帮助中心", ((TitleBar) help.findViewById(R.id.title_bar)).getTitle().toString());
    }

    /**
     * These screens only need their titles checked. screens[i] is paired with titles[i], so both
     * arrays must keep the same length and order.
     */
    @Test
    public void layoutOnlyScreensOpenWithTheirLayouts() {
        Class<?>[] screens = {AccountsBindingActivity.class, BindPhoneNumberActivity.class,
                HealthDataBindActivity.class, AssociationBindingActivity.class};
        String[] titles = {"账号绑定", "绑定手机号", "健康数据绑定", "关联绑定"};
        for (int i = 0; i < screens.length; i++) {
            // buildActivity takes a Class of an Activity type while the array holds Class<?>,
            // hence the unchecked cast.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(titles[i], ((TitleBar) screen.findViewById(R.id.title_bar)).getTitle().toString());
        }
    }

    /** User 1, 小王, with his token stored and the privacy terms agreed, as after a past sign-in. */
    static AppServer.User xiaoWang(AppServer server) {
        AppServer.User user = new AppServer.User();
        user.id = 1;
        user.mobile = "13800000001";
        user.nickName = "小王";
        user.gender = 1;
        // The user goes into server.users. The same token string goes into server.tokens and into
        // the stored "token" preference, which ties the stored token to id 1.
        server.users.put(user.id, user);
        server.tokens.put("token-1", user.id);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "token", "token-1");
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree", true);
        return user;
    }

    /**
     * Casts the view to TextView, so EditText ids work too. An id of another view type fails with
     * ClassCastException, and a missing id with NullPointerException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing more was started; each call consumes the intent it returns.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Exact 720 by 1280 measure specs give the view a fixed size, so a RecyclerView creates its
     * visible rows.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * Runs the main looper for a fixed 500 ms of wall time, yielding between passes so other
     * threads can post their answers. Used where a test checks that nothing happened.
     */
    static void idle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * Checks the condition before idling, so a condition that already holds returns at once.
     * Otherwise it pumps the looper until the condition holds, and fails with "timed out" after 10
     * seconds of wall time.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
