/*
 * Holds one point of interest whose fields are public and also reachable through getters and
 * setters, so both paths read and write the same state.
 */
package app.navi.model;

import com.amap.api.maps.model.LatLng;

public class PoiInfo {

    /**
     * Defaults: type 0, both flags false and position null until a LatLng is set; name, address
     * and category also start null.
     */
    public int type = 0;

    public String name;
    public String address;
    public String category;
    public boolean selected = false;
    public boolean visible = false;
    public LatLng position = null;

    public LatLng getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Stores the LatLng reference as given, and passing null clears the position.
     */
    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
