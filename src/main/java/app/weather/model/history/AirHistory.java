/*
 * Holds an air-history reply as a mutable bean: a result code, an AirWind value, an ExtraInfo
 * value, and a list of AirHistoryItem rows, each holding one time stamp with its readings. Every
 * field starts null and changes only through its setter, which does no checks, so any mix of set
 * and unset fields is possible and readers must test each one. Readings are kept as text, so
 * nothing here parses or validates numbers.
 */
package app.weather.model.history;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: AirHistory, filled by the loaders in app.geo.
 */
public class AirHistory {
    /**
     * Null until setCode is called, and nothing here ties it to whether items was filled.
     */
    private ResultCode code;
    private AirWind info;
    private ExtraInfo extra;
    /**
     * Stored and returned as the very list passed to setItems, not a copy, so changes made through
     * getItems or to the caller's list show up here; a null or empty list is kept as is.
     */
    private List<AirHistoryItem> items;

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

    public List<AirHistoryItem> getItems() {
        return items;
    }

    public void setItems(List<AirHistoryItem> items) {
        this.items = items;
    }

    /**
     * Static, so rows can be built as new AirHistory.AirHistoryItem() without an outer instance;
     * every reading, including time and level, is a String that a caller must parse itself, and
     * any of them may be null.
     */
    public static class AirHistoryItem {
        private String time;
        private String aqi;
        private String pm25;
        private String pm10;
        private String co;
        private String no2;
        private String so2;
        private String o3;
        private String no;
        private String nox;
        private String level;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getPm25() {
            return pm25;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public String getPm10() {
            return pm10;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getNo2() {
            return no2;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public String getSo2() {
            return so2;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public String getO3() {
            return o3;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNox() {
            return nox;
        }

        public void setNox(String nox) {
            this.nox = nox;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
