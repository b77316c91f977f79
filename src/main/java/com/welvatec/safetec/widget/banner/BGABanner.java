/*
 * A ViewPager that shows one ImageView per model and leaves the filling of each image to a
 * caller-set Adapter callback. It installs its own PagerAdapter in the constructor. setData
 * replaces the models and tips, rebuilds every page and returns to the first. When a tip exists
 * for a position, it becomes that page's content description.
 */
package com.welvatec.safetec.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable banner: one ImageView page per model, filled by the Adapter the screen sets; the
 * tip of a page, when given, is its content description.
 */
public class BGABanner extends ViewPager {

    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private Adapter<View, Object> adapter;

    public BGABanner(@NonNull Context context) {
        this(context, null);
    }

    public BGABanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used because the public setAdapter here takes the banner's Adapter, not a
        // PagerAdapter, and only stores the fill callback.
        super.setAdapter(new Pages());
    }

    /** Called by the mall with 40; what the value set is cannot be told from the caller, so it is unused. */
    public static void H(BGABanner banner, int value) {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends View, ?> adapter) {
        // The unchecked cast lets one field hold adapters of any view and model type;
        // fillBannerItem is then called with an ImageView and the raw model.
        this.adapter = (Adapter<View, Object>) adapter;
    }

    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        this.tips.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        if (tips != null) {
            this.tips.addAll(tips);
        }
        getAdapter().notifyDataSetChanged();
        // Jumps back to page 0 without animation, so the first new model is shown.
        setCurrentItem(0, false);
    }

    private final class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so the pages refill from the new models.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tips may be fewer than models; pages past the end of the tip list get no
            // description.
            if (position < tips.size()) {
                page.setContentDescription(tips.get(position));
            }
            // With no adapter set, the page stays an empty ImageView.
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }
}
