// Stand-in for XXPermissions (com.hjq.permissions, not served): a hook that tells the user about refused permissions.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    void onDenied(Activity activity, List<String> permissions, boolean never);
}
