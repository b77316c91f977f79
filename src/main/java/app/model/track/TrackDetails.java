/*
 * Holds a title, subtitle and summary string plus a visibility flag, each passed through its
 * accessor unchanged.
 */
package app.model.track;

public class TrackDetails {
    private String title;
    private String subtitle;
    private String summary;
    /**
     * Starts false, so a new instance reports not visible until setVisible(true) is called; the
     * flag is independent of the text fields.
     */
    private boolean visible;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
