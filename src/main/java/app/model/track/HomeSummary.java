/*
 * Serializable holder for four display strings: temperature, weather description, air-quality text
 * and its value. It carries the same fields that HomeWeatherInfo and HomeAirQualityInfo split
 * between them, but it shares no code with those classes and converts to neither.
 */
package app.model.track;

import java.io.Serializable;

public class HomeSummary implements Serializable {
    private String textHomeTemperature;
    private String textHomeWeather;
    private String textHomeAirQuality;
    /**
     * A String like the others, so no numeric handling happens here; every field stays null until
     * its setter runs.
     */
    private String textHomeAirQualityValue;

    public String getTextHomeAirQuality() {
        return textHomeAirQuality;
    }

    public String getTextHomeAirQualityValue() {
        return textHomeAirQualityValue;
    }

    public String getTextHomeTemperature() {
        return textHomeTemperature;
    }

    public String getTextHomeWeather() {
        return textHomeWeather;
    }

    public void setTextHomeAirQuality(String textHomeAirQuality) {
        this.textHomeAirQuality = textHomeAirQuality;
    }

    public void setTextHomeAirQualityValue(String textHomeAirQualityValue) {
        this.textHomeAirQualityValue = textHomeAirQualityValue;
    }

    public void setTextHomeTemperature(String textHomeTemperature) {
        this.textHomeTemperature = textHomeTemperature;
    }

    public void setTextHomeWeather(String textHomeWeather) {
        this.textHomeWeather = textHomeWeather;
    }
}
