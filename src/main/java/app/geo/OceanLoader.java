/*
 * Sends authorized, signed GET requests for ocean current and ocean tide data and converts the
 * tagged text reply into OceanCurrent or OceanTide objects. Both methods share one path:
 * authorize, fill a three-entry query map, sign it, and join the path onto the API base URL. In
 * the HTTP callback, the first response string is split into lines, and each line is dispatched by
 * its tag through an else-if chain. Parsed values collect in local lists that are attached to the
 * result only after every line is read. The callback receives the object for OK or NO_DATA and an
 * error otherwise.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import weather.config.WeatherConfig;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.enums.ResultCode;
import app.weather.model.ocean.OceanCurrent;
import app.weather.model.ocean.OceanTide;
import app.weather.net.HttpClient;
import app.weather.api.WeatherClient;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads ocean current and tide data for a location and date from paths under WeatherConfig.apiBaseUrl.
 * Replies use tagged lines: the result code first, then RS, RL, B, TF and TH. Each field is a
 * three-character radix-16 length followed by its content.
 */
public class OceanLoader extends BaseApi {

    /**
     * Passes the Context to BaseApi; this class keeps no fields.
     */
    public OceanLoader(Context context) {
        super(context);
    }

    /**
     * 海洋潮流数据查询
     */
    public void fetchOceanCurrents(final String city, final String date, final WeatherClient.AlertCallback callback) {
        // Nothing is sent until authorize calls back, and the parameter map is built fresh inside
        // onAuthorized.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // Only location, date and gzip are sent; no language or unit parameter is
                // included.
                final HashMap<String, String> params = new HashMap<>();
                params.put("location", city);
                params.put("date", date);
                params.put("gzip", "y");
                // Signing runs after all three entries are present, so it sees the complete map.
                signParams(params);
                // StringUtil.concat on a new builder joins apiBaseUrl and ocean/currents. That
                // base URL comes from a different config field than datasetBaseUrl, which
                // HistoricalLoader uses.
                HttpClient.instance().get(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "ocean/currents"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures go straight to the caller. With a null callback they
                        // are dropped.
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        // A null or empty response list produces no callback, and only the first
                        // string is read.
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            String[] segments;
                            // weather holds the OceanCurrent result, and wind holds the location
                            // code and name taken from the B line.
                            OceanCurrent weather = new OceanCurrent();
                            AirWind wind = new AirWind();
                            ArrayList<String> license = new ArrayList<>();
                            ArrayList<String> source = new ArrayList<>();
                            ArrayList<OceanCurrent.Daily> day = new ArrayList<>();
                            ArrayList<OceanCurrent.Hourly> hour = new ArrayList<>();
                            // Because of the else-if chain, each line matches at most one branch.
                            // The first line is used only as the result code, even if it starts
                            // with a tag.
                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                if (i == 0) {
                                    weather.setCode(ResultCode.toEnum(line));
                                } else if (line.startsWith("RS")) {
                                    // Offset 2 is the length of the RS tag. Entries are appended
                                    // to source, so several RS lines accumulate.
                                    StringUtil.splitFrom(line, 2, "\\|", source);
                                } else if (line.startsWith("RL")) {
                                    StringUtil.splitFrom(line, 2, "\\|", license);
                                } else if (line.startsWith("B")) {
                                    // A B line carries two length-prefixed fields, the location
                                    // code and then the name. Example: "B003101005Paris" gives
                                    // code "101" and name "Paris".
                                    String body = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        // A used-up body becomes "000", a zero length, so a B line
                                        // that carries only the code leaves the name null.
                                        if (TextUtils.isEmpty(body)) {
                                            body = "000";
                                        }
                                        // The three prefix characters, read with radix 16, give a
                                        // length from 0 to 4095.
                                        int length = StringUtil.parseInt(body, 0, 3, 16);
                                        // If the length is larger than the remaining text,
                                        // substring throws StringIndexOutOfBoundsException. That
                                        // ends parsing with no callback.
                                        String content = length > 0 ? body.substring(3, 3 + length) : "";
                                        if (TextUtils.isEmpty(content)) {
                                            content = null;
                                        }

                                        body = body.substring(3 + length);
                                        // There is no default case, because the loop bound of 2
                                        // allows only indices 0 and 1.
                                        switch (j) {
                                            case 0:
                                                wind.setCode(content);
                                                break;
                                            case 1:
                                                wind.setName(content);
                                                break;
                                        }
                                    }
                                } else if (line.startsWith("TF")) {
                                    // Splits the line after its two-character tag, and each "|"
                                    // record yields one Daily entry. A bare "TF" still gives one
                                    // entry with all fields null.
                                    segments = line.substring(2).split("\\|");
                                    for (int j = 0; j < segments.length; j++) {
                                        String body = segments[j];
                                        OceanCurrent.Daily item = new OceanCurrent.Daily();
                                        // Each record has three fields, read in the order time,
                                        // speed, direction, and missing trailing fields stay null.
                                        // Example: "0050600Z003120" gives time "0600Z", speed
                                        // "120" and a null direction.
                                        for (int k = 0; k < 3; k++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            body = body.substring(3 + length);
                                            switch (k) {
                                                case 0:
                                                    item.setTime(content);
                                                    break;
                                                case 1:
                                                    item.setSpeed(content);
                                                    break;

                                                case 2:
                                                    item.setDirection(content);
                                                    break;
                                            }
                                        }
                                        // Daily entries from every TF line collect in one list, in
                                        // reply order.
                                        day.add(item);
                                    }

                                } else if (line.startsWith("TH")) {
                                    // Same record layout as TF, but the entries go into the hourly
                                    // list.
                                    segments = line.substring(2).split("\\|");
                                    for (int j = 0; j < segments.length; j++) {
                                        String body = segments[j];
                                        OceanCurrent.Hourly item = new OceanCurrent.Hourly();
                                        for (int k = 0; k < 3; k++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            body = body.substring(3 + length);
                                            switch (k) {
                                                case 0:
                                                    item.setTime(content);
                                                    break;
                                                case 1:
                                                    item.setSpeed(content);
                                                    break;

                                                case 2:
                                                    item.setDirection(content);
                                                    break;
                                            }
                                        }
                                        // Hourly entries from every TH line collect in one list,
                                        // in reply order.
                                        hour.add(item);
                                    }

                                }
                            }
                            // Built only after the loop, so it receives the complete source and
                            // license lists.
                            ExtraInfo extra = new ExtraInfo();
                            extra.setSource(source);
                            extra.setLicense(license);
                            // Non-null lists are passed even when no TF or TH line appeared.
                            weather.setHourly(hour);
                            weather.setDaily(day);
                            weather.setInfo(wind);
                            weather.setExtra(extra);
                            if (callback != null) {
                                // NO_DATA is reported as success. Callers must accept an object
                                // whose lists may be empty and whose info fields may be null.
                                if (weather.getCode() == ResultCode.OK || weather.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(weather);
                                } else {
                                    // The parsed object is discarded here; the caller sees only
                                    // the code, inside the exception message.
                                    callback.onError(new RuntimeException(StringUtil.builder("Ocean currents data is empty, ").append(weather.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 海洋潮汐数据查询
     */
    public void fetchOceanTide(final String city, final String date, final WeatherClient.HistoryCallback callback) {
        // Uses the same authorize, build, sign and GET sequence as the currents query, but against
        // the ocean/tide path.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                final HashMap<String, String> params = new HashMap<>();
                params.put("location", city);
                params.put("date", date);
                params.put("gzip", "y");
                signParams(params);
                // ocean/tide is joined onto apiBaseUrl the same way as the currents path.
                HttpClient.instance().get(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "ocean/tide"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        // The code, RS, RL and B lines are parsed exactly as in the currents
                        // reply; only the TF and TH records differ.
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            String[] segments;
                            // wind again holds the location code and name from the B line.
                            OceanTide oceanTide = new OceanTide();
                            AirWind wind = new AirWind();
                            ArrayList<String> license = new ArrayList<>();
                            ArrayList<String> source = new ArrayList<>();
                            ArrayList<OceanTide.Daily> day = new ArrayList<>();
                            ArrayList<OceanTide.Hourly> hour = new ArrayList<>();
                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                // The first line is used only as the result code, because the
                                // else-if chain keeps it out of the tag checks.
                                if (i == 0) {
                                    oceanTide.setCode(ResultCode.toEnum(line));
                                } else if (line.startsWith("RS")) {
                                    StringUtil.splitFrom(line, 2, "\\|", source);
                                } else if (line.startsWith("RL")) {
                                    StringUtil.splitFrom(line, 2, "\\|", license);
                                } else if (line.startsWith("B")) {
                                    // Two fields follow the tag, the location code and then the
                                    // name, each with a three-character length prefix.
                                    String body = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(body)) {
                                            body = "000";
                                        }
                                        int length = StringUtil.parseInt(body, 0, 3, 16);
                                        String content = length > 0 ? body.substring(3, 3 + length) : "";
                                        if (TextUtils.isEmpty(content)) {
                                            content = null;
                                        }

                                        body = body.substring(3 + length);
                                        switch (j) {
                                            case 0:
                                                wind.setCode(content);
                                                break;
                                            case 1:
                                                wind.setName(content);
                                                break;
                                        }
                                    }
                                } else if (line.startsWith("TF")) {
                                    // Each "|"-separated TF record becomes one Daily tide entry,
                                    // and a bare "TF" still yields one entry with null fields.
                                    segments = line.substring(2).split("\\|");
                                    for (int j = 0; j < segments.length; j++) {
                                        String body = segments[j];
                                        OceanTide.Daily item = new OceanTide.Daily();
                                        // Each record has three fields, read in the order time,
                                        // height, type. Missing trailing fields become null
                                        // through the "000" substitute.
                                        for (int k = 0; k < 3; k++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            body = body.substring(3 + length);
                                            switch (k) {
                                                case 0:
                                                    item.setTime(content);
                                                    break;
                                                case 1:
                                                    item.setHeight(content);
                                                    break;

                                                case 2:
                                                    item.setType(content);
                                                    break;
                                            }
                                        }
                                        day.add(item);
                                    }

                                } else if (line.startsWith("TH")) {
                                    // TH records here carry two fields, while TH records in the
                                    // currents reply carry three.
                                    segments = line.substring(2).split("\\|");
                                    for (int j = 0; j < segments.length; j++) {
                                        String body = segments[j];
                                        OceanTide.Hourly item = new OceanTide.Hourly();
                                        // Only time and height are read, so any text after the
                                        // second field of a record is ignored.
                                        for (int k = 0; k < 2; k++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            // Moves past the current field. After the second
                                            // round, whatever remains in body is dropped.
                                            body = body.substring(3 + length);
                                            switch (k) {
                                                case 0:
                                                    item.setTime(content);
                                                    break;
                                                case 1:
                                                    item.setHeight(content);
                                                    break;

                                            }
                                        }
                                        // Hourly tide entries from every TH line collect in one
                                        // list, in reply order.
                                        hour.add(item);
                                    }

                                }
                            }
                            // Built after the loop, so every RS and RL entry is included.
                            ExtraInfo extra = new ExtraInfo();
                            extra.setSource(source);
                            extra.setLicense(license);
                            oceanTide.setHourly(hour);
                            oceanTide.setDaily(day);
                            oceanTide.setInfo(wind);
                            oceanTide.setExtra(extra);
                            if (callback != null) {
                                // Both OK and NO_DATA reach onSuccess, so the daily and hourly
                                // lists may be empty.
                                if (oceanTide.getCode() == ResultCode.OK || oceanTide.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(oceanTide);
                                } else {
                                    // For any other code the caller gets only the code, wrapped in
                                    // the exception message.
                                    callback.onError(new RuntimeException(StringUtil.builder("Ocean tide data is empty, ").append(oceanTide.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
