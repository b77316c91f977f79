/*
 * Fetches the detail of one sport record by its id, which is appended to the query string of
 * "sport/detail". Bean mirrors the fields of a list record but reads kcal and mileage as Float. It
 * also adds the track as a list of Dots points.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GetRecordDetailApi implements IRequestApi {

    private String sportId;

    @Override
    public String getApi() {
        return new StringBuilder("sport/detail?sportId=")
                .append(sportId)
                .toString();
    }

    public GetRecordDetailApi setSportId(String sportId) {
        this.sportId = sportId;
        return this;
    }

    public final static class Bean {

        private String createdTime;
        private Integer type;
        private Float kcal;
        private Long elaspse;
        private Float mileage;
        /**
         * The track points as returned. A missing key leaves this null, and an empty list means
         * there are no points, so callers must handle both cases before using it.
         */
        private List<Dots> dots;

        public String getCreatedTime() {
            return createdTime;
        }

        public List<Dots> getDots() {
            return dots;
        }

        public Long getElaspse() {
            return elaspse;
        }

        public Float getKcal() {
            return kcal;
        }

        public Float getMileage() {
            return mileage;
        }

        public Integer getType() {
            return type;
        }

        /**
         * The coordinates, bearing, speed, altitude and accuracy are Double (as uploaded) and
         * time is a Long. Every field is boxed and may be null.
         */
        public static class Dots {

            /**
             * Longitude and latitude are separate boxed values, so a point can only become a
             * coordinate after checking that neither is null.
             */
            private Double longitude;
            private Double latitude;
            private Double bearing;
            private Long time;
            private Double speed;
            private Double altitude;
            private Double accuracy;
            
            /**
             * Unboxing any of these getters on a point without that key throws a
             * NullPointerException; for example, double s = dot.getSpeed() fails when speed is
             * absent.
             */
            public Double getAccuracy() {
                return accuracy;
            }

            public Double getAltitude() {
                return altitude;
            }

            public Double getBearing() {
                return bearing;
            }

            public Double getLatitude() {
                return latitude;
            }

            public Double getLongitude() {
                return longitude;
            }

            public Double getSpeed() {
                return speed;
            }

            public Long getTime() {
                return time;
            }

        }
    }
}
