package com.client.app.ui.fragment;

import app.base.BaseFragment;
import app.ui.adapter.OrderListAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.MyOrdersActivity;

/**
 * The "待收货" tab of my orders: the sample shipped orders waiting to be received on OrderListAdapter.
 */
public final class PendingReceiveFragment extends BaseFragment<MyOrdersActivity> {

    public static PendingReceiveFragment newInstance() {
        return new PendingReceiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        AllOrdersFragment.show(this, new OrderListAdapter(getAttachActivity()), 0);
    }

    @Override
    public void initData() {
    }
}
