/*
 * Wraps one private SharedPreferences file with helpers for booleans, strings and objects. Each
 * call opens the file by name, and writes use apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's key-value store (one SharedPreferences file). Objects are kept as Base64 of their Java
 * serialization, so a stored value must be Serializable.
 */
public final class PreferenceUtils {

    /**
     * Changing this name points every helper at a different, empty file.
     */
    private static final String NAME = "safetec";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is missing, and so does getObject.
        return prefs(context).getString(key, null);
    }

    public static void putObject(Context context, String key, Object value) {
        // A null object removes the key, so a later getObject returns null.
        if (value == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP here must match the decode flag below, or reading back will fail.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (java.io.IOException e) {
            // A value that is not Serializable raises NotSerializableException, an IOException,
            // which is rethrown here as an unchecked error naming the key.
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
    }

    public static Object getObject(Context context, String key) {
        String text = getString(context, key);
        if (text == null) {
            return null;
        }
        // Corrupt text or a class that cannot be loaded returns null, just like a missing key.
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (java.io.IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void clear(Context context) {
        // Removes every key in the file, including stored objects.
        prefs(context).edit().clear().apply();
    }
}
