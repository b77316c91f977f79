/*
 * Only a namespace for ResultCallback, which receives a list of results and a code.
 */
package app.navi.view;

import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultCallbackHolder {
    public interface ResultCallback {
        void onResult(ArrayList<? extends Parcelable> result, int code);
    }
}
