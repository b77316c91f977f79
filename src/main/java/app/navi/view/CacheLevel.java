package app.navi.view;

/**
 * GPS signal level reported by the core.
 */
public enum CacheLevel {
    WEAK(0), STRONG(1);

    private final int value;

    CacheLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
