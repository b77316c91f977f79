/*
 * Keeps the country list for the whole process in one static list. load fills it from a raw JSON
 * array resource and gives each entry a flag drawable id. getAll hands out copies, and destroy
 * empties the list. toJson and fromJson turn a single country into a JSON string and back, with
 * the flag kept as its resource id.
 */
package app.common.core.widget.country;

import android.content.Context;

import com.welvatec.safetec.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A country or region with its dial code. The list comes from res/raw/countries.json; a country's
 * flag is the drawable flag_<locale>, else the plain flag_default.
 */
public class Country implements IndexItem, Serializable {
    /**
     * This list is shared by every caller. load replaces its contents, and getAll returns a copy,
     * so callers cannot change it.
     */
    private static final ArrayList<Country> countries = new ArrayList<>();
    public final int code;
    public final String name;
    public final String translate;
    public final String pinyin;
    public final String locale;
    public final int flag;

    public Country(int code, String name, String translate, String pinyin, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.translate = translate;
        this.pinyin = pinyin;
        this.locale = locale;
        this.flag = flag;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    public static List<Country> getAll() {
        return new ArrayList<>(countries);
    }

    public static void load(Context context) throws IOException, JSONException {
        InputStream in = context.getResources().openRawResource(R.raw.countries);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        // The list is cleared only after the whole text parses as an array, so a malformed file
        // keeps the old list. A bad entry inside the loop still leaves the list only partly
        // filled.
        countries.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String locale = o.getString("locale");
            // Locale "CN" looks up flag_cn. Lower-casing with Locale.ROOT keeps the name the same
            // in any device language, and getIdentifier returns 0 when no such drawable exists.
            int flag = context.getResources().getIdentifier("flag_" + locale.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            countries.add(new Country(o.getInt("code"), o.getString("name"), o.getString("translate"),
                    o.getString("pinyin"), locale, flag == 0 ? R.drawable.flag_default : flag));
        }
    }

    public static void destroy() {
        countries.clear();
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("translate", translate)
                    .put("pinyin", pinyin).put("locale", locale).put("flag", flag).toString();
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.getString("name"), o.getString("translate"),
                    o.getString("pinyin"), o.getString("locale"), o.getInt("flag"));
        } catch (JSONException e) {
            // Bad or incomplete JSON becomes an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
