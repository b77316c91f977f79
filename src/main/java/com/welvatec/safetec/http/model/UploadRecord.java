/*
 * Holds one ride upload: an id, the list of Dots recorded so far, and the finished, map type and
 * status values. Only dots can be read back; the other fields can only be written through their
 * setters.
 */
package com.welvatec.safetec.http.model;

import java.util.List;

/**
 * A ride as it is uploaded: its id, state and the track points ("dots") recorded so far.
 */
public class UploadRecord {

    /**
     * An unset id stays null, while the int and boolean fields default to 0 and false.
     */
    private String sportId;
    private List<Dots> dots;
    private boolean finished;
    private int mapType;
    private int status;

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * Keeps the caller's list itself, so points added to it later become part of this record.
     */
    public void setDots(List<Dots> dots) {
        this.dots = dots;
    }

    public List<Dots> getDots() {
        return dots;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One track point; the field names are the keys of sport/upload's dots.
     */
    public static class Dots {
        /**
         * Every field of a point is a primitive, so an unset value reads as 0, not null.
         */
        private long time;
        private double latitude;
        private double longitude;
        private float accuracy;
        private double altitude;
        private float bearing;
        private double speed;

        public void setTime(long time) {
            this.time = time;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setBearing(float bearing) {
            this.bearing = bearing;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }
    }
}
