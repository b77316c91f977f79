/*
 * Lists emergency contacts and lets the user either call them or edit and delete them, depending
 * on a mode flag. setEditMode stores the flag and refreshes the list, and getItemViewType turns
 * the flag into one view type for every row, so the whole list switches between dial holders and
 * edit holders at once. Dialing asks for the CALL_PHONE permission, then shows a confirm dialog,
 * then starts a direct call. Deleting asks for confirmation, sends a request and on success posts
 * a HomeFlag event, while editing opens EditEmergencyContactActivity with the contact's fields.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.AppListAdapter;
import app.permission.PermissionCallback;
import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;

import app.model.home.HomeFlag;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.DeleteEmergencyContactApi;
import com.welvatec.safetec.http.api.GetContactsApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.EditEmergencyContactActivity;
import com.welvatec.safetec.ui.activity.EmergencyContactActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 紧急联系人列表
 */
public class EmergencyContactAdapter extends AppListAdapter<GetContactsApi.Bean.Contact> {

    /**
     * Set by casting the constructor's context, so the adapter must be created with an
     * EmergencyContactActivity or the constructor throws ClassCastException. The delete request
     * passes it to EasyHttp.post and to its HttpCallback.
     */
    private final EmergencyContactActivity activity;
    /**
     * These are 100 and 101. Both holders inflate the same layout and differ only in which section
     * they show, so separate types keep RecyclerView from reusing a holder of one mode in the
     * other.
     */
    private final int TYPE_DIAL = 100, TYPE_EDIT = TYPE_DIAL + 1;
    /**
     * Starts true, which through getItemViewType means the list first shows dial rows.
     */
    private boolean editMode = true;

    public EmergencyContactAdapter(@NonNull Context context) {
        super(context);
        activity = (EmergencyContactActivity) context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every row's view type depends on this flag, so the whole data set is invalidated rather
        // than single items.
        notifyDataSetChanged();
    }

    /**
     * Deletes by contact id. When the result data is true, a HomeFlag with enabled set to true is
     * posted on the EventBus. The list itself is not changed here.
     */
    private void deleteContact(GetContactsApi.Bean.Contact contact) {
        EasyHttp.post(activity).api(new DeleteEmergencyContactApi().setId(contact.getId()))
                .request(new HttpCallback<HttpData<Boolean>>(activity) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // A non-zero code is handed to the base callback's onSucceed, and the data
                        // check below runs whatever the code is.
                        if (result.getCode() != 0) {
                            super.onSucceed(result);
                        }
                        // Boolean.TRUE.equals also handles null data, which counts as not deleted.
                        if (Boolean.TRUE.equals(result.getData())) {
                            HomeFlag flag = new HomeFlag();
                            flag.setEnabled(true);
                            EventBus.getDefault().post(flag);
                        }

                    }
                });
    }

    private void showDialConfirm(GetContactsApi.Bean.Contact contact) {
        // Dial confirmation, with an empty title and the contact's mobile number as the message.
        new ConfirmDialogBuilder(getContext())
                .setTitle("")
                .setMessage(contact.getMobile())
                .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.black))
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // A mobile of "123" gives the URI tel:123. ACTION_CALL places the call
                        // without going through the dialer screen and needs the CALL_PHONE
                        // permission, which the dial button requests before this dialog is shown.
                        Uri uri = Uri.parse(new StringBuilder().append("tel:").append(contact.getMobile()).toString());
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        getContext().startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: true yields TYPE_DIAL and false yields TYPE_EDIT.
        return editMode ? TYPE_DIAL : TYPE_EDIT;
    }

    @NonNull
    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DIAL) {
            return new DialContactViewHolder();
        }
        if (viewType == TYPE_EDIT) {
            return new ContactViewHolder();
        }
        // Fallback for any other type, although getItemViewType only ever returns the two types
        // above.
        return new DialContactViewHolder();
    }

    public final class DialContactViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {

        private final TextView nameText = findViewById(R.id.contact_name);
        private final TextView numberText = findViewById(R.id.contact_number);
        private final ImageView dialButton;
        /**
         * Captured at bind time and read later by the permission callback, after the click.
         */
        private int position;

        private DialContactViewHolder() {
            super(R.layout.item_emergency_contact);
            // INVISIBLE rather than GONE, so the hidden section still takes up its space in the
            // row.
            findViewById(R.id.ll_edit).setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_dial).setVisibility(View.VISIBLE);
            dialButton = findViewById(R.id.img_dial);
            dialButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            this.position = position;
            GetContactsApi.Bean.Contact data = getItem(position);
            nameText.setText(data.getName());
            numberText.setText(data.getMobile());
        }

        @Override
        public void onClick(View v) {
            if (v == dialButton) {
                // The confirm dialog opens only from onGranted, and the position stored at bind
                // time picks the contact at that moment.
                XXPermissions.with(getContext()).permission("android.permission.CALL_PHONE").request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        GetContactsApi.Bean.Contact data = getItem(position);
                        showDialConfirm(data);
                    }
                });

            }
        }
    }

    public final class ContactViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements View.OnClickListener {

        private final TextView nameText = findViewById(R.id.contact_name);
        private final TextView numberText = findViewById(R.id.contact_number);
        private final ImageView deleteButton, editButton;

        private ContactViewHolder() {
            super(R.layout.item_emergency_contact);
            findViewById(R.id.ll_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_dial).setVisibility(View.INVISIBLE);
            deleteButton = findViewById(R.id.img_delete);
            editButton = findViewById(R.id.img_edit);
            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onBindView(int position) {
            GetContactsApi.Bean.Contact data = getItem(position);
            nameText.setText(data.getName());
            numberText.setText(data.getMobile());
        }

        @Override
        public void onClick(View v) {
            if (v == deleteButton) {
                new ConfirmDialogBuilder(getContext())
                        .setTitle("")
                        .setMessage(R.string.contact_delete)
                        .setTextColor(R.id.tv_ui_confirm, getResources().getColor(R.color.common_accent_color))
                        .setTextColor(R.id.tv_ui_cancel, getResources().getColor(R.color.black))
                        .setConfirm(getString(R.string.confirm))
                        .setCancel(getString(R.string.cancel))
                        .setListener(new ConfirmDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The contact is looked up through getLayoutPosition() when confirm is pressed,
                                // not at bind time.
                                GetContactsApi.Bean.Contact data = getItem(getLayoutPosition());
                                deleteContact(data);
                            }
                        })
                        .show();
            }
            if (v == editButton) {
               // As with delete, the contact is read at click time through getLayoutPosition. Its
               // id, name and mobile go to the edit screen as the "id", "name" and "phone" extras.
               GetContactsApi.Bean.Contact data = getItem(getLayoutPosition());
                Intent intent = new Intent(getContext(), EditEmergencyContactActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getName());
                intent.putExtra("phone", data.getMobile());
                getContext().startActivity(intent);
            }
        }
    }
}
