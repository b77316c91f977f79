/*
 * Carries a title, subtitle and summary as plain strings; the setters store them as given and the
 * getters return them, with null until set.
 */
package app.model.track;

public class TrackLabels {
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
