// Stand-in for the NERTC SDK's string helpers.
package com.netease.lava.base.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
