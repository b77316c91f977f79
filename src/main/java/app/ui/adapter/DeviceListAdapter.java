/*
 * Keeps an in-memory list of BLE helmet devices for a ListView and draws each row from it. Each
 * time a row is drawn, it asks the HelmetManager singleton for that device's live connection
 * state. Devices enter through addDevice, which first drops any entry with the same key, so the
 * list holds at most one device per key. Row button taps are passed to the DeviceActionListener
 * given to setListener, and do nothing while no listener is set. No method here calls
 * notifyDataSetChanged, so callers must do so after changing the list for the ListView to redraw.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import core.helmet.ble.HelmetManager;
import core.helmet.ble.model.Device;

public class DeviceListAdapter extends BaseAdapter {

    /**
     * Callback the hosting screen implements to perform the actual connect or disconnect; the
     * adapter only passes along which device a row belongs to.
     */
    public interface DeviceActionListener {
        void onConnect(Device device);
        void onDisconnect(Device device);
    }

    private final Context context;
    private DeviceActionListener listener;
    /**
     * Backing list read by getCount, getItem and getView and changed by addDevice and the remove
     * methods, all on this one instance.
     */
    private final List<Device> devices;

    private final Animation rotateAnimation;

    public DeviceListAdapter(Context context) {
        this.context = context;
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        devices = new ArrayList<>();
    }

    /**
     * Calls the listener, then switches the row to its loading state by hiding the connect button
     * and showing the spinner; with no listener the row stays as it is. The next getView for this
     * position resets visibility from HelmetManager's state, so the spinner lasts only until the
     * row is bound again.
     */
    private void onConnectClicked(final Device device, final DeviceItemViewHolder holder, View v) {
        if(listener != null) {
            listener.onConnect(device);
            holder.connectButton.setVisibility(View.GONE);
            holder.loading.setVisibility(View.VISIBLE);
        }
    }

    private void onDisconnectClicked(final Device device, View view) {
        if (listener != null) {
            listener.onDisconnect(device);
        }
    }

    /**
     * A repeat replaces the old entry instead of sitting beside it: the old entry is removed and
     * the new one goes to the end, e.g. [A,B] plus a new B gives [A,B'], and plus a new A gives
     * [B,A'].
     */
    public void addDevice(Device device) {
        removeDuplicate(device);
        devices.add(device);
    }

    public void refresh() {
        removeConnected();
        removeDisconnected();
    }

    /**
     * Iterator.remove lets elements be dropped during the walk without a
     * ConcurrentModificationException.
     */
    public void removeConnected() {
        for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
            Device device = iterator.next();
            if (HelmetManager.getInstance().isConnected(device)) {
                iterator.remove();
            }
        }
    }

    public void removeDisconnected() {
        for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
            Device device = iterator.next();
            if (!HelmetManager.getInstance().isConnected(device)) {
                iterator.remove();
            }
        }
    }

    @Override
    public Device getItem(int position) {
        // Positions past the end give null instead of throwing, and getView checks for that null;
        // a negative position still reaches List.get and throws.
        if (position >= devices.size()) return null;
        return devices.get(position);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItemViewHolder holder;
        View view;

        // Recycled rows carry their holder in the view tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView != null) {
            view = convertView;
            holder = (DeviceItemViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_search_device, null);
            holder = new DeviceItemViewHolder();
            view.setTag(holder);
            holder.cover = view.findViewById(R.id.device_cover);
            holder.loading = view.findViewById(R.id.connect_loading);
            holder.name = view.findViewById(R.id.helmet_name);
            holder.connectButton = view.findViewById(R.id.btn_connect);
            holder.disconnectButton = view.findViewById(R.id.btn_disconnect);
            holder.failText = view.findViewById(R.id.text_connect_fail);
            holder.retryButton = view.findViewById(R.id.btn_retry);
        }

        final Device device = getItem(position);

        if (device != null) {
            // Connection state is read live on every bind instead of being stored in Device, so a
            // redraw shows HelmetManager's current state. Both branches hide the spinner, clearing
            // any left by onConnectClicked or by a recycled row.
            final boolean isConnected = HelmetManager.getInstance().isConnected(device);
            final String name = device.getName();

            holder.name.setText(name);
            if (isConnected) {
                holder.loading.setVisibility(View.GONE);
                holder.connectButton.setVisibility(View.GONE);
                holder.disconnectButton.setVisibility(View.VISIBLE);
            } else {
                holder.loading.setVisibility(View.GONE);
                holder.connectButton.setVisibility(View.VISIBLE);
                holder.disconnectButton.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind because a recycled view would otherwise keep the
        // previous row's device captured in its lambdas.
        holder.connectButton.setOnClickListener(v -> onConnectClicked(device, holder, v));
        holder.disconnectButton.setOnClickListener(v -> {
            if(listener != null) {
                listener.onDisconnect(device);
            }
        });
        return view;
    }

    /**
     * Matches on Device.getKey equality, so the target's key must be non-null or equals throws;
     * every matching entry is removed, not just the first.
     */
    public void removeDuplicate(Device target) {
        for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
            Device device = iterator.next();
            if (target.getKey().equals(device.getKey())) {
                iterator.remove();
            }
        }
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's child views; getView stores it as the row's tag.
     */
    public static class DeviceItemViewHolder {
        public ImageView cover;
        public ImageView loading;
        public TextView name;
        public Button connectButton;
        public TextView disconnectButton;
        public TextView failText;
        public TextView retryButton;
    }
}
