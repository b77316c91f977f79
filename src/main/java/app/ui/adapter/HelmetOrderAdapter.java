/*
 * Lists helmet orders, one row per TrackDetails. Each row has a button that opens either the
 * after-sale application screen or the after-sale status screen. The item's isVisible flag, read
 * at bind time, sets the button text and decides which screen a tap opens.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.model.track.TrackDetails;

import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.ApplyAfterSaleActivity;
import com.welvatec.safetec.ui.activity.CheckAfterSaleStatusActivity;

public class HelmetOrderAdapter extends AppListAdapter<TrackDetails> {


    public HelmetOrderAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public HelmetOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelmetOrderHolder();
    }


    public final class HelmetOrderHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {
        private final AppCompatTextView nameView = findViewById(R.id.order_helmet_name);
        private final AppCompatTextView colorView = findViewById(R.id.order_helmet_color);
        private final AppCompatTextView sizeView = findViewById(R.id.order_helmet_size);
        private final AppCompatButton applyButton = findViewById(R.id.btn_apply_after_sale);
        /**
         * Written on each bind and read on click, so it always matches the item this holder last
         * showed.
         */
        private boolean showStatus;

        HelmetOrderHolder() {
            super(R.layout.item_my_helmet_list);
            applyButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
           // Name, color and size are fixed texts for every row; isVisible is the only value read
           // from the item.
           nameView.setText("Alexa智能转向头盔");
            colorView.setText("红色");
            sizeView.setText("L");
            TrackDetails details = getItem(position);
           // False gives the apply label and ApplyAfterSaleActivity; true gives the status label
           // and CheckAfterSaleStatusActivity.
           if(!details.isVisible()){
               applyButton.setText("申请售后");
               showStatus = false;

           }else {
               applyButton.setText("查看状态");
               showStatus = true;
           }
        }

        @Override
        public void onClick(View v) {

            if(v == applyButton){
                // The intent carries no extras, so the screen it opens receives nothing about
                // which row was tapped.
                Intent intent ;
                if(!showStatus){
                    intent = new Intent(HelmetOrderAdapter.this.getContext(), ApplyAfterSaleActivity.class);
                }else{
                    intent = new Intent(HelmetOrderAdapter.this.getContext(),CheckAfterSaleStatusActivity.class);
                }
                HelmetOrderAdapter.this.getContext().startActivity(intent);

            }
        }
    }


}
