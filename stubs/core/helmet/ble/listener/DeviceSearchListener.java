// Stand-in for the helmet SDK (core.helmet.ble, a device): scan callbacks, as SearchAndConnectActivity implements them.
package core.helmet.ble.listener;

import java.util.List;

import core.helmet.ble.model.Device;

public interface DeviceSearchListener {
    void onScanStarted(boolean success);

    void onDeviceFound(Device device);

    void onScanFinished(List<Device> devices);
}
