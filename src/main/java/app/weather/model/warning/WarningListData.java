/*
 * Holds a warning-list reply as a mutable bean with a result code, an AirWind value and a list of
 * WarningItem rows; unlike the other replies, it has no ExtraInfo field.
 */
package app.weather.model.warning;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;

/**
 * Weather service reply: WarningListData, filled by the loaders in app.geo.
 */
public class WarningListData {
    private ResultCode code;
    private AirWind airWind;
    private List<WarningItem> items;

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

    public List<WarningItem> getItems() {
        return items;
    }

    public void setItems(List<WarningItem> items) {
        this.items = items;
    }

    public static class WarningItem {
        /**
         * The only field of a row, a String that stays null until setFirstPart runs.
         */
        private String firstPart;

        public String getFirstPart() {
            return firstPart;
        }

        public void setFirstPart(String firstPart) {
            this.firstPart = firstPart;
        }
    }
}
