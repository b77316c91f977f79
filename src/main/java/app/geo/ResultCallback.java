/*
 * Receives a request's outcome: a list of results or a throwable.
 */
package app.geo;

import java.util.List;

public interface ResultCallback<T> {
    void onSuccess(List<T> result);

    void onError(Throwable error);
}
