/*
 * Maps the five turn, U-turn and straight-ahead ban codes 0 to 4 to the Chinese text shown for
 * each restriction.
 */
package app.navi.constant;

public class RestrictionText {
    public static final int TURN_LEFT_BAN = 0;
    public static final int TURN_RIGHT_BAN = 1;
    public static final int LEFT_HEAD_BAN = 2;
    public static final int RIGHT_HEAD_BAN = 3;
    public static final int STRAIGHT_BAN = 4;

    private RestrictionText() {
    }

    /**
     * Returns null for any code outside 0 to 4, for example 5 or -1, so callers must check before
     * displaying.
     */
    public static String getRestrictionText(int code) {
        switch (code) {
            case TURN_LEFT_BAN:
                return "禁止左转";
            case TURN_RIGHT_BAN:
                return "禁止右转";
            case LEFT_HEAD_BAN:
                return "禁止左掉头";
            case RIGHT_HEAD_BAN:
                return "禁止右调头";
            case STRAIGHT_BAN:
                return "禁止直行";
            default:
                break;
        }

        return null;
    }
}
