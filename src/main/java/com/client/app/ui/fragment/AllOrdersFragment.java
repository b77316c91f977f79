package com.client.app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AppListAdapter;
import app.base.BaseFragment;
import app.model.track.TrackLocation;
import app.ui.adapter.OrderAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all" tab of my orders: the sample orders in each state (shipped, not shipped, complete,
 * canceled) on OrderAdapter.
 */
public final class AllOrdersFragment extends BaseFragment<MyOrdersActivity> {

    public static AllOrdersFragment newInstance() {
        return new AllOrdersFragment();
    }

    /** Sample orders with these levels (0 shipped, 1 not shipped, 2 complete, 3 canceled) in a list. */
    static void show(BaseFragment<?> fragment, AppListAdapter<TrackLocation> adapter, int... levels) {
        List<TrackLocation> orders = new ArrayList<>();
        for (int level : levels) {
            TrackLocation order = new TrackLocation();
            order.setLevel(level);
            orders.add(order);
        }
        RecyclerView list = fragment.findViewById(R.id.rv_orders);
        list.setAdapter(adapter);
        adapter.setData(orders);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        show(this, new OrderAdapter(getAttachActivity()), 0, 1, 2, 3);
    }

    @Override
    public void initData() {
    }
}
