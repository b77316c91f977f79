/*
 * Callback contract delivering one String result or a Throwable error.
 */
package app.geo;

public interface ResultCallback2 {

    void onSuccess(String data);

    void onError(Throwable e);
}
