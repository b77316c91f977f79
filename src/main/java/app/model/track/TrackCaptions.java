/*
 * Holds three strings, a title, a subtitle and a summary, each stored and returned unchanged with
 * no formatting or checks; all are null until set.
 */
package app.model.track;

public class TrackCaptions {
    private String title;
    private String subtitle;
    private String summary;

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
