/*
 * Holds one reply as a result code, an AirWind, an ExtraInfo, one AirNowDetail summary and a list
 * of AirNowStation entries. Both nested types keep every value as text, so no reading is converted
 * or compared here. The summary and the stations are independent references, and nothing keeps one
 * consistent with the other. Each part starts null and is replaced whole by its setter.
 */
package app.weather.model.air;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: AirNowResult, filled by the loaders in app.geo.
 */
public class AirNowResult {
    private ResultCode code;
    private AirWind wind;
    private ExtraInfo extra;
    /**
     * A single summary object, separate from the per-station list. It can be null even when
     * stations is set, and the reverse is also possible.
     */
    private AirNowDetail now;
    /**
     * Stored as given, so the list may be null or empty. Its order is the order it had when set,
     * and no lookup by id is offered.
     */
    private List<AirNowStation> stations;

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

    public AirNowDetail getNow() {
        return now;
    }

    public void setNow(AirNowDetail now) {
        this.now = now;
    }

    public List<AirNowStation> getStations() {
        return stations;
    }

    public void setStations(List<AirNowStation> stations) {
        this.stations = stations;
    }

    /**
     * The summary carries eleven text values: pubTime, aqi, level, category, primary and six
     * readings. None is parsed, so an aqi of "75" stays a string and comparing two values needs
     * Integer.parseInt or similar, with null handled first.
     */
    public static class AirNowDetail {
        private String pubTime;
        private String aqi;
        private String level;
        private String category;
        /**
         * Named primary here but primaryPollutant in AirNowStation. Code that copies between the
         * two types must map the names by hand.
         */
        private String primary;
        private String pm10;
        private String pm2p5;
        private String no2;
        private String so2;
        private String co;
        private String o3;

        /**
         * Returns the text as stored. The station type keeps a similar value under updateTime, so
         * the two names need mapping when copying.
         */
        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getPm10() {
            return pm10;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public void setPm2p5(String pm2p5) {
            this.pm2p5 = pm2p5;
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

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getO3() {
            return o3;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }
    }

    /**
     * One entry per station, with a name, an id, the same aqi, level and category texts as the
     * summary, six readings and updateTime. All thirteen are strings that start null.
     */
    public static class AirNowStation {
        private String name;
        /**
         * Kept as text, so ids are matched with equals and never compared as numbers.
         */
        private String id;
        private String aqi;
        private String level;
        private String category;
        private String primaryPollutant;
        private String pm2p5;
        private String pm10;
        private String no2;
        private String so2;
        private String co;
        private String o3;
        /**
         * Named differently from pubTime in AirNowDetail, so a shared time field needs mapping by
         * hand.
         */
        private String updateTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPrimaryPollutant() {
            return primaryPollutant;
        }

        public void setPrimaryPollutant(String primaryPollutant) {
            this.primaryPollutant = primaryPollutant;
        }

        public String getPm2p5() {
            return pm2p5;
        }

        public void setPm2p5(String pm2p5) {
            this.pm2p5 = pm2p5;
        }

        public String getPm10() {
            return pm10;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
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

        public String getCo() {
            return co;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public String getO3() {
            return o3;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
