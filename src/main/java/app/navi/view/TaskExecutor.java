package app.navi.view;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs navigation work (POI look-ups, route requests) off the main thread, one task at a time.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(NaviTask task) {
        executor.execute(task);
    }
}
