// Stand-in for the app backend's storage endpoints: storage/upload keeps the file, storage/fetch/<key> serves it back.
package com.welvatec.safetec.server;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

final class UploadEndpoints {

    static final String FETCH = "storage/fetch/";

    /** A plain 8x8 grey-blue PNG: the catalogue's pictures. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGOYt+UEVsQwtCQAg1SGgS5ovMMAAAAASUVORK5CYII=");

    private final AppServer s;

    UploadEndpoints(AppServer server) {
        s = server;
        s.route("POST", "storage/upload", call -> {
            call.user();
            byte[] bytes = call.files.get("file");
            if (bytes == null) {
                throw new AppServer.Reply(AppServer.BAD_ARGUMENT, "参数不对: file");
            }
            String name = call.fileNames.get("file");
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
            String key = UUID.randomUUID().toString().replace("-", "") + name.substring(Math.max(0, name.lastIndexOf('.')));
            s.uploads.put(key, new AppServer.Raw(type, bytes));
            JsonObject data = new JsonObject();
            data.addProperty("id", s.ids.incrementAndGet());
            data.addProperty("key", key);
            data.addProperty("name", name);
            data.addProperty("type", type);
            data.addProperty("size", bytes.length);
            data.addProperty("url", s.url() + FETCH + key);
            data.addProperty("addTime", s.now());
            data.addProperty("updateTime", s.now());
            return data;
        });
        s.route("GET", FETCH + "*", call -> {
            String key = call.path.substring(FETCH.length());
            AppServer.Raw raw = s.uploads.get(key);
            if (raw != null) {
                return raw;
            }
            if (key.matches("(banner|goods)\\d+\\.png")) {
                return new AppServer.Raw("image/png", PLACEHOLDER);
            }
            throw new AppServer.Reply(AppServer.BAD_VALUE, "文件不存在");
        });
    }
}
