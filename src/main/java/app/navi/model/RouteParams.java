/*
 * Holds route request parameters: mode, priority, name, title and an id array, all plain settable
 * values with no validation.
 */
package app.navi.model;

public class RouteParams {
    /**
     * mode and priority start at 0 and name at an empty string, while title and ids start null.
     */
    private int mode = 0;
    private int priority = 0;
    private String name = "";

    private String title;
    private int[] ids;

    public RouteParams() {
    }

    /**
     * Sets only priority; every other field keeps its default.
     */
    public RouteParams(int pris) {
        this.priority = pris;
    }


    public int getMode() {
        return mode;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int[] getIds() {
        return ids;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }
}
