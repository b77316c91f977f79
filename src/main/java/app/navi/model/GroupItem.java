package app.navi.model;

/**
 * A row of GroupListView: type (-1 header, -2 footer, else an item) and title.
 */
public class GroupItem {
    private int type;
    private String title;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
