/*
 * Group settings screen: it loads a group's members by room code into GroupMembersAdapter and lets
 * the owner remove chosen members through a two-step title-bar button. It can also open the rename
 * or invite screens, or post a quit request. The caller must supply the extras roomId, isOwner,
 * groupName and groupId: roomId drives the member fetch, and groupId is used for removal,
 * quitting, renaming and inviting. After a successful removal the list is fetched again, so the
 * adapter always shows server state. initData uses views found in initView, so initView must run
 * first.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.GroupMembersAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.GetGroupMembersApi;
import com.welvatec.safetec.http.api.QuitGroupApi;
import com.welvatec.safetec.http.api.RemoveMembersApi;
import com.welvatec.safetec.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingGroupMembersActivity extends BaseActivity {
    private RecyclerView membersList;
    private GroupMembersAdapter membersAdapter;
    private String roomId;
    private TextView groupNameText;
    private RelativeLayout groupNameLayout;
    private AppCompatButton quitButton;
    private AppCompatButton inviteButton;
    private String groupName;
    private String groupId;
    /**
     * Read from the "isOwner" extra with a default of false; only an owner gets past the removal
     * tip in onRightClick.
     */
    private boolean isOwner;    //是否是创建者

    /**
     * 0 means normal browsing and 1 means members are selectable; each right-title tap flips it.
     */
    private int selectMode = 0; // 标记状态：移出 or 正常
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_group_members;
    }

    @Override
    public void initData() {
        membersAdapter = new GroupMembersAdapter(this);
        membersList.setAdapter(membersAdapter);
        roomId = getIntent().getStringExtra("roomId");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getStringExtra("groupId");
        loadGroupMembers(roomId);
        groupNameText.setText(groupName);
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        groupNameText = findViewById(R.id.group_name);
        membersList = findViewById(R.id.group_members_setting);
        quitButton = findViewById(R.id.btnQuit);
        inviteButton = findViewById(R.id.btn_invite);
        groupNameLayout = findViewById(R.id.rlGroupName);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Non-owners only see a tip, and selectMode never changes for them.
                if (!isOwner) {
                    toast(R.string.message_remove_tips);
                    return ;
                }
                // First tap: make rows selectable and relabel the button as submit.
                if (selectMode == 0) {
                    titleBar.setRightTitle(R.string.message_submit);
                    membersAdapter.setSelectable(true);
                    selectMode = 1;
                    return;
                }
                // Second tap: mode and label are reset before the empty check, so submitting with
                // nothing selected simply leaves selection mode.
                if (selectMode == 1) {
                    titleBar.setRightTitle(R.string.message_remove);
                    membersAdapter.setSelectable(false);
                    selectMode = 0;
                    HashMap<Integer, GetGroupMembersApi.Bean.Members> selectMembers = membersAdapter.getSelectedMembers();
                    // 未选中成员时不提交
                    if (selectMembers.size() < 1) {
                        return;
                    }
                    // 谨慎操作
                    removeMembers(selectMembers);
                }
            }
        });
        setOnClickListener(groupNameLayout, quitButton, inviteButton);
    }

    /**
     * Collects each selected member's userId as a long and posts it with the group id. A
     * non-numeric userId or groupId makes Long.parseLong throw before any request is sent.
     */
    private void removeMembers(HashMap<Integer, GetGroupMembersApi.Bean.Members> selectMembers) {
        List<Long> list = new ArrayList<>();
        // 获取成员用户ID
        for (Map.Entry<Integer, GetGroupMembersApi.Bean.Members> entry : selectMembers.entrySet()) {
            GetGroupMembersApi.Bean.Members value = entry.getValue();
            list.add(Long.parseLong(value.getUserId()));
        }
        RemoveMembersApi api = new RemoveMembersApi();
        EasyHttp.post(this)
                .api(api.setGroupId(Long.parseLong(groupId))
                        .setMemberIds(list)
                )
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        // Reloads by roomId rather than groupId, because the member query is keyed
                        // by room code.
                        loadGroupMembers(roomId);
                    }
                });

    }

    /**
     * Fetches members for the given room code, logging the code first. On success it replaces the
     * adapter data and redraws the whole list.
     */
    private void loadGroupMembers(String code) {

        EasyLog.print(code);
        GetGroupMembersApi membersApi = new GetGroupMembersApi();

        EasyHttp.get(this).api(membersApi.setRoomCode(code)).request(new HttpCallback<HttpData<List<GetGroupMembersApi.Bean.Members>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetGroupMembersApi.Bean.Members>> data) {
                membersAdapter.setData(data.getData());
                membersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any branch runs, so it closes even when the tap opens
        // another screen.
        hideKeyboard(view);
        if (view == groupNameLayout) {
            Intent intent = new Intent();
            intent.putExtra("groupName", groupName);
            intent.putExtra("groupId", groupId);
            // The rename screen gets both the current name and the id.
            intent.setClass(this, ChangeGroupNameActivity.class);
            startActivity(intent);
        }
        if (view == quitButton) {
            // Quit sends groupId as a string. Success only runs the base callback handling, and
            // this screen is not closed here.
            EasyHttp.post(this)
                    .api(new QuitGroupApi().setGroupId(groupId))
                    .request(new HttpCallback<HttpData<Boolean>>(this) {
                        @Override
                        public void onSucceed(HttpData<Boolean> data) {
                            super.onSucceed(data);
                        }
                    });
        }

        if (view == inviteButton) {
            Intent intent = new Intent();
            // The invite screen needs only the group id.
            intent.putExtra("groupId", groupId);
            intent.setClass(this, SearchUserActivity.class);

            startActivity(intent);
        }
    }
}
