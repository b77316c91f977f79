/*
 * Holds an ocean-tide reply in the same layout as OceanCurrent: a result code, AirWind, ExtraInfo,
 * and separate hourly and daily lists. Here each row carries a height instead of a speed and a
 * direction. Fields are null until set, and the lists are kept by reference.
 */
package app.weather.model.ocean;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: OceanTide, filled by the loaders in app.geo.
 */
public class OceanTide {
    private ResultCode code;
    private List<Hourly> hourly;
    /**
     * Set independently of hourly, so either list can be null while the other holds rows.
     */
    private List<Daily> daily;
    private AirWind info;
    private ExtraInfo extra;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public void setHourly(List<Hourly> hourly) {
        this.hourly = hourly;
    }

    public List<Daily> getDaily() {
        return daily;
    }

    public void setDaily(List<Daily> daily) {
        this.daily = daily;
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

    /**
     * Unlike Hourly, a Daily row also has a type string, so daily rows carry one more detail per
     * time; all three fields are unvalidated Strings.
     */
    public static class Daily {
        private String time;
        private String height;
        private String type;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Only time and height; the two row classes share no parent, so code that reads heights from
     * both must handle each type.
     */
    public static class Hourly {
        private String time;
        private String height;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
