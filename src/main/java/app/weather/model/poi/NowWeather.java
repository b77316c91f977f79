/*
 * Holds a current-conditions reply as a mutable bean: a status code, AirWind and ExtraInfo values,
 * and a single NowDetails object rather than a list. NowDetails gives one snapshot as Strings:
 * text and code, temperature and feelsLike, pressure, humidity, visibility and three wind fields.
 * Every field is null until its setter runs, and no setter validates its input.
 */
package app.weather.model.poi;

import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: NowWeather, filled by the loaders in app.geo.
 */
public class NowWeather {
    /**
     * Named status as in Forecast, whereas the history, ocean and storm replies call the same kind
     * of field code.
     */
    private ResultCode status;
    private AirWind airWind;
    private ExtraInfo extraInfo;
    /**
     * One object, set by reference through setNow; no copy is taken, so changes made to it after
     * setting show through getNow.
     */
    private NowDetails now;

    public ResultCode getStatus() {
        return status;
    }

    public void setStatus(ResultCode status) {
        this.status = status;
    }

    public AirWind getAirWind() {
        return airWind;
    }

    public void setAirWind(AirWind airWind) {
        this.airWind = airWind;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public NowDetails getNow() {
        return now;
    }

    public void setNow(NowDetails now) {
        this.now = now;
    }

    /**
     * Static nested class, so it can be built as new NowWeather.NowDetails() on its own; its wind
     * fields share the names windDirection, windSpeed and windScale with DayForecast, though the
     * two types are unrelated.
     */
    public static class NowDetails {
        private String text;
        /**
         * A String field distinct from the reply's status; it sits beside text, and nothing here
         * keeps the two consistent.
         */
        private String code;
        private String temperature;
        private String feelsLike;
        private String pressure;
        private String humidity;
        private String visibility;
        private String windDirection;
        private String windSpeed;
        private String windScale;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getFeelsLike() {
            return feelsLike;
        }

        public void setFeelsLike(String feelsLike) {
            this.feelsLike = feelsLike;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getWindScale() {
            return windScale;
        }

        public void setWindScale(String windScale) {
            this.windScale = windScale;
        }
    }
}
