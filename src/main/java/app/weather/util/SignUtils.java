/*
 * Computes the signature string for a map of request parameters and a shared secret.
 */
package app.weather.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by name as "k=v" joined by "&", then the secret,
 * MD5 as lower-case hex.
 */
public class SignUtils {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders the keys by String comparison, so the result does not depend on the map's
        // iteration order; {b=2, a=1} with secret s hashes the text a=1&b=2s.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // %02x prints a byte's unsigned value as two digits, so -1 gives ff and 5 gives
                // 05.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable the result is an empty string, not an exception.
            return "";
        }
    }
}
