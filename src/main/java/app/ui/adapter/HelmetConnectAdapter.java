/*
 * Lists helmets found over BLE, each wrapped in a TrackStep, and turns connect or disconnect taps
 * into commands to HelmetService. Each row's buttons follow TrackStep.getOrder, while click
 * handling checks HelmetManager's live connection state before acting. Every command reuses one
 * Intent, filling its position, connect flag and MAC address extras each time, and starts the
 * service from the application context.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.R;
import com.welvatec.safetec.service.HelmetService;

import app.model.track.TrackStep;
import core.helmet.ble.HelmetManager;
import app.base.AppListAdapter;

public class HelmetConnectAdapter extends AppListAdapter<TrackStep> {
    private final Context appContext;
    /**
     * Shared by every row; each click overwrites the same three extras before startService, so no
     * extra from an earlier click survives with an old value.
     */
    private final Intent serviceIntent;

    public HelmetConnectAdapter(@NonNull Context context) {
        super(context);
        appContext = context.getApplicationContext();
        serviceIntent = new Intent(context, HelmetService.class);
    }

    @NonNull
    @Override
    public com.hjq.base.BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HelmetViewHolder();
    }

    public final class HelmetViewHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {

        public ImageView deviceCover;       // image
        public ImageView connectLoading;    // loading
        public TextView helmetName;         // helmetName
        public Button connectButton;             // connect button
        public TextView disconnectButton;     // disconnect button
        public TextView connectFailText;    // connect state
        public TextView retryButton;        // retry

        public HelmetViewHolder(){
            super(R.layout.item_search_device);
            // use findViewById from itemView
            deviceCover = findViewById(R.id.device_cover);
            connectLoading = findViewById(R.id.connect_loading);
            helmetName = findViewById(R.id.helmet_name);
            connectButton = findViewById(R.id.btn_connect);
            disconnectButton = findViewById(R.id.btn_disconnect);
            connectFailText = findViewById(R.id.text_connect_fail);
            retryButton = findViewById(R.id.btn_retry);
        }

        @Override
        public void onBindView(int position) {
            TrackStep trackStep = HelmetConnectAdapter.this.getItem(position);
            helmetName.setText(trackStep.getDevice().getName());

            // bind ClickListener
            connectButton.setOnClickListener(this);
            disconnectButton.setOnClickListener(this);

            // Depend on state to show different components
            switch (trackStep.getOrder()){
                case 0:
                    connectButton.setVisibility(View.VISIBLE);
                    connectLoading.setVisibility(View.GONE);
                    break;
                case 1:
                    connectButton.setVisibility(View.GONE);
                    connectLoading.setVisibility(View.GONE);
                    disconnectButton.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    connectButton.setVisibility(View.GONE);
                    connectLoading.setVisibility(View.VISIBLE);
                    break;
                default:
                    return;
            }
            disconnectButton.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The TrackStep is looked up at click time from the holder's current position, not
            // captured at bind time, so it follows items that have moved.
            TrackStep trackStep = HelmetConnectAdapter.this.getItem(getViewHolderPosition());
            // Connect goes ahead only when the helmet isn't already connected; scanning is stopped
            // and all existing connections are dropped before the service is asked to connect this
            // MAC.
            if(v == connectButton /* valid connect button*/ && !HelmetManager.getInstance().isConnected(trackStep.getDevice()) /* this helmet is not connected */){
                HelmetManager.getInstance().stopScan();
                HelmetManager.getInstance().disconnectAll();
                serviceIntent.putExtra("position", getViewHolderPosition());
                serviceIntent.putExtra("connect", true);
                serviceIntent.putExtra("mac", trackStep.getDevice().getMac());
                appContext.startService(serviceIntent);
            }
            // Sent only when HelmetManager reports this helmet connected; it differs from the
            // connect branch only in the false connect flag and in leaving scanning and other
            // connections alone.
            if(v == disconnectButton /* valid disconnect button*/ && HelmetManager.getInstance().isConnected(trackStep.getDevice()) /* this helmet is connected */){
                serviceIntent.putExtra("position", getViewHolderPosition());
                serviceIntent.putExtra("connect", false);
                serviceIntent.putExtra("mac", trackStep.getDevice().getMac());
                appContext.startService(serviceIntent);
            }
        }
    }
}
