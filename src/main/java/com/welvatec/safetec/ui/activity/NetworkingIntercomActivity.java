/*
 * Runs a push-to-talk voice group on the NERtc SDK. The screen joins an existing room from the
 * intent's roomId, or creates a group from an intent roomCode. If neither is given, the user types
 * a six-digit code on a built-in keypad, and that code is sent to the create-group API, whose
 * reply supplies the channel to join. Once the join succeeds, the local user is added to a shared
 * members list. SDK callbacks then add, remove and flag speaking members, and holding the speak
 * button turns the local microphone on. The SDK is released in onDestroy.
 */
package com.welvatec.safetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.CreateGroupApi;
import com.welvatec.safetec.http.api.GetFriendInfoApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.widget.NetWorkingInputView;
import com.welvatec.safetec.widget.SpeakButton;
import app.base.AppListAdapter;
import app.base.BaseActivity;
import app.ui.adapter.FriendListAdapter;
import app.util.PreferenceUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 对讲
 */

public class NetworkingIntercomActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {
    private ImageView muteIcon;
    private RecyclerView groupMembers;

    /**
     * Twelve labels for a 3-column grid, so four rows. Positions 9 and 11 are blank, and
     * KeypadAdapter.getItemViewType types them as empty and delete cells. onItemClick reads this
     * array by adapter position, so the array and getItemViewType must change together.
     */
    private final static String[] KEY_LABELS = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "" };

    /**
     * After createGroup succeeds, roomId holds the reply's group code and groupId holds the
     * reply's room id; the settings screen receives both.
     */
    private String roomId, userId, groupName, groupId;
    /**
     * Read from preferences in initData; the join, speak-button and settings code all use its user
     * id.
     */
    private UserInfoApi.Bean user;

    private AppCompatTextView inputTitle, loadingTip;
    private NetWorkingInputView inputView;
    private RecyclerView inputList;
    private AppCompatImageView loadingBg;
    private NetworkingIntercomActivity.KeypadAdapter keypad;
    private EditText editText;
    /**
     * Digits typed on the keypad, at most six, kept in step with the EditText text so that delete
     * removes the last entry from both.
     */
    private final LinkedList<String> pressedKeys = new LinkedList<>();
    private FriendListAdapter memberAdapter;
    /**
     * Shared by the SDK callbacks, the HTTP reply and the speak button; each change is followed by
     * setData and/or notifyItemChanged on this same list.
     */
    private final List<GetFriendInfoApi.Bean> members = new ArrayList<>();
    /**
     * Uids reported as joined and not yet left. fetchFriendInfo checks this set, so a profile
     * reply that arrives after the user left does not add them back.
     */
    private final Set<Long> presentUsers = new HashSet<>();
    private TitleBar titleBar;
    private LinearLayout groupView;
    /**
     * Toggled only by onClick, where it picks which background and icon the mute button shows
     * next.
     */
    private boolean speaking = false;
    private RelativeLayout speakingMute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_networking_intercom;
    }

    @Override
    public void initView() {
        muteIcon = findViewById(R.id.img_mute);
        speakingMute = findViewById(R.id.rl_speaking_mute);
        setOnClickListener(speakingMute);
        groupMembers = findViewById(R.id.group_members);
        SpeakButton speakButton = findViewById(R.id.btn_speak);

        inputList = findViewById(R.id.rv_networking_input_list);
        inputView = findViewById(R.id.networking_input);
        inputTitle = findViewById(R.id.networking_input_title);

        loadingBg = findViewById(R.id.networking_loading_bg);
        loadingTip = findViewById(R.id.networking_loading_tip);
        groupView = findViewById(R.id.ll_group_view);
        titleBar = findViewById(R.id.title_bar);

        // Hold to talk: onSpeakTouch opens the microphone on press and closes it on release or
        // cancel.
        speakButton.setOnTouchListener(this::onSpeakTouch);

        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // The more icon that leads here is set only after a successful join. isOwner is added
            // only when userId came in the intent, and it is true when that id equals the stored
            // user's id as text.
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent();
                if (userId != null) {
                    intent.putExtra("isOwner", userId.equals(String.valueOf(user.getUserId())));
                }
                intent.putExtra("groupName", groupName);
                intent.putExtra("groupId", groupId);
                intent.putExtra("roomId", roomId);
                intent.setClass(NetworkingIntercomActivity.this, SettingGroupMembersActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        roomId = getIntent().getStringExtra("roomId");
        userId = getIntent().getStringExtra("userId");
        groupName = getIntent().getStringExtra("groupName");
        groupId = getIntent().getStringExtra("groupId");
        String roomCode = getIntent().getStringExtra("roomCode");

        // A roomId or a roomCode in the intent means no code needs typing, so the keypad is hidden
        // and the loading views stay up until onJoinChannel.
        if (roomId != null) {
            inputTitle.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
            inputList.setVisibility(View.GONE);

            loadingBg.setVisibility(View.VISIBLE);
            loadingTip.setVisibility(View.VISIBLE);
        }

        if (roomCode != null) {
            inputTitle.setVisibility(View.GONE);
            inputView.setVisibility(View.GONE);
            inputList.setVisibility(View.GONE);

            loadingBg.setVisibility(View.VISIBLE);
            loadingTip.setVisibility(View.VISIBLE);
        }

        memberAdapter = new FriendListAdapter(getContext());
        groupMembers.setAdapter(memberAdapter);

        keypad = new KeypadAdapter(getContext());
        keypad.setData(Arrays.asList(KEY_LABELS));
        keypad.setOnItemClickListener(this);
        inputList.setAdapter(keypad);
        editText = inputView.getEditText();

        // The stored profile supplies the local uid used for joining and for finding the local
        // member row.
        user = (UserInfoApi.Bean) PreferenceUtils.getObject(getContext(), "user");

        NERtcCallback callback = new NERtcCallback() {
            @Override
            public void onDisconnect(int reason) {
                finish();
            }

            @Override
            public void onClientRoleChange(int oldRole, int newRole) {

            }

            @Override
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
                // Result 0 is treated as success; any other result closes the screen.
                if (result == 0) {
                    loadingBg.setVisibility(View.GONE);
                    loadingTip.setVisibility(View.GONE);
                    titleBar.setRightIcon(R.mipmap.icon_more);
                    groupView.setVisibility(View.VISIBLE);

                    // The SDK callback gives only a uid, so the local member is built from the
                    // stored profile instead.
                    GetFriendInfoApi.Bean bean = new GetFriendInfoApi.Bean();
                    bean.setUserId(user.getUserId());
                    bean.setNickName(user.getNickName());
                    bean.setAvatar(user.getAvatar());
                    members.add(bean);

                    memberAdapter.setData(members);
                    memberAdapter.notifyItemChanged(members.indexOf(bean));
                } else {
                    finish();
                }
            }

            @Override
            public void onLeaveChannel(int result) {

            }

            @Override
            public void onUserJoined(long uid) {
                // The uid is recorded before the profile request, so the reply can tell whether
                // the user is still present.
                presentUsers.add(uid);
                fetchFriendInfo(uid);
            }

            @Override
            public void onUserJoined(long uid, NERtcUserJoinExtraInfo userJoinExtraInfo) {

            }

            @Override
            public void onUserLeave(long uid, int reason) {
                presentUsers.remove(uid);
                // Members are matched by the int value of their id against the uid, as in the
                // audio callbacks; the list is then handed to the adapter again.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getUserId().intValue() == uid) {
                        members.remove(members.get(i));
                        memberAdapter.notifyItemChanged(i);
                    }
                }
                memberAdapter.setData(members);
            }

            @Override
            public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) {

            }

            @Override
            public void onUserAudioStart(long uid) {

                // Flags each matching member as speaking and redraws only that row.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getUserId().intValue() == uid) {
                        members.get(i).setIsSpeaking(true);
                        memberAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onUserAudioStop(long uid) {
                // Clears the speaking flag on each matching member and redraws only that row.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getUserId().intValue() == uid) {
                        members.get(i).setIsSpeaking(false);
                        memberAdapter.notifyItemChanged(i);
                    }
                }
            }
            @Override
            public void onUserVideoStart(long uid, int maxProfile) {

            }

            @Override
            public void onUserVideoStop(long uid) {

            }
        };

        // Local video and audio start off, so the microphone is open only while the speak button
        // is held. Exceptions from init, join or createGroup are only logged.
        try {
            NERtcEx.getInstance().init(getContext().getApplicationContext(), "YOUR_NERTC_APP_KEY", callback, null);
            NERtcEx.getInstance().enableLocalVideo(false);
            NERtcEx.getInstance().enableLocalAudio(false);
            if (roomId != null) {
                // Joins with the stored user id narrowed to int as the uid, the same form the
                // callbacks compare members against.
                NERtcEx.getInstance().joinChannel("", roomId, user.getUserId().intValue());
            }
            if (roomCode != null) {
                createGroup(roomCode);
            }
        } catch (Exception e) {
            com.hjq.http.EasyLog.print(e.getMessage());
        }
    }

    /**
     * Posts the code to the create-group API. On success it stores the returned ids and joins the
     * returned group code as the channel; onJoinChannel then finishes the setup.
     */
    private void createGroup(String roomCode) {
        com.hjq.http.EasyHttp.post(this).api(new CreateGroupApi().setRoomCode(roomCode))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<CreateGroupApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CreateGroupApi.Bean> result) {
                        roomId = result.getData().getGroupCode();
                        groupId = result.getData().getRoomId();

                        NERtcEx.getInstance().joinChannel("", result.getData().getGroupCode(), user.getUserId().intValue());
                    }
                });

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Dispatches on the same view type the adapter used, so position 9 does nothing, position
        // 11 deletes and the rest are digits.
        switch (keypad.getItemViewType(position)) {
            case NetworkingIntercomActivity.KeypadAdapter.TYPE_KEY:
                // Input stops at six digits. The sixth press schedules submitEnteredKeys 300 ms
                // later, and pressedKeys is not cleared, so further digit presses are ignored.
                if (pressedKeys.size() < 6) {
                    pressedKeys.add(KEY_LABELS[position]);
                    editText.append(KEY_LABELS[position]);
                    if (pressedKeys.size() == 6) {
                        postDelayed(this::submitEnteredKeys, 300);
                    }
                }
                break;
            case NetworkingIntercomActivity.KeypadAdapter.TYPE_EMPTY:
                break;
            case NetworkingIntercomActivity.KeypadAdapter.TYPE_DELETE:
                // Removes the last digit from both the list and the EditText; the length check
                // skips the text delete when the field is already empty.
                if (pressedKeys.size() != 0) {
                    pressedKeys.removeLast();

                    int editIndex = editText.length() - 1;
                    if (editIndex >= 0) {
                        editText.getText().delete(editIndex, editIndex + 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap swaps the button between its normal and pressed background and icon.
        if (v == speakingMute) {
             if (speaking) {
                speakingMute.setBackground(AppCompatResources.getDrawable(this, R.drawable.networking_selector));
                 muteIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.mipmap.icon_btn_mute));
                 speaking = false;
             } else {
                 speakingMute.setBackground(AppCompatResources.getDrawable(this, R.drawable.networking_pressed));
                 muteIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.mipmap.icon_btn_mute_pressed));
                 speaking = true;
             }
        }
    }

    /**
     * Shows KEY_LABELS in a three-column grid with three cell types, each chosen by fixed
     * position.
     */
    public static final class KeypadAdapter extends AppListAdapter<String> {

        private final static int TYPE_KEY = 0;
        private final static int TYPE_DELETE = 1;
        private final static int TYPE_EMPTY = 2;

        private KeypadAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            return new GridLayoutManager(getContext(), 3);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 9 and 11 match the blank entries in KEY_LABELS; every other position is a
            // digit key whose label is bound from the data.
            if (position == 9) {
                return TYPE_EMPTY;
            } else if (position == 11) {
                return TYPE_DELETE;
            }
            return TYPE_KEY;
        }

        @NonNull
        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_DELETE:
                    // Delete and empty cells use static layouts with no binding, so their blank
                    // labels are never shown.
                    return new AppListAdapter.ItemHolder(R.layout.networking_input_delete_item);
                case TYPE_EMPTY:
                    return new AppListAdapter.ItemHolder(R.layout.pay_password_empty_item);
                default:
                    return new NetworkingIntercomActivity.KeypadAdapter.KeypadItemHolder();
            }
        }

        /**
         * Binds the digit label at its adapter position into the key text view.
         */
        public final class KeypadItemHolder extends BaseAdapter<?>.ViewHolder {

            private final TextView keyText;

            private KeypadItemHolder() {
                super(R.layout.networking_input_item);
                keyText = findViewById(R.id.tv_networking_input_key);
            }

            @Override
            public void onBindView(int position) {
                keyText.setText(getItem(position));
            }
        }
    }

    /**
     * Loads a joined user's profile and appends it to members, then notifies the row at the new
     * entry's index.
     */
    private void fetchFriendInfo(long userId) {
        com.hjq.http.EasyHttp.get(this).api(new GetFriendInfoApi().setUserId(userId)).request(new com.hjq.http.listener.HttpCallback<HttpData<GetFriendInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetFriendInfoApi.Bean> result) {
                // The user left while the request was in flight, so the reply is dropped.
                if (!presentUsers.contains(userId)) {
                    return;
                }
                members.add(result.getData());
                memberAdapter.setData(members);
                memberAdapter.notifyItemChanged(members.indexOf(result.getData()));
            }

        });
    }

    /**
     * Joins the digits in press order; for example, presses 4, 0, 1, 2, 3, 9 give "401239".
     */
    private void submitEnteredKeys() {
        StringBuilder result = new StringBuilder();
        for (String key : pressedKeys) {
            result.append(key);
        }
        showLoadingAndCreateGroup(result);
    }
    /**
     * Hides the keypad and shows the loading views before the request, matching the layout
     * initData sets for an intent roomCode.
     */
    private void showLoadingAndCreateGroup(StringBuilder result) {
        inputTitle.setVisibility(View.GONE);
        inputView.setVisibility(View.GONE);
        inputList.setVisibility(View.GONE);

        loadingBg.setVisibility(View.VISIBLE);
        loadingTip.setVisibility(View.VISIBLE);
        createGroup(result.toString());
    }

    /**
     * Returning false leaves the event to the view's own handling. performClick is called only on
     * a real release, not on cancel.
     */
    private boolean onSpeakTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NERtcEx.getInstance().enableLocalAudio(true);
                for (int i = 0; i < members.size(); i++) {
                    // Finds the local member by comparing boxed ids with Objects.equals, which
                    // also tolerates a null id; the SDK callbacks compare int values instead.
                    if (Objects.equals(members.get(i).getUserId(), user.getUserId())) {
                        members.get(i).setIsSpeaking(true);
                        memberAdapter.notifyItemChanged(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                NERtcEx.getInstance().enableLocalAudio(false);
                for (int i = 0; i < members.size(); i++) {
                    if (Objects.equals(members.get(i).getUserId(), user.getUserId())) {
                        members.get(i).setIsSpeaking(false);
                        memberAdapter.notifyItemChanged(i);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK engine that initData initialised, after the base class teardown.
        NERtcEx.getInstance().release();
    }
}
