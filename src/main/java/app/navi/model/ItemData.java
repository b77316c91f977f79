/*
 * Carries a route point between Android components as a Parcelable. It is built from a name,
 * LatLng and POI id, or from an AMap Poi. writeToParcel flattens it, and CREATOR rebuilds it
 * through the Parcel constructor. After construction only the name can be changed.
 */
package app.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

/**
 * A route point given by name, coordinates and/or POI id (start, end or way point of a route).
 */
public class ItemData implements Parcelable {
    private String name;
    private LatLng latLng;
    private String poiId;
    private String category;
    /** 0.1111f: no heading known. */
    private float heading = 0.1111f;

    public ItemData(String name, LatLng latLng, String poiId) {
        this.name = name;
        this.latLng = latLng;
        this.poiId = poiId;
    }

    public ItemData(Poi poi) {
        // A null poi gives an item whose name, coordinate and POI id are all null, instead of
        // throwing.
        this(poi == null ? null : poi.getName(), poi == null ? null : poi.getCoordinate(), poi == null ? null : poi.getPoiId());
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: name, poiId, category,
     * heading, then the 1/0 flag and, when it is 1, latitude and longitude. Reordering either side
     * corrupts every field after the change.
     */
    protected ItemData(Parcel in) {
        name = in.readString();
        poiId = in.readString();
        category = in.readString();
        heading = in.readFloat();
        if (in.readInt() == 1) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(poiId);
        dest.writeString(category);
        dest.writeFloat(heading);
        // The flag lets a null latLng survive the round trip. With 0 no doubles follow, so the
        // reader must skip reading them.
        dest.writeInt(latLng == null ? 0 : 1);
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getCategory() {
        return category;
    }

    public float getHeading() {
        return heading;
    }
}
