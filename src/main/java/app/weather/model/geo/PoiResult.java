/*
 * Holds one point-of-interest reply as a result code, an ExtraInfo and a list of PoiItem entries.
 * Each PoiItem keeps twelve values as text through plain accessors, and nothing is parsed or
 * validated. Every part is null until its setter runs.
 */
package app.weather.model.geo;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: PoiResult, filled by the loaders in app.geo.
 */
public class PoiResult {
    private ResultCode code;
    private ExtraInfo extraInfo;
    /**
     * Stored as given, possibly null or empty, and kept in the order the list had when set.
     */
    private List<PoiItem> items;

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

    public List<PoiItem> getItems() {
        return items;
    }

    public void setItems(List<PoiItem> items) {
        this.items = items;
    }

    /**
     * One point of interest, identified by uid and areaId as text, so matching uses equals on the
     * strings.
     */
    public static class PoiItem {
        private String name;
        /**
         * poiType and poiTypeId are two separate strings. Nothing here keeps them consistent with
         * each other or with the PoiType enum codes.
         */
        private String poiType;
        private String poiTypeId;
        private String areaId;
        private String uid;
        /**
         * lat and lng are strings and need parsing, such as Double.parseDouble, before use in any
         * calculation.
         */
        private String lat;
        private String lng;
        /**
         * addn and addr are two distinct fields with similar names. Setting one leaves the other
         * unchanged, so code that copies addresses has to handle both.
         */
        private String addn;
        private String addr;
        private String aroundArea;
        private String scity;
        private String netArea;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoiType() {
            return poiType;
        }

        public void setPoiType(String poiType) {
            this.poiType = poiType;
        }

        public String getPoiTypeId() {
            return poiTypeId;
        }

        public void setPoiTypeId(String poiTypeId) {
            this.poiTypeId = poiTypeId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getAddn() {
            return addn;
        }

        public void setAddn(String addn) {
            this.addn = addn;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAroundArea() {
            return aroundArea;
        }

        public void setAroundArea(String aroundArea) {
            this.aroundArea = aroundArea;
        }

        public String getScity() {
            return scity;
        }

        public void setScity(String scity) {
            this.scity = scity;
        }

        public String getNetArea() {
            return netArea;
        }

        public void setNetArea(String netArea) {
            this.netArea = netArea;
        }
    }
}
