// Stand-in for the helmet SDK (core.helmet.ble, a device): scan, connect and subscribe against the one simulated
// helmet of HelmetSimulator. Callbacks arrive on the main thread after short delays, as a BLE stack delivers them.
package core.helmet.ble;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.helmet.ble.info.ServiceInfo;
import core.helmet.ble.listener.ConnectListener;
import core.helmet.ble.listener.DataListener;
import core.helmet.ble.listener.DeviceSearchListener;
import core.helmet.ble.model.Device;

public class HelmetManager {
    public static final long FOUND_MILLIS = 500;
    public static final long SCAN_MILLIS = 3000;
    public static final long CONNECT_MILLIS = 300;

    private static HelmetManager instance;
    private final Object scanToken = new Object();
    private final Map<String, ConnectListener> connected = new HashMap<>();
    private final Map<String, ConnectListener> connecting = new HashMap<>();
    private final Map<String, DataListener> subscribers = new HashMap<>();

    public static synchronized HelmetManager getInstance() {
        if (instance == null) {
            instance = new HelmetManager();
        }
        return instance;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** A connected helmet does not advertise, so a scan finds the helmet only while it is on and not connected. */
    public void scan(DeviceSearchListener listener) {
        cancelScan();
        List<Device> found = new ArrayList<>();
        listener.onScanStarted(true);
        if (HelmetSimulator.isPresent() && !connected.containsKey(HelmetSimulator.HELMET.getMac())) {
            main().postDelayed(() -> {
                found.add(HelmetSimulator.HELMET);
                listener.onDeviceFound(HelmetSimulator.HELMET);
            }, scanToken, FOUND_MILLIS);
        }
        main().postDelayed(() -> listener.onScanFinished(found), scanToken, SCAN_MILLIS);
    }

    public void cancelScan() {
        main().removeCallbacksAndMessages(scanToken);
    }

    public void stopScan() {
        cancelScan();
    }

    /** The connected helmets. */
    public List<Device> getDeviceList() {
        List<Device> devices = new ArrayList<>();
        if (connected.containsKey(HelmetSimulator.HELMET.getMac())) {
            devices.add(HelmetSimulator.HELMET);
        }
        return devices;
    }

    public boolean isConnected() {
        return !connected.isEmpty();
    }

    public boolean isConnected(Device device) {
        return device != null && connected.containsKey(device.getMac());
    }

    /** onConnected comes once per connection: a connect to a helmet already connected or connecting does nothing. */
    public void connect(String mac, ConnectListener listener) {
        if (connected.containsKey(mac) || connecting.containsKey(mac)) {
            return;
        }
        connecting.put(mac, listener);
        main().postDelayed(() -> {
            if (connecting.remove(mac) != listener) {
                return;
            }
            if (!HelmetSimulator.isPresent() || !HelmetSimulator.HELMET.getMac().equals(mac)) {
                listener.onError();
                return;
            }
            connected.put(mac, listener);
            listener.onConnected(HelmetSimulator.HELMET, new ServiceInfo(mac));
            listener.onServicesDiscovered(HelmetSimulator.HELMET, null, BluetoothGatt.GATT_SUCCESS);
        }, CONNECT_MILLIS);
    }

    /** Keeps the listener and sends the helmet's current frame; later frames come with each HelmetSimulator.report. */
    public void subscribe(Device device, BluetoothGatt gatt, DataListener listener) {
        if (!connected.containsKey(device.getMac())) {
            return;
        }
        subscribers.put(device.getMac(), listener);
        listener.onDataInfo(new ServiceInfo(device.getMac()));
        push();
    }

    public void disconnect(String mac) {
        connecting.remove(mac);
        ConnectListener listener = connected.remove(mac);
        DataListener subscriber = subscribers.remove(mac);
        if (subscriber != null) {
            subscriber.onFinish();
        }
        if (listener != null) {
            listener.onDisconnected(true, HelmetSimulator.HELMET, null, 0);
        }
    }

    public void disconnectAll() {
        for (String mac : new ArrayList<>(connected.keySet())) {
            disconnect(mac);
        }
        connecting.clear();
    }

    void push() {
        main().post(() -> {
            DataListener listener = subscribers.get(HelmetSimulator.HELMET.getMac());
            if (listener != null) {
                listener.onChannelUpdate(HelmetSimulator.nextFrame());
            }
        });
    }

    /** The helmet went away: each connection drops without the app asking (isActive false). */
    void linkLost() {
        main().post(() -> {
            for (String mac : new ArrayList<>(connected.keySet())) {
                subscribers.remove(mac);
                connected.remove(mac).onDisconnected(false, HelmetSimulator.HELMET, null, 0);
            }
        });
    }

    void reset() {
        cancelScan();
        connected.clear();
        connecting.clear();
        subscribers.clear();
    }
}
