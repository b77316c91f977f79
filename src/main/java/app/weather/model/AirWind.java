/*
 * A holder for two strings, each reachable through several setter names. The first setter of each
 * pair writes the update time and the second writes the link, so whichever setter ran last decides
 * each value.
 */
package app.weather.model;

/**
 * The "B" record of a weather service reply: update time and link. The loaders name the pair
 * differently; every pair fills the same two values.
 */
public class AirWind {
    /**
     * Written by every first-of-pair setter, e.g. setDirection or setCode: calling
     * setDirection("x") then setCode("y") leaves "y".
     */
    private String updateTime;
    /**
     * Written by every second-of-pair setter, e.g. setSpeed or setName.
     */
    private String fxLink;

    /**
     * Returns null until one of the first-of-pair setters has run.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getFxLink() {
        return fxLink;
    }

    public void setDirection(String value) {
        updateTime = value;
    }

    public void setSpeed(String value) {
        fxLink = value;
    }

    public void setFirstPart(String value) {
        updateTime = value;
    }

    public void setSecondPart(String value) {
        fxLink = value;
    }

    public void setCode(String value) {
        updateTime = value;
    }

    public void setName(String value) {
        fxLink = value;
    }

    public void setAir(String value) {
        updateTime = value;
    }

    public void setWind(String value) {
        fxLink = value;
    }

    public void setWindDay(String value) {
        updateTime = value;
    }

    public void setWindNight(String value) {
        fxLink = value;
    }

    public void setField0(String value) {
        updateTime = value;
    }

    public void setField1(String value) {
        fxLink = value;
    }

    public void setFirstValue(String value) {
        updateTime = value;
    }

    public void setSecondValue(String value) {
        fxLink = value;
    }
}
