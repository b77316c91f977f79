/*
 * Holds one reply as a result code, moonrise and moonset times, an AirWind, an ExtraInfo and a
 * list of MoonPhase entries. The rise and set times sit on the outer object, while each phase
 * entry carries its own date and time, so the two are stored apart and nothing links them. Every
 * value is text or a reference, set and read through plain accessors and null until set.
 */
package app.weather.model.astro;

import java.util.List;
import app.weather.model.enums.ResultCode;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;

/**
 * Weather service reply: MoonInfo, filled by the loaders in app.geo.
 */
public class MoonInfo {
    private ResultCode code;
    private String moonrise;
    private String moonset;
    private AirWind wind;
    private ExtraInfo extra;
    /**
     * Stored as given, possibly null or empty, and kept in the order the list had when set.
     */
    private List<MoonPhase> phases;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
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

    public List<MoonPhase> getPhases() {
        return phases;
    }

    public void setPhases(List<MoonPhase> phases) {
        this.phases = phases;
    }

    /**
     * One entry per phase point, with date, time, phaseName, illumination and angle, all as
     * strings.
     */
    public static class MoonPhase {
        private String date;
        private String time;
        private String phaseName;
        /**
         * Kept as text, so any arithmetic on it, such as comparing two entries, needs parsing
         * first, and a null value has to be handled.
         */
        private String illumination;
        private String angle;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        public String getIllumination() {
            return illumination;
        }

        public void setIllumination(String illumination) {
            this.illumination = illumination;
        }

        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }
    }
}
