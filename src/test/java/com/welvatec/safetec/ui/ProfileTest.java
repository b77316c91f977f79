/*
 * Tests the Mine tab's profile card and week chart, and PersonInfoActivity, against the AppServer
 * from TestStandIns, reusing MineTest's helpers. signIn only seeds user 1 through xiaoWang. Tests
 * that need the cached user call startSplash themselves, which lets the chart test put a ride on
 * the server first. The avatar tests hand each screen's result back by hand with receiveResult:
 * from ImageSelectActivity to the profile, then from ImageCropActivity to the profile. They see
 * the upload in server.uploads. The remaining tests cover camera permissions, an empty nickname
 * and logout.
 */
package com.welvatec.safetec.ui;

import static com.welvatec.safetec.ui.MineTest.nextStarted;
import static com.welvatec.safetec.ui.MineTest.text;
import static com.welvatec.safetec.ui.MineTest.waitFor;
import static com.welvatec.safetec.ui.MineTest.idle;
import static com.welvatec.safetec.ui.MineTest.layout;
import static com.welvatec.safetec.ui.MineTest.xiaoWang;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.CameraActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.ImageCropActivity;
import com.welvatec.safetec.ui.activity.ImageSelectActivity;
import com.welvatec.safetec.ui.activity.LoginActivity;
import com.welvatec.safetec.ui.activity.PersonInfoActivity;
import com.welvatec.safetec.ui.activity.SplashActivity;
import com.welvatec.safetec.widget.RoundedBarChart;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.model.home.HomeToggle;
import app.util.PreferenceUtils;

/** The Mine tab's profile card and week chart, and editing the profile (avatar, nickname, gender, logout). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private AppServer server;
    /**
     * The very object stored in server.users, so tests can change the server's data through it and
     * read back what the app saved.
     */
    private AppServer.User user;

    @Before
    public void signIn() throws Exception {
        TestStandIns.start(RuntimeEnvironment.getApplication());
        server = TestStandIns.appServer;
        user = xiaoWang(server);
    }

    @After
    public void stop() {
        TestStandIns.stop();
    }

    /**
     * Same wait as MineTest's signIn: the splash must have cached the user before a profile screen
     * opens.
     */
    private void startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> PreferenceUtils.getObject(RuntimeEnvironment.getApplication(), "user") != null);
    }

    @Test
    public void mineTabShowsTheProfileCardAndTheWeekChartAndRefreshesOnToggle() {
        // The ride belongs to user 1 and is created now, so it counts toward this week's 12.0 km.
        // It is stored before startSplash so the tab's first load already sees it.
        JsonObject ride = new JsonObject();
        ride.addProperty("userId", user.id);
        ride.addProperty("created", System.currentTimeMillis());
        ride.addProperty("mileage", 12.0);
        ride.addProperty("elaspse", 3_600_000L);
        server.rides.put("ride-1", ride);
        startSplash();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_home_pager)).setCurrentItem(3);
        idle();
        assertEquals("小王", text(home, R.id.nick_name));
        assertEquals("SAFE-TEC ID:1", text(home, R.id.safeTecId));
        assertEquals("12.0 km", text(home, R.id.week_distance));
        RoundedBarChart chart = home.findViewById(R.id.week_data_chart);
        // The chart's first data set has 8 entries, and the loop sums indexes 1 to 7, which must
        // total the ride's 12 km.
        assertEquals(8, chart.getData().getDataSetByIndex(0).getEntryCount());
        float mileage = 0;
        for (int i = 1; i <= 7; i++) {
            mileage += chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        assertEquals(12f, mileage, 0.01f);

        // The nickname is changed on the server's user. An enabled HomeToggle posted on the
        // default EventBus must then make the tab load again and show 小李.
        user.nickName = "小李";
        HomeToggle toggle = new HomeToggle();
        toggle.setEnabled(true);
        EventBus.getDefault().post(toggle);
        waitFor(() -> text(home, R.id.nick_name).equals("小李"));

        home.findViewById(R.id.rl_person_info).performClick();
        // The card's row opens PersonInfoActivity.
        assertEquals(PersonInfoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void profileGetsAGalleryAvatarUploadedAndSavesNicknameAndGender() throws Exception {
        startSplash();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Fields come from the cached user: 小王, and gender 1 checks the male radio.
        assertEquals("小王", text(person, R.id.nick_name));
        assertTrue(((RadioButton) person.findViewById(R.id.rb_male)).isChecked());

        // no crop app here: the picture is uploaded uncropped
        Intent cropIntent = pickTheFirstGalleryPicture(person);
        // With no crop app the crop screen has its result as soon as it is set up. The test hands
        // that result back to the profile screen, which starts the upload.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        shadowOf(person).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // One entry in server.uploads marks the avatar upload; idle then lets the answer settle
        // before the form is edited.
        waitFor(() -> server.uploads.size() == 1);
        idle();

        ((EditText) person.findViewById(R.id.nick_name)).setText("小李");
        person.findViewById(R.id.rb_female).performClick();
        ((TitleBar) person.findViewById(R.id.title_bar)).getRightView().performClick();
        // Waits for both fields, since the save changes the server's user. The female choice is
        // stored as 2, and the avatar address contains the upload's key.
        waitFor(() -> "小李".equals(user.nickName) && user.gender != 1);
        assertEquals(2, user.gender);
        assertTrue(user.avatar.contains(server.uploads.keySet().iterator().next()));
    }

    /**
     * Clicks the head image and opens the select screen from the intent started for a result. It
     * picks the first of 3 pictures, passes the selection back, and returns the intent that the
     * profile screen then starts for ImageCropActivity.
     */
    private Intent pickTheFirstGalleryPicture(PersonInfoActivity person) {
        person.findViewById(R.id.rl_head_img).performClick();
        Intent selectIntent = shadowOf(person).getNextStartedActivityForResult().intent;
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, selectIntent).setup().get();
        RecyclerView grid = select.findViewById(R.id.rv_image_select_list);
        assertEquals(3, grid.getAdapter().getItemCount()); // the device's gallery (TestStandIns)
        // Laid out so the grid creates its cells before the first one is clicked.
        layout(grid);
        grid.getChildAt(0).performClick();
        // Picking a picture finishes the select screen with its result.
        assertTrue(select.isFinishing());
        shadowOf(person).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Intent cropIntent = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        return cropIntent;
    }

    @Test
    public void thePhonesCropAppWritesItsCropThroughAGrantedAddressAndTheCropIsUploaded() throws Exception {
        ComponentName cropApp = new ComponentName("com.android.camera", "com.android.camera.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cropApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cropApp, filter);
        startSplash();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Intent cropIntent = pickTheFirstGalleryPicture(person);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();

        // another app can write into this app's cache only through a content address that it is granted
        Intent toCropApp = shadowOf(crop).getNextStartedActivityForResult().intent;
        // Three checks: the output is a content address, the same address is the intent's first
        // ClipData item, and the write-grant flag is set.
        Uri output = toCropApp.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(output, toCropApp.getClipData().getItemAt(0).getUri());
        assertTrue((toCropApp.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The test plays the crop app, writing these bytes through the content resolver to the
        // granted address.
        byte[] cropped = "the cropped picture".getBytes(StandardCharsets.UTF_8);
        try (OutputStream out = crop.getContentResolver().openOutputStream(output)) {
            out.write(cropped);
        }
        // The result data is null, so the crop screen must take the picture from the output
        // address.
        shadowOf(crop).receiveResult(toCropApp, Activity.RESULT_OK, null);
        shadowOf(person).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> server.uploads.size() == 1);
        // Fetching the upload back from the server's storage/fetch path under its key proves the
        // uploaded bytes are the ones the crop app wrote.
        try (InputStream in = new URL(server.url() + "storage/fetch/" + server.uploads.keySet().iterator().next()).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
    }

    /**
     * Two rounds through the same button: first denied, then granted.
     */
    @Test
    public void theCameraAsksForItsPermissionsAndStartsOnlyOnceTheyAreGranted() {
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        String[] names = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            select.findViewById(R.id.btn_image_select_camera).performClick();
            idle();
            // Robolectric records the permission request as a started intent that carries the
            // requested names in this order.
            Intent dialog = nextStarted(select); // the system's permission dialog
            assertArrayEquals(names, dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            if (result == PackageManager.PERMISSION_GRANTED) {
                // Granting before the result arrives lets the screen's own check see the
                // permissions as held.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            }
            // The result imitates the system's reply: the names, and one result per name, all the
            // same.
            shadowOf(select).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result, result}));
            idle();
            if (result == PackageManager.PERMISSION_DENIED) {
                // A denial toasts text containing the camera permission and starts nothing, and
                // the null check also empties the started queue before the granted round.
                assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.CAMERA));
                assertNull(nextStarted(select));
            }
        }
        // After the granted round, the next started intent opens CameraActivity.
        assertEquals(CameraActivity.class.getName(), nextStarted(select).getComponent().getClassName());
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        startSplash();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ((EditText) person.findViewById(R.id.nick_name)).setText("");
        ((TitleBar) person.findViewById(R.id.title_bar)).getRightView().performClick();
        // Gives any request 500 ms; the server's nickname must still be 小王.
        idle();
        assertEquals("小王", user.nickName);
    }

    @Test
    public void logoutClearsTheStoreAndReturnsToLoginFinishingTheRest() {
        startSplash();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // Logout removes the stored token, starts LoginActivity, and finishes both the home and
        // profile screens.
        person.findViewById(R.id.btn_logout).performClick();
        assertNull(PreferenceUtils.getString(person, "token"));
        // Read from the application's queue rather than an activity's, since that is where this
        // start is recorded.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(person.isFinishing());
    }
}
