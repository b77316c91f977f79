/*
 * Route kinds none, pickup and transport, coded 0, 1 and 2 in that order.
 */
package app.navi.constant;

public enum RideType {
    /**
     * 路线类型
     */
    NONE(0),
    PICKUP(1),
    TRANSPORT(2);
    private int value;

    private RideType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
