package app.navi.model;

import java.util.ArrayList;

/**
 * One step of a route: its links, points (index range in the whole route) and totals.
 */
public class RouteSegment2 {
    private int tollCost;
    private int chargeLength;
    private int time;
    private int trafficLightNum;
    private int maneuverIconId;
    private int startIndex;
    private int endIndex;
    private int length;
    private boolean assistAction;
    private ArrayList<GeoPoint2> coords;
    private ArrayList<BaseTimerTask> links;

    public int getTollCost() {
        return tollCost;
    }

    public void setTollCost(int tollCost) {
        this.tollCost = tollCost;
    }

    public int getChargeLength() {
        return chargeLength;
    }

    public void setChargeLength(int chargeLength) {
        this.chargeLength = chargeLength;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public void setTrafficLightNum(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public int getManeuverIconId() {
        return maneuverIconId;
    }

    public void setManeuverIconId(int maneuverIconId) {
        this.maneuverIconId = maneuverIconId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isAssistAction() {
        return assistAction;
    }

    public void setAssistAction(boolean assistAction) {
        this.assistAction = assistAction;
    }

    public ArrayList<GeoPoint2> getCoords() {
        return coords;
    }

    public void setCoords(ArrayList<GeoPoint2> coords) {
        this.coords = coords;
    }

    public ArrayList<BaseTimerTask> getLinks() {
        return links;
    }

    public void setLinks(ArrayList<BaseTimerTask> links) {
        this.links = links;
    }

    public int getTotalTime() {
        return time;
    }

    public ArrayList<GeoPoint2> getPoints() {
        return coords;
    }
}
