/*
 * Holds one reply as a result code, sunrise and sunset texts, an AirWind and an ExtraInfo. The
 * times stay as strings and are never parsed, so ordering or comparing them is left to the caller.
 */
package app.weather.model.astro;

import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: SunInfo, filled by the loaders in app.geo.
 */
public class SunInfo {
    private ResultCode code;
    private String sunrise;
    private String sunset;
    private AirWind wind;
    private ExtraInfo extra;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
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
}
