/*
 * Hosts the app's four main pages in a ViewPager and keeps a bottom navigation bar in step with
 * it. The bar is filled in initView and the pager in initData. A swipe reports the new page to the
 * bar through onPageSelected, and a tap on the bar moves the pager through canSelect, so both
 * directions use the same index. The order of the bar items must therefore match the order of the
 * pages array.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvatec.safetec.R;

import app.base.BaseActivity;
import app.home.HomeFragment;
import app.home.MallFragment;
import app.home.MessageFragment;
import app.home.MineFragment;
import app.ui.adapter.HomeNavigationAdapter;

/**
 * The home screen: four tabs (home, mall, message, mine) in a pager, with HomeNavigationAdapter as
 * the bottom bar.
 */
public final class HomeActivity extends BaseActivity implements HomeNavigationAdapter.OnItemSelectListener {

    private ViewPager pager;
    private HomeNavigationAdapter navigationAdapter;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void initView() {
        pager = findViewById(R.id.vp_home_pager);
        RecyclerView navigationView = findViewById(R.id.rv_home_navigation);
        navigationAdapter = new HomeNavigationAdapter(this);
        // The bar's grid has one column per item, so the items go in before the adapter is attached.
        navigationAdapter.addItem(new HomeNavigationAdapter.NavigationItem(getString(R.string.home_nav_index),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navigationAdapter.addItem(new HomeNavigationAdapter.NavigationItem(getString(R.string.home_nav_mall),
                ContextCompat.getDrawable(this, R.drawable.home_mall_selector)));
        navigationAdapter.addItem(new HomeNavigationAdapter.NavigationItem(getString(R.string.home_nav_message),
                ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
        navigationAdapter.addItem(new HomeNavigationAdapter.NavigationItem(getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        navigationAdapter.setListener(this);
        navigationView.setAdapter(navigationAdapter);
    }

    @Override
    public void initData() {
        // Page i here belongs to bar item i: home, mall, message, mine.
        Fragment[] pages = {HomeFragment.newInstance(), MallFragment.newInstance(), MessageFragment.newInstance(), MineFragment.newInstance()};
        // With this behaviour only the visible fragment is resumed; the other kept pages stay at
        // most started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // All four pages stay alive, so what they register in initView/initData is never repeated.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's highlight on the page reached by swiping.
                navigationAdapter.setSelectedIndex(position);
            }
        });
    }

    @Override
    public boolean canSelect(int position) {
        // Moving the pager also fires onPageSelected, which sets the bar's selection; returning
        // true tells the bar to accept the tap.
        pager.setCurrentItem(position);
        return true;
    }
}
