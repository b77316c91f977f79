/*
 * Driving event kinds, each tied to an int code from 0 to 6, with getEnum converting an incoming
 * code back into the matching constant.
 */
package app.navi.constant;

//事件信息类型
public enum EventType {
    EventType_None(0),//未知
    EventType_LeftTurn(1),//左转
    EventType_RightTurn(2),//右转
    EventType_LeftLaneChange(3),//向左变道
    EventType_RightLaneChange(4),//向右变道
    EventType_Accelerate(5),//急加速
    EventType_Break(6);//急减速
    private int value;

    private EventType(int value) {
        this.value = value;
    }

    /**
     * Tests the code against 0 to 6 in turn; anything else, such as -1 or 7, yields
     * EventType_None, so an unknown code cannot be told apart from a code of 0.
     */
    public static EventType getEnum(int value) {
        if (0 == value) {
            return EventType_None;
        } else if (1 == value) {
            return EventType_LeftTurn;
        } else if (2 == value) {
            return EventType_RightTurn;
        } else if (3 == value) {
            return EventType_LeftLaneChange;
        } else if (4 == value) {
            return EventType_RightLaneChange;
        } else if (5 == value) {
            return EventType_Accelerate;
        } else if (6 == value) {
            return EventType_Break;
        }
        return EventType_None;
    }

    public final int getValue() {
        return value;
    }
}
