/*
 * Holds the guidance state for the next turn. This covers the distance to the turn and the road
 * entered there, the turn icon (as a bitmap or as an icon type), direction info, road items, the
 * remaining time, distance and traffic lights, any interval speed check and the following road.
 * The class has no logic; it only stores values that guidance fills in and views read.
 */
package app.navi.model;

import android.graphics.Bitmap;

/**
 * Guidance state for the next turn: distance to it, road entered, turn icon, remaining route.
 */
public class BaseGuideInfo {
    /**
     * Public fields that none of this class's accessors read or write.
     */
    public int type, code, level, state, flag, mode, index, count, value, size, order;
    public boolean enabled;
    /**
     * Protected so that subclasses can set them directly. Only name and title have setters here,
     * so tag can be set only by a subclass.
     */
    protected String name, title, tag;
    private int style;
    private String routeName;
    private int neededAmount;
    private int iconType;
    private Bitmap iconBitmap;
    private DirectionInfo directionInfo;
    private NaviRoadItem[] roadItems;
    private int remainTime, remainDistance, trafficLightCount;
    private IntervalSpeedInfo intervalSpeed;
    private NaviNextRoadHelper nextRoad;
    /**
     * These are private with getters only, so they keep their default of 0.
     */
    private int fee, earning, orderCount;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public String getTag() { return tag; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }

    /** Road entered at the next turn. */
    public String getRouteName() { return routeName; }
    public void setRouteName(String routeName) { this.routeName = routeName; }

    /** Distance to the next turn in metres. */
    public int getNeededAmount() { return neededAmount; }
    /**
     * Takes metres; getNeededAmount returns the same value.
     */
    public void setNeededAmount(int meters) { this.neededAmount = meters; }

    /** Index into NextTurnTipView.ICON_RES_IDS, used when there is no icon bitmap. */
    public int getIconType() { return iconType; }
    /**
     * Should stay within 0 to 15, because NextTurnTipView ignores any type outside that range.
     */
    public void setIconType(int iconType) { this.iconType = iconType; }
    public Bitmap getIconBitmap() { return iconBitmap; }
    /**
     * When set, the bitmap is shown instead of the icon type.
     */
    public void setIconBitmap(Bitmap iconBitmap) { this.iconBitmap = iconBitmap; }

    public DirectionInfo getDirectionInfo() { return directionInfo; }
    public void setDirectionInfo(DirectionInfo directionInfo) { this.directionInfo = directionInfo; }

    public NaviRoadItem[] getRoadItems() { return roadItems; }
    public void setRoadItems(NaviRoadItem[] roadItems) { this.roadItems = roadItems; }

    public int getRemainTime() { return remainTime; }
    public void setRemainTime(int remainTime) { this.remainTime = remainTime; }
    public int getRemainDistance() { return remainDistance; }
    public void setRemainDistance(int remainDistance) { this.remainDistance = remainDistance; }
    public int getTrafficLightCount() { return trafficLightCount; }
    public void setTrafficLightCount(int trafficLightCount) { this.trafficLightCount = trafficLightCount; }

    public int getFee() { return fee; }
    public int getEarning() { return earning; }
    public int getOrderCount() { return orderCount; }

    public void setTitle(String title) { this.title = title; }

    public NaviNextRoadHelper getNextRoad() { return nextRoad; }

    public void setNextRoad(NaviNextRoadHelper nextRoad) { this.nextRoad = nextRoad; }

    /**
     * Returns the same array as getRoadItems.
     */
    public NaviRoadItem[] getRoads() { return roadItems; }

    /** The interval speed check the car is in, or null. */
    public IntervalSpeedInfo getIntervalSpeed() { return intervalSpeed; }
    /**
     * Null means the car is not inside an interval speed check.
     */
    public void setIntervalSpeed(IntervalSpeedInfo intervalSpeed) { this.intervalSpeed = intervalSpeed; }
}
