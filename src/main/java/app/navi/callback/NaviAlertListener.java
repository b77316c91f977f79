package app.navi.callback;

/**
 * 导航报警
 */
public interface NaviAlertListener extends NaviCallback {

    /**
     * 限行提示
     */
    void onRestrictAlert(int alertType);
}
