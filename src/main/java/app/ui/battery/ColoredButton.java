/*
 * Clock text of the navigation status bar, showing the time as HH:mm. It shows the time once when
 * constructed, then start registers a receiver for the system's once-a-minute time tick and
 * onDestroy unregisters it. Night mode switches the text between white and dark grey, and setLevel
 * picks the text size from the orientation.
 */
package app.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.map.ui.widget.IndicatorItem;

/**
 * Clock of the navigation status bar; after start it follows the minute ticks.
 */
public class ColoredButton extends TextView implements IndicatorItem, ChargeIndicator {
    private BroadcastReceiver tickReceiver;

    public ColoredButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showTime();
    }

    private void showTime() {
        // A new formatter with the default locale is built on each call; at 9:05 it shows "09:05".
        setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Override
    public void setNightMode(boolean nightMode) {
        setTextColor(nightMode ? 0xFFFFFFFF : 0xFF333333);
    }

    @Override
    public void setLevel(int orientation) {
        // Orientation 2 gives 14 and any other value gives 16.
        setTextSize(orientation == 2 ? 14 : 16);
    }

    @Override
    public void start() {
        // A second start would register a second receiver, so it returns early.
        if (tickReceiver != null) {
            return;
        }
        tickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showTime();
            }
        };
        // ACTION_TIME_TICK can only be received by a receiver registered at runtime, so it is
        // registered here.
        getContext().registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // The time is shown again at once because it may have changed since construction.
        showTime();
    }

    @Override
    public void onDestroy() {
        if (tickReceiver != null) {
            getContext().unregisterReceiver(tickReceiver);
            // Clearing the field lets a later start register a new receiver.
            tickReceiver = null;
        }
    }
}
