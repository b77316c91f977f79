/*
 * Holds one city search reply as a result code, an ExtraInfo and a list of CityItem entries. Each
 * CityItem keeps thirteen location values as text, with plain accessors and no parsing or checks.
 * Coordinates, the time offset and flags all stay strings, so callers convert them where needed.
 * There is no AirWind part, unlike the forecast and astronomy replies.
 */
package app.weather.model.geo;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: CityResult, filled by the loaders in app.geo.
 */
public class CityResult {
    private ResultCode code;
    private ExtraInfo extraInfo;
    /**
     * Stored as given, so it can be null or empty, and entries keep the order the list had when
     * set.
     */
    private List<CityItem> items;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<CityItem> getItems() {
        return items;
    }

    public void setItems(List<CityItem> items) {
        this.items = items;
    }

    /**
     * One matching place. Two entries can share a city or district name, so the id fields, not the
     * names, tell them apart.
     */
    public static class CityItem {
        private String spelling;
        private String aroundArea;
        /**
         * Kept as text, so turning it into an offset or time zone is left to the caller, who must
         * also handle null.
         */
        private String timeOffset;
        /**
         * Both lat and lng are strings. Use a parse such as Double.parseDouble before any distance
         * or map work, and check for null first.
         */
        private String lat;
        private String lng;
        /**
         * Named scity as it stands, and kept beside city and district as a separate text value.
         */
        private String scity;
        private String city;
        private String district;
        private String areaId;
        private String cityId;
        private String netArea;
        /**
         * A string rather than a boolean, so a caller must compare its text and decide how to
         * treat null.
         */
        private String isDst;
        private String zoom;

        public String getSpelling() {
            return spelling;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public String getAroundArea() {
            return aroundArea;
        }

        public void setAroundArea(String aroundArea) {
            this.aroundArea = aroundArea;
        }

        public String getTimeOffset() {
            return timeOffset;
        }

        public void setTimeOffset(String timeOffset) {
            this.timeOffset = timeOffset;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getScity() {
            return scity;
        }

        public void setScity(String scity) {
            this.scity = scity;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getNetArea() {
            return netArea;
        }

        public void setNetArea(String netArea) {
            this.netArea = netArea;
        }

        public String getIsDst() {
            return isDst;
        }

        public void setIsDst(String isDst) {
            this.isDst = isDst;
        }

        public String getZoom() {
            return zoom;
        }

        public void setZoom(String zoom) {
            this.zoom = zoom;
        }
    }
}
