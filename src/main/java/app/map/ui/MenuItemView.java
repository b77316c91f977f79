package app.map.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.navi.model.ItemData;

/**
 * One row of the route point editor: start (type 0), end (type 1) or waypoint (type 2).
 * A tap asks to change the point; a long press removes a waypoint.
 */
public class MenuItemView extends TextView {
    public interface ItemCallback {
        void onItemRemoved(MenuItemView item);

        void onAdd();

        void onMenuClick();

        void onItemChanged(MenuItemView item);
    }

    public int position = -1;
    private int type;
    private int number = -1;
    private ItemData data;
    private ItemCallback callback;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemChanged(this);
            }
        });
        setOnLongClickListener(v -> {
            if (callback == null || type != 2) {
                return false;
            }
            callback.onItemRemoved(this);
            return true;
        });
    }

    public void setup(int type, ItemData data) {
        this.type = type;
        setData(data);
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public int getType() { return type; }

    public ItemData getData() { return data; }

    public void setData(ItemData data) {
        this.data = data;
        refresh();
    }

    /** -1 shows no number. */
    public void setNumber(int number) {
        this.number = number;
        refresh();
    }

    /** Slides the row up (direction 1) or down (0) by its height, then runs onEnd. */
    public void animateSwap(int direction, Runnable onEnd) {
        animate().translationY(direction == 1 ? getHeight() : -getHeight()).setDuration(200).withEndAction(() -> {
            setTranslationY(0);
            if (onEnd != null) {
                onEnd.run();
            }
        });
    }

    private void refresh() {
        String label = type == 0 ? "起点" : type == 1 ? "终点" : "途经点" + (number > 0 ? number : "");
        setText(label + "  " + (data != null && data.getName() != null ? data.getName() : ""));
    }
}
