/*
 * Maps each reply code string to a constant that pairs the code with a fixed message text.
 */
package app.weather.model.enums;

/**
 * Result code on line 0 of every weather service reply.
 */
public enum ResultCode {
    OK("200", "请求成功"),
    NO_DATA("204", "请求成功，但你查询的地区暂时没有你需要的数据"),
    BAD_REQUEST("400", "请求错误"),
    UNAUTHORIZED("401", "认证失败"),
    NO_BALANCE("402", "超过访问次数或余额不足"),
    FORBIDDEN("403", "无访问权限"),
    NOT_FOUND("404", "查询的数据或地区不存在"),
    TOO_MANY("429", "超过限定的QPM"),
    SERVER_ERROR("500", "无响应或超时"),
    UNKNOWN("", "未知错误");

    private final String code;
    private final String txt;

    ResultCode(String code, String txt) {
        this.code = code;
        this.txt = txt;
    }

    public String getCode() {
        return code;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument exactly. For example, "200" gives OK, while "200 " or "2OO" gives UNKNOWN. Since
     * the comparison is called on the constant's own code, a null argument matches nothing and
     * also gives UNKNOWN.
     */
    public static ResultCode toEnum(String code) {
        for (ResultCode value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
