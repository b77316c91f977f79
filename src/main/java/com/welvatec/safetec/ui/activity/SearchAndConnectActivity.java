/*
 * Searches for nearby helmets through the `HelmetManager` scanner and lists them as `TrackStep`
 * rows, each wrapping a `Device`. Rows start from the devices the manager already holds, and each
 * scan adds devices whose MAC is not yet listed while a progress dialog is shown. The searching
 * flag, set by the scan callbacks, tells `onDestroy` whether a scan must be cancelled.
 * `HomeDeviceState` events on the main thread change the order of one row. `initView` must run
 * before `initData`, which hands the list to the adapter `initView` creates.
 */
package com.welvatec.safetec.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.base.BaseActivity;
import app.model.track.TrackStep;
import app.model.home.HomeDeviceState;
import app.ui.adapter.HelmetConnectAdapter;
import app.ui.dialog.SearchingDialog;
import core.helmet.ble.HelmetManager;
import core.helmet.ble.listener.DeviceSearchListener;
import core.helmet.ble.model.Device;

import com.welvatec.safetec.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAndConnectActivity extends BaseActivity {

    /**
     * Rows of `deviceAdapter`, filled from the manager in `initData` and by `onDeviceFound`.
     */
    private final List<TrackStep> deviceList = new ArrayList<>();
    private HelmetConnectAdapter deviceAdapter;
    private RelativeLayout searchingLayout;

    /**
     * True from scan start or a found device until `onScanFinished`; `onDestroy` reads it.
     */
    private boolean searching = false;

    /**
     * Static bridges used from the title bar listener and the scan callbacks.
     */
    private static void restartSearch(SearchAndConnectActivity view) {
        view.startSearch();
    }

    private static boolean setSearching(SearchAndConnectActivity view, boolean val) {
        return view.searching = val;
    }

    private static RelativeLayout getSearchingLayout(SearchAndConnectActivity view) {
        return view.searchingLayout;
    }

    private static List getDeviceList(SearchAndConnectActivity view) {
        return view.deviceList;
    }

    private static HelmetConnectAdapter getDeviceAdapter(SearchAndConnectActivity view) {
        return view.deviceAdapter;
    }

    /**
     * Each call builds a new `SearchingDialog` and starts a scan whose callbacks drive it:
     * `onScanStarted` hides the searching layout and shows the dialog, `onScanFinished` dismisses
     * it.
     */
    private void startSearch() {
        BaseDialog dialog = (BaseDialog) new SearchingDialog.Builder(getActivity()).setMessage("正在搜索附近设备").create();
        HelmetManager.getInstance().scan(new DeviceSearchListener() {
            @Override
            public void onDeviceFound(Device device) {
                setSearching(SearchAndConnectActivity.this, true);
                // A search again, or a device the manager already listed, keeps its one row.
                for (TrackStep listed : deviceList) {
                    // The MAC is the key, so a device seen twice in one scan or across scans keeps
                    // a single row.
                    if (listed.getDevice().getMac().equals(device.getMac())) {
                        return;
                    }
                }
                TrackStep deviceStatus = new TrackStep();
                deviceStatus.setDevice(device);
                getDeviceList(SearchAndConnectActivity.this).add(deviceStatus);
                // Full refresh; change animations are off in `initView`, so existing rows are not
                // animated.
                getDeviceAdapter(SearchAndConnectActivity.this).notifyDataSetChanged();
            }

            @Override
            public void onScanStarted(boolean success) {
                setSearching(SearchAndConnectActivity.this, true);
                getSearchingLayout(SearchAndConnectActivity.this).setVisibility(View.GONE);
                dialog.show();
            }

            @Override
            public void onScanFinished(List<Device> devicesDetected) {
                setSearching(SearchAndConnectActivity.this, false);
                dialog.dismiss();
                // The toast depends only on this scan's result list, so it can appear while rows
                // from the manager or earlier scans remain.
                if(devicesDetected.size() == 0)
                    toast("未发现新设备，请稍后重试！");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_and_connect;
    }

    @Override
    public void initData() {
        // Reads the manager's current devices; `deviceAdapter` must already exist from `initView`.
        for (Device device : HelmetManager.getInstance().getDeviceList()) {
            TrackStep deviceStatus = new TrackStep();
            deviceStatus.setDevice(device);
            deviceList.add(deviceStatus);
        }

        deviceAdapter.setData(deviceList);
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        RecyclerView recyclerView = findViewById(R.id.rv_helemt_list);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Throws if the list has no item animator, before the cast that disables change
        // animations.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        deviceAdapter = new HelmetConnectAdapter(this);
        recyclerView.setAdapter(deviceAdapter);

        searchingLayout = findViewById(R.id.rl_searching_device);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) { }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // The right title button starts a new scan with a new dialog.
                restartSearch(SearchAndConnectActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registration is paired with the unregister in `onDestroy`.
        this.startSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels only when the flag shows a scan is still running.
        if(searching)
            HelmetManager.getInstance().cancelScan();
    }

    /**
     * Sets the order of the row at index `count` to the event's mode when it is 0, 1 or 2, then
     * refreshes the list. Any other mode returns with no change. The index is used as given, so it
     * must fall within the adapter's rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeDeviceState event) {
        int counter = event.getCount();
        switch (event.getMode()) {
            case 0:
                deviceAdapter.getItem(counter).setOrder(0);
                break;
            case 1:
                deviceAdapter.getItem(counter).setOrder(1);
                break;
            case 2:
                deviceAdapter.getItem(counter).setOrder(2);
                break;
            default:
                return;
        }
        deviceAdapter.notifyDataSetChanged();
    }

}
