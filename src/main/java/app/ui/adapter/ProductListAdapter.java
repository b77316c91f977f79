/*
 * Shows mall goods in a two-column grid, each cell with a cover image, a name and a price. Covers
 * are loaded through ImageLoader, with the same sample drawable used both as the placeholder and
 * as the error image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.MallIndexApi;

public class ProductListAdapter extends AppListAdapter<MallIndexApi.Bean.Good> {

    public ProductListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Two spans per row, in GridLayoutManager's default vertical orientation.
        return new GridLayoutManager(getContext(),2);
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductHolder();
    }


    public final class ProductHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final AppCompatImageView coverView = findViewById(R.id.product_cover);
        private final AppCompatTextView titleView = findViewById(R.id.product_title);
        private final AppCompatTextView priceView = findViewById(R.id.product_price);

        ProductHolder() {
            super(R.layout.product_list_item);
        }

        @Override
        public void onBindView(int position) {
            MallIndexApi.Bean.Good good = getItem(position);
            titleView.setText(good.getName());
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // the load fails.
            ImageLoader.with(ProductListAdapter.this.getContext()).load(good.getPicUrl())
                    .error(R.drawable.product_item_sample)
                    .placeholder(R.drawable.product_item_sample)
                    .into(coverView);
            // The currency sign is prepended to counterPrice as it is, so decimal places come from
            // that value's own string form.
            String priceStr = "¥"+good.getCounterPrice();
            priceView.setText(priceStr);
        }


    }
}
