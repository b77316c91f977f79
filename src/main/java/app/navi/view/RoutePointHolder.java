/*
 * Holds the route points and vehicle that RouteActivity was opened with, as plain fields.
 * getWayPoints returns only the list given to setWayPoints; the three single way-point setters
 * fill separate fields that no getter here returns.
 */
package app.navi.view;

import java.util.List;

import app.navi.model.ItemData;
import app.navi.model.VehicleInfo;

/**
 * The route points and vehicle RouteActivity was opened with.
 */
public final class RoutePointHolder {
    private VehicleInfo carInfo;
    private ItemData startPoi, endPoi, wayPoint1, wayPoint2, wayPoint3;
    private List<ItemData> wayPoints;

    public VehicleInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(VehicleInfo carInfo) {
        this.carInfo = carInfo;
    }

    public ItemData getStartPoi() {
        return startPoi;
    }

    public void setStartPoi(ItemData startPoi) {
        this.startPoi = startPoi;
    }

    public ItemData getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(ItemData endPoi) {
        this.endPoi = endPoi;
    }

    public void setWayPoint1(ItemData wayPoint1) {
        this.wayPoint1 = wayPoint1;
    }

    public void setWayPoint2(ItemData wayPoint2) {
        this.wayPoint2 = wayPoint2;
    }

    public void setWayPoint3(ItemData wayPoint3) {
        this.wayPoint3 = wayPoint3;
    }

    public List<ItemData> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<ItemData> wayPoints) {
        this.wayPoints = wayPoints;
    }
}
