// Stand-in for the helmet SDK (core.helmet.ble, a device): connection callbacks, as HelmetService implements them.
package core.helmet.ble.listener;

import android.bluetooth.BluetoothGatt;

import core.helmet.ble.info.ServiceInfo;
import core.helmet.ble.model.Device;

public interface ConnectListener {
    void onConnected(Device device, ServiceInfo serviceInfo);

    void onServicesDiscovered(Device device, BluetoothGatt gatt, int status);

    void onDisconnected(boolean isActive, Device device, BluetoothGatt gatt, int status);

    void onError();
}
