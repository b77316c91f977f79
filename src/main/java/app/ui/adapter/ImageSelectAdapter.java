/*
 * Shows image file paths in a three-column grid, each with a checkbox showing whether that path is
 * in the selected list. The constructor keeps the caller's list by reference, not as a copy, so
 * the caller owns the selection and adds or removes paths itself. A checkbox shows such a change
 * the next time its row is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;

import java.util.List;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

public final class ImageSelectAdapter extends AppListAdapter<String> {

    private final List<String> selectedImages;

    public ImageSelectAdapter(Context context, List<String> selectedImages) {
        super(context);
        this.selectedImages = selectedImages;
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public ImageSelectAdapter.ImageSelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageSelectViewHolder();
    }

    public final class ImageSelectViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final ImageView selectImage;
        private final CheckBox selectCheck;

        private ImageSelectViewHolder() {
            super(R.layout.image_select_item);

            selectImage = findViewById(R.id.iv_image_select_image);
            selectCheck = findViewById(R.id.iv_image_select_check);
        }

        @Override
        public void onBindView(int i) {
            final String path = ImageSelectAdapter.this.getItem(i);

            ImageLoader.with(ImageSelectAdapter.this.getContext())
                    .asBitmap()
                    .load(path)
                    .into(selectImage);
            // contains compares paths with String.equals, so a row is checked only when the exact
            // same string is in the selection; the lookup is linear in the selection's size on
            // every bind.
            selectCheck.setChecked(selectedImages.contains(path));
        }
    }
}
