package app.ui.callback;

import com.welvatec.safetec.ui.activity.RegisterActivity;

/**
 * The last step after registering: fetch the user and go home.
 */
public class FinishSubmitTask implements Runnable {
    private final RegisterActivity.RegisterCallback callback;

    public FinishSubmitTask(RegisterActivity.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.retryUserInfo();
    }
}
