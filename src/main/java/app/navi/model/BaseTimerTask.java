package app.navi.model;

import java.util.ArrayList;

/**
 * One link of a route: road, length, travel time, traffic state and its points.
 */
public class BaseTimerTask {
    private int travelTime;
    private int roadClass;
    private int ownership;
    private int roadType;
    private int length;
    private String roadName;
    private boolean trafficLight;
    private ArrayList<GeoPoint2> coords;
    private int trafficStatus;
    private int fineStatus;
    private int formWay;

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public int getOwnership() {
        return ownership;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public boolean isTrafficLight() {
        return trafficLight;
    }

    public void setTrafficLight(boolean trafficLight) {
        this.trafficLight = trafficLight;
    }

    public ArrayList<GeoPoint2> getCoords() {
        return coords;
    }

    public void setCoords(ArrayList<GeoPoint2> coords) {
        this.coords = coords;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public int getFineStatus() {
        return fineStatus;
    }

    public void setFineStatus(int fineStatus) {
        this.fineStatus = fineStatus;
    }

    public int getFormWay() {
        return formWay;
    }

    public void setFormWay(int formWay) {
        this.formWay = formWay;
    }

    public void setLinkType(int linkType) {
        this.roadType = linkType;
    }

    public void setTrafficLights(boolean trafficLights) {
        this.trafficLight = trafficLights;
    }

    public ArrayList<GeoPoint2> getPoints() {
        return coords;
    }
}
