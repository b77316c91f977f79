package app.weather.model.forecast;

import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.FieldRecord;

/**
 * Weather service reply: CurrentWeather, filled by the loaders in app.geo.
 */
public class CurrentWeather {
    private ResultCode resultCode;
    private AirWind airWind;
    private CurrentItem item;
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

    public CurrentItem getItem() {
        return item;
    }

    public void setItem(CurrentItem item) {
        this.item = item;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public static class CurrentItem extends FieldRecord {
        /** Field 1 of the N record: the temperature. */
        public String getTemp() {
            return field1;
        }

        /** Field 4 of the N record: the weather text. */
        public String getText() {
            return field4;
        }

    }
}
