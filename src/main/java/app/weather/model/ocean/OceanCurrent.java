/*
 * Holds an ocean-current reply as a mutable bean: a result code, AirWind and ExtraInfo values, and
 * two lists of rows, hourly and daily. Each row is a time with a speed and a direction, all as
 * Strings. Every field is null until its setter runs, and both lists are stored as passed, with no
 * copying or checks.
 */
package app.weather.model.ocean;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: OceanCurrent, filled by the loaders in app.geo.
 */
public class OceanCurrent {
    private ResultCode code;
    /**
     * The hourly and daily lists are independent; nothing here requires both to be set or relates
     * their times to each other.
     */
    private List<Hourly> hourly;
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
     * Daily and Hourly have identical fields but are distinct static types, so a Daily row cannot
     * be put in the hourly list or passed where Hourly is expected, and mapping code must handle
     * each type separately.
     */
    public static class Daily {
        private String time;
        private String speed;
        private String direction;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }

    public static class Hourly {
        private String time;
        private String speed;
        private String direction;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }
}
