/*
 * Runs helmet Bluetooth connections in a started service. Each start intent either connects to or
 * disconnects from the helmet named by its "mac" extra. During a connect, one HomeDeviceState is
 * posted through EventBus at each stage, so screens follow the connection by subscribing to that
 * type. After services are discovered, channel data is subscribed, and a crash or fall flag opens
 * SosActivity. Reconnects happen after a 10 s delay from onConnected, or at once when
 * onDisconnected reports isActive false.
 */
package com.welvatec.safetec.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.model.home.HomeDeviceState;
import core.helmet.ble.HelmetManager;
import core.helmet.ble.listener.ConnectListener;
import core.helmet.ble.listener.DataListener;
import core.helmet.ble.model.Channel;
import core.helmet.ble.model.Device;
import core.helmet.ble.info.ServiceInfo;
import org.greenrobot.eventbus.EventBus;

import com.welvatec.safetec.ui.activity.SosActivity;

public class HelmetService extends Service {
    private Handler handler;
    /**
     * Holds the last delayed reconnect scheduled in onConnected. Each schedule replaces it, so
     * removeCallbacks can cancel only the latest one.
     */
    private Runnable reconnectTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The no-argument Handler uses the looper of the thread running onCreate, which is the
        // main thread, so posted reconnects run there.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, including a queued reconnectTask, so no
        // connect fires after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restart of this sticky service comes with no intent: nothing to do then.
        if (intent == null) return START_NOT_STICKY;
        boolean connect = intent.getBooleanExtra("connect",false);
        String mac = intent.getStringExtra("mac");
        // Missing extras give connect=false, mac=null and position=0. The position is only echoed
        // back as the state's count.
        int position = intent.getIntExtra("position",0);

        if (connect)
            connectDevice(mac, position);
        else
            HelmetManager.getInstance().disconnect(mac);

        return super.onStartCommand(intent, flags, startId);
    }
    public void connectDevice(String Mac, int position){
        // One state object is shared by all callbacks of this connect call. Each callback mutates
        // it and posts it again through EventBus. Mode 2 = connecting, 1 = connected, 0 = not.
        HomeDeviceState state = new HomeDeviceState();
        state.setMode(2);
        state.setCount(position);
        EventBus.getDefault().post(state);
        HelmetManager.getInstance().connect(Mac, new ConnectListener() {

            private void reconnect(Device device, int position) {
                connectDevice(device.getMac(), position);
            }

            @Override
            public void onConnected(Device device, ServiceInfo serviceInfo) {
                // Count always carries the caller's position.
                state.setMode(1);
                state.setCount(position);
                state.setDevice(device);

                EventBus.getDefault().post(state);
                if(HelmetManager.getInstance().isConnected()){
                    handler.removeCallbacks(reconnectTask);
                }else{
                    // If the manager still reports no connection inside this callback, retry in
                    // 10000 ms (10 s) with the same mac and position.
                    reconnectTask = () -> connectDevice(device.getMac(), position);
                    handler.postDelayed(reconnectTask, 10000);
                }
            }

            @Override
            public void onServicesDiscovered(Device device, BluetoothGatt gatt, int state_) {
                state.setMode(1);
                state.setCount(position);
                state.setDevice(device);
                EventBus.getDefault().post(state);
                HelmetManager.getInstance().subscribe(device, gatt, new DataListener() {
                    @Override
                    public void onDataInfo(ServiceInfo serviceInfo) {
                    }

                    @Override
                    public void onChannelUpdate(Channel channel) {
                        state.setChannel(channel);
                        // The whole state, now carrying the latest channel, is posted on every
                        // update, not only on alarms.
                        EventBus.getDefault().post(state);
                        if (channel.CrashStatus || channel.FallStatus){
                            Intent intent = new Intent();
                            // NEW_TASK is required to start an activity from a service context.
                            // SINGLE_TOP stops repeated alarm updates from stacking copies when
                            // SosActivity is already on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.setClass(getApplicationContext(), SosActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onDisconnected(boolean isActive, Device device, BluetoothGatt gatt, int status) {
                state.setMode(0);
                state.setCount(position);
                state.setDevice(device);
                EventBus.getDefault().post(state);
                if(!isActive){
                    // This builds a fresh state object and posts "connecting" again before the new
                    // attempt starts.
                    connectDevice(device.getMac(), position);
                }
            }

            @Override
            public void onError() {
                // The device is not set here, so subscribers see whatever device an earlier
                // callback stored, or none.
                state.setMode(0);
                state.setCount(position);
                EventBus.getDefault().post(state);
            }
        });
    }

}
