/*
 * Holds one reply as a result code, an AirWind, an ExtraInfo and a list of LifeIndexItem records,
 * all set and read through plain accessors and null until set.
 */
package app.weather.model;

import java.util.List;
import app.weather.model.enums.ResultCode;

/**
 * Weather service reply: LifeStyle, filled by the loaders in app.geo.
 */
public class LifeStyle {
    private ResultCode resultCode;
    private AirWind airWind;
    private ExtraInfo extraInfo;
    private List<LifeIndexItem> indices;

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

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<LifeIndexItem> getIndices() {
        return indices;
    }

    public void setIndices(List<LifeIndexItem> indices) {
        this.indices = indices;
    }

    /**
     * Adds no members to FieldRecord, so each index value is read by position through getField0 to
     * getField26.
     */
    public static class LifeIndexItem extends FieldRecord {
    }
}
