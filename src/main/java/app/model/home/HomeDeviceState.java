/*
 * Bundles a mode, a count, a Device and a Channel from the BLE model; each setter stores its value
 * independently, and nothing checks that the channel belongs to the device or that mode and count
 * agree.
 */
package app.model.home;

import core.helmet.ble.model.Channel;
import core.helmet.ble.model.Device;

public class HomeDeviceState {
    /**
     * Both ints start at zero, and device and channel start at null until set.
     */
    private int mode;
    private int count;

    private Device device;
    private Channel channel;

    public int getMode() {
        return mode;
    }

    public Device getDevice() {
        return device;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getCount() {
        return count;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
