/*
 * Takes a snapshot of the engine's navigation congestion data, copying it field by field in the
 * constructor into public, mutable fields.
 */
package app.navi.model;

import com.autonavi.ae.guide.CoreNaviCongestionInfo;

public class CoreCongestion {

    /**
     * 是否在拥堵区域
     */
    public boolean inCongestionArea = false;
    /**
     * 剩余距离
     */
    public int remainDistance;
    /**
     * 剩余时间
     */
    public int remainTime;
    /**
     * 拥堵程度
     */
    public int status = 0;
    /**
     * 起点段索引
     */
    public int beginSegmentIndex;
    /**
     * 起点link索引
     */
    public int beginLinkIndex;
    /**
     * 终点段索引
     */
    public int endSegmentIndex;
    /**
     * 终点link索引
     */
    public int endLinkIndex;

    /**
     * Values are copied once at construction, so later changes to info do not reach this object. A
     * null info throws NullPointerException.
     */
    public CoreCongestion(CoreNaviCongestionInfo info) {
        this.inCongestionArea = info.inCongestionArea;
        this.remainDistance = info.remainDistance;
        this.remainTime = info.remainTime;
        this.status = info.status;
        this.beginSegmentIndex = info.beginSegmentIndex;
        this.beginLinkIndex = info.beginLinkIndex;
        this.endSegmentIndex = info.endSegmentIndex;
        this.endLinkIndex = info.endLinkIndex;
    }

}
