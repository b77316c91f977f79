/*
 * Shows the user's emergency contacts in a list, loading them from the server in initData, on
 * every onResume, and whenever an enabled HomeFlag event arrives on the main thread. Each load
 * parses the response's JSON payload into contact beans with Gson, hands them to the adapter, and
 * shows or hides an empty-state image and text. The title bar's right button flips an editMode
 * value between 0 and 1, changing its own label and the adapter's edit flag, and the add button
 * opens the add-contact screen. Static accessors let the anonymous callbacks reach the adapter,
 * views and mode.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model.home.HomeFlag;
import app.ui.adapter.EmergencyContactAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetContactsApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class EmergencyContactActivity extends BaseActivity {

    private EmergencyContactAdapter adapter;

    private AppCompatButton addButton;

    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * onRightClick switches 0 to 1 and 1 to 0. Any other value stored through setEditMode makes
     * the right button do nothing.
     */
    private int editMode = 0;

    // Subscribe to event bus updates
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Registering lets the activity receive HomeFlag events, and onDestroy unregisters it so
        // the bus keeps no reference once the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeFlag flag) {
        // Only an enabled flag triggers a reload; a disabled one is ignored.
        if(flag.isEnabled()) {
            loadContacts();
        }
    }

    /**
     * Called from initData, onResume and the event handler. Each successful parse replaces the
     * adapter data with a fresh list rather than appending to it.
     */
    private void loadContacts() {
        com.hjq.http.EasyHttp.get(this)
                .api(new GetContactsApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<JsonElement>>(this) {
                    @Override
                    public void onSucceed(HttpData<JsonElement> result) {

                        if(result.getCode() != 0) {
                            super.onSucceed(result);
                        }

                        Gson gson = new Gson();
                        // TypeToken captures the generic List type, which a plain class literal
                        // cannot express, so Gson builds contact beans instead of generic maps.
                        Type type = new TypeToken<List<GetContactsApi.Bean.Contact>>(){}.getType();

                        // A null payload counts as no contacts: the placeholders show and the
                        // adapter keeps whatever it held before, because the return comes before
                        // setData.
                        if(result.getData() == null) {
                            // 显示空列表图标
                            getEmptyImage(EmergencyContactActivity.this).setVisibility(View.VISIBLE);
                            getEmptyText(EmergencyContactActivity.this).setVisibility(View.VISIBLE);
                            return;
                        }

                        List<GetContactsApi.Bean.Contact> items = gson.fromJson(result.getData(), type);

                        // Placeholders are made INVISIBLE rather than GONE, so they keep their
                        // layout space while the list shows.
                        if(items.size() > 0) {
                            // 隐藏空列表图标
                            getEmptyImage(EmergencyContactActivity.this).setVisibility(View.INVISIBLE);
                            getEmptyText(EmergencyContactActivity.this).setVisibility(View.INVISIBLE);
                        }
                        else {
                            // 显示空列表图标
                            getEmptyImage(EmergencyContactActivity.this).setVisibility(View.VISIBLE);
                            getEmptyText(EmergencyContactActivity.this).setVisibility(View.VISIBLE);
                        }
                        getAdapter(EmergencyContactActivity.this).setData(items);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void initView() {
        this.adapter = new EmergencyContactAdapter(this);
        this.addButton = findViewById(R.id.btn_add_emergency);
        this.emptyImage = findViewById(R.id.img_emergency_bg);
        this.emptyText = findViewById(R.id.text_emergency_tip);
        RecyclerView contactsRecycler = findViewById(R.id.rv_emergency_contact_list);
        setOnClickListener(this.addButton);
        contactsRecycler.setAdapter(this.adapter);

        TitleBar m = findViewById(R.id.title_bar);

        m.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {}

            @Override
            public void onLeftClick(View view) {
                EmergencyContactActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {
                // From mode 0, the label becomes the save text and the adapter's edit flag is set
                // to false. From mode 1, the label returns to the edit text and the flag is set to
                // true.
                if(getEditMode(EmergencyContactActivity.this) == 0) {
                    m.setRightTitle(R.string.me_emergency_save);
                    setEditMode(EmergencyContactActivity.this, 1);
                    getAdapter(EmergencyContactActivity.this).setEditMode(false);
                }
                else if(getEditMode(EmergencyContactActivity.this) == 1) {
                    m.setRightTitle(R.string.me_emergency_edit);
                    setEditMode(EmergencyContactActivity.this, 0);
                    getAdapter(EmergencyContactActivity.this).setEditMode(true);
                }
            }
        });

    }

    @Override
    public void initData() {
        loadContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContacts();
    }

    @Override
    public void onClick(View view) {
        // Every click first hides the soft keyboard for the clicked view.
        hideKeyboard(view);

        if(view == this.addButton) {
            startActivity(AddEmergencyContactActivity.class);
        }

    }

    /**
     * Static getters and setters like this let code inside the anonymous title-bar and HTTP
     * callbacks reach private fields through an explicit activity argument.
     */
    public static EmergencyContactAdapter getAdapter(EmergencyContactActivity activity) {
        return activity.adapter;
    }

    public static int getEditMode(EmergencyContactActivity activity) {
        return activity.editMode;
    }

    /**
     * Returns the mode it stored, so a caller can use the new value directly.
     */
    public static int setEditMode(EmergencyContactActivity activity, int mode) {
        activity.editMode = mode;
        return mode;
    }

    public static ImageView getEmptyImage(EmergencyContactActivity activity) {
        return activity.emptyImage;
    }

    public static TextView getEmptyText(EmergencyContactActivity activity) {
        return activity.emptyText;
    }

}
