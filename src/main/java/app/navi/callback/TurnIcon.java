/*
 * Mutable holder that pairs a map bitmap with a GeoPoint2, a text label and a distance. The text
 * starts as an empty string and the distance as 0, so both have a value before their setters are
 * called.
 */
package app.navi.callback;

import app.navi.model.GeoPoint2;

import com.amap.api.maps.model.BitmapDescriptor;

public class TurnIcon {
    private BitmapDescriptor icon;
    private GeoPoint2 type;
    private String text = "";
    private float distance = 0.0f;

    public BitmapDescriptor getIcon() {
        return this.icon;
    }

    public GeoPoint2 getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        this.icon = bitmapDescriptor;
    }

    /**
     * Together with hashCode, this only delegates to Object, so two instances with identical
     * fields are still unequal, and hash collections treat each instance as distinct.
     */
    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    public void setType(GeoPoint2 type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
