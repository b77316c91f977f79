// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the members the app calls, plain drawing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
