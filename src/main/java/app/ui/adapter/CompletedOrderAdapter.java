/*
 * Binds a list of TrackLocation items to order rows in the completed state. The adapter creates
 * one holder type. That holder inflates the shared order item layout, shows its completed section
 * and fills every text view with fixed literal texts. The item at the bound position is never
 * read.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.AppListAdapter;
import app.model.track.TrackLocation;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;

import com.welvatec.safetec.R;

public class CompletedOrderAdapter extends AppListAdapter<TrackLocation> {

    public CompletedOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CompletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompletedViewHolder();
    }


    public final class CompletedViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * Field initializers run after super(...) returns in the constructor, so these lookups see
         * the views of the layout passed to super.
         */
        private final AppCompatTextView nameText = findViewById(R.id.order_helmet_name),
                colorText = findViewById(R.id.order_helmet_color),
                sizeText = findViewById(R.id.order_helmet_size),
                priceText = findViewById(R.id.order_helemt_price),
                countText = findViewById(R.id.order_helmet_count),
                statusText = findViewById(R.id.orders_status);

        private CompletedViewHolder() {
            super(R.layout.item_my_orders);
            findViewById(R.id.rl_order_complete).setVisibility(View.VISIBLE);
        }

        @Override
        public void onBindView(int position) {
            nameText.setText("Alexa智能转向头盔");
            colorText.setText("红色");
            sizeText.setText("L");
            priceText.setText("¥299.00");
            countText.setText("1");
            statusText.setText("已完成");
        }
    }

}
