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

    public static class LifeIndexItem {
        private String field0;
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;

        public String getField0() {
            return field0;
        }

        public void setField0(String field0) {
            this.field0 = field0;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public String getField5() {
            return field5;
        }

        public void setField5(String field5) {
            this.field5 = field5;
        }
    }
}
