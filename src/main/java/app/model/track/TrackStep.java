/*
 * Pairs an integer order with a BLE Device; order defaults to zero, device to null, and neither
 * value is checked.
 */
package app.model.track;

import core.helmet.ble.model.Device;

public class TrackStep {
    private int order;
    private Device device;

    public int getOrder() {
        return order;
    }

    public Device getDevice() {
        return device;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
