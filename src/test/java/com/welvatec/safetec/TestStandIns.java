package com.welvatec.safetec;

import android.app.Application;

import com.welvatec.safetec.server.AppServer;

/**
 * Starts the stand-ins that the app talks to (see the README) and points the app at them; used by
 * the start command (AppLauncher) and the tests.
 */
public final class TestStandIns {

    static final String HELP = "code";

    /** The app server stand-in; the app reaches it through AppConfig.getHostUrl() (property app.host). */
    public static AppServer appServer;

    private TestStandIns() {
    }

    public static void start(Application app) throws Exception {
        appServer = AppServer.start();
        System.setProperty("app.host", appServer.url());
    }

    public static void stop() {
        if (appServer != null) {
            appServer.stop();
            System.clearProperty("app.host");
        }
    }

    /** Signs a user in as a past login would have: a server account, its token stored, privacy agreed. */
    public static AppServer.User signIn(android.content.Context context, String mobile) {
        AppServer.User user = new AppServer.User();
        user.id = appServer.ids.incrementAndGet();
        user.mobile = mobile;
        user.nickName = "骑士" + user.id;
        appServer.users.put(user.id, user);
        String token = "token-" + user.id;
        appServer.tokens.put(token, user.id);
        app.util.PreferenceUtils.putString(context, "token", token);
        app.util.PreferenceUtils.putBoolean(context, "agree", true);
        return user;
    }

    /** The start command's stand-in commands; false when the name is not one of them. */
    static boolean command(String name, String args) {
        if (name.equals("code")) {
            System.out.println("code: " + appServer.lastCode());
            return true;
        }
        return false;
    }
}
