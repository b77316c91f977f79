/*
 * Holds a forecast reply as a mutable bean: a status code, AirWind and ExtraInfo values, and a
 * daily list of DayForecast rows. Each row describes one date with separate day and night text and
 * code fields, high and low values, precip, and three wind fields, all as Strings. Fields are null
 * until set, setters do no checks, and the list is kept by reference.
 */
package app.weather.model.poi;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: Forecast, filled by the loaders in app.geo.
 */
public class Forecast {
    /**
     * Named status here, not code as in the history and ocean replies, so code that reads the
     * result across reply types must call getStatus for this class.
     */
    private ResultCode status;
    private AirWind airWind;
    private ExtraInfo extraInfo;
    /**
     * The very list handed to setDaily; the number and order of days are whatever the caller
     * supplied, and nothing here sorts the rows or checks their dates.
     */
    private List<DayForecast> daily;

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

    public List<DayForecast> getDaily() {
        return daily;
    }

    public void setDaily(List<DayForecast> daily) {
        this.daily = daily;
    }

    /**
     * Day and night each come as a text and code pair that are set separately, so nothing keeps a
     * text consistent with its code or requires either half of the day to be present.
     */
    public static class DayForecast {
        private String date;
        private String textDay;
        private String codeDay;
        private String textNight;
        private String codeNight;
        private String high;
        private String low;
        private String precip;
        private String windDirection;
        private String windSpeed;
        private String windScale;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTextDay() {
            return textDay;
        }

        public void setTextDay(String textDay) {
            this.textDay = textDay;
        }

        public String getCodeDay() {
            return codeDay;
        }

        public void setCodeDay(String codeDay) {
            this.codeDay = codeDay;
        }

        public String getTextNight() {
            return textNight;
        }

        public void setTextNight(String textNight) {
            this.textNight = textNight;
        }

        public String getCodeNight() {
            return codeNight;
        }

        public void setCodeNight(String codeNight) {
            this.codeNight = codeNight;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getPrecip() {
            return precip;
        }

        public void setPrecip(String precip) {
            this.precip = precip;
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
