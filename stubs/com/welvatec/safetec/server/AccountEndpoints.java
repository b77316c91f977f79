// Stand-in for the app backend's account endpoints (auth/*, user/*, code/checkout, feedback/submit); see AppServer.
package com.welvatec.safetec.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints {

    private final AppServer s;

    AccountEndpoints(AppServer server) {
        s = server;
        s.route("POST", "auth/regCaptcha", call -> {
            String mobile = mobile(call.str("mobile"));
            s.sendCode(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("isNewUser", find(mobile) == null);
            return data;
        });
        s.route("POST", "auth/register", call -> {
            String mobile = mobile(call.str("mobile"));
            String nickName = call.str("nickName");
            s.checkCode(mobile, call.str("code"));
            if (find(mobile) != null) {
                throw new AppServer.Reply(705, "手机号已注册");
            }
            AppServer.User user = new AppServer.User();
            user.id = s.ids.incrementAndGet();
            user.mobile = mobile;
            user.mobilPrefix = call.opt("mobilPrefix");
            user.nickName = nickName;
            String gender = call.opt("gender");
            user.gender = gender == null ? 0 : Integer.parseInt(gender);
            user.addTime = s.now();
            s.users.put(user.id, user);
            return signIn(user);
        });
        s.route("POST", "auth/login", call -> {
            String mobile = mobile(call.str("mobile"));
            s.checkCode(mobile, call.str("code"));
            AppServer.User user = find(mobile);
            if (user == null) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "用户不存在");
            }
            return signIn(user);
        });
        s.route("GET", "user/profile", call -> {
            AppServer.User user = call.user();
            JsonObject data = new JsonObject();
            data.addProperty("userId", user.id);
            data.addProperty("nickName", user.nickName);
            data.addProperty("avatar", user.avatar);
            data.addProperty("gender", user.gender);
            data.addProperty("mobile", user.mobile);
            data.add("sportDataOfThisWeek", RideEndpoints.week(s, user.id));
            return data;
        });
        s.route("POST", "user/profile", call -> {
            AppServer.User user = call.user();
            user.nickName = call.str("nickname");
            user.avatar = call.opt("avatar") == null ? user.avatar : call.opt("avatar");
            user.gender = call.opt("gender") == null ? user.gender : (int) call.num("gender");
            return null;
        });
        s.route("GET", "user/getFriend", call -> {
            call.user();
            AppServer.User friend = s.users.get((int) call.num("friendId"));
            if (friend == null) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", friend.id);
            data.addProperty("nickName", friend.nickName);
            data.addProperty("avatar", friend.avatar);
            data.addProperty("isSpeaking", false);
            return data;
        });
        s.route("*", "user/logout", call -> {
            call.user();
            s.tokens.remove(call.token);
            return null;
        });
        s.route("*", "user/setting", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.addProperty("measuringUnit", "km");
            data.addProperty("volume", 5);
            data.addProperty("displayChargeLight", true);
            data.addProperty("lang", "zh");
            data.addProperty("temperatureUnit", "C");
            data.addProperty("lightIntensity", "medium");
            return data;
        });
        s.route("*", "code/checkout", call -> {
            s.checkCode(mobile(call.str("phone")), call.str("code"));
            return true;
        });
        s.route("*", "user/password", call -> {
            AppServer.User user = find(mobile(call.str("phone")));
            String password = call.str("password");
            s.checkCode(mobile(call.str("phone")), call.str("code"));
            if (user == null) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "用户不存在");
            }
            user.password = password;
            return null;
        });
        s.route("*", "user/phone", call -> {
            AppServer.User user = call.user();
            String phone = mobile(call.str("phone"));
            s.checkCode(phone, call.str("code"));
            user.mobile = phone;
            return null;
        });
        // the terms and privacy pages the login screen links to
        s.route("GET", "service.html", call -> page("用户协议", "使用本应用即表示您同意遵守本用户协议。"));
        s.route("GET", "privacy.html", call -> page("隐私政策", "我们仅为提供服务收集必要的个人信息，并妥善保护。"));
        s.route("*", "feedback/submit", call -> {
            call.user();
            System.out.println("[app server] feedback from " + call.str("mobile") + ": " + call.str("content"));
            return null;
        });
    }

    private static AppServer.Raw page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
        return new AppServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** "+86-13812345678" and "13812345678" are the same mobile. */
    static String mobile(String mobile) {
        return mobile.substring(mobile.lastIndexOf('-') + 1).replaceAll("[^0-9]", "");
    }

    AppServer.User find(String mobile) {
        for (AppServer.User user : s.users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Object signIn(AppServer.User user) {
        String token = UUID.randomUUID().toString();
        s.tokens.put(token, user.id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatarUrl", user.avatar);
        info.put("nickName", user.nickName);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", info);
        return data;
    }
}
