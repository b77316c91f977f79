package app.ui.callback;

import c.j.e.k;

import com.welvatec.safetec.ui.activity.SosActivity;

import java.util.List;

/**
 * SosActivity 的权限请求回调
 */
public final class SosPermissionCallback implements k {

    public final SosActivity activity;

    public SosPermissionCallback(SosActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the permissions list and the result flag straight to SosActivity.startCall,
     * unchanged.
     */
    @Override
    public void b(List<String> permissions, boolean result) {
        activity.startCall(permissions, result);
    }


}
