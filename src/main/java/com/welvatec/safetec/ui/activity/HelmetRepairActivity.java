/*
 * Fills a refreshable list with locally created TrackDetails items, 20 per batch, where visibility
 * is the only property set. Pull-to-refresh rebuilds the first batch and load-more appends
 * another, each after a one-second delay, and loading stops once the list holds 100 items. Tapping
 * an item toasts that item.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model.track.TrackDetails;
import app.ui.adapter.HelmetOrderAdapter;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HelmetRepairActivity extends BaseActivity implements OnRefreshLoadMoreListener, com.hjq.base.BaseAdapter.OnItemClickListener {
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private HelmetOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helemt_repair;
    }

    @Override
    public void initView() {
        this.refreshLayout = findViewById(R.id.rl_my_helemt_refresh);
        this.recyclerView = findViewById(R.id.rv_my_helemt_list);

        this.adapter = new HelmetOrderAdapter(this);
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);

        this.refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initData() {
        this.adapter.setData(createItems());
    }

    /**
     * Numbers the batch from the current item count, so index 0 exists only in a first batch. With
     * an empty adapter, items 0 to 19 are made and only the first is invisible; a later batch runs
     * 20 to 39 and all of its items are visible.
     */
    private List<TrackDetails> createItems() {
        List<TrackDetails> propertyList = new ArrayList<>();
        for(int i = this.adapter.getCount(); i < this.adapter.getCount() + 20; ++i) {
            TrackDetails item = new TrackDetails();
            item.setVisible(i != 0);
            propertyList.add(item);
        }
        return propertyList;
    }

    private void refreshItems() {
        adapter.addData(createItems());
        refreshLayout.finishLoadMore();
        // Starting from 20 items, the fourth load-more reaches 100 and marks the last page, which
        // also tells the refresh layout to stop offering more.
        adapter.setLastPage(adapter.getCount() >= 100);
        refreshLayout.setNoMoreData(adapter.isLastPage());
    }

    private void loadItems() {
        // Clearing first resets the count that createItems starts from, so the rebuilt batch again
        // begins at index 0 with a hidden first item.
        adapter.clearData();
        adapter.setData(createItems());
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // The batch is appended one second later, and refreshItems then ends the load-more
        // indicator.
        postDelayed(() -> refreshItems(), 1000);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // After one second, loadItems replaces the list with a fresh first batch and ends the
        // refresh indicator.
        postDelayed(() -> loadItems(), 1000);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        toast(this.adapter.getItem(position));
    }
}
