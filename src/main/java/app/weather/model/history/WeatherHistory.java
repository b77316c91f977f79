/*
 * Holds a weather-history reply as a mutable bean with the same result code, AirWind and ExtraInfo
 * fields as AirHistory, plus one Summary and a list of Item rows. Summary is keyed by a date and
 * carries tempMax and tempMin, while each Item is keyed by a time and carries temp and feelsLike.
 * Both share the humidity, precip, wind, pressure, cloud, visibility and uvIndex fields. All
 * fields start null and are set only through setters with no validation, and every measured value
 * is kept as a String.
 */
package app.weather.model.history;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: WeatherHistory, filled by the loaders in app.geo.
 */
public class WeatherHistory {
    /**
     * Left null until setCode runs, so a caller checking the reply's outcome must handle that
     * case.
     */
    private ResultCode code;
    private AirWind info;
    private ExtraInfo extra;
    /**
     * A single object rather than a list, so the reply holds at most one Summary; it is set apart
     * from items, and nothing here checks that its date matches the times in items.
     */
    private Summary summary;
    /**
     * Kept as the same list reference passed to setItems, so the list is shared with whoever built
     * it; rows stay in whatever order that list holds, since nothing sorts them.
     */
    private List<Item> items;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public AirWind getInfo() {
        return info;
    }

    public void setInfo(AirWind info) {
        this.info = info;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Summary and Item are separate static classes with no common parent, so code that reads their
     * shared fields, such as windSpeed or cloud, must handle each type on its own, and turning one
     * into the other means copying field by field.
     */
    public static class Summary {
        private String date;
        private String tempMax;
        private String tempMin;
        private String precip;
        private String windSpeed;
        private String windDir;
        private String humidity;
        private String pressure;
        private String cloud;
        private String visibility;
        /**
         * Like every value here, a String with no range check; parsing it to a number is left to
         * callers, who must also cope with null.
         */
        private String uvIndex;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTempMax() {
            return tempMax;
        }

        public void setTempMax(String tempMax) {
            this.tempMax = tempMax;
        }

        public String getTempMin() {
            return tempMin;
        }

        public void setTempMin(String tempMin) {
            this.tempMin = tempMin;
        }

        public String getPrecip() {
            return precip;
        }

        public void setPrecip(String precip) {
            this.precip = precip;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getWindDir() {
            return windDir;
        }

        public void setWindDir(String windDir) {
            this.windDir = windDir;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getCloud() {
            return cloud;
        }

        public void setCloud(String cloud) {
            this.cloud = cloud;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }
    }

    /**
     * Differs from Summary by a time string in place of date, and by temp and feelsLike in place
     * of tempMax and tempMin; a field added to one class does not appear in the other.
     */
    public static class Item {
        private String time;
        private String temp;
        private String feelsLike;
        private String humidity;
        private String precip;
        private String windSpeed;
        private String windDir;
        private String pressure;
        private String cloud;
        private String visibility;
        private String uvIndex;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getFeelsLike() {
            return feelsLike;
        }

        public void setFeelsLike(String feelsLike) {
            this.feelsLike = feelsLike;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getPrecip() {
            return precip;
        }

        public void setPrecip(String precip) {
            this.precip = precip;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getWindDir() {
            return windDir;
        }

        public void setWindDir(String windDir) {
            this.windDir = windDir;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getCloud() {
            return cloud;
        }

        public void setCloud(String cloud) {
            this.cloud = cloud;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }
    }
}
