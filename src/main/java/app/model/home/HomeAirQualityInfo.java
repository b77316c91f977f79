/*
 * Serializable holder for two air-quality display strings, a description and a value, both kept as
 * text and passed through unchanged.
 */
package app.model.home;

import java.io.Serializable;

public class HomeAirQualityInfo implements Serializable {
    private String textHomeAirQuality;
    /**
     * Held as a String, so a numeric reading arrives already formatted and nothing here parses it.
     */
    private String textHomeAirQualityValue;

    public String getTextHomeAirQuality() {
        return textHomeAirQuality;
    }

    public String getTextHomeAirQualityValue() {
        return textHomeAirQualityValue;
    }

    public void setTextHomeAirQuality(String textHomeAirQuality) {
        this.textHomeAirQuality = textHomeAirQuality;
    }

    public void setTextHomeAirQualityValue(String textHomeAirQualityValue) {
        this.textHomeAirQualityValue = textHomeAirQualityValue;
    }
}
