package app.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

/**
 * Receiver that notifies battery status changes.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /**
     * Callback to notify battery status changes.
     */
    public interface BatteryListener {

        /**
         * Notifies the battery level while charging or full.
         *
         * @param percent battery charge in percent.
         */
        void onCharging(int percent);

        /**
         * Notifies the battery level while not charging.
         *
         * @param percent remaining battery charge in percent.
         */
        void onDischarging(int percent);
    }

    /**
     * Holds the battery status listener.
     */
    private BatteryListener listener = null;

    /**
     * Registers the receiver to monitor battery status changes.
     *
     * @param activity the context that registers the receiver.
     */
    public void register(Context activity) {
        // A null context is ignored, and a failure to register is printed and swallowed, so the
        // caller simply gets no updates.
        if (activity != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            try {
                activity.registerReceiver(this, filter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Specifies the callback to obtain battery status notifications.
     *
     * @param listener battery status listener.
     */
    public void setListener(BatteryListener listener) {
        this.listener = listener;
    }

    /**
     * Unregisters the receiver that monitors battery status changes.
     *
     * @param activity context that unregisters the receiver.
     */
    public void unregister(Context activity) {
        // Unregistering a receiver that is not registered throws. The error is printed and
        // swallowed here, so calling this twice is harmless.
        if (activity != null) {
            try {
                activity.unregisterReceiver(this);
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                } catch (Throwable ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Notifies battery status changes.
     *
     * @param activity context in which the receiver is running.
     * @param intent   received message.
     */
    @Override
    public void onReceive(Context activity, Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
            // A missing extra reads as 0.
            int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int max = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // Integer division truncates, so a level of 57 on a scale of 200 gives 28. A scale of
            // 0 throws ArithmeticException.
            int currentCharge = level * 100 / max;
            // The default of -1 matches none of the statuses below, so the listener is not
            // notified.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN ||
                    status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_DISCHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL ||
                    status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {

                // A full battery counts as charging. Unknown and not-charging statuses count as
                // discharging.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL) {
                    // charging
                    if (listener != null) {
                        listener.onCharging(currentCharge);
                    }
                } else {
                    // discharging
                    if (listener != null) {
                        listener.onDischarging(currentCharge);
                    }
                }
            }
        }
    }
}
