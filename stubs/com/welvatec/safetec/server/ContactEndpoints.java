// Stand-in for the app backend's emergency-contact endpoints (contacts/*); see AppServer.
package com.welvatec.safetec.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ContactEndpoints {

    private final AppServer s;

    ContactEndpoints(AppServer server) {
        s = server;
        s.route("GET", "contacts/", call -> list(call.user().id));
        s.route("POST", "contacts/add", call -> {
            AppServer.User user = call.user();
            JsonObject contact = new JsonObject();
            contact.addProperty("id", String.valueOf(s.ids.incrementAndGet()));
            contact.addProperty("name", call.str("name"));
            contact.addProperty("mobile", call.str("mobile"));
            contact.addProperty("createdTime", s.now());
            contact.addProperty("createdBy", String.valueOf(user.id));
            contact.addProperty("deleteFlag", false);
            list(user.id).add(contact);
            return true;
        });
        s.route("POST", "contacts/modify", call -> {
            JsonObject contact = find(call.user().id, call.str("id"));
            contact.addProperty("name", call.str("name"));
            contact.addProperty("mobile", call.str("mobile"));
            return true;
        });
        s.route("POST", "contacts/delete", call -> {
            AppServer.User user = call.user();
            list(user.id).remove(find(user.id, call.str("id")));
            return true;
        });
    }

    private List<JsonObject> list(int userId) {
        return s.contacts.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private JsonObject find(int userId, String id) throws AppServer.Reply {
        for (JsonObject contact : list(userId)) {
            if (contact.get("id").getAsString().equals(id)) {
                return contact;
            }
        }
        throw new AppServer.Reply(AppServer.BAD_VALUE, "联系人不存在");
    }
}
