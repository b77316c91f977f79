package com.welvatec.safetec;

import android.app.Application;

/**
 * Starts the stand-ins that the app talks to (see the README) and points the app at them; used by
 * the start command (AppLauncher) and the tests.
 */
public final class TestStandIns {

    static final String HELP = "";

    private TestStandIns() {
    }

    public static void start(Application app) throws Exception {
    }

    public static void stop() {
    }

    /** The start command's stand-in commands; false when the name is not one of them. */
    static boolean command(String name, String args) {
        return false;
    }
}
