/*
 * Holds one reply as a result code, a list of DailyItem records, an AirWind and an ExtraInfo, set
 * and read through plain accessors. Each part starts null.
 */
package app.weather.model.forecast;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.FieldRecord;

/**
 * Weather service reply: DailyWeather, filled by the loaders in app.geo.
 */
public class DailyWeather {
    private ResultCode resultCode;
    private List<DailyItem> dailyItems;
    private AirWind airWind;
    private ExtraInfo extraInfo;

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public List<DailyItem> getDailyItems() {
        return dailyItems;
    }

    public void setDailyItems(List<DailyItem> dailyItems) {
        this.dailyItems = dailyItems;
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
     * Adds no members to FieldRecord, so each day's values are read by index through getField0 to
     * getField26, and the meaning of each index rests on the order in which the record was filled.
     */
    public static class DailyItem extends FieldRecord {
    }
}
