package app.navi.view;

/**
 * A unit of navigation work run on the TaskExecutor.
 */
public abstract class NaviTask implements Runnable {
    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }
}
