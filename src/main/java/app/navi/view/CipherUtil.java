package app.navi.view;

/**
 * Encoded credentials of the navigation core. Their encoding is not part of this project: the value is
 * handed on exactly as written (hidden strings stay hidden).
 */
public final class CipherUtil {
    public static String decode(String encoded) {
        return encoded;
    }
}
