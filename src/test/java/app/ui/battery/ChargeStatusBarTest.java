/*
 * Checks that ChargeStatusBar follows ACTION_BATTERY_CHANGED broadcasts, showing the battery
 * percentage and a charging icon. The bar is put into a plain activity, laid out and started, and
 * is then fed broadcasts through sendBattery. After destroyItems its percentage view is null, and
 * a further broadcast must not bring it back or fail.
 */
package app.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargeStatusBarTest {

    /**
     * The scale is fixed at 100, so a level of 57 is expected as the label 57%.
     */
    private static void sendBattery(Activity activity, int level, int status) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        // Idles the main looper so the bar's receiver handles the broadcast before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStatusBarFollowsTheBatteryBroadcast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeStatusBar bar = new ChargeStatusBar(activity);
        activity.setContentView(bar);
        bar.applyLayout(activity, 1);
        bar.startItems();
        // Hidden until the first battery news.
        assertEquals(View.GONE, bar.getPercentView().getVisibility());

        // A charging status shows the icon, and the discharging broadcast below hides it while the
        // label follows the new level.
        sendBattery(activity, 57, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(View.VISIBLE, bar.getPercentView().getVisibility());
        assertEquals("57%", bar.getPercentLabel().getText().toString());
        assertEquals(View.VISIBLE, bar.getStatusIcon().getVisibility());

        sendBattery(activity, 15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("15%", bar.getPercentLabel().getText().toString());
        assertEquals(View.GONE, bar.getStatusIcon().getVisibility());

        bar.destroyItems();
        // This broadcast is sent after destroyItems: the percentage view stays null and handling
        // the broadcast must not throw.
        sendBattery(activity, 80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(null, bar.getPercentView());
    }
}
