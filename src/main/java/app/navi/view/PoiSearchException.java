/*
 * Checked exception for a failed POI search that carries a numeric error code besides its message.
 */
package app.navi.view;

public class PoiSearchException extends Exception {
    private final int errorCode;

    public PoiSearchException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
