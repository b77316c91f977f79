package app.navi.view;

/**
 * Progress value the route cards hand to their progress indicator (0 to 100).
 */
public class RouteData {
    private final int progress;

    private RouteData(int progress) {
        this.progress = progress;
    }

    public static RouteData of(int progress) {
        return new RouteData(progress);
    }

    public int getProgress() {
        return progress;
    }
}
