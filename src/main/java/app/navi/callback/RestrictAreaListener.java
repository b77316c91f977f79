/*
 * Receives a restricted-area query outcome as a success flag plus two text fields.
 */
package app.navi.callback;

public interface RestrictAreaListener {
    void onRestrictAreaInfoResult(boolean result, String info, String detail);
}
