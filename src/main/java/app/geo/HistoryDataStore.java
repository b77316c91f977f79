/*
 * Fetches astronomy data (moon phases with rise and set times, sunrise and sunset, and the sun's
 * elevation and azimuth) and turns each text reply into the matching model object. Each public
 * method follows the same path: wait for BaseApi.authorize, build and sign the parameters, post to
 * a path under WeatherConfig.apiBaseUrl, then split the first reply string into lines. The first
 * line sets the result code. Every line then runs through a chain of prefix blocks that read
 * either '|'-separated lists or fields written as a three-character length followed by that many
 * characters.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtil;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.astro.MoonInfo;
import app.weather.model.astro.SolarElevationInfo;
import app.weather.model.astro.SunInfo;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import weather.config.WeatherConfig;
import app.weather.api.WeatherClient;
import app.weather.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No fields of its own; every call keeps its parse state in locals, so overlapping calls do not
 * share parsed data.
 */
public class HistoryDataStore extends BaseApi {
    public HistoryDataStore(Context context) {
        super(context);
    }

    /**
     * date is sent as given, and language must be non-null because its code is read once
     * authorization completes; the result arrives as a MoonInfo through a SearchCallback.
     */
    public void getMoon(String location, Language language, String date, final WeatherClient.SearchCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", language.getCode());
                params.put("date", date);
                params.put("gzip", "");
                // signParams runs last, after every entry is in the map, since it removes entries
                // with empty values and signs what is left.
                signParams(params);
                HttpClient.getInstance().post(StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "astronomy/moon"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null && list.size() > 0) {
                            // Only the first element of the reply list is parsed, one record per
                            // line; later elements are ignored.
                            String[] parts = list.get(0).split("\n");
                            MoonInfo data = new MoonInfo();
                            AirWind wind = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            List<String> licenses = new ArrayList<>();
                            List<String> sources = new ArrayList<>();
                            List<MoonInfo.MoonPhase> moonPhases = new ArrayList<>();
                            for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                                String part = parts[partIndex];
                                // The first line supplies the result code and then also passes
                                // through every block below.
                                if (partIndex == 0) {
                                    data.setCode(ResultCode.toEnum(part));
                                }
                                // Each block works on what the previous one left in part, so the
                                // block order fixes which text each block sees.
                                if (part.startsWith("")) {
                                    part = part.substring(1);
                                    // Two length-prefixed fields, direction then speed, fill a
                                    // wind object that is later attached to the MoonInfo.
                                    for (int length = 0; length < 2; length++) {
                                        if (TextUtils.isEmpty(part)) {
                                            // When part runs out it becomes "000", a zero length,
                                            // so absent fields end up null instead of failing in
                                            // substring.
                                            part = "000";
                                        }
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 0) {
                                            wind.setDirection(value);
                                        } else if (length == 1) {
                                            wind.setSpeed(value);
                                        }
                                    }
                                }
                                // Strips a two-character prefix and appends the '|'-separated
                                // pieces to sources.
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", sources);
                                }
                                // Same handling as sources, but the pieces are appended to
                                // licenses.
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", licenses);
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    // Four length-prefixed fields are read in order; the first two
                                    // are consumed only to move part forward and are not stored,
                                    // the third becomes moonrise and the fourth moonset.
                                    for (int length = 0; length < 4; length++) {
                                        if (TextUtils.isEmpty(part)) {
                                            part = "000";
                                        }
                                        // With a header of "005" the value is the next five
                                        // characters and part then starts eight characters in.
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 2) {
                                            data.setMoonrise(value);
                                        } else if (length == 3) {
                                            data.setMoonset(value);
                                        }
                                    }
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    // Each '|'-separated piece is one phase holding five fields in
                                    // order: date, time, phase name, illumination and angle.
                                    String[] vv = part.split("\\|");
                                    for (int i = 0; i < vv.length; i++) {
                                        MoonInfo.MoonPhase moonPhase = new MoonInfo.MoonPhase();
                                        String phase = vv[i];
                                        // Each phase is parsed from its own piece, so a short
                                        // piece fills its missing fields with null without
                                        // affecting the next phase.
                                        for (int length = 0; length < 5; length++) {
                                            if (TextUtils.isEmpty(phase)) {
                                                phase = "000";
                                            }
                                            int valueLength = StringUtil.parseInt(phase, 0, 3, 16);
                                            String value = "";
                                            if (valueLength > 0) {
                                                value = phase.substring(3, valueLength + 3);
                                            }
                                            if (TextUtils.isEmpty(value)) {
                                                value = null;
                                            }
                                            int index = 3 + valueLength;
                                            phase = phase.substring(index);
                                            if (length == 0) {
                                                moonPhase.setDate(value);
                                            } else if (length == 1) {
                                                moonPhase.setTime(value);
                                            } else if (length == 2) {
                                                moonPhase.setPhaseName(value);
                                            } else if (length == 3) {
                                                moonPhase.setIllumination(value);
                                            } else if (length == 4) {
                                                moonPhase.setAngle(value);
                                            }
                                        }
                                        // Every piece adds a phase, even an empty one whose fields
                                        // are all null.
                                        moonPhases.add(moonPhase);
                                    }
                                }
                            }
                            // The lists are attached after the loop, so they hold entries
                            // collected from every line.
                            extraInfo.setSources(sources);
                            extraInfo.setLicenses(licenses);
                            data.setWind(wind);
                            data.setExtra(extraInfo);
                            data.setPhases(moonPhases);

                            if (callback != null) {
                                // Any code other than OK or NO_DATA becomes an error that carries
                                // the code in its message; NO_DATA still reaches onSuccess.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);

                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" scenicWeather data is empty, ")
                                            .append(data.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request and parse flow as getMoon against astronomy/sun, without a phase list; the
     * result arrives as a SunInfo through a SunCallback.
     */
    public void getSun(String location, Language language, String date, final WeatherClient.SunCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", language.getCode());
                params.put("date", date);
                params.put("gzip", "");
                // Signing has to follow the last put, since the sign is computed over the finished
                // map.
                signParams(params);
                HttpClient.getInstance().post(StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "astronomy/sun"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null && list.size() > 0) {
                            String[] parts = list.get(0).split("\n");
                            SunInfo data = new SunInfo();
                            AirWind wind = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            List<String> licenses = new ArrayList<>();
                            List<String> sources = new ArrayList<>();
                            for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                                String part = parts[partIndex];
                                if (partIndex == 0) {
                                    data.setCode(ResultCode.toEnum(part));
                                }
                                // Wind is parsed and attached here too, by the same two-field
                                // reading as in getMoon.
                                if (part.startsWith("")) {
                                    part = part.substring(1);
                                    for (int length = 0; length < 2; length++) {
                                        if (TextUtils.isEmpty(part)) {
                                            part = "000";
                                        }
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 0) {
                                            wind.setDirection(value);
                                        } else if (length == 1) {
                                            wind.setSpeed(value);
                                        }
                                    }
                                }
                                // Strips a two-character prefix and appends the '|'-separated
                                // pieces to sources; the licenses block below does the same for
                                // licenses.
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", sources);
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", licenses);
                                }
                                // Four length-prefixed fields are read, but only the first two are
                                // kept, as sunrise and sunset; the other two only move part
                                // forward.
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    for (int length = 0; length < 4; length++) {
                                        if (TextUtils.isEmpty(part)) {
                                            part = "000";
                                        }
                                        // A header of "000" gives length 0: value stays empty,
                                        // becomes null, and part advances by three.
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 0) {
                                            data.setSunrise(value);
                                        } else if (length == 1) {
                                            data.setSunset(value);
                                        }
                                    }
                                }
                            }
                            // The lists are attached after all lines are read, so they hold what
                            // every line contributed.
                            extraInfo.setSources(sources);
                            extraInfo.setLicenses(licenses);
                            data.setWind(wind);
                            data.setExtra(extraInfo);

                            if (callback != null) {
                                // NO_DATA still counts as success, so the callback may receive a
                                // SunInfo whose times are null.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);

                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" scenicWeather data is empty, ")
                                            .append(data.getCode()).toString()));
                                }
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Takes a date, a time and coordinates instead of a language, and delivers a
     * SolarElevationInfo through a CityCallback.
     */
    public void getSolarElevationAngle(String location, String date, String time, String lat, String lon, final WeatherClient.CityCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("date", date);
                params.put("time", time);
                params.put("", lat);
                params.put("", lon);
                params.put("gzip", "");
                // Any argument that is empty is dropped here by signParams instead of being sent
                // blank.
                signParams(params);
                HttpClient.getInstance().post(StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "astronomy/solar-elevation-angle"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null && list.size() > 0) {
                            String[] parts = list.get(0).split("\n");
                            SolarElevationInfo data = new SolarElevationInfo();
                            ExtraInfo extraInfo = new ExtraInfo();
                            List<String> licenses = new ArrayList<>();
                            List<String> sources = new ArrayList<>();
                            // This reply has no wind block; each line only goes through the
                            // source, license and elevation blocks.
                            for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                                String part = parts[partIndex];
                                if (partIndex == 0) {
                                    data.setCode(ResultCode.toEnum(part));
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", sources);
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", licenses);
                                }
                                if (part.startsWith("")) {
                                    // Drops a three-character prefix before the fields, unlike the
                                    // two-character prefix of the source and license blocks.
                                    part = part.substring(3);
                                    // Four length-prefixed fields in fixed order (date, time,
                                    // elevation angle, azimuth), and all four are kept.
                                    for (int length = 0; length < 4; length++) {
                                        if (TextUtils.isEmpty(part)) {
                                            part = "000";
                                        }
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        // For "00412.5" the length is 4, the value is "12.5", and
                                        // part moves on by seven characters to the next field.
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 0) {
                                            data.setDate(value);
                                        } else if (length == 1) {
                                            data.setTime(value);
                                        } else if (length == 2) {
                                            data.setAngle(value);
                                        } else if (length == 3) {
                                            data.setAzimuth(value);
                                        }
                                    }
                                }
                            }
                            // Sources and licenses go into the ExtraInfo only after every line has
                            // been read.
                            extraInfo.setSources(sources);
                            extraInfo.setLicenses(licenses);
                            data.setExtra(extraInfo);

                            if (callback != null) {
                                // OK and NO_DATA both reach onSuccess; any other code becomes an
                                // error naming the code.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);

                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" scenicWeather data is empty, ")
                                            .append(data.getCode()).toString()));
                                }
                            }
                        }

                    }
                });
            }
        });
    }

}
