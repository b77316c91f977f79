package app.permission;

import com.hjq.permissions.OnPermissionCallback;

/**
 * The app's permission answer: subclasses say what happens once permissions are granted. A refusal
 * is told to the user by the request's PermissionInterceptor.
 */
public abstract class PermissionCallback implements OnPermissionCallback {
}
