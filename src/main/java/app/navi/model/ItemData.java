package app.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * A route point chosen by the user (start, end or waypoint): name, position and POI id.
 */
public class ItemData implements Parcelable {
    private String name;
    private LatLng latLng;
    private String poiId;

    public ItemData(String name, LatLng latLng, String poiId) {
        this.name = name;
        this.latLng = latLng;
        this.poiId = poiId;
    }

    protected ItemData(Parcel in) {
        name = in.readString();
        if (in.readInt() == 1) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
        poiId = in.readString();
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public LatLng getLatLng() { return latLng; }

    public String getPoiId() { return poiId; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(latLng != null ? 1 : 0);
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
        dest.writeString(poiId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel in) {
            return new ItemData(in);
        }

        @Override
        public ItemData[] newArray(int size) {
            return new ItemData[size];
        }
    };
}
