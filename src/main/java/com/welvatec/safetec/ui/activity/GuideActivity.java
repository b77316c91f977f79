/*
 * Runs a paged intro: a ViewPager2 fed by GuideAdapter with a circle indicator, plus a complete
 * button that opens the home screen and closes the guide. One page-change callback, registered in
 * initData after the adapter is set and removed in onDestroy, does the switching. When scrolling
 * settles on the last page it replaces the indicator with the pulsing button, and it switches them
 * back as soon as that page is dragged.
 */
package com.welvatec.safetec.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.viewpager2.widget.ViewPager2;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.ui.adapter.GuideAdapter;
import androidx.annotation.NonNull;

import com.welvatec.safetec.R;

import me.relex.circleindicator.CircleIndicator3;

public final class GuideActivity extends BaseActivity {

    // ViewPage2
    private ViewPager2 pager;

    // Indicator
    private CircleIndicator3 indicator;

    // Complete button
    private View completeButton;

    // Page adapter
    private GuideAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    public void initView() {
        this.pager = (ViewPager2) findViewById(R.id.vp_guide_pager);
        this.indicator = (CircleIndicator3) findViewById(R.id.cv_guide_indicator);
        this.completeButton = findViewById(R.id.btn_guide_complete);
        setOnClickListener(this.completeButton);
    }

    @Override
    public void initData() {
        this.adapter = new GuideAdapter(this);
        this.pager.setAdapter(adapter);
        this.pager.registerOnPageChangeCallback(mPageChangeListener);
        this.indicator.setViewPager(this.pager);
    }

    /**
     * Declared as a field initializer, but it reads pager and adapter only when callbacks fire,
     * which is after initView and initData have assigned them.
     */
    private final ViewPager2.OnPageChangeCallback mPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager2.SCROLL_STATE_IDLE:
                    // Checked only once scrolling is idle, so the button appears after the last
                    // page settles. With 4 pages, item 3 is the last one.
                    boolean lastPager = pager.getCurrentItem() == adapter.getCount() - 1;
                    indicator.setVisibility(lastPager ? View.INVISIBLE : View.VISIBLE);
                    completeButton.setVisibility(lastPager ? View.VISIBLE : View.INVISIBLE);

                    if (lastPager) {
                        // Scales from 1 to 1.1 around the view's center over 350 ms, then reverses
                        // without end, giving a steady pulse until clearAnimation stops it.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(350);
                        scaleAnimation.setRepeatMode(Animation.REVERSE);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        completeButton.startAnimation(scaleAnimation);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            boolean lastPager = pager.getCurrentItem() == adapter.getCount() - 1;

            // Any pixel offset while the current item is still the last page means a drag has
            // started, so the button is hidden and its pulse cleared before the page leaves.
            if (lastPager && positionOffsetPixels > 0){
                indicator.setVisibility(View.VISIBLE);
                completeButton.setVisibility(View.INVISIBLE);
                completeButton.clearAnimation();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.pager.unregisterOnPageChangeCallback(mPageChangeListener);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if(view == this.completeButton) {
            // Finishing after starting the home screen removes the guide from the back stack, so
            // pressing back does not return here.
            HomeActivity.start(getContext());
            finish();
        }
    }

    @NonNull
    @Override
    public com.gyf.immersionbar.ImmersionBar createStatusBarConfig() {
        // Keeps the base status-bar setup and only sets the navigation bar color to white.
        return super.createStatusBarConfig().navigationBarColor(R.color.white);
    }
}
