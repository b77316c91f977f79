/*
 * Plain data holder for a warning reply: a result code, an AirWind, an ExtraInfo and a list of
 * NowItem rows, each row holding twelve strings. Nothing is checked or derived, and every field
 * stays null until its setter runs, so readers must allow for null in any of them. The list is
 * stored and returned by reference, so changing it after setItems or getItems changes what this
 * object holds.
 */
package app.weather.model.warning;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: WarningNow, filled by the loaders in app.geo.
 */
public class WarningNow {
    /**
     * Null when the loader never set it, so check for null before comparing it with ResultCode
     * values.
     */
    private ResultCode code;
    private AirWind airWind;
    private ExtraInfo extraInfo;
    /**
     * Rows in the order the loader added them; this is null, not an empty list, until setItems is
     * called.
     */
    private List<NowItem> items;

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

    public List<NowItem> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself without copying it, so later changes by the caller show through
     * getItems.
     */
    public void setItems(List<NowItem> items) {
        this.items = items;
    }

    /**
     * One row of twelve independent strings, each read and written only through its own getter and
     * setter; every part starts as null.
     */
    public static class NowItem {
        private String firstPart;
        private String secondPart;
        private String thirdPart;
        private String fourthPart;
        private String fifthPart;
        private String sixthPart;
        private String seventhPart;
        private String eighthPart;
        private String ninthPart;
        private String tenthPart;
        private String eleventhPart;
        private String twelfthPart;

        public String getFirstPart() {
            return firstPart;
        }

        public void setFirstPart(String firstPart) {
            this.firstPart = firstPart;
        }

        public String getSecondPart() {
            return secondPart;
        }

        public void setSecondPart(String secondPart) {
            this.secondPart = secondPart;
        }

        public String getThirdPart() {
            return thirdPart;
        }

        public void setThirdPart(String thirdPart) {
            this.thirdPart = thirdPart;
        }

        public String getFourthPart() {
            return fourthPart;
        }

        public void setFourthPart(String fourthPart) {
            this.fourthPart = fourthPart;
        }

        public String getFifthPart() {
            return fifthPart;
        }

        public void setFifthPart(String fifthPart) {
            this.fifthPart = fifthPart;
        }

        public String getSixthPart() {
            return sixthPart;
        }

        public void setSixthPart(String sixthPart) {
            this.sixthPart = sixthPart;
        }

        public String getSeventhPart() {
            return seventhPart;
        }

        public void setSeventhPart(String seventhPart) {
            this.seventhPart = seventhPart;
        }

        public String getEighthPart() {
            return eighthPart;
        }

        public void setEighthPart(String eighthPart) {
            this.eighthPart = eighthPart;
        }

        public String getNinthPart() {
            return ninthPart;
        }

        public void setNinthPart(String ninthPart) {
            this.ninthPart = ninthPart;
        }

        public String getTenthPart() {
            return tenthPart;
        }

        public void setTenthPart(String tenthPart) {
            this.tenthPart = tenthPart;
        }

        public String getEleventhPart() {
            return eleventhPart;
        }

        public void setEleventhPart(String eleventhPart) {
            this.eleventhPart = eleventhPart;
        }

        public String getTwelfthPart() {
            return twelfthPart;
        }

        public void setTwelfthPart(String twelfthPart) {
            this.twelfthPart = twelfthPart;
        }
    }
}
