/*
 * Converts an engine cruise congestion record into a plain model: the constructor copies time,
 * length, road name and status, and turns each link status entry into a LinkLine. Longitude,
 * latitude and level are not filled from the record and stay 0 until their setters are called.
 */
package app.navi.model;

import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.LinkLineStatus;

public class CongestionInfo {

    /**
     * 拥堵状态
     */
    private int status;
    /**
     * 经度、纬度
     */
    private double lon;
    private double lat;
    /**
     * 预计到达时间
     */
    private int etaTime;
    /**
     * 长度
     */
    private int length;
    /**
     * 道路名称
     */
    private String roadName;
    private int level;
    /**
     * 拥堵段详细信息
     */
    private LinkLine[] segments;

    /**
     * A null info throws NullPointerException, since there is no guard. A null linkDatas array
     * gives an empty segments array instead, so segments is never null.
     */
    public CongestionInfo(CruiseCongestionInfo info) {
        this.etaTime = info.etaTime;
        this.length = info.length;
        this.roadName = info.roadName;
        this.status = info.congestionStatus;
        LinkLineStatus[] linkDatas = info.linkDatas;
        int len = linkDatas == null ? 0 : linkDatas.length;
        segments = new LinkLine[len];
        for (int i = 0; i < len; i++) {
            // Each LinkLine builds its own point list from the matching engine entry, and segments
            // keeps the engine's order.
            segments[i] = new LinkLine(info.linkDatas[i]);
        }
    }

    public LinkLine[] getSegments() {
        return segments;
    }

    public int getStatus() {
        return status;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getLevel() {
        return level;
    }

    public int getLength() {
        return length;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getEtaTime() {
        return etaTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setEtaTime(int etaTime) {
        this.etaTime = etaTime;
    }
}
