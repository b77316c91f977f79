/*
 * Shows the image URLs passed in the images extra, one per page of a ViewPager2, through
 * PreviewAdapter.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.ui.adapter.PreviewAdapter;

import com.welvatec.safetec.R;

import java.util.ArrayList;

/** Shows pictures full screen, one page each, zoomable. */
public final class ImagePreviewActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "images";

    /**
     * Wraps the single URL in a one-element list, because the screen reads a string list from the
     * extra.
     */
    public static void start(Context context, String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        PreviewAdapter adapter = new PreviewAdapter(this);
        // The list is read straight from the intent; start always puts a one-element list there.
        adapter.setData(getIntent().getStringArrayListExtra(EXTRA_IMAGES));
        ViewPager2 pager = findViewById(R.id.vp_image_preview_pager);
        pager.setAdapter(adapter);
    }
}
