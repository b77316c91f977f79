/*
 * Shows the completed-orders tab on the shared orders layout by reusing AllOrdersFragment.show.
 */
package com.client.app.ui.fragment;

import app.base.BaseFragment;
import app.ui.adapter.CompletedOrderAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.MyOrdersActivity;

/**
 * The "已完成" tab of my orders: the sample completed orders on CompletedOrderAdapter.
 */
public final class CompletedOrdersFragment extends BaseFragment<MyOrdersActivity> {

    public static CompletedOrdersFragment newInstance() {
        return new CompletedOrdersFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView() {
        // Passing only level 2 builds a single sample order, marked complete, which is bound to
        // rv_orders through CompletedOrderAdapter.
        AllOrdersFragment.show(this, new CompletedOrderAdapter(getAttachActivity()), 2);
    }

    @Override
    public void initData() {
    }
}
