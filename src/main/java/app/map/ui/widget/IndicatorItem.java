package app.map.ui.widget;

/**
 * A widget of the navigation views that has a day and a night look.
 */
public interface IndicatorItem {
    void setNightMode(boolean nightMode);
}
