/*
 * Horizontal tab strip on a RecyclerView adapter. Titles are added with addTab, and the adapter
 * listens to its own item clicks; a tap becomes a selection only when the TabClickListener returns
 * true. selectTab records the position and redraws the old and new rows, and TabHolder reads
 * selectedPosition when it binds, so the highlight follows that field.
 */
package com.client.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppListAdapter;

import com.hjq.base.BaseAdapter;
import com.welvatec.safetec.R;

import java.util.ArrayList;

/**
 * A row of tabs. A tapped tab is selected when the listener accepts it; selectTab marks one
 * without asking.
 */
public final class NaviConfig extends AppListAdapter<String> implements BaseAdapter.OnItemClickListener {

    /**
     * Starts at 0, so the first tab shows as selected before any call to selectTab.
     */
    private int selectedPosition;
    private TabClickListener listener;

    public NaviConfig(Context context) {
        super(context);
        setData(new ArrayList<>());
        setOnItemClickListener(this);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public void addTab(String title) {
        addItem(title);
    }

    public void setTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is not range-checked. The old row must be refreshed too, or it would keep its
     * selected look; selecting the current tab just refreshes the same row twice.
     */
    public void selectTab(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // With no listener set, taps never change the selection.
        if (listener != null && listener.onTabClick(recyclerView, position)) {
            selectTab(position);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder();
    }

    private final class TabHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView titleView = findViewById(R.id.tv_tab_title);

        TabHolder() {
            super(R.layout.item_order_tab);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(position == selectedPosition);
        }
    }

    public interface TabClickListener {
        boolean onTabClick(RecyclerView recyclerView, int position);
    }
}
