/*
 * Two selection modes, single and multiple, carrying fixed int codes 1000 and 1001.
 */
package app.navi.constant;

public enum ChoiceMode {
    /**
     * 选择模式：单选、多选
     */
    SINGLE(1000),
    MULTIPLE(1001);
    private int value;

    private ChoiceMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
