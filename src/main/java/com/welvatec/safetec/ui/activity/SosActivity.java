/*
 * SOS alarm screen: on opening it loops an alarm sound, shows a 60-second countdown and fetches
 * the emergency contacts in the background. The activity is its own Runnable and posts itself to
 * the countdown view once a second. At zero it stops the alarm; if contacts have arrived it asks
 * for CALL_PHONE permission and dials, otherwise it finishes. Sliding the SlideView closes the
 * screen, and the back key is ignored. A pause cancels the pending tick, stops the alarm and sets
 * the counter to 0, so onResume starts a fresh 60 seconds unless the countdown had already run
 * out.
 */
package com.welvatec.safetec.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import app.base.BaseActivity;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetContactsApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.widget.SlideView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class SosActivity extends BaseActivity implements Runnable {

    private TextView countdownView;
    private CharSequence countdownText;
    private int countdown;
    /**
     * Static so that playAlarm and stopAlarm can be called without an instance; playAlarm stops
     * any earlier player first, so at most one player is held here.
     */
    private static MediaPlayer alarmPlayer;
    private List<GetContactsApi.Bean.Contact> contacts;
    /**
     * Set once the countdown reaches zero, so a later onResume does not start a new countdown.
     */
    private boolean countdownStopped;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    public void initData() {
        EasyHttp.get(this).api(new GetContactsApi()).request(new HttpCallback<HttpData<JsonElement>>(this) {
            @Override
            public void onSucceed(HttpData<JsonElement> data) {
                // A non-zero code goes to the base handler, but parsing below still runs.
                if (data.getCode() != 0) {
                    super.onSucceed(data);
                }
                Gson gson = GsonFactory.getSingletonGson();
                List<GetContactsApi.Bean.Contact> contacts = gson.fromJson(data.getData(), new TypeToken<List<GetContactsApi.Bean.Contact>>() {}.getType());
                // With null data the field stays null, and expiry then just finishes the screen.
                if (data.getData() == null) return;
                SosActivity.this.contacts = contacts;
            }
        });
    }

    @Override
    public void initView() {
        countdownView = findViewById(R.id.sos_countdown);

        SlideView closeView = findViewById(R.id.slideToClose);
        startCountdown();
        playAlarm(this, R.raw.sos);
        closeView.setCompleteListener(this::finish);
    }

    /**
     * Also brings back the text saved in startCountdown. Setting countdown to 0 is what onResume
     * checks to decide whether to restart.
     */
    public void resetCountdown() {
        countdown = 0;
        countdownView.setText(countdownText);
    }

    /**
     * Passed as the permission callback, so its arguments come from XXPermissions.
     * callFirstContact ignores them and dials from the contacts field, then the screen finishes.
     */
    public void startCall(List contacts, boolean isCall) {
        callFirstContact(contacts, isCall);
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAlarm();
        cancelWakeLock(this);
        resetCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending Runnable stops the countdown while the screen is hidden.
        countdownView.removeCallbacks(this);
        stopAlarm();
        cancelWakeLock(this);
        resetCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!countdownStopped && countdown == 0) {
            startCountdown();
        }
    }

    public void startCountdown() {
        // Keeps the initial text so resetCountdown can restore it.
        countdownText = countdownView.getText();
        countdown = 60;
        countdownView.post(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void run() {
        // With contacts, the screen finishes once the call is started after the permission is
        // granted.
        if (countdown == 0) {
            // With countdown started at 60, the runs show 59 down to 0, about one second apart,
            // and the next run lands here about 60 seconds after the start.
            countdownStopped = true;
            stopAlarm();
            resetCountdown();
            // Depends on the contact request having finished before expiry; a late or failed fetch
            // leads to finish().
            if (contacts != null && contacts.size() > 0) {
                // 申请拨打电话权限
                XXPermissions.with(this)
                        .permission(Permission.CALL_PHONE)
                        .request(this::startCall);
                return;
            }
            finish();
            return;
        }

        countdown--;
        countdownView.setText(countdown + "");
        countdownView.postDelayed(this, 1000);
    }

    private void callFirstContact(List contacts, boolean isCall) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Dials the last entry of the stored contacts list (for a list of three, index 2).
        intent.setData(Uri.parse("tel:" + this.contacts.get(this.contacts.size() - 1).getMobile()));
        startActivity(intent);
    }

    public static void playAlarm(Context context, int alarm) {
        stopAlarm();
        alarmPlayer = MediaPlayer.create(context, alarm);
        alarmPlayer.setLooping(true);
        alarmPlayer.start();
    }

    /**
     * Releasing and nulling the player makes repeated calls from onPause, onDestroy and run
     * harmless.
     */
    public static void stopAlarm() {
        if (alarmPlayer != null) {
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }
}
