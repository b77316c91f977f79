/*
 * Holds one reply as a result code, an AirWind, an ExtraInfo and a list of AirDailyItem entries.
 * The accessors only store and return references, so every part is null until set and no value is
 * parsed, converted or checked.
 */
package app.weather.model.air;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: AirDailyResult, filled by the loaders in app.geo.
 */
public class AirDailyResult {
    private ResultCode code;
    private AirWind wind;
    private ExtraInfo extra;
    /**
     * Stored as given, so a null list and an empty list are both possible, and the order of
     * entries is whatever order the list had when set.
     */
    private List<AirDailyItem> items;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public AirWind getWind() {
        return wind;
    }

    public void setWind(AirWind wind) {
        this.wind = wind;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    public List<AirDailyItem> getItems() {
        return items;
    }

    public void setItems(List<AirDailyItem> items) {
        this.items = items;
    }

    /**
     * Each entry carries date, tempMax, tempMin, iconDay and iconNight as text. Comparing tempMax
     * with tempMin, or sorting by date, needs the caller to parse the strings first, and any field
     * may be null.
     */
    public static class AirDailyItem {
        private String date;
        private String tempMax;
        private String tempMin;
        private String iconDay;
        private String iconNight;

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

        public String getIconDay() {
            return iconDay;
        }

        public void setIconDay(String iconDay) {
            this.iconDay = iconDay;
        }

        public String getIconNight() {
            return iconNight;
        }

        public void setIconNight(String iconNight) {
            this.iconNight = iconNight;
        }
    }
}
