/*
 * Supplies the three onboarding guide backgrounds as pages, in the order the constructor adds
 * them. Items are drawable resource ids, and each page's root view is the ImageView that shows
 * one.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;

import app.base.AppListAdapter;

public final class GuideAdapter extends AppListAdapter<Integer> {
    public GuideAdapter(Context context) {
        super(context);
        addItem(R.drawable.guide_1_bg);
        addItem(R.drawable.guide_2_bg);
        addItem(R.drawable.guide_3_bg);
     }

    @NonNull
    @Override
    public GuideAdapter.GuideViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GuideViewHolder();
    }

    public final class GuideViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView guideImage;

        private GuideViewHolder(){
            super(R.layout.guide_item);

            // The layout's root view must itself be an ImageView, since the item view is cast to
            // one directly.
            guideImage = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int i) {
            guideImage.setImageResource(GuideAdapter.this.getItem(i));
        }
    }
}
