package app.weather.model.enums;

/**
 * Language of the reply text (parameter "lang").
 */
public enum Language {
    ZH_HANS("zh"),
    EN("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
