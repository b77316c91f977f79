/*
 * Fetches five-minute precipitation data for a location and turns the service's line-based text
 * reply into a MinutelyInfo. getMinutelyPrecipitation first waits for BaseApi.authorize, then
 * builds and signs the request parameters and posts them to the minutely/5m path under
 * WeatherConfig.apiBaseUrl. The reply's first line sets the result code. Every line then runs
 * through a fixed chain of prefix blocks that fill the wind, the per-interval items, the sources,
 * the licenses and the summary. Only an OK or NO_DATA code reaches onSuccess; any other code is
 * reported through onError.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtil;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.MinutelyInfo;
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
 * Holds no state of its own; the token cache and parameter signing come from BaseApi, and each
 * call builds its own parse state.
 */
public class AlertDataStore extends BaseApi {
    public AlertDataStore(Context context) {
        super(context);
    }

    /**
     * location and language are passed through as given; language must be non-null because getCode
     * is called on it once authorization completes.
     */
    public void getMinutelyPrecipitation(String location, Language language, final WeatherClient.ProvinceCallback callback) {
        // The request is built only inside onAuthorized, and authorize calls that whether or not a
        // fresh token was obtained, so the post is attempted in both cases.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                Map<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", language.getCode());
                params.put("gzip", "");
                // Signing has to come after every entry is in the map, because signParams drops
                // entries with empty values and computes the sign over what remains.
                signParams(params);
                HttpClient.getInstance().post(StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "minutely/5m"), params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // Only the first string in the reply list is parsed; any further entries
                        // are ignored.
                        if (list != null && list.size() > 0) {
                            // The body is line-oriented: each line is one record, and each is
                            // handled by the same chain of blocks below.
                            String[] parts = list.get(0).split("\n");
                            MinutelyInfo data = new MinutelyInfo();
                            AirWind wind = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            List<String> licenses = new ArrayList<>();
                            List<String> sources = new ArrayList<>();
                            List<MinutelyInfo.MinutelyItem> items = new ArrayList<>();
                            for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                                String part = parts[partIndex];
                                if (partIndex == 0) {
                                    // Only the first line is read as the result code, but it still
                                    // falls through the blocks below like any other line.
                                    data.setCode(ResultCode.toEnum(part));
                                }
                                // Each block strips its own prefix and works on whatever the
                                // previous block left in part, so reordering the blocks changes
                                // the text each one sees.
                                if (part.startsWith("")) {
                                    part = part.substring(1);
                                    // Reads two length-prefixed fields in turn, direction then
                                    // speed: the first three characters give the value length
                                    // (StringUtil.parseInt over 0 to 3 with radix 16), the value
                                    // follows, and the rest becomes part for the next field;
                                    // "003NNE0033.5" gives "NNE", then "3.5".
                                    for (int length = 0; length < 2; length++) {
                                        // An exhausted part becomes "000", which reads as length
                                        // 0, so a missing trailing field comes out null instead of
                                        // causing a substring index error.
                                        if (TextUtils.isEmpty(part)) {
                                            part = "000";
                                        }
                                        int valueLength = StringUtil.parseInt(part, 0, 3, 16);
                                        String value = "";
                                        if (valueLength > 0) {
                                            value = part.substring(3, valueLength + 3);
                                        }
                                        // Empty values are stored as null, so the setters get
                                        // either real text or null.
                                        if (TextUtils.isEmpty(value)) {
                                            value = null;
                                        }
                                        // Skips the header and the value together; a header of
                                        // "00a" means ten characters of value, so part advances by
                                        // 13.
                                        int index = 3 + valueLength;
                                        part = part.substring(index);
                                        if (length == 0) {
                                            wind.setDirection(value);
                                        } else if (length == 1) {
                                            wind.setSpeed(value);
                                        }
                                    }
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(1);
                                    // Items are separated by '|', and each piece carries three
                                    // length-prefixed fields in the order forecast time,
                                    // precipitation, type.
                                    String[] parts2 = part.split("\\|");
                                    for (int partIndex2 = 0; partIndex2 < parts2.length; partIndex2++) {
                                        MinutelyInfo.MinutelyItem item = new MinutelyInfo.MinutelyItem();
                                        String part3 = parts2[partIndex2];
                                        for (int length = 0; length < 3; length++) {
                                            if (TextUtils.isEmpty(part3)) {
                                                part3 = "000";
                                            }
                                            int valueLength = StringUtil.parseInt(part3, 0, 3, 16);
                                            String value = "";
                                            if (valueLength > 0) {
                                                value = part3.substring(3, valueLength + 3);
                                            }
                                            if (TextUtils.isEmpty(value)) {
                                                value = null;
                                            }
                                            int index = 3 + valueLength;
                                            part3 = part3.substring(index);
                                            if (length == 0) {
                                                item.setFxTime(value);
                                            } else if (length == 1) {
                                                item.setPrecipitation(value);
                                            } else if (length == 2) {
                                                item.setType(value);
                                            }
                                        }
                                        // An item is added for every piece, even one whose three
                                        // fields all came out null.
                                        items.add(item);
                                    }
                                }
                                // Drops a two-character prefix and appends the '|'-separated
                                // pieces to sources; the licenses block below works the same way.
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", sources);
                                }
                                if (part.startsWith("")) {
                                    part = part.substring(2);
                                    StringUtil.splitInto(part, "\\|", licenses);
                                }
                                if (part.startsWith("")) {
                                    // The summary is whatever remains after a four-character
                                    // prefix, stored without further parsing.
                                    part = part.substring(4);
                                    data.setSummary(part);
                                }
                            }
                            // The lists are attached only after every line has been read, so each
                            // holds entries gathered from all lines.
                            data.setItems(items);
                            data.setWind(wind);
                            extraInfo.setSources(sources);
                            extraInfo.setLicenses(licenses);
                            data.setExtra(extraInfo);
                            if (callback != null) {
                                // OK and NO_DATA both count as success, so a NO_DATA reply reaches
                                // onSuccess, possibly with an empty item list; any other code
                                // becomes an error whose message includes the code.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);

                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder("Minute data is empty, ")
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
