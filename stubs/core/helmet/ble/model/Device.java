// Stand-in for the helmet SDK (core.helmet.ble, a device): a helmet found by a scan (name, MAC; Parcelable as MineFragment passes it).
package core.helmet.ble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Device implements Parcelable {
    private final String name;
    private final String mac;

    public Device(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return name + mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in.readString(), in.readString());
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
