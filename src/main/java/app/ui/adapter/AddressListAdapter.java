/*
 * Shows the user's saved addresses in one of two row layouts and reports the user's choice through
 * EventBus. In single-select mode, a row tap stores the address in the shared AddressStatus, posts
 * it and closes the hosting SelectAddressActivity. In manage mode, taps edit the position-keyed
 * selected map. Each manage-mode tap that leaves something selected asks the server to make one
 * selected address the default, and the status is posted when that call succeeds. Deleting goes
 * through a confirmation dialog, a server call and a re-keying of the selection, while editing
 * opens EditAddressActivity with the row's address.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.model.home.AddressStatus;
import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.DeleteAddressApi;
import com.welvatec.safetec.http.api.GetAddressApi;
import com.welvatec.safetec.http.api.SetDefaultAddressApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.EditAddressActivity;
import com.welvatec.safetec.ui.activity.SelectAddressActivity;

import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Selection is keyed by row position, not by address id. Keys are shifted when a row is deleted
 * here, but not when rows are reordered.
 */
public class AddressListAdapter extends AppListAdapter<GetAddressApi.Bean.Address>implements com.hjq.base.BaseAdapter.OnItemClickListener{
    /**
     * Filled by casting the constructor's context, so the adapter can only be built with a
     * SelectAddressActivity; any other context throws ClassCastException. It hosts the HTTP
     * callbacks, starts the edit screen and is finished after a single-select pick.
     */
    private final SelectAddressActivity activity;
    /**
     * View type returned for every row while singleSelect is true; onCreateViewHolder maps it to
     * AddressHolder.
     */
    private final int viewTypeSimple = 100;
    /**
     * View type for manage mode, mapped to AddressManageHolder.
     */
    private final int viewTypeManage = 101;
    /**
     * Lower selection bound, read only through isSelectionLocked.
     */
    private int minCount = 1;
    /**
     * Upper selection bound. The constructor overwrites this initial value through resetLimits, so
     * a new adapter starts with both bounds at 1 and manage-mode selection then acts like a radio
     * group.
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * Decides the view type of all rows and which branch onItemClick takes.
     */
    private boolean singleSelect = true;
    /**
     * Maps a row position to the address that was at that position when chosen. The key drives the
     * checked state in AddressManageHolder, and the value is what setDefaultAddress sends.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, GetAddressApi.Bean.Address> selected = new HashMap<>();
    /**
     * One status object is reused for every post, so a flag set for one event stays set in later
     * ones; for example, selected stays true after the first default change or delete.
     */
    private final AddressStatus result;



    public AddressListAdapter(@NonNull Context context) {
        super(context);
        setOnItemClickListener(this);
        resetLimits();
        activity =  (SelectAddressActivity)context;
        result = new AddressStatus();
    }


    /**
     * True only when both bounds are 1. In that case onItemClick refuses to deselect a tapped row,
     * so once a row is selected one row always stays selected.
     */
    private boolean isSelectionLocked() {
        return maxCount == 1 && minCount == 1;
    }

    /**
     * Sends the first non-null address found in the map to SetDefaultAddressApi. HashMap does not
     * iterate in insertion order, so with several entries the one sent need not be the latest tap;
     * with maxCount at 1 the map holds at most one entry. On success the status is marked
     * selected, given that address and posted.
     */
    private void setDefaultAddress(HashMap<Integer, GetAddressApi.Bean.Address> selected){
        GetAddressApi.Bean.Address address = null;
        for(Map.Entry<Integer, GetAddressApi.Bean.Address> entry : selected.entrySet()){
            address = entry.getValue();
            if(address != null){
                break;
            }
        }
        // The loop reassigns address, so it is copied into a local that is never reassigned, which
        // the anonymous callback is allowed to capture.
        GetAddressApi.Bean.Address defaultAddress = address;
        com.hjq.http.EasyHttp.post(activity).api(new SetDefaultAddressApi().setId(address.getId()))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<Void>>(activity) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        super.onSucceed(data);
                       result.setSelected(true);
                       result.setAddress(defaultAddress);
                        EventBus.getDefault().post(result);
                    }
                });


    }
    private void setMaxOne() {
        maxCount = 1;
    }

    private void setMinOne() {
        minCount = 1;
    }


    private void resetLimits() {
        setMaxOne();
        setMinOne();
    }

    /**
     * Deletes the address on the server by id. On success the selection keys are adjusted, and
     * then the status is posted with selected set to true.
     */
    private void deleteAddress(GetAddressApi.Bean.Address address, int position){
        com.hjq.http.EasyHttp.post(activity).api(new DeleteAddressApi().setId(address.getId()))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<Void>>(activity) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                // If the deleted row was selected, the whole selection is dropped and every row is
                // redrawn.
                if (selected.containsKey(position)) {
                    selected.clear();
                    AddressListAdapter.this.notifyDataSetChanged();
                } else {
                    // Otherwise, keys above the deleted position move down by one so they keep
                    // pointing at the same rows; for example, a selection {1, 4} becomes {1, 3}
                    // after row 2 is deleted. A separate map is filled first, because putting new
                    // keys into the live map while iterating it could throw
                    // ConcurrentModificationException.
                    HashMap<Integer, GetAddressApi.Bean.Address> shifted = new HashMap<>();
                    for (Map.Entry<Integer, GetAddressApi.Bean.Address> entry : selected.entrySet()) {
                        int key = entry.getKey();
                        shifted.put(key > position ? key - 1 : key, entry.getValue());
                    }
                    selected.clear();
                    selected.putAll(shifted);
                }
                // Runs whether or not the deleted row was selected.
                result.setSelected(true);
                EventBus.getDefault().post(result);
            }
        });
    }
    /**
     * Returns the live map rather than a copy, so any change a caller makes changes the adapter's
     * selection.
     */
    private HashMap<Integer, GetAddressApi.Bean.Address> getSelectedAddresses() {
        return selected;
    }

    @NonNull
    @Override
    public com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the two constants falls back to the simple holder.
        switch (viewType) {
            case viewTypeSimple:
                return new AddressHolder();
            case viewTypeManage:
                return new AddressManageHolder();

        }
        return new AddressHolder();
    }






    /**
     * Marks each given position as selected, storing the item currently at that index. A repeated
     * index just overwrites its entry, and maxCount is not checked here. A full refresh follows so
     * every holder rebinds its checkboxes.
     */
    public void selectItems(int... indexes) {
        for (int index : indexes) {
            selected.put(index, getItem(index));
        }
        notifyDataSetChanged();
    }

    /**
     * 设置为单选模式
     */
    public void setSingleSelect(boolean isSingle) {
        // Changing the mode changes every row's view type, so the full refresh makes RecyclerView
        // create holders of the other class.
        singleSelect = isSingle;
        notifyDataSetChanged();
    }

    /**
     * The type depends only on the mode, never on the position or the item.
     */
    @Override
    public int getItemViewType(int position) {
        if(singleSelect){
            return  viewTypeSimple;
        }
        return viewTypeManage;
    }

    /**地址显示（简洁模式）
     *
     */

    public final class AddressHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder  {

        private final AppCompatTextView nameView = findViewById(R.id.name);
        private final AppCompatTextView phoneView = findViewById(R.id.cellphone);
        private final AppCompatTextView addressView = findViewById(R.id.text_address);
        private final AppCompatTextView defaultView = findViewById(R.id.text_default);
        private final CheckBox iconCheck = findViewById(R.id.rl_address_icon);
        private final ImageView editButton = findViewById(R.id.btn_edit);


        /**
         * Only the edit button gets a listener here; row taps reach onItemClick through the
         * adapter's item click listener.
         */
        AddressHolder() {
            super(R.layout.item_address_list);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            GetAddressApi.Bean.Address address = getItem(position);
            nameView.setText(address.getName());
            phoneView.setText(address.getTel());
          // Province, city, county and detail are joined with no separator between them.
          String addressLabel =  address.getProvince()+address.getCity()+address.getCounty()+address.getAddressDetail();
            addressView.setText(addressLabel);

            // In this layout the checkbox and the default label follow the server's default flag,
            // not the local selected map.
            if(address.getDefault()){
                defaultView.setVisibility(View.VISIBLE);
                iconCheck.setChecked(true);
            }else{
                defaultView.setVisibility(View.INVISIBLE);
                iconCheck.setChecked(false);

            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if(v == editButton){
                // The position is read at click time, so the intent carries the address this row
                // currently shows, under the "address" extra.
                GetAddressApi.Bean.Address address = getItem(getLayoutPosition());
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.setClass(activity, EditAddressActivity.class);
                activity.startActivity(intent);

            }
        }
    }

    /**
     * 地址管理（多选，管理模式）
     *
     */
    public final class AddressManageHolder extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder  {
        private final AppCompatTextView nameView = findViewById(R.id.name);
        private final AppCompatTextView phoneView = findViewById(R.id.cellphone);
        private final AppCompatTextView addressView = findViewById(R.id.text_address);
        private final AppCompatTextView defaultView = findViewById(R.id.text_default);
        private final CheckBox iconCheck ;
        private final CheckBox selectCheck;
        private final TextView deleteView;
        private final ImageView editButton = findViewById(R.id.btn_edit);

        /**
         * Uses the same layout as AddressHolder but reveals the ll_address_setting section and
         * attaches listeners for the select box, delete and edit.
         */
        AddressManageHolder() {
            super(R.layout.item_address_list);
            findViewById(R.id.ll_address_setting).setVisibility(View.VISIBLE);
            iconCheck = findViewById(R.id.rl_address_icon);
            selectCheck = findViewById(R.id.tv_select_checkbox);
            selectCheck.setOnClickListener(this);
            deleteView = findViewById(R.id.btn_delete);
            deleteView.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            GetAddressApi.Bean.Address address = getItem(position);
            nameView.setText(address.getName());
            phoneView.setText(address.getTel());
            String addressLabel =  address.getProvince()+address.getCity()+address.getCounty()+address.getAddressDetail();
            addressView.setText(addressLabel);
            // Here both checkboxes and the default label follow the local selected map. A row
            // therefore shows as default as soon as it is tapped, before the server answers.
            if(selected.containsKey(position)){
                    selectCheck.setChecked(true);
                    iconCheck.setChecked(true);
                    defaultView.setVisibility(View.VISIBLE);

            }else{
                    selectCheck.setChecked(false);
                    iconCheck.setChecked(false);
                    defaultView.setVisibility(View.INVISIBLE);

            }
            // Either way the boxes only display state: with maxCount at 1 they are made
            // unclickable, otherwise they are disabled, and the selection itself changes through
            // onItemClick.
            if(maxCount == 1){
                selectCheck.setClickable(false);
                iconCheck.setClickable(false);

            }else{
                selectCheck.setEnabled(false);
                iconCheck.setEnabled(false);
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Deleting first asks for confirmation in a dialog; the cancel callback does nothing.
            if(v == deleteView){
                GetAddressApi.Bean.Address address = getItem(getLayoutPosition());
                new ConfirmDialogBuilder(AddressListAdapter.this.getContext())
                        .setTitle("")
                        .setMessage("确定删除该收货地址？")
                        .setTextColor(R.id.tv_ui_confirm,AddressListAdapter.this.getResources().getColor(R.color.common_accent_color))
                        .setTextColor(R.id.tv_ui_cancel,AddressListAdapter.this.getResources().getColor(R.color.black))
                        .setConfirm("确定")
                        .setCancel(AddressListAdapter.this.getString(R.string.common_cancel))
                        .setListener(new ConfirmDialogListener() {
                            @Override
                            public void onCancel(com.hjq.base.BaseDialog dialog) {

                            }
                            @Override
                            public void onConfirm(com.hjq.base.BaseDialog dialog) {
                                // The position is read again when the user confirms; deleteAddress
                                // shifts the selection keys around this position.
                                deleteAddress(address,AddressManageHolder.this.getLayoutPosition());
                            }
                        })
                        .show();
            }

            if(v == editButton){
                GetAddressApi.Bean.Address address = getItem(getLayoutPosition());
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.setClass(activity, EditAddressActivity.class);
                activity.startActivity(intent);

            }
        }
    }

    /**
     * In manage mode, a tap toggles the row within the limits and then, if anything is selected,
     * requests a default change. In single-select mode, it returns the tapped address and closes
     * the screen.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if(!singleSelect){

            // Deselecting is refused while isSelectionLocked holds, so with both bounds at 1 a
            // second tap on the selected row leaves it selected.
            if (selected.containsKey(position)) {
                if(!isSelectionLocked()){
                    selected.remove(position);
                    notifyItemChanged(position);
                }

            } else {
                // With maxCount at 1, the old choice is cleared first so the size check below
                // passes and the tap replaces it; for example, with row 0 selected, tapping row 2
                // clears the map and then stores {2}.
                if(maxCount == 1){
                    selected.clear();
                    notifyDataSetChanged();
                }
                // With a larger maxCount, a tap beyond the limit only shows the select_max_hint
                // string formatted with maxCount.
                if (selected.size() >= maxCount) {
                    ToastUtils.show(String.format(getString(R.string.select_max_hint), maxCount));
                } else {
                    selected.put(position,getItem(position));
                    notifyItemChanged(position);
                }
            }
            // This local shadows the field but refers to the same map.
            HashMap<Integer, GetAddressApi.Bean.Address> selected = getSelectedAddresses();
            // Runs after every manage-mode tap that leaves a selection, including a refused
            // deselect, so repeating a tap repeats the server request.
            if(selected.size() >= 1){
                setDefaultAddress(selected);
            }
            return;
        }
        // In single-select mode the status is marked editable with the tapped item, posted, and
        // then the activity is finished.
        result.setEditable(true);
        result.setAddress(getItem(position));
        EventBus.getDefault().post(result);
        activity.finish();

    }
}
