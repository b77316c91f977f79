/*
 * Holds one reply as a result code, an AirWind, a list of HourlyItem records and an ExtraInfo, set
 * and read through plain accessors. Each part starts null.
 */
package app.weather.model.forecast;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.FieldRecord;

/**
 * Weather service reply: HourlyWeather, filled by the loaders in app.geo.
 */
public class HourlyWeather {
    private ResultCode resultCode;
    private AirWind airWind;
    private List<HourlyItem> items;
    private ExtraInfo extraInfo;

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public AirWind getAirWind() {
        return airWind;
    }

    public void setAirWind(AirWind airWind) {
        this.airWind = airWind;
    }

    public List<HourlyItem> getItems() {
        return items;
    }

    public void setItems(List<HourlyItem> items) {
        this.items = items;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Adds no members to FieldRecord, so an hour's values are read by position. Changing which
     * index holds which value affects every reader of these items.
     */
    public static class HourlyItem extends FieldRecord {
    }
}
