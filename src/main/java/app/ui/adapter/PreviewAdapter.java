/*
 * Pages through image paths at full size, one PhotoView per item, loading each path through
 * ImageLoader when its page is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

public final class PreviewAdapter extends AppListAdapter<String> {
    public PreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PreviewAdapter.PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PreviewViewHolder();
    }

    public final class PreviewViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final PhotoView previewImage;

        private PreviewViewHolder() {
            super(R.layout.image_preview_item);

            // The layout's root view must be a PhotoView, since the item view is cast to one
            // directly.
            previewImage = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int i){
            ImageLoader.with(PreviewAdapter.this.getContext())
                    .load(PreviewAdapter.this.getItem(i))
                    .into(previewImage);
        }
    }
}
