package app.navi.callback;

/**
 * 消息
 */
public interface MessageListener {
    /**
     * 通知
     */
    void onInfo(String message);

    /**
     * 警告
     */
    void onWarning(String message);
}
