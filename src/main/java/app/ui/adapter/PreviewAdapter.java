package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import b.b.m0;

import com.welvatec.safetec.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.base.AppListAdapter;
import app.image.loader.ImageLoader;

/**
 * Image pages. Each item is a string passed to ImageLoader and shown in a zoomable PhotoView.
 */
public final class PreviewAdapter extends AppListAdapter<String> {
    public PreviewAdapter(Context context) {
        super(context);
    }

    @m0
    @Override
    public PreviewAdapter.PreviewViewHolder C(@m0 ViewGroup viewGroup, int i) {
        return new PreviewViewHolder();
    }

    public final class PreviewViewHolder extends c.j.b.e_2<c.j.b.e_2<?>.e_3>.e_3 {
        private final PhotoView previewImage;

        private PreviewViewHolder() {
            super(R.layout.image_preview_item);

            // The view returned here must be a PhotoView, or the holder fails when it is created.
            previewImage = (PhotoView) S();
        }

        @Override
        public void U(int i){
            ImageLoader.with(PreviewAdapter.this.getContext())
                    .load(PreviewAdapter.this.i0(i))
                    .j1(previewImage);
        }
    }
}
