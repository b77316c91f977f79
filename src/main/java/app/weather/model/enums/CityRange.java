package app.weather.model.enums;

/**
 * Area searched by city and warning-list requests (parameter "range").
 */
public enum CityRange {
    WORLD("world"),
    CN("cn");

    private final String code;

    CityRange(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
