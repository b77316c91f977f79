/*
 * Serializable holder for two display strings, a temperature and a weather description, stored and
 * returned unchanged.
 */
package app.model.home;

import java.io.Serializable;

public class HomeWeatherInfo implements Serializable {
    /**
     * Kept as text, so units and rounding are settled before it is set; nothing here converts it.
     */
    private String textHomeTemperature;
    private String textHomeWeather;

    public String getTextHomeTemperature() {
        return textHomeTemperature;
    }

    public String getTextHomeWeather() {
        return textHomeWeather;
    }

    public void setTextHomeTemperature(String textHomeTemperature) {
        this.textHomeTemperature = textHomeTemperature;
    }

    public void setTextHomeWeather(String textHomeWeather) {
        this.textHomeWeather = textHomeWeather;
    }
}
