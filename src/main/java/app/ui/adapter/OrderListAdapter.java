/*
 * Fills an order list with one row per TrackLocation item, using the item_my_orders layout. Every
 * row shows the same fixed name, color, size, price, count and status texts, and the item itself
 * is never read.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.model.track.TrackLocation;

import com.welvatec.safetec.R;

public class OrderListAdapter extends AppListAdapter<TrackLocation> {


    public OrderListAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder();
    }


    public final class OrderHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final AppCompatTextView nameView = findViewById(R.id.order_helmet_name);
        private final AppCompatTextView colorView = findViewById(R.id.order_helmet_color);
        private final AppCompatTextView sizeView = findViewById(R.id.order_helmet_size);
        private final AppCompatTextView priceView = findViewById(R.id.order_helemt_price);
        private final AppCompatTextView countView = findViewById(R.id.order_helmet_count);
        private final AppCompatTextView statusView = findViewById(R.id.orders_status);

        OrderHolder() {
            super(R.layout.item_my_orders);
            // Reveals the rl_order_has_post section once, when the holder is created. onBindView
            // never hides it, so every recycled row keeps it visible.
            findViewById(R.id.rl_order_has_post).setVisibility(View.VISIBLE);

        }

        /**
         * Nothing here depends on the position, so rebinding a recycled holder writes the same
         * values again.
         */
        @Override
        public void onBindView(int position) {
           nameView.setText("Alexa智能转向头盔");
            colorView.setText("红色");
            sizeView.setText("L");
            priceView.setText("¥299.00");
            countView.setText("1");
            statusView.setText("已发货");
        }

    }



}
