/*
 * Static string helpers. Several names are thin aliases that just pass their arguments on to one
 * shared method.
 */
package app.util;

import java.util.Collections;
import java.util.List;

/**
 * String helpers of the weather loaders and the Home tab. Several loaders name the same helper
 * differently; the aliases below share one body.
 */
public class StringUtil {

    /**
     * Appends to the caller's builder, so it keeps growing: a builder holding "a" with "b" and "c"
     * returns "abc" and now holds "abc".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendPath(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Reads s[from, to) as a number in the given radix (the 3-hex-digit field lengths). */
    public static int parseInt(String s, int from, int to, int radix) {
        // For example, ("01A3f", 1, 4, 16) reads "1A3" and gives 419. A bad range or digit throws
        // StringIndexOutOfBoundsException or NumberFormatException.
        return Integer.parseInt(s.substring(from, to), radix);
    }

    public static int parseRadix(String s, int from, int to, int radix) {
        return parseInt(s, from, to, radix);
    }

    public static int hexLength(String s, int from, int to, int radix) {
        return parseInt(s, from, to, radix);
    }

    public static int substringToInt(String s, int from, int to, int radix) {
        return parseInt(s, from, to, radix);
    }

    public static void splitInto(String s, String regex, List<String> out) {
        // Adds to out without clearing it. String.split drops trailing empty parts, so "a,b,,"
        // split on "," adds only "a" and "b".
        Collections.addAll(out, s.split(regex));
    }

    public static void splitTo(String s, String regex, List<String> out) {
        splitInto(s, regex, out);
    }

    public static void splitInto(String s, int offset, String regex, List<String> out) {
        // The text before the offset is skipped: "xxa;b" from 2 on ";" adds "a" and "b".
        splitInto(s.substring(offset), regex, out);
    }

    public static void splitFrom(String s, int offset, String regex, List<String> out) {
        splitInto(s, offset, regex, out);
    }

    public static void splitAfterInto(String s, int offset, String regex, List<String> out) {
        splitInto(s, offset, regex, out);
    }

    public static StringBuilder newBuilder(String s) {
        // Returns a new builder each call, unlike concat, which reuses the caller's.
        return new StringBuilder(s);
    }

    public static StringBuilder builder(String s) {
        return newBuilder(s);
    }

    public static StringBuilder startMessage(String s) {
        return newBuilder(s);
    }
}
