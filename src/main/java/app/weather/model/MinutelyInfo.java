/*
 * Holds one reply as a result code, a summary text, a list of MinutelyItem entries, an AirWind and
 * an ExtraInfo, each set and read through plain accessors. Nothing is derived or checked here, and
 * each part stays null until its setter runs.
 */
package app.weather.model;

import java.util.List;
import app.weather.model.enums.ResultCode;

/**
 * Weather service reply: MinutelyInfo, filled by the loaders in app.geo.
 */
public class MinutelyInfo {
    private ResultCode code;
    private String summary;
    /**
     * The list reference is stored as given, so it can be null or empty, and changes made to it by
     * the caller show through getItems.
     */
    private List<MinutelyItem> items;
    private AirWind wind;
    private ExtraInfo extra;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<MinutelyItem> getItems() {
        return items;
    }

    public void setItems(List<MinutelyItem> items) {
        this.items = items;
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

    /**
     * Each entry keeps fxTime, precipitation and type as raw text, so callers must parse any time
     * or number themselves and handle a null field.
     */
    public static class MinutelyItem {
        private String fxTime;
        private String precipitation;
        private String type;

        public String getFxTime() {
            return fxTime;
        }

        public void setFxTime(String fxTime) {
            this.fxTime = fxTime;
        }

        public String getPrecipitation() {
            return precipitation;
        }

        public void setPrecipitation(String precipitation) {
            this.precipitation = precipitation;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
