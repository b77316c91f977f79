/*
 * Read-only POI record. The id, location, name and type code come from the constructor, and no
 * setters exist.
 */
package app.navi.model.poi;

/**
 * A POI found by id (or made from plain coordinates): location, entrance, name, type.
 */
public class PoiItem {
    private String mid;
    private PoiLocation location;
    private PoiLocation enterLocation;
    private String name;
    private String typeCode;
    private String parentId;

    /**
     * Takes the id, main location, display name and type code.
     */
    public PoiItem(String mid, PoiLocation location, String name, String typeCode) {
        this.mid = mid;
        this.location = location;
        this.name = name;
        this.typeCode = typeCode;
    }

    public String getMid() {
        return mid;
    }

    public PoiLocation getLocation() {
        return location;
    }

    public PoiLocation getEnterLocation() {
        return enterLocation;
    }

    public String getName() {
        return name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getParentId() {
        return parentId;
    }
}
