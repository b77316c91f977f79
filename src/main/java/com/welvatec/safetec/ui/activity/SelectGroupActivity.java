/*
 * Shows the user's intercom groups and hands the chosen one on through EventBus. Groups are
 * fetched from GetGroupsApi on every onResume, and an empty result replaces the list with a
 * background image and tips text. Tapping a group and pressing the title bar's right button both
 * start from the NERtc.checkPermission list with BLUETOOTH removed. Any permissions that remain
 * are requested through XXPermissions. Only when all are granted, or none remain, does a group tap
 * post a GroupInfo and close the screen, or the right button open NetworkingIntercomActivity.
 */
package com.welvatec.safetec.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model.home.GroupInfo;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.ui.adapter.GroupListAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupsApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.netease.lava.nertc.sdk.NERtc;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SelectGroupActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {

    private GroupListAdapter adapter;

    private ImageView groupBackground;
    private TextView tipsView;
    private RecyclerView groupList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        groupList = findViewById(R.id.groups);
        adapter = new GroupListAdapter(this);
        adapter.setOnItemClickListener(this);
        groupList.setAdapter(adapter);
        groupBackground = findViewById(R.id.group_bg);
        tipsView = findViewById(R.id.group_tips);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                checkPermissionAndOpenIntercom();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadGroups() {
        EasyHttp.get(this).api(new GetGroupsApi()).request(new HttpCallback<HttpData<List<GetGroupsApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetGroupsApi.Bean>> result) {
                // A null or empty list shows the background and tips and sets the list to GONE.
                // The adapter keeps whatever rows it held before.
                if (result.getData() == null || result.getData().size() == 0) {
                    groupBackground.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.VISIBLE);
                    groupList.setVisibility(View.GONE);
                    return;
                }
                // The background and tips become INVISIBLE, not GONE, so they keep their space in
                // the layout.
                groupBackground.setVisibility(View.INVISIBLE);
                tipsView.setVisibility(View.INVISIBLE);
                groupList.setVisibility(View.VISIBLE);
                adapter.setData(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, rather than in initData, refreshes the groups each time the screen returns
        // to the front, for example after NetworkingIntercomActivity closes.
        loadGroups();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The list from NERtc.checkPermission is treated as permissions still to request. With
        // BLUETOOTH removed, a list that held only BLUETOOTH counts as empty, and the group is
        // chosen at once.
        List<String> permissions = NERtc.checkPermission(this);
        permissions.remove(Manifest.permission.BLUETOOTH);
        if (permissions.size() > 0) {
            XXPermissions.with(this)
                    .permission(permissions)
                    .interceptor(new PermissionInterceptor())
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // If the user refuses any permission, the tap does nothing and the
                            // screen stays open.
                            if (!allGranted) {
                                return;
                            }
                            // The tapped position is captured here, so the item is read from the
                            // adapter when the grant arrives. The same four fields as in the else
                            // branch go into GroupInfo.
                            List<GetGroupsApi.Bean.Members> members = adapter.getItem(position).getMembers();
                            GroupInfo info = new GroupInfo();
                            info.setRoomId(adapter.getItem(position).getRoomCode());
                            info.setGroupId(adapter.getItem(position).getGroupId());
                            info.setGroupName(adapter.getItem(position).getGroupName());
                            info.setMembers(members);
                            // The GroupInfo goes to the GroupInfo subscribers on the default
                            // EventBus before this screen finishes.
                            EventBus.getDefault().post(info);
                            finish();
                        }
                    });
        } else {
            // No permission was left to request, so the same GroupInfo is built and posted without
            // a prompt.
            List<GetGroupsApi.Bean.Members> members = adapter.getItem(position).getMembers();
            GroupInfo info = new GroupInfo();
            info.setRoomId(adapter.getItem(position).getRoomCode());
            info.setGroupId(adapter.getItem(position).getGroupId());
            info.setGroupName(adapter.getItem(position).getGroupName());
            info.setMembers(members);
            EventBus.getDefault().post(info);
            finish();
        }
    }

    private void checkPermissionAndOpenIntercom() {
        List<String> permissions = NERtc.checkPermission(this);
        // BLUETOOTH is dropped here as well, so the right button and a group tap ask for the same
        // set of permissions.
        permissions.remove(Manifest.permission.BLUETOOTH);
        if (permissions.size() > 0) {
            XXPermissions.with(this)
                    .permission(permissions)
                    .interceptor(new PermissionInterceptor())
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                return;
                            }
                            startActivity(NetworkingIntercomActivity.class);
                        }
                    });
        } else {
            startActivity(NetworkingIntercomActivity.class);
        }
    }
}
