// Stand-in for the helmet SDK (core.helmet.ble, a device): the subscription callbacks, as HelmetService implements them.
package core.helmet.ble.listener;

import core.helmet.ble.info.ServiceInfo;
import core.helmet.ble.model.Channel;

public interface DataListener {
    void onDataInfo(ServiceInfo serviceInfo);

    void onChannelUpdate(Channel channel);

    void onFinish();
}
