// Stand-in for the helmet SDK (core.helmet.ble, a device): what a connected helmet says about its data service.
package core.helmet.ble.info;

public class ServiceInfo {
    private final String mac;

    public ServiceInfo(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
