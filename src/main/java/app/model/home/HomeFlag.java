/*
 * Holds a single boolean that starts false and changes only through setEnabled.
 */
package app.model.home;

public class HomeFlag {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
