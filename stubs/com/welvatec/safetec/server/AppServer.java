// Stand-in for the app's backend (a litemall-style REST server): JDK HttpServer on 127.0.0.1, in-memory store.
// Replies {code, msg, data}, code 0 = ok; the token comes in the X-Litemall-Token header. The endpoints live in
// one class per area (AccountEndpoints, ContactEndpoints, AddressEndpoints, GroupEndpoints, RideEndpoints,
// MallEndpoints, UploadEndpoints), each registering its routes here.
package com.welvatec.safetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppServer {

    /** litemall's codes: a missing field, a wrong value, no or unknown token. */
    public static final int BAD_ARGUMENT = 401, BAD_VALUE = 402, NOT_LOGGED_IN = 501;

    public interface Endpoint {
        Object handle(Call call) throws Reply;
    }

    /** A non-zero reply. */
    public static final class Reply extends Exception {
        final int code;

        public Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, not wrapped in {code, msg, data}. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final class User {
        public int id;
        public String mobile, mobilPrefix, nickName, avatar = "", password, addTime;
        public int gender;
    }

    /** One request: path, query (first value of a key wins), JSON body or multipart parts, token. */
    public final class Call {
        public final String method, path, token;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Call(String method, String path, String rawQuery, String token) {
            this.method = method;
            this.path = path;
            this.token = token;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        /** The signed-in user, or 501. */
        public User user() throws Reply {
            Integer id = token == null ? null : tokens.get(token);
            if (id == null) {
                throw new Reply(NOT_LOGGED_IN, "请登录");
            }
            return users.get(id);
        }

        /** A field from the body, else from the query; null when absent or empty. */
        public String opt(String name) {
            JsonElement e = body.get(name);
            String value = e != null && !e.isJsonNull() ? (e.isJsonPrimitive() ? e.getAsString() : e.toString()) : query.get(name);
            return value == null || value.isEmpty() || "null".equals(value) ? null : value;
        }

        public String str(String name) throws Reply {
            String value = opt(name);
            if (value == null) {
                throw new Reply(BAD_ARGUMENT, "参数不对: " + name);
            }
            return value;
        }

        public long num(String name) throws Reply {
            try {
                return (long) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                throw new Reply(BAD_VALUE, "参数值不对: " + name);
            }
        }
    }

    final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();

    // the store, shared by the areas
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<Integer, List<JsonObject>> contacts = new HashMap<>();
    public final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
    public final List<JsonObject> groups = new ArrayList<>();
    public final List<JsonObject> invites = new ArrayList<>();
    public final Map<String, JsonObject> rides = new LinkedHashMap<>();
    public final Map<String, Raw> uploads = new HashMap<>();
    public final AtomicInteger ids = new AtomicInteger(10000);
    private volatile String lastCode;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        new AccountEndpoints(this);
        new ContactEndpoints(this);
        new AddressEndpoints(this);
        new GroupEndpoints(this);
        new RideEndpoints(this);
        new MallEndpoints(this);
        new UploadEndpoints(this);
    }

    /** Starts a server on a free loopback port. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The host the app's requests go to, e.g. http://127.0.0.1:40123/ (for the app.host property). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent, to any mobile. */
    public String lastCode() {
        return lastCode;
    }

    /** "Sends" a new code to a mobile: it is printed and kept until used. */
    public String sendCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", new java.util.Random().nextInt(1000000));
        codes.put(mobile, code);
        lastCode = code;
        System.out.println("[app server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Uses up the code last sent to a mobile; 402 when it is not that one. */
    public void checkCode(String mobile, String code) throws Reply {
        if (code == null || !code.equals(codes.get(mobile))) {
            throw new Reply(BAD_VALUE, "验证码错误");
        }
        codes.remove(mobile);
    }

    /** Registers a route: method "GET"/"POST", or "*" for any; a path ending in "*" matches by prefix. */
    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private Endpoint find(String method, String path) {
        Endpoint e = routes.get(method + " " + path);
        if (e == null) {
            e = routes.get("* " + path);
        }
        for (Map.Entry<String, Endpoint> r : routes.entrySet()) {
            String key = r.getKey();
            if (e == null && key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                return r.getValue();
            }
        }
        return e;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        byte[] in = readAll(ex.getRequestBody());
        Object reply;
        synchronized (this) {
            Call call = new Call(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("X-Litemall-Token"));
            try {
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("application/json") && in.length > 0) {
                    JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                    if (body.isJsonObject()) {
                        call.body = body.getAsJsonObject();
                    }
                } else if (type.startsWith("multipart/")) {
                    Multipart.parse(type, in, call);
                }
                Endpoint endpoint = find(call.method, path);
                if (endpoint == null) {
                    throw new Reply(BAD_ARGUMENT, "no such api: " + call.method + " " + path);
                }
                reply = envelope(0, "成功", endpoint.handle(call));
            } catch (Reply r) {
                reply = envelope(r.code, r.getMessage(), null);
            } catch (RuntimeException e) {
                reply = envelope(502, "系统内部错误: " + e, null);
            }
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Object envelope(int code, String msg, Object data) {
        if (data instanceof Raw) {
            return data;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Just enough multipart/form-data: each part's name, file name and bytes. */
    static final class Multipart {
        static void parse(String contentType, byte[] body, Call call) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    call.files.put(name.group(1), bytes);
                    call.fileNames.put(name.group(1), file.group(1));
                } else {
                    call.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }
}
