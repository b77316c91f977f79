/*
 * Fetches the list of sport records from the fixed path "sport/list", with no request fields.
 * Record is the shape of one list entry and holds timing, distance, energy and snapshot data. It
 * has only getters, so a parser fills it from the reply.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

public class GetCyclingRecordApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sport/list";
    }

    public static final class Record {

        private Boolean finished;
        private String id;
        private String createdTime;
        private String snapshot;
        private Long elaspse;
        private Integer type;
        private Integer userId;
        /**
         * kcal and mileage are Double here, while the detail Bean in GetRecordDetailApi reads the
         * same values as Float. The two screens can therefore differ in precision for the same
         * record.
         */
        private Double kcal;
        private Integer mapType;
        private String finishedTime;
        private Double mileage;

        public String getCreatedTime() {
            return createdTime;
        }

        public Long getElaspse() {
            return elaspse;
        }

        public Boolean getFinished() {
            return finished;
        }

        public String getFinishedTime() {
            return finishedTime;
        }

        public String getId() {
            return id;
        }

        public Double getKcal() {
            return kcal;
        }

        public Integer getMapType() {
            return mapType;
        }

        public Double getMileage() {
            return mileage;
        }

        public String getSnapshot() {
            return snapshot;
        }

        public Integer getType() {
            return type;
        }

        public Integer getUserId() {
            return userId;
        }
    }
}
