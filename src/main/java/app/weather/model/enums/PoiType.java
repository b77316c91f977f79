package app.weather.model.enums;

/**
 * Kind of point of interest (parameter "type").
 */
public enum PoiType {
    SCENIC("scenic"),
    CSTA("CSTA"),
    TSTA("TSTA");

    private final String code;

    PoiType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
