package com.welvatec.safetec.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import b.g0.b.d_2;

import app.base.BaseActivity;
import com.client.app.base.BaseFragment;
import com.client.app.ui.adapter.NaviConfig;
import com.client.app.ui.fragment.AllOrdersFragment;
import com.client.app.ui.fragment.CompletedOrdersFragment;
import com.client.app.ui.fragment.PendingReceiveFragment;

import com.welvatec.safetec.R;

/**
 * Orders screen with three tabs. Tab positions and pager positions are used as the same index, so
 * both lists must stay in the same order.
 */
public class MyOrdersActivity extends BaseActivity implements NaviConfig.TabClickListener,
        d_2.j {

    private RecyclerView tabList;
    private d_2 pager;

    private NaviConfig tabAdapter;
    private c.j.b.j<BaseFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initView() {
        tabList = findViewById(R.id.rv_home_tab);
        pager = findViewById(R.id.vp_home_pager);

        pagerAdapter = new c.j.b.j<>(this);
        // Page order here must match the tab order in initData. onTabClick passes the tab position
        // straight to the pager, and q0 passes the page position straight to selectTab.
        pagerAdapter.z(AllOrdersFragment.newInstance(), "全部");
        pagerAdapter.z(PendingReceiveFragment.newInstance(), "待收货");
        pagerAdapter.z(CompletedOrdersFragment.newInstance(), "已完成");
        pager.j0(pagerAdapter);
        pager.c(this);

        tabAdapter = new NaviConfig(this);
        tabList.T1(tabAdapter);
    }

    @Override
    public void initData() {
        tabAdapter.addTab("全部");
        tabAdapter.addTab("待收货");
        tabAdapter.addTab("已完成");
        tabAdapter.setTabClickListener(this);
    }

    @Override
    public boolean isSwipeEnabled() {
        return !super.isSwipeEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收资源
        pager.j0(null);
        pager.f0(this);
        tabAdapter.setTabClickListener(null);
    }

    @Override
    public boolean onTabClick(RecyclerView parent, int position) {
        pager.k0(position);
        return true;
    }

    @Override
    public void h(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void q0(int position) {
        // tabAdapter is assigned only in initView, so a callback that arrives before then is
        // ignored.
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.selectTab(position);
    }

    @Override
    public void k0(int state) {

    }
}
