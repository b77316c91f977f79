/*
 * Protocol choice as an enum, with HTTP coded 0 and HTTPS coded 1.
 */
package app.navi.constant;

public enum Protocol {
    /**
     * 协议类型
     */
    HTTP(0),
    HTTPS(1);
    private int value;

    private Protocol(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
