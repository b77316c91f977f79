/*
 * Wraps one boolean that is false until setEnabled changes it.
 */
package app.model.home;

public class HomeToggle {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
