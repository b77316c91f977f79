// Stand-in for the app backend's address endpoints (address/*, litemall-style paging); see AppServer.
package com.welvatec.safetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AddressEndpoints {

    private final AppServer s;

    AddressEndpoints(AppServer server) {
        s = server;
        s.route("GET", "address/list", call -> {
            List<JsonObject> list = list(call.user().id);
            JsonObject page = new JsonObject();
            page.addProperty("total", list.size());
            page.addProperty("pages", 1);
            page.addProperty("limit", Math.max(10, list.size()));
            page.addProperty("page", 1);
            page.add("list", new Gson().toJsonTree(list));
            return page;
        });
        s.route("POST", "address/save", call -> {
            AppServer.User user = call.user();
            JsonObject address;
            if (call.opt("id") != null) {
                address = find(user.id, (int) call.num("id"));
            } else {
                address = new JsonObject();
                address.addProperty("id", s.ids.incrementAndGet());
                address.addProperty("userId", user.id);
                address.addProperty("addTime", s.now());
                address.addProperty("deleted", false);
            }
            for (String key : new String[]{"name", "tel", "province", "city", "county", "addressDetail"}) {
                address.addProperty(key, call.str(key));
            }
            address.addProperty("updateTime", s.now());
            boolean isDefault = Boolean.parseBoolean(call.opt("isDefault"));
            if (isDefault) {
                clearDefault(user.id);
            }
            address.addProperty("isDefault", isDefault);
            if (call.opt("id") == null) {
                list(user.id).add(address);
            }
            return true;
        });
        s.route("POST", "address/default", call -> {
            AppServer.User user = call.user();
            JsonObject address = find(user.id, (int) call.num("id"));
            clearDefault(user.id);
            address.addProperty("isDefault", true);
            return null;
        });
        s.route("POST", "address/delete", call -> {
            AppServer.User user = call.user();
            list(user.id).remove(find(user.id, (int) call.num("id")));
            return null;
        });
    }

    private List<JsonObject> list(int userId) {
        return s.addresses.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private void clearDefault(int userId) {
        for (JsonObject address : list(userId)) {
            address.addProperty("isDefault", false);
        }
    }

    private JsonObject find(int userId, int id) throws AppServer.Reply {
        for (JsonObject address : list(userId)) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        throw new AppServer.Reply(AppServer.BAD_VALUE, "地址不存在");
    }
}
