/*
 * Represents one route link. It stores the link's points, road name and class, length, travel
 * time, traffic status and link type. Drawing code reads the traffic status as a texture index,
 * and reads the link type through getStatus.
 */
package app.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A route link: its points, road, traffic status (the texture index it is drawn with) and link type.
 */
public class BaseTimerTask {
    /**
     * Starts as an empty list, so getPoints is not null unless setCoords was given null.
     */
    private ArrayList<GeoPoint2> coords = new ArrayList<>();
    private String roadName;
    private int roadClass;
    private int roadType;
    private int ownership;
    private int length;
    private int travelTime;
    private int trafficStatus;
    private int fineStatus;
    private int linkType;
    private int formWay;
    private boolean trafficLight;

    /**
     * Returns the stored list itself, so any change a caller makes alters this link's points.
     */
    public List<GeoPoint2> getPoints() { return coords; }

    public void setCoords(ArrayList<GeoPoint2> coords) { this.coords = coords; }

    /** Link type; 1 is drawn whole with its own texture and a node marker. */
    public int getStatus() { return linkType; }

    /**
     * getStatus returns this value. A value of 1 means the link is drawn whole with its own
     * texture and a node marker.
     */
    public void setLinkType(int linkType) { this.linkType = linkType; }

    /**
     * Returns the traffic status; this value doubles as the texture index that the link is drawn
     * with.
     */
    public int getTextureIndex() { return trafficStatus; }

    public void setTrafficStatus(int trafficStatus) { this.trafficStatus = trafficStatus; }

    /**
     * The fine status, road type, ownership and form way have setters only.
     */
    public void setFineStatus(int fineStatus) { this.fineStatus = fineStatus; }

    public int getRoadClass() { return roadClass; }

    public void setRoadClass(int roadClass) { this.roadClass = roadClass; }

    public String getRoadName() { return roadName; }

    public void setRoadName(String roadName) { this.roadName = roadName; }

    public void setRoadType(int roadType) { this.roadType = roadType; }

    public void setOwnership(int ownership) { this.ownership = ownership; }

    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }

    public int getTravelTime() { return travelTime; }

    public void setTravelTime(int travelTime) { this.travelTime = travelTime; }

    public void setFormWay(int formWay) { this.formWay = formWay; }

    public void setTrafficLight(boolean trafficLight) { this.trafficLight = trafficLight; }

    /**
     * Writes the same flag as setTrafficLight, so whichever of the two is called last decides the
     * value.
     */
    public void setTrafficLights(boolean trafficLights) { this.trafficLight = trafficLights; }
}
