/*
 * Forwards a granted-permission callback to the given SosActivity by passing the granted list and
 * the flag unchanged to its startCall.
 */
package app.ui.callback;

import com.hjq.permissions.OnPermissionCallback;

import com.welvatec.safetec.ui.activity.SosActivity;

import java.util.List;

/**
 * SosActivity 的权限请求回调
 */
public final class SosPermissionCallback implements OnPermissionCallback {

    public final SosActivity activity;

    public SosPermissionCallback(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean result) {
        activity.startCall(permissions, result);
    }


}
