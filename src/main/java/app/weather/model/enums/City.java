package app.weather.model.enums;

/**
 * Kind of life index (parameter "type" of the indices requests).
 */
public enum City {
    SPORT("1"),
    CAR_WASH("2"),
    DRESSING("3"),
    UV("5"),
    TRAVEL("6"),
    COMFORT("8"),
    ALL("0");

    private final String code;

    City(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
