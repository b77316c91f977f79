// Stand-in for XXPermissions (com.hjq.permissions, not served): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
