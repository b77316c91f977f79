/*
 * Holds one reply as a result code, a date, a time, angle and azimuth texts and an ExtraInfo.
 * Unlike SunInfo and MoonInfo it has no AirWind part, and no value is parsed or checked.
 */
package app.weather.model.astro;

import app.weather.model.enums.ResultCode;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: SolarElevationInfo, filled by the loaders in app.geo.
 */
public class SolarElevationInfo {
    private ResultCode code;
    private String date;
    private String time;
    /**
     * Both angle and azimuth are strings, so a caller must parse them before doing any maths, and
     * either can be null.
     */
    private String angle;
    private String azimuth;
    private ExtraInfo extra;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(String azimuth) {
        this.azimuth = azimuth;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }
}
