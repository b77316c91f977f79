/*
 * Holds a storm-track reply as a mutable bean: a result code, a time string, one TrackSummary, a
 * list of TrackItem points, and AirWind and ExtraInfo values. TrackSummary holds an id, name,
 * type, date, status, position, pressure and intensity, plus three TrackWind objects. TrackItem
 * reuses all of this by extending TrackSummary without adding members, and TrackWind carries
 * speed, gust, direction and radius as Strings. Every field is null until set, setters store
 * references as given, and nothing links the summary to the points.
 */
package app.weather.model.storm;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: TrackResult, filled by the loaders in app.geo.
 */
public class TrackResult {
    private ResultCode code;
    /**
     * A reply-level time, separate from the summary's date and from each point's date; nothing
     * here keeps them consistent.
     */
    private String time;
    private TrackSummary summary;
    /**
     * Typed as TrackItem, so plain TrackSummary objects cannot be added to it even though they
     * have the same fields; the list is stored as passed.
     */
    private List<TrackItem> items;
    private AirWind airWind;
    private ExtraInfo extraInfo;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public TrackSummary getSummary() {
        return summary;
    }

    public void setSummary(TrackSummary summary) {
        this.summary = summary;
    }

    public List<TrackItem> getItems() {
        return items;
    }

    public void setItems(List<TrackItem> items) {
        this.items = items;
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

    public static class TrackSummary {
        private String id;
        private String name;
        private String type;
        private String date;
        /**
         * A String kept apart from the reply's code, which is a ResultCode; the two are set and
         * read independently.
         */
        private String status;
        private String latitude;
        private String longitude;
        private String pressure;
        private String intensity;
        /**
         * The three wind slots share the TrackWind type and are set one by one, so any of them may
         * be null while others are filled, and because only references are stored, one TrackWind
         * instance may sit in more than one slot.
         */
        private TrackWind wind30;
        private TrackWind wind50;
        private TrackWind wind64;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public String getIntensity() {
            return intensity;
        }

        public void setIntensity(String intensity) {
            this.intensity = intensity;
        }

        public TrackWind getWind30() {
            return wind30;
        }

        public void setWind30(TrackWind wind30) {
            this.wind30 = wind30;
        }

        public TrackWind getWind50() {
            return wind50;
        }

        public void setWind50(TrackWind wind50) {
            this.wind50 = wind50;
        }

        public TrackWind getWind64() {
            return wind64;
        }

        public void setWind64(TrackWind wind64) {
            this.wind64 = wind64;
        }
    }

    /** One point of the track: the same fields as the summary's current position. */
    public static class TrackItem extends TrackSummary {
    }

    /**
     * Static and standalone, so it can be built without a TrackResult; all four values are
     * unvalidated Strings that callers must parse and check for null.
     */
    public static class TrackWind {
        private String speed;
        private String gust;
        private String direction;
        private String radius;

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getGust() {
            return gust;
        }

        public void setGust(String gust) {
            this.gust = gust;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }
    }
}
