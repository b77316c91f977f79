package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.m0;

import app.base.AppListAdapter;
import app.image.glide.ImageLoader;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.MallIndexApi;

/**
 * Products in a two-column grid.
 */
public class ProductListAdapter extends AppListAdapter<MallIndexApi.Bean.Good> {

    public ProductListAdapter(@m0 Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager T(Context context) {
        // The span count is fixed at 2 whatever the screen width.
        return new GridLayoutManager(getContext(),2);
    }

    @m0
    @Override
    public ProductHolder onCreateViewHolder(@m0 ViewGroup parent, int viewType) {
        return new ProductHolder();
    }


    public final class ProductHolder extends c.j.b.e_2<c.j.b.e_2<?>.e_3>.e_3 {
        private final AppCompatImageView coverView = (AppCompatImageView) findViewById(R.id.product_cover);
        private final AppCompatTextView titleView = (AppCompatTextView) findViewById(R.id.product_title);
        private final AppCompatTextView priceView = (AppCompatTextView) findViewById(R.id.product_price);

        ProductHolder() {
            super(R.layout.product_list_item);
        }

        @Override
        public void U(int position) {
            MallIndexApi.Bean.Good good = getItem(position);
            titleView.setText(good.getName());
            // The sample drawable is passed to two request options before loading into the cover.
            ImageLoader.with(ProductListAdapter.this.getContext()).load(good.getPicUrl())
                    .w(R.drawable.product_item_sample)
                    .v0(R.drawable.product_item_sample)
                    .j1(coverView);
            // The price text is the raw counterPrice appended to the currency sign, with no number
            // formatting applied.
            String priceStr = "¥"+good.getCounterPrice();
            priceView.setText(priceStr);
        }


    }
}
