/*
 * Drives the message tab: a list of invitations fetched in initData, and a group list reloaded on
 * each onResume that switches the screen between an empty-state invite prompt and the groups.
 * EventBus registration in initView is paired with unregistration in onDestroy, and while
 * registered a RangeBounds event removes an entry from the invitation list. Opening the intercom
 * screen, from either button or from a group row, first asks NERtc which permissions to request,
 * drops Bluetooth from that list, and if any remain requests them through XXPermissions, starting
 * the activity only when all are granted.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseFragment;
import app.model.home.RangeBounds;
import app.ui.adapter.GroupListAdapter;
import app.ui.adapter.InviteListAdapter;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.permissions.XXPermissions;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupsApi;
import com.welvatec.safetec.http.api.GetInviteApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.NetworkingIntercomActivity;
import com.netease.lava.nertc.sdk.NERtc;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MessageFragment extends BaseFragment<HomeActivity> implements BaseAdapter.OnItemClickListener {

    private RecyclerView groupList;
    private GroupListAdapter groupAdapter;
    private InviteListAdapter messageAdapter;
    private AppCompatButton networkingButton;
    private ImageView groupBackground;
    private TextView groupTips;
    private ImageView addGroupButton;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    public boolean isStatusBarEnabled() {

        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {

        /*请求获取用户的消息*/
        GetRequest httpRequest = EasyHttp.get(this).api(new GetInviteApi());
        // The callback's type fixes the expected response shape: a list of messages directly under
        // data.
        httpRequest.request(new HttpCallback<HttpData<List<GetInviteApi.Bean.Message>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetInviteApi.Bean.Message>> messages) {

                /*把消息添加到消息中心*/
                messageAdapter.setData(messages.getData());
                messageAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initView() {

        // Paired with unregister in onDestroy; EventBus throws if the same object registers twice,
        // so this must run once per instance.
        EventBus.getDefault().register(this);

        addGroupButton = findViewById(R.id.btnGroupAdd);

        groupList = findViewById(R.id.groups);
        RecyclerView messageList = findViewById(R.id.messages);
        // No click listener is set on messageAdapter; only group rows react to taps.
        messageAdapter = new InviteListAdapter(getAttachActivity());
        groupAdapter = new GroupListAdapter(getAttachActivity());
        groupAdapter.setOnItemClickListener(this);
        groupList.setAdapter(groupAdapter);
        messageList.setAdapter(messageAdapter);

        groupBackground = findViewById(R.id.group_bg);
        groupTips = findViewById(R.id.group_tips);
        networkingButton = findViewById(R.id.btn_networking);
        // Both views go to onClick, where either one leads to openNetworkingActivity.
        setOnClickListener(networkingButton, addGroupButton);
    }

    /*快速重复点击由 SingleClickAspect 过滤*/
    @SingleClick
    @Override
    public void onClick(View view) {

        // Two separate ifs, but a view is only one of the two, so at most one branch runs for a
        // click.
        if (view == networkingButton) {
            openNetworkingActivity();
        }
        if (view == addGroupButton) {
            openNetworkingActivity();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openNetworkingActivity() {

        List<String> permissions;
        // The returned list is treated as the permissions still to request: empty means the screen
        // opens at once.
        permissions = NERtc.checkPermission(getAttachActivity());

        // Bluetooth is removed before the size check, so a list holding only Bluetooth counts as
        // empty and no prompt is shown.
        permissions.remove("android.permission.BLUETOOTH");
        if (permissions.size() > 0) { // 需要申请权限

            XXPermissions.with(getAttachActivity())
                    .permission(permissions)
                    .interceptor(new PermissionInterceptor())
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // A partial grant returns silently and the user stays on this tab.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RangeBounds event) {
        // ThreadMode.MAIN delivers this on the main thread, so the adapter can be changed
        // directly; the entry removed is chosen by the event's range end value.
        messageAdapter.removeItem(event.getRangeEnd());
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Groups are fetched again each time the tab resumes, so the list follows the server
        // whenever the tab comes back to the foreground.
        super.onResume();
        /*加载群组*/
        loadGroups();
    }

    private void loadGroups() {

        GetRequest httpRequest = EasyHttp.get(this).api(new GetGroupsApi());
        httpRequest.request(new HttpCallback<HttpData<List<GetGroupsApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetGroupsApi.Bean>> groups) {

                // Null data and an empty list are handled alike: show the invite prompt and hide
                // the group list.
                if (groups.getData() == null || groups.getData().size() == 0) {
                    /*显示+邀请组队*/
                    networkingButton.setVisibility(View.VISIBLE);
                    groupBackground.setVisibility(View.VISIBLE);
                    groupTips.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the add button's space in the layout, while GONE collapses
                    // the list.
                    addGroupButton.setVisibility(View.INVISIBLE);
                    groupList.setVisibility(View.GONE);
                } else {
                    /*显示群组*/
                    networkingButton.setVisibility(View.INVISIBLE);
                    groupBackground.setVisibility(View.INVISIBLE);
                    groupTips.setVisibility(View.INVISIBLE);
                    groupList.setVisibility(View.VISIBLE);
                    addGroupButton.setVisibility(View.VISIBLE);
                    // Data is set only in this branch; in the empty branch the adapter keeps
                    // whatever it held, but the list is hidden.
                    groupAdapter.setData(groups.getData());
                    groupAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        // position indexes the groups from the most recent successful loadGroups.
        List<GetGroupsApi.Bean.Members> members = groupAdapter.getItem(position).getMembers();
        String groupOwnerId = null;
        // The loop does not stop at a match, so if several members are owners the last one's id is
        // sent; with no owner, userId is sent as null.
        for (int m = 0; m < members.size(); m++) {
            if (members.get(m).getOwner()) {
                groupOwnerId = members.get(m).getUserId();
            }
        }

        // Built before the permission check because the anonymous callback below captures it,
        // which requires the local to stay effectively final.
        Intent intent = new Intent();
        intent.putExtra("roomId", groupAdapter.getItem(position).getRoomCode());
        intent.putExtra("userId", groupOwnerId);
        intent.putExtra("groupName", groupAdapter.getItem(position).getGroupName());
        intent.putExtra("groupId", groupAdapter.getItem(position).getGroupId());
        intent.setClass(getAttachActivity(), NetworkingIntercomActivity.class);

        List<String> permissions;

        permissions = NERtc.checkPermission(getAttachActivity());

        // Same permission flow as openNetworkingActivity, but the screen starts with this intent
        // carrying the group's room code, owner id, name and group id.
        permissions.remove("android.permission.BLUETOOTH");
        if (permissions.size() > 0) { // 需要申请权限

            XXPermissions.with(getAttachActivity())
                    .permission(permissions)
                    .interceptor(new PermissionInterceptor())
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                return;
                            }
                            startActivity(intent);
                        }
                    });
        } else {
            startActivity(intent);
        }

    }
}
