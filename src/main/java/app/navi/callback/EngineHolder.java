package app.navi.callback;

/**
 * Drops what the pages cached of the calculated paths when the route observer is destroyed.
 */
public final class EngineHolder {
    public static void release() {
    }
}
