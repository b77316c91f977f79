/*
 * Shows order rows in four states, chosen by each TrackLocation's level. getItemViewType maps
 * levels 0 to 3 onto four view types, and onCreateViewHolder builds the matching holder. Every
 * holder inflates the same order item layout and makes only its own state section visible. All
 * holders fill the text views with fixed literal texts rather than data from the item, and only
 * HasPostViewHolder reacts to clicks.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.AppListAdapter;
import app.model.track.TrackLocation;
import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.CheckPostInfoActivity;
import com.welvatec.safetec.ui.activity.ConnectClientServiceActivity;

public class OrderAdapter extends AppListAdapter<TrackLocation> {

    /**
     * The types run from 0 to 3 in the same order as the levels they are mapped from.
     */
    private final int TYPE_HAS_POST = 0;
    private final int TYPE_NO_POST = TYPE_HAS_POST + 1, TYPE_COMPLETE = TYPE_NO_POST + 1, TYPE_CANCELED = TYPE_COMPLETE + 1;

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A level of 2, for example, gives TYPE_COMPLETE and so a CompleteViewHolder. Levels
        // outside 0 to 3 fall back to the superclass's view type.
        int type = getItem(position).getLevel();
        switch (type) {
            case 0:
                return TYPE_HAS_POST;
            case 1:
                return TYPE_NO_POST;
            case 2:
                return TYPE_COMPLETE;
            case 3:
                return TYPE_CANCELED;
            default:
                return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HAS_POST) {
            return new HasPostViewHolder();
        }
        if (viewType == TYPE_NO_POST) {
            return new NoPostViewHolder();
        }
        if (viewType == TYPE_COMPLETE) {
            return new CompleteViewHolder();

        }
        if (viewType == TYPE_CANCELED) {
            return new CanceledViewHolder();

        }
        // Any type not matched above, including whatever the superclass returns for other levels,
        // gets a HasPostViewHolder.
        return new HasPostViewHolder();
    }


    /**
     * Row for level 0. It shows the has-post section and wires three buttons to this holder's
     * onClick.
     */
    public final class HasPostViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {

        private final AppCompatTextView nameText = findViewById(R.id.order_helmet_name),
                colorText = findViewById(R.id.order_helmet_color),
                sizeText = findViewById(R.id.order_helmet_size),
                priceText = findViewById(R.id.order_helemt_price),
                countText = findViewById(R.id.order_helmet_count),
                statusText = findViewById(R.id.orders_status);
        /**
         * Like the text fields, these are initialized after super(...) returns, so the constructor
         * body can attach listeners to them.
         */
        private final AppCompatButton contactButton = findViewById(R.id.btn_clientele_services),
                checkPostButton = findViewById(R.id.btn_check_post_info),
                confirmButton = findViewById(R.id.btn_confirm_receipt);

        private HasPostViewHolder() {
            super(R.layout.item_my_orders);
            contactButton.setOnClickListener(this);
            checkPostButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            // A section is made visible only here, once per holder, and the layout's other
            // sections keep their default visibility. A holder never changes state afterwards,
            // which is why each state needs its own view type.
            findViewById(R.id.rl_order_has_post).setVisibility(View.VISIBLE);
        }

        @Override
        public void onBindView(int position) {
            // The position is ignored, so every row of this type shows the same literal texts.
            nameText.setText("Alexa智能转向头盔");
            colorText.setText("红色");
            sizeText.setText("L");
            priceText.setText("¥299.00");
            countText.setText("1");
            statusText.setText("已发货");
        }

        @Override
        public void onClick(View v) {
            // The three checks are separate ifs, but v can match at most one button.
            if (v == contactButton) {
                // Starts ConnectClientServiceActivity with no extras. The next branch does the
                // same for CheckPostInfoActivity, so neither screen receives the order.
                Intent intent = new Intent(getContext(), ConnectClientServiceActivity.class);
                getContext().startActivity(intent);
            }
            if (v == checkPostButton) {
                Intent intent = new Intent(getContext(), CheckPostInfoActivity.class);
                getContext().startActivity(intent);
            }
            if (v == confirmButton) {
                // Shows a confirm dialog with a fixed title and message and the common confirm and
                // cancel strings.
                new ConfirmDialogBuilder(getContext())
                        .setTitle("是否确认已收到货物")
                        .setMessage("哈哈")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new ConfirmDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }
                        })
                        .show();

            }
        }
    }

    /**
     * Row for level 1. It uses the same layout with the no-post section made visible and has no
     * click handling.
     */
    public final class NoPostViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameText = findViewById(R.id.order_helmet_name),
                colorText = findViewById(R.id.order_helmet_color),
                sizeText = findViewById(R.id.order_helmet_size),
                priceText = findViewById(R.id.order_helemt_price),
                countText = findViewById(R.id.order_helmet_count),
                statusText = findViewById(R.id.orders_status);

        private NoPostViewHolder() {
            super(R.layout.item_my_orders);
            findViewById(R.id.rl_order_no_post).setVisibility(View.VISIBLE);
        }

        @Override
        public void onBindView(int position) {
            nameText.setText("Alexa智能转向头盔");
            colorText.setText("红色");
            sizeText.setText("L");
            priceText.setText("¥299.00");
            countText.setText("1");
            statusText.setText("已发货");
        }
    }

    /**
     * Row for level 2. It shows the completed section, here as one of four types rather than the
     * single type of CompletedOrderAdapter.
     */
    public final class CompleteViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameText = findViewById(R.id.order_helmet_name),
                colorText = findViewById(R.id.order_helmet_color),
                sizeText = findViewById(R.id.order_helmet_size),
                priceText = findViewById(R.id.order_helemt_price),
                countText = findViewById(R.id.order_helmet_count),
                statusText = findViewById(R.id.orders_status);

        private CompleteViewHolder() {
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
            statusText.setText("已发货");
        }
    }

    /**
     * Row for level 3. It shows the canceled section and, like the other holders, binds only
     * literal texts.
     */
    public final class CanceledViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameText = findViewById(R.id.order_helmet_name),
                colorText = findViewById(R.id.order_helmet_color),
                sizeText = findViewById(R.id.order_helmet_size),
                priceText = findViewById(R.id.order_helemt_price),
                countText = findViewById(R.id.order_helmet_count),
                statusText = findViewById(R.id.orders_status);

        private CanceledViewHolder() {
            super(R.layout.item_my_orders);
            findViewById(R.id.rl_order_canceled).setVisibility(View.VISIBLE);
        }

        @Override
        public void onBindView(int position) {
            nameText.setText("Alexa智能转向头盔");
            colorText.setText("红色");
            sizeText.setText("L");
            priceText.setText("¥299.00");
            countText.setText("1");
            statusText.setText("已发货");
        }
    }

}
