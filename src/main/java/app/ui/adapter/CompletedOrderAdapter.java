package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.AppListAdapter;
import app.model.track.TrackLocation;

import b.b.m0;

import c.j.b.e_2;

import com.welvatec.safetec.R;

public class CompletedOrderAdapter extends AppListAdapter<TrackLocation> {

    public CompletedOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses CompletedViewHolder whatever viewType is passed, so all items show the
     * completed section.
     */
    @m0
    @Override
    public CompletedViewHolder C(@m0 ViewGroup parent, int viewType) {
        return new CompletedViewHolder();
    }


    public final class CompletedViewHolder extends e_2<e_2<?>.e_3>.e_3 {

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

        /**
         * The text ignores position. Only the status string differs from the OrderAdapter holders.
         */
        @Override
        public void U(int position) {
            nameText.setText("Alexa智能转向头盔");
            colorText.setText("红色");
            sizeText.setText("L");
            priceText.setText("¥299.00");
            countText.setText("1");
            statusText.setText("已完成");
        }
    }

}
