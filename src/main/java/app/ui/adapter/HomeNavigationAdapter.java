/*
 * Drives a row of navigation cells, each an icon and a title, with one index highlighted. A tap on
 * a different cell moves the highlight, unless an OnItemSelectListener is set and its canSelect
 * returns false. setSelectedIndex moves the highlight from code without asking the listener. Each
 * change redraws every cell, so both the old and the new cell update their selected state.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.AppListAdapter;

import com.welvatec.safetec.R;

public final class HomeNavigationAdapter extends AppListAdapter<HomeNavigationAdapter.NavigationItem>implements com.hjq.base.BaseAdapter.OnItemClickListener {
    /**
     * Starts at 0 and is not range-checked, so an index outside the list highlights no cell.
     */
    private int selectedIndex = 0;
    @Nullable
    private OnItemSelectListener listener;

    public HomeNavigationAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The span count is the item count at the moment this runs, which puts all items in one
        // row. GridLayoutManager rejects a span count below 1, so at least one item must be
        // present by then.
        return new GridLayoutManager(context, getCount(), RecyclerView.VERTICAL, false);
    }

    @NonNull
    @Override
    public NavigationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationHolder();
    }

    public void setListener(@Nullable OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tapping the highlighted cell does nothing and does not consult the listener.
        if (selectedIndex == position) {
            return;
        }
        if (listener == null) {
            selectedIndex = position;
            notifyDataSetChanged();
        } else {
            if(listener.canSelect(position)){
                selectedIndex = position;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning false keeps the current highlight, and the adapter then changes nothing.
     */
    public interface OnItemSelectListener {
        boolean canSelect(int position);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static class NavigationItem {

        private final String title;
        private final Drawable icon;

        public NavigationItem(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;

        }

        /**
         * Returns the icon drawable; getIcon below returns the title text, and onBindView pairs
         * them that way.
         */
        public Drawable getTitle() {
            return icon;
        }

        public String getIcon() {
            return title;
        }
    }

    public final class NavigationHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView;

        NavigationHolder() {
            super(R.layout.home_navigation_item);
            iconView = findViewById(R.id.iv_home_navigation_icon);
            titleView = findViewById(R.id.tv_home_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            NavigationItem item = getItem(position);
            iconView.setImageDrawable(item.getTitle());
            titleView.setText(item.getIcon());
            // Both the icon and the title get the selected state, and only at the highlighted
            // position.
            iconView.setSelected(selectedIndex == position);
            titleView.setSelected(selectedIndex == position);
        }
    }





}
