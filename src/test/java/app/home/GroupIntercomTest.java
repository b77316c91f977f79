/*
 * Drives the home screen's Message tab, the intercom room, group member settings, user search and
 * group selection under Robolectric. TestStandIns supplies an AppServer whose groups and invites
 * lists the tests read and fill directly. Users are signed in with signIn, which sets the token
 * header and the cached profile. Activities are opened with open or next, so that closeAll can
 * destroy them newest first and release NERtcEx. waitFor pumps the main looper while server
 * replies arrive from another thread. Setup grants audio and camera permissions before any
 * activity opens, and teardown closes everything before stopping TestStandIns.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.ChangeGroupNameActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.NetworkingIntercomActivity;
import com.welvatec.safetec.ui.activity.SearchUserActivity;
import com.welvatec.safetec.ui.activity.SelectGroupActivity;
import com.welvatec.safetec.ui.activity.SettingGroupMembersActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.home.GroupInfo;
import app.util.PreferenceUtils;

/** The Message tab and the group intercom, from the home screen, against the app server and NERTC stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GroupIntercomTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity opened through open or next, in opening order. closeAll walks
     * this list backwards and then clears it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AppServer server;
    /**
     * Set only by onGroupPicked when EventBus delivers a GroupInfo while this object is
     * registered. It is read in aGroupPickedForTheRideIsHandedOver.
     */
    private GroupInfo picked;

    @Before
    public void startServer() throws Exception {
        TestStandIns.start(app);
        server = TestStandIns.appServer;
        // Granted on the shadow Application before any test builds an activity, so every activity
        // opened later sees both permissions as granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // Activities are destroyed and NERtcEx released before TestStandIns.stop, so no activity
        // is still open when the server goes away.
        closeAll();
        TestStandIns.stop();
    }

    /**
     * One user types 246800 on the room keypad. The member list is then checked against the
     * server's new group, a remote join, repeated joins of users already listed, and the
     * push-to-talk mark on the user's own row.
     */
    @Test
    public void sixDigitsOpenTheRoomAndListTheUser() {
        AppServer.User me = signIn(TestStandIns.signIn(app, "13800000001"));
        HomeActivity home = open(HomeActivity.class, null);
        ((RecyclerView) home.findViewById(R.id.rv_home_navigation)).getChildAt(2).performClick();
        // Child 2 of the bottom navigation opens the tab that holds the networking button. waitFor
        // is used because the button may only turn visible after the tab has loaded.
        View networking = home.findViewById(R.id.btn_networking);
        waitFor(() -> networking.getVisibility() == View.VISIBLE);

        networking.performClick();
        // next consumes the start intent that the click recorded and fails if it names a different
        // activity class.
        NetworkingIntercomActivity room = next(NetworkingIntercomActivity.class);
        RecyclerView keypad = room.findViewById(R.id.rv_networking_input_list);
        for (int key : new int[] {1, 3, 5, 7, 10, 10}) { // keypad cells of 2 4 6 8 0 0
            keypad.getChildAt(key).performClick();
        }

        // The group view is awaited before reading members. The first server group must then carry
        // the typed code as roomCode and the signed-in user as its first memberId.
        waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        RecyclerView members = room.findViewById(R.id.group_members);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(me.nickName, ((TextView) members.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        JsonObject group = server.groups.get(0);
        assertEquals("246800", group.get("roomCode").getAsString());
        assertEquals(me.id, group.getAsJsonArray("memberIds").get(0).getAsInt());

        // TestStandIns.signIn only creates the second user here. The first user stays the active
        // account because this class's signIn is not called.
        AppServer.User friend = TestStandIns.signIn(app, "13800000002");
        // A join event for room 246800 with the friend's id is fed in, and the list is expected to
        // grow to two rows with the friend second.
        NERtcEx.remoteUserJoin("246800", friend.id);
        waitFor(() -> members.getChildCount() == 2);
        assertEquals(friend.nickName, ((TextView) members.getChildAt(1).findViewById(R.id.user_name)).getText().toString());
        NERtcEx.remoteUserJoin("246800", friend.id); // already in the room, as oneself is: listed once each
        NERtcEx.remoteUserJoin("246800", me.id);
        // The repeated joins produce no visible change to wait for, so the looper is pumped for
        // half a second of wall-clock time before checking that the count is still two.
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(2, members.getAdapter().getItemCount());

        // Pressing the speak button must show the speaking mark on adapter position 0, the user's
        // own row. Both ACTION_UP and ACTION_CANCEL must hide it again, so a touch cut short is
        // covered as well as a normal release.
        View speak = room.findViewById(R.id.btn_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> selfSpeaking(members) == View.VISIBLE);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> selfSpeaking(members) == View.INVISIBLE);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> selfSpeaking(members) == View.VISIBLE);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        waitFor(() -> selfSpeaking(members) == View.INVISIBLE);
    }

    /**
     * The invitee declines an invite placed straight into server.invites. Afterwards the toast is
     * shown, the invite is gone from the server, the group keeps its single member, and no
     * activity has been started.
     */
    @Test
    public void rejectingAnInviteDropsItWithoutJoining() {
        AppServer.User owner = signIn(TestStandIns.signIn(app, "13800000001"));
        NetworkingIntercomActivity room = open(NetworkingIntercomActivity.class,
                new Intent(app, NetworkingIntercomActivity.class).putExtra("roomCode", "777888"));
        waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        // Closing the owner's room first leaves exactly one group on the server, whose groupId the
        // hand-built invite then refers to.
        closeAll();
        AppServer.User friend = signIn(TestStandIns.signIn(app, "13800000002"));
        JsonObject invite = new JsonObject();
        invite.addProperty("groupId", server.groups.get(0).get("groupId").getAsString());
        invite.addProperty("roomCode", "777888");
        invite.addProperty("inviteeId", friend.id);
        invite.addProperty("inviteNickName", owner.nickName);
        // Added directly to server.invites, so the friend's Message tab has an invite without
        // going through search.
        server.invites.add(invite);

        HomeActivity home = open(HomeActivity.class, null);
        ((RecyclerView) home.findViewById(R.id.rv_home_navigation)).getChildAt(2).performClick();
        RecyclerView invites = home.findViewById(R.id.messages);
        // The friend is the active account now, so the one row expected is the invite addressed to
        // friend.id.
        waitFor(() -> invites.getChildCount() == 1);
        invites.getChildAt(0).findViewById(R.id.btn_disagree).performClick();
        waitFor(() -> invites.getAdapter().getItemCount() == 0);

        assertEquals("已拒绝邀请！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.invites.isEmpty());
        assertEquals(1, server.groups.get(0).getAsJsonArray("memberIds").size());
        // getNextStartedActivity yields null, so declining did not start the room or any other
        // activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Two users join room 555666 in turn. The owner then opens the group from the home list,
     * removes the second member, renames the group twice and quits. Each step is checked against
     * the first entry of server.groups.
     */
    @Test
    public void theOwnerOpensTheGroupFromTheListThenRenamesItRemovesAMemberAndQuits() {
        AppServer.User owner = TestStandIns.signIn(app, "13800000001");
        // The owner joins first. closeAll between turns destroys that user's room and releases
        // NERtcEx before the next user is signed in.
        for (AppServer.User member : new AppServer.User[] {owner, TestStandIns.signIn(app, "13800000002")}) {
            signIn(member);
            NetworkingIntercomActivity room = open(NetworkingIntercomActivity.class,
                    new Intent(app, NetworkingIntercomActivity.class).putExtra("roomCode", "555666"));
            waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
            closeAll();
        }
        signIn(owner);
        HomeActivity home = open(HomeActivity.class, null);
        ((RecyclerView) home.findViewById(R.id.rv_home_navigation)).getChildAt(2).performClick();
        RecyclerView groups = home.findViewById(R.id.groups);
        waitFor(() -> groups.getChildCount() == 1);
        // The group name is expected to be the first joiner's nickname followed by a fixed suffix.
        assertEquals(owner.nickName + "的队伍", ((TextView) groups.getChildAt(0).findViewById(R.id.group_name)).getText().toString());
        groups.getChildAt(0).performClick();
        NetworkingIntercomActivity room = next(NetworkingIntercomActivity.class);
        waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        ((TitleBar) room.findViewById(R.id.title_bar)).getRightView().performClick();

        // The title bar's right view in the room opened the member settings. The two rows expected
        // are the owner and the second user.
        SettingGroupMembersActivity settings = next(SettingGroupMembersActivity.class);
        RecyclerView members = settings.findViewById(R.id.group_members_setting);
        waitFor(() -> members.getChildCount() == 2);
        // The settings title bar's right view is clicked twice. Between the clicks, the looper is
        // idled and the checkbox at position 1 is ticked. The second click leads to that member's
        // removal, leaving the owner at position 0.
        View remove = ((TitleBar) settings.findViewById(R.id.title_bar)).getRightView();
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_member_select).performClick();
        remove.performClick();
        JsonObject group = server.groups.get(0);
        // The server's memberIds and the adapter are awaited separately, since each reaches one
        // member through asynchronous work.
        waitFor(() -> group.getAsJsonArray("memberIds").size() == 1);
        waitFor(() -> members.getAdapter().getItemCount() == 1);

        settings.findViewById(R.id.rlGroupName).performClick();
        ChangeGroupNameActivity rename = next(ChangeGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.edit_group_name)).setText("周末骑行");
        ((TitleBar) rename.findViewById(R.id.title_bar)).getRightView().performClick();
        // The server's groupName is only checked once the rename screen is finishing.
        waitFor(rename::isFinishing);
        assertEquals("周末骑行", group.get("groupName").getAsString());
        settings.findViewById(R.id.rlGroupName).performClick();
        ChangeGroupNameActivity renameAgain = next(ChangeGroupNameActivity.class);
        ((EditText) renameAgain.findViewById(R.id.edit_group_name)).setText("骑行&露营");
        ((TitleBar) renameAgain.findViewById(R.id.title_bar)).getRightView().performClick();
        waitFor(renameAgain::isFinishing);
        // The second name contains an ampersand, so this checks that it reaches the server
        // unchanged.
        assertEquals("骑行&露营", group.get("groupName").getAsString());

        settings.findViewById(R.id.btnQuit).performClick();
        // With the owner as the only member left, quitting is expected to leave server.groups
        // empty.
        waitFor(server.groups::isEmpty);
    }

    /**
     * A group created in room 112233 appears in SelectGroupActivity. Tapping it must post a
     * GroupInfo with that room, the server's groupId and the user as first member, and must finish
     * the screen.
     */
    @Test
    public void aGroupPickedForTheRideIsHandedOver() {
        AppServer.User me = signIn(TestStandIns.signIn(app, "13800000001"));
        NetworkingIntercomActivity room = open(NetworkingIntercomActivity.class,
                new Intent(app, NetworkingIntercomActivity.class).putExtra("roomCode", "112233"));
        waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        closeAll();
        // Registered only around the selection, so onGroupPicked receives the posted GroupInfo. It
        // is unregistered before the asserts, so the object is not left subscribed for later
        // tests.
        EventBus.getDefault().register(this);

        SelectGroupActivity select = open(SelectGroupActivity.class, null);
        RecyclerView groups = select.findViewById(R.id.groups);
        waitFor(() -> groups.getChildCount() == 1);
        groups.getChildAt(0).performClick();

        EventBus.getDefault().unregister(this);
        // No looper is run between the click and these checks, so the finish call and the post
        // must both happen within performClick.
        assertTrue(select.isFinishing());
        assertEquals("112233", picked.getRoomId());
        assertEquals(server.groups.get(0).get("groupId").getAsString(), picked.getGroupId());
        assertEquals(me.nickName, picked.getMembers().get(0).getNickName());
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread for each GroupInfo
     * posted while this object is registered.
     */
    @Subscribe
    public void onGroupPicked(GroupInfo info) {
        picked = info;
    }

    /**
     * The owner finds a user by phone number from the member settings and invites them. That user
     * then sees the invite on the Message tab, agrees, and enters the room as the second member.
     */
    @Test
    public void aUserFoundBySearchGetsTheInviteAndAgreeingJoinsTheRoom() {
        // The friend is only created here. The owner is made the active account next, and stays so
        // until signIn(friend) further down.
        AppServer.User friend = TestStandIns.signIn(app, "13800000002");
        AppServer.User owner = signIn(TestStandIns.signIn(app, "13800000001"));
        NetworkingIntercomActivity room = open(NetworkingIntercomActivity.class,
                new Intent(app, NetworkingIntercomActivity.class).putExtra("roomCode", "135790"));
        waitFor(() -> room.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        ((TitleBar) room.findViewById(R.id.title_bar)).getRightView().performClick();
        SettingGroupMembersActivity settings = next(SettingGroupMembersActivity.class);
        settings.findViewById(R.id.btn_invite).performClick();
        SearchUserActivity search = next(SearchUserActivity.class);
        ((EditText) search.findViewById(R.id.edit_keywords)).setText("13800000002");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView found = search.findViewById(R.id.userList);
        waitFor(() -> found.getChildCount() == 1);
        // Each search row labels the user by their server id behind a fixed prefix.
        assertEquals("SAFE-TEC ID:" + friend.id,
                ((TextView) found.getChildAt(0).findViewById(R.id.text_safetec_id)).getText().toString());
        found.getChildAt(0).performClick();
        // Tapping the found user must close the search screen. The invite itself is checked later,
        // from the friend's side.
        waitFor(search::isFinishing);
        closeAll();

        signIn(friend);
        HomeActivity home = open(HomeActivity.class, null);
        ((RecyclerView) home.findViewById(R.id.rv_home_navigation)).getChildAt(2).performClick();
        RecyclerView invites = home.findViewById(R.id.messages);
        waitFor(() -> invites.getChildCount() == 1);
        assertEquals(owner.nickName + "邀请你加入群组",
                ((TextView) invites.getChildAt(0).findViewById(R.id.invite_info)).getText().toString());
        invites.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        // Agreeing must empty the invite list and start the room activity, which next then opens
        // with the recorded intent.
        waitFor(() -> invites.getAdapter().getItemCount() == 0);

        NetworkingIntercomActivity joined = next(NetworkingIntercomActivity.class);
        waitFor(() -> joined.findViewById(R.id.ll_group_view).getVisibility() == View.VISIBLE);
        RecyclerView members = joined.findViewById(R.id.group_members);
        // The joining user's own row is expected at the top of the member list.
        assertEquals(friend.nickName, ((TextView) members.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        assertEquals(2, server.groups.get(0).getAsJsonArray("memberIds").size());
        // After the friend joins, the group has two memberIds and no invite is left on the server.
        assertTrue(server.invites.isEmpty());
    }

    /**
     * Reads the visibility of the speaking mark in the row at adapter position 0.
     * findViewHolderForAdapterPosition returns null for a position not laid out yet, and this call
     * then throws.
     */
    private static int selfSpeaking(RecyclerView members) {
        return members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_speaking).getVisibility();
    }

    /** The account signed in as the splash leaves it: token header and cached profile. */
    private AppServer.User signIn(AppServer.User user) {
        // The token is "token-" plus the user id; for example, id 7 gives token-7. It is set on
        // the shared EasyConfig instance, so each later signIn replaces the previous user's
        // header.
        EasyConfig.getInstance().addHeader("X-Litemall-Token", "token-" + user.id);
        // Stores a UserInfoApi.Bean parsed from a two-field JSON object under the "user" key, for
        // example {"userId":7,"nickName":"..."}.
        PreferenceUtils.putObject(app, "user", new Gson().fromJson(
                "{\"userId\":" + user.id + ",\"nickName\":\"" + user.nickName + "\"}", UserInfoApi.Bean.class));
        return user;
    }

    /**
     * setup and visible take the activity through create, start, resume and attachment to a
     * window. The controller is recorded for closeAll. A null intent launches the activity with a
     * default intent.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /** The activity the app started last, opened. */
    private <A extends Activity> A next(Class<A> type) {
        // Consumes the start intent the shadow Application recorded. If none was recorded, intent
        // is null and the assert throws instead of failing cleanly.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private void closeAll() {
        // Reverse order destroys the newest activity first, as a back stack unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        // Released on every close, including between users within one test, so each room opened
        // afterwards starts from a released engine.
        NERtcEx.getInstance().release();
    }

    /** Runs the main looper (and its clock) until the condition holds; replies arrive from the server's thread. */
    private static void waitFor(BooleanSupplier condition) {
        // The five-second deadline is wall-clock time. Each round advances the looper clock by 50
        // ms and sleeps 10 ms, so replies from the server's thread can be posted to the main
        // looper.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds returns at once.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
