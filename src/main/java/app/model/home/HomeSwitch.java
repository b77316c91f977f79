/*
 * Keeps one boolean, false by default, set only through setEnabled.
 */
package app.model.home;

public class HomeSwitch {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
