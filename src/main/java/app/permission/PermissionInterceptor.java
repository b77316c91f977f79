package app.permission;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.IPermissionInterceptor;
import com.welvatec.safetec.R;

import java.util.List;

/**
 * Tells the user which permissions were refused; when they may not be asked again, where to grant them.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void onDenied(Activity activity, List<String> permissions, boolean never) {
        Toast.makeText(activity, activity.getString(never ? R.string.permission_denied_never : R.string.permission_denied,
                permissions.toString()), Toast.LENGTH_LONG).show();
    }
}
