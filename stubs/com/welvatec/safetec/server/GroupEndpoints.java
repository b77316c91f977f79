// Stand-in for the app backend's group and invite endpoints (group/*); see AppServer.
package com.welvatec.safetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class GroupEndpoints {

    private final AppServer s;

    GroupEndpoints(AppServer server) {
        s = server;
        s.route("GET", "group/list", call -> {
            AppServer.User user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject group : s.groups) {
                if (isMember(group, user.id)) {
                    list.add(view(group));
                }
            }
            return list;
        });
        // Joins the group that has this room code, or opens a new one owned by the caller.
        s.route("POST", "group/createRoom", call -> {
            AppServer.User user = call.user();
            String roomCode = call.str("roomCode");
            JsonObject group = byRoomCode(roomCode);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("groupId", String.valueOf(s.ids.incrementAndGet()));
                group.addProperty("groupName", user.nickName + "的队伍");
                group.addProperty("roomCode", roomCode);
                group.addProperty("ownerId", user.id);
                group.addProperty("createTime", s.now());
                group.add("memberIds", new JsonArray());
                s.groups.add(group);
            }
            if (!isMember(group, user.id)) {
                group.getAsJsonArray("memberIds").add(user.id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", group.get("groupId").getAsString());
            data.addProperty("groupCode", roomCode);
            data.addProperty("roomId", group.get("groupId").getAsString());
            data.addProperty("groupName", group.get("groupName").getAsString());
            data.addProperty("createTime", group.get("createTime").getAsString());
            data.addProperty("createdId", group.get("ownerId").getAsInt());
            data.addProperty("deleteFlag", false);
            return data;
        });
        s.route("GET", "group/members", call -> {
            call.user();
            JsonObject group = byRoomCode(call.str("roomCode"));
            if (group == null) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "队伍不存在");
            }
            return view(group).get("members");
        });
        s.route("POST", "group/changeGroupName", call -> {
            JsonObject group = member(call);
            group.addProperty("groupName", call.str("name"));
            return true;
        });
        s.route("POST", "group/exit", call -> {
            JsonObject group = member(call);
            remove(group, call.user().id);
            return true;
        });
        s.route("POST", "group/kick", call -> {
            JsonObject group = member(call);
            if (group.get("ownerId").getAsInt() != call.user().id) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "只有队长可以移除成员");
            }
            for (JsonElement id : ids(call)) {
                remove(group, id.getAsInt());
            }
            return null;
        });
        // One user, by id, mobile or nickname; null when nobody matches.
        s.route("POST", "group/search", call -> {
            call.user();
            String keyword = call.str("keyword");
            for (AppServer.User user : s.users.values()) {
                if (keyword.equals(String.valueOf(user.id)) || keyword.equals(user.mobile) || keyword.equals(user.nickName)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("id", user.id);
                    data.addProperty("nickname", user.nickName);
                    data.addProperty("avatar", user.avatar);
                    data.addProperty("mobile", user.mobile);
                    data.addProperty("gender", user.gender);
                    data.addProperty("username", user.mobile);
                    data.addProperty("status", 0);
                    data.addProperty("userLevel", 0);
                    data.addProperty("addTime", user.addTime);
                    data.addProperty("deleted", false);
                    return data;
                }
            }
            return null;
        });
        s.route("POST", "group/invite", call -> {
            AppServer.User user = call.user();
            JsonObject group = member(call);
            for (JsonElement id : ids(call)) {
                if (!s.users.containsKey(id.getAsInt())) {
                    throw new AppServer.Reply(AppServer.BAD_VALUE, "用户不存在");
                }
                JsonObject invite = new JsonObject();
                invite.addProperty("id", String.valueOf(s.ids.incrementAndGet()));
                invite.addProperty("groupId", group.get("groupId").getAsString());
                invite.addProperty("roomCode", group.get("roomCode").getAsString());
                invite.addProperty("inviteUserId", user.id);
                invite.addProperty("inviteeId", id.getAsInt());
                invite.addProperty("inviteNickName", user.nickName);
                invite.addProperty("createTime", s.now());
                s.invites.add(invite);
            }
            return null;
        });
        s.route("GET", "group/invite", call -> {
            AppServer.User user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject invite : s.invites) {
                if (invite.get("inviteeId").getAsInt() == user.id) {
                    list.add(invite);
                }
            }
            return list;
        });
        s.route("POST", "group/agree", call -> {
            AppServer.User user = call.user();
            JsonObject group = answer(call, user);
            if (!isMember(group, user.id)) {
                group.getAsJsonArray("memberIds").add(user.id);
            }
            return true;
        });
        s.route("POST", "group/disagree", call -> {
            answer(call, call.user());
            return true;
        });
    }

    /** Takes the caller's invites to the group away; 402 when there is none. */
    private JsonObject answer(AppServer.Call call, AppServer.User user) throws AppServer.Reply {
        String groupId = String.valueOf(call.num("groupId"));
        boolean found = false;
        for (Iterator<JsonObject> it = s.invites.iterator(); it.hasNext(); ) {
            JsonObject invite = it.next();
            if (invite.get("inviteeId").getAsInt() == user.id && invite.get("groupId").getAsString().equals(groupId)) {
                it.remove();
                found = true;
            }
        }
        JsonObject group = byId(groupId);
        if (!found || group == null) {
            throw new AppServer.Reply(AppServer.BAD_VALUE, "邀请不存在");
        }
        return group;
    }

    private JsonArray ids(AppServer.Call call) throws AppServer.Reply {
        JsonElement ids = call.body.get("memberIds");
        if (ids == null || !ids.isJsonArray()) {
            throw new AppServer.Reply(AppServer.BAD_ARGUMENT, "参数不对: memberIds");
        }
        return ids.getAsJsonArray();
    }

    /** The group named by groupId, which the caller must belong to. */
    private JsonObject member(AppServer.Call call) throws AppServer.Reply {
        AppServer.User user = call.user();
        JsonObject group = byId(String.valueOf(call.num("groupId")));
        if (group == null || !isMember(group, user.id)) {
            throw new AppServer.Reply(AppServer.BAD_VALUE, "队伍不存在");
        }
        return group;
    }

    private void remove(JsonObject group, int userId) {
        JsonArray members = group.getAsJsonArray("memberIds");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsInt() == userId) {
                members.remove(i);
            }
        }
        if (members.size() == 0) {
            s.groups.remove(group);
        }
    }

    private boolean isMember(JsonObject group, int userId) {
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            if (id.getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject byId(String groupId) {
        for (JsonObject group : s.groups) {
            if (group.get("groupId").getAsString().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    private JsonObject byRoomCode(String roomCode) {
        for (JsonObject group : s.groups) {
            if (group.get("roomCode").getAsString().equals(roomCode)) {
                return group;
            }
        }
        return null;
    }

    private JsonObject view(JsonObject group) {
        JsonObject view = new JsonObject();
        view.addProperty("groupId", group.get("groupId").getAsString());
        view.addProperty("groupName", group.get("groupName").getAsString());
        view.addProperty("roomCode", group.get("roomCode").getAsString());
        JsonArray members = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            AppServer.User user = s.users.get(id.getAsInt());
            JsonObject member = new JsonObject();
            member.addProperty("userId", String.valueOf(user.id));
            member.addProperty("nickName", user.nickName);
            member.addProperty("avatar", user.avatar);
            member.addProperty("owner", user.id == group.get("ownerId").getAsInt());
            members.add(member);
        }
        view.add("members", members);
        return view;
    }
}
