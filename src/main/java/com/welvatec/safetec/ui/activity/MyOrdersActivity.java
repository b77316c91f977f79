/*
 * Shows the user's orders as three swipeable pages (all, pending receipt, completed), kept in step
 * with a row of tab labels in a RecyclerView. initView builds the pager and the tab adapter, and
 * initData then fills the tabs and registers the click listener, so initView must run first. A tab
 * click moves the pager, and a page change selects the matching tab. Both directions therefore
 * rely on tabs and pages sharing one index order. onDestroy detaches the pager adapter and both
 * listeners.
 */
package com.welvatec.safetec.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import com.client.app.ui.adapter.NaviConfig;
import com.client.app.ui.fragment.AllOrdersFragment;
import com.client.app.ui.fragment.CompletedOrdersFragment;
import com.client.app.ui.fragment.PendingReceiveFragment;

import com.hjq.base.FragmentPagerAdapter;
import com.welvatec.safetec.R;

public class MyOrdersActivity extends BaseActivity implements NaviConfig.TabClickListener,
        ViewPager.OnPageChangeListener {

    private RecyclerView tabList;
    private ViewPager pager;

    private NaviConfig tabAdapter;
    private FragmentPagerAdapter<BaseFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    public void initView() {
        tabList = findViewById(R.id.rv_home_tab);
        pager = findViewById(R.id.vp_home_pager);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        // Page order here must match the tab order in initData. onTabClick passes the tab position
        // straight to the pager, and onPageSelected passes the page position straight to selectTab.
        pagerAdapter.addFragment(AllOrdersFragment.newInstance(), "全部");
        pagerAdapter.addFragment(PendingReceiveFragment.newInstance(), "待收货");
        pagerAdapter.addFragment(CompletedOrdersFragment.newInstance(), "已完成");
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);

        tabAdapter = new NaviConfig(this);
        tabList.setAdapter(tabAdapter);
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
        // Returns the inverse of whatever the base class reports, so this screen flips the default
        // swipe setting.
        return !super.isSwipeEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收资源
        pager.setAdapter(null);
        pager.removeOnPageChangeListener(this);
        tabAdapter.setTabClickListener(null);
    }

    @Override
    public boolean onTabClick(RecyclerView parent, int position) {
        // The tab position is used directly as the page index, so tab 2 shows the completed-orders
        // page.
        pager.setCurrentItem(position);
        // True reports the click as handled.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page listener is registered before tabAdapter is assigned in initView, so an early
        // page event returns here instead of dereferencing null.
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
