/*
 * Holds a storm-list reply as a mutable bean: a result code, AirWind and ExtraInfo values, and a
 * list of StormListItem rows. Each row has an id, a name, a level, a category and a single
 * position string. Fields start null and are set only through setters, which do no checks.
 */
package app.weather.model.storm;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: StormList, filled by the loaders in app.geo.
 */
public class StormList {
    private ResultCode code;
    private AirWind airWind;
    private ExtraInfo extraInfo;
    /**
     * Stored by reference from setItems; it can be empty or null, and callers must handle each
     * case.
     */
    private List<StormListItem> items;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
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

    public List<StormListItem> getItems() {
        return items;
    }

    public void setItems(List<StormListItem> items) {
        this.items = items;
    }

    public static class StormListItem {
        /**
         * Only a String, with no uniqueness check, so two rows may carry the same stormId.
         */
        private String stormId;
        private String name;
        private String level;
        private String category;
        /**
         * One combined String, not split into latitude and longitude as in ForecastItem and
         * TrackSummary.
         */
        private String position;

        public String getStormId() {
            return stormId;
        }

        public void setStormId(String stormId) {
            this.stormId = stormId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
