/*
 * Holds a storm-forecast reply as a mutable bean: a result code, a list of ForecastItem rows, and
 * AirWind and ExtraInfo values. Each row gives a time with level, pressure, wind speed and
 * direction, a position as separate latitude and longitude, and radius and distance, all as
 * Strings. Fields are null until set, and the list is stored by reference with no checks.
 */
package app.weather.model.storm;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: ForecastResult, filled by the loaders in app.geo.
 */
public class ForecastResult {
    /**
     * Named code, while the other two shared values are read through getAirWind and getExtraInfo;
     * this mix differs from both the history and the poi replies.
     */
    private ResultCode code;
    /**
     * Kept as the list passed to setItems; rows stay in whatever order that list has, since
     * nothing here sorts them by time.
     */
    private List<ForecastItem> items;
    private AirWind airWind;
    private ExtraInfo extraInfo;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public List<ForecastItem> getItems() {
        return items;
    }

    public void setItems(List<ForecastItem> items) {
        this.items = items;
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

    /**
     * Coordinates are two separate Strings, unlike StormListItem, which has one position string,
     * so moving data between the two shapes needs conversion outside these classes.
     */
    public static class ForecastItem {
        private String time;
        private String level;
        private String pressure;
        private String windSpeed;
        private String windDirection;
        /**
         * Neither coordinate is range-checked or parsed, so a caller turning them into numbers
         * must handle null and non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String radius;
        private String distance;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
