/*
 * Holds one step of a route: its points, its links, and totals set field by field. getPoints and
 * getSteps return the stored lists themselves, so changes made through them show in the segment.
 */
package app.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A route step: its points and its links.
 */
public class RouteSegment2 {
    private ArrayList<GeoPoint2> coords = new ArrayList<>();
    /**
     * Starts empty, so getSteps returns an empty list rather than null until setLinks replaces it.
     */
    private ArrayList<BaseTimerTask> links = new ArrayList<>();
    private int length;
    private int time;
    private int tollCost;
    private int chargeLength;
    private int trafficLightNum;
    private int maneuverIconId;
    private int startIndex;
    private int endIndex;
    private boolean assistAction;

    /**
     * Returns the list held in the coords field.
     */
    public List<GeoPoint2> getPoints() { return coords; }

    public void setCoords(ArrayList<GeoPoint2> coords) { this.coords = coords; }

    /**
     * Returns the links list under the name getSteps.
     */
    public List<BaseTimerTask> getSteps() { return links; }

    public void setLinks(ArrayList<BaseTimerTask> links) { this.links = links; }

    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }

    /**
     * Reads the time field set by setTime.
     */
    public int getTotalTime() { return time; }

    public void setTime(int time) { this.time = time; }

    public void setTollCost(int tollCost) { this.tollCost = tollCost; }

    public void setChargeLength(int chargeLength) { this.chargeLength = chargeLength; }

    public void setTrafficLightNum(int trafficLightNum) { this.trafficLightNum = trafficLightNum; }

    public int getManeuverIconId() { return maneuverIconId; }

    public void setManeuverIconId(int maneuverIconId) { this.maneuverIconId = maneuverIconId; }

    /**
     * startIndex and endIndex are stored as given, with no check that start is at most end.
     */
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }

    public void setEndIndex(int endIndex) { this.endIndex = endIndex; }

    public void setAssistAction(boolean assistAction) { this.assistAction = assistAction; }
}
