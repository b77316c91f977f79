/*
 * Fetches historical air-quality and historical weather data for one location and date, and turns
 * the text reply into model objects. Both public methods follow the same path: authorize through
 * the base class, build and sign a query map, send a GET under WeatherConfig.datasetBaseUrl, then
 * parse the first response string line by line inside the HTTP callback. Each line is recognised
 * by a leading tag. Most fields inside a line carry a three-character length prefix followed by
 * that many characters of content. The caller's callback receives either the assembled object or
 * an error, and the class keeps no fields of its own.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.model.enums.Unit;
import app.weather.model.history.AirHistory;
import app.weather.model.history.WeatherHistory;
import app.weather.net.HttpClient;
import weather.config.WeatherConfig;
import app.weather.api.WeatherClient;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each request builds its own parameter map and result objects inside nested callbacks, so two
 * calls never write into the same lists or model objects.
 */
public class HistoricalLoader extends BaseApi {

    /**
     * The Context goes straight to BaseApi and is not kept here.
     */
    public HistoricalLoader(Context context) {
        super(context);
    }

    /**
     * 历史空气质量数据查询
     */
    public void fetchHistoricalAir(final String city, final String date, final Language lang, final Unit unit, final WeatherClient.RegionCallback callback) {
        // All request work waits for authorize to call onAuthorized. Until that happens, no
        // request is sent and the caller's callback is not called.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // Before signing, the map holds five entries: location, date, lang, unit and gzip.
                // City and date are passed through unchanged, so their format must already be what
                // the server expects.
                final HashMap<String, String> params = new HashMap<>();
                params.put("location", city); //城市编号
                params.put("date", date);  //时间
                // lang and unit are dereferenced here, so a null for either throws
                // NullPointerException inside onAuthorized and never reaches the server.
                params.put("lang", lang.getCode()); //生成指定语言的天气数据
                params.put("unit", unit.getCode()); //设置单位的方式
                // The flag is sent as the literal "y". The parser below reads the response strings
                // directly and does no decompression of its own.
                params.put("gzip", "y");
                // Runs only after every entry is in the map, so signParams sees all five values.
                signParams(params);
                // The endpoint is the dataset base URL plus the fixed path historical/air, joined
                // by plain concatenation. The base URL must therefore already end with a
                // separator.
                HttpClient.instance().get(WeatherConfig.datasetBaseUrl + "historical/air", params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are forwarded unchanged. With a null callback the
                        // failure is dropped.
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        // A null or empty response list produces no callback at all, so the caller
                        // gets neither a result nor an error. Only the first string is parsed; any
                        // further strings are ignored.
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            String[] segments;
                            // These accumulators are filled while scanning and attached to
                            // airHistory only after the loop. A line that throws during parsing
                            // therefore leaves the caller with no result.
                            AirHistory airHistory = new AirHistory();
                            AirWind info = new AirWind();
                            ExtraInfo extra = new ExtraInfo();
                            ArrayList<String> license = new ArrayList<>();
                            ArrayList<String> source = new ArrayList<>();
                            ArrayList<AirHistory.AirHistoryItem> airHistoryItems = new ArrayList<>();
                            // Tags are tested with separate if statements, not else-if, so one
                            // line can pass several checks. RS and RL end the iteration with
                            // continue, while B and AH fall through to the checks after them.
                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                if (i == 0) {
                                    // The first line is always read as the result code, whatever
                                    // it contains. It is still tested against the tag checks
                                    // below, so a first line that starts with a tag letter is also
                                    // parsed as that tag.
                                    airHistory.setCode(ResultCode.toEnum(line));
                                }
                                // B【城市名称】
                                if (line.startsWith("B")) {
                                    // After the tag is stripped, line holds the length-prefixed
                                    // name field. After the loop it holds only the text that
                                    // follows that field, and that remainder is what the RS, RL
                                    // and AH tests below see.
                                    line = line.substring(1);
                                    // Runs once, with j equal to 0.
                                    for (int j = 0; j < 1; j++) {
                                        // An empty remainder is replaced by "000", a zero length,
                                        // so a bare "B" gives a null name instead of failing in
                                        // substring.
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        // The first three characters are parsed with radix 16 as
                                        // the content length. For example, "005Paris" gives 5,
                                        // content "Paris" and an empty remainder, while
                                        // "00AHelloWorld" gives 10 and content "HelloWorld".
                                        int length = StringUtil.parseInt(line, 0, 3, 16);
                                        // If the length is larger than the characters left after
                                        // the prefix, substring throws
                                        // StringIndexOutOfBoundsException. That ends parsing
                                        // before any callback is made.
                                        String content = length > 0 ? line.substring(3, 3 + length) : "";
                                        // Empty content is stored as null, so consumers see null
                                        // rather than "" for missing values.
                                        if (TextUtils.isEmpty(content)) {
                                            content = null;
                                        }

                                        // Skips the prefix and the content, so the next field, if
                                        // any, starts at index 0.
                                        line = line.substring(3 + length);
                                        if (j == 0) {
                                            info.setName(content);
                                        }
                                    }
                                }

                                // RS【数据源列表】
                                if (line.startsWith("RS")) {
                                    // Drops the two-character tag and appends the "|"-separated
                                    // entries to source. continue then skips the remaining tag
                                    // checks for this line.
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", source);
                                    continue;
                                }

                                // RL【数据准守协议】
                                if (line.startsWith("RL")) {
                                    // Works the same way as the source list, but for license
                                    // entries. Repeated RL lines keep appending to the same list.
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", license);
                                    continue;
                                }


                                // An AH line holds one or more "|"-separated records, each made of
                                // 11 length-prefixed fields in a fixed order.
                                if (line.startsWith("AH")) {
                                    // String.split drops trailing empty strings but always returns
                                    // at least one element. A bare "AH" therefore still yields one
                                    // record with every field null, and a trailing "|" adds
                                    // nothing.
                                    segments = line.substring(2).split("\\|");
                                    for (int j = 0; j < segments.length; j++) {
                                        String body = segments[j];
                                        AirHistory.AirHistoryItem item = new AirHistory.AirHistoryItem();

                                        // Fields are read in order. Once a record runs out of
                                        // characters, the "000" substitute makes every later field
                                        // null, so short records are padded with nulls rather than
                                        // rejected. Example: "004120000245" gives time "1200", AQI
                                        // "45", and fields 2 to 10 null.
                                        for (int k = 0; k < 11; k++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            body = body.substring(3 + length);
                                            // The field index alone decides which setter receives
                                            // the content. The order of these cases is the order
                                            // of fields in the reply, from time at index 0 to
                                            // level at index 10.
                                            switch (k) {
                                                case 0:
                                                    item.setTime(content);

                                                    break;
                                                case 1:
                                                    item.setAqi(content);
                                                    break;
                                                case 2:
                                                    item.setPm25(content);
                                                    break;
                                                case 3:
                                                    item.setPm10(content);
                                                    break;
                                                case 4:
                                                    item.setCo(content);
                                                    break;
                                                case 5:
                                                    item.setNo2(content);
                                                    break;

                                                case 6:
                                                    item.setSo2(content);
                                                    break;

                                                case 7:
                                                    item.setO3(content);
                                                    break;

                                                case 8:
                                                    item.setNo(content);
                                                    break;

                                                case 9:
                                                    item.setNox(content);
                                                    break;

                                                case 10:
                                                    item.setLevel(content);
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }
                                        // Each record becomes one item, appended in reply order,
                                        // so records from several AH lines end up in a single
                                        // list.
                                        airHistoryItems.add(item);
                                    }

                                }


                            }

                            // The lists passed in are non-null even when no RS or RL line
                            // appeared.
                            extra.setSource(source);
                            extra.setLicense(license);
                            airHistory.setInfo(info);
                            airHistory.setExtra(extra);
                            airHistory.setItems(airHistoryItems);

                            if (callback != null) {
                                // NO_DATA counts as success, so the caller can receive an object
                                // with no items and a null name. Every other code becomes an
                                // error.
                                if (airHistory.getCode() == ResultCode.OK || airHistory.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(airHistory);
                                } else {
                                    // On this path the parsed object is discarded, and only the
                                    // code reaches the caller, inside the exception message.
                                    callback.onError(new RuntimeException(StringUtil.builder(" History Weather data is empty, ").append(airHistory.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 历史天气数据查询
     */
    public void fetchHistoricalWeather(final String city, final String date, final Language lang, final Unit unit, final WeatherClient.RealtimeCallback callback) {
        // Uses the same authorize, parameter and signing sequence as the air query. Only the path
        // and the parsing differ.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                final HashMap<String, String> params = new HashMap<>();
                params.put("location", city); //城市编号
                params.put("date", date);  //时间
                params.put("lang", lang.getCode()); //生成指定语言的天气数据
                params.put("unit", unit.getCode()); //设置单位的方式
                params.put("gzip", "y");
                signParams(params);
                // The path is historical/weather under the same dataset base URL.
                HttpClient.instance().get(WeatherConfig.datasetBaseUrl + "historical/weather", params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        // As with air data, a null or empty response list ends here with no
                        // callback.
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            String[] segments;
                            // Besides the per-record items, this reply carries a single summary
                            // built from the D line.
                            WeatherHistory weatherHistory = new WeatherHistory();
                            AirWind info = new AirWind();
                            ExtraInfo extra = new ExtraInfo();
                            ArrayList<String> license = new ArrayList<>();
                            ArrayList<String> source = new ArrayList<>();
                            // One Summary object is shared by all D lines. A second D line
                            // overwrites the fields set by the first, one by one, including with
                            // null.
                            WeatherHistory.Summary summary = new WeatherHistory.Summary();
                            ArrayList<WeatherHistory.Item> itemList = new ArrayList<>();
                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                if (i == 0) {
                                    // As in the air parser, the code line is also run through the
                                    // tag checks, because those checks are not chained with else.
                                    weatherHistory.setCode(ResultCode.toEnum(line));
                                }
                                // B【城市名称】
                                if (line.startsWith("B")) {
                                    // After this block, line holds the text that follows the name
                                    // field. That remainder is what the RS, RL, D and H checks
                                    // test.
                                    line = line.substring(1);
                                    for (int j = 0; j < 1; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        int length = StringUtil.parseInt(line, 0, 3, 16);
                                        String content = length > 0 ? line.substring(3, 3 + length) : "";
                                        if (TextUtils.isEmpty(content)) {
                                            content = null;
                                        }

                                        line = line.substring(3 + length);
                                        if (j == 0) {
                                            info.setName(content);
                                        }
                                    }
                                }

                                // RS【数据源列表】
                                if (line.startsWith("RS")) {
                                    // The RS and RL branches end with continue, so the D and H
                                    // checks are skipped for these lines.
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", source);
                                    continue;
                                }

                                // RL【数据准守协议】
                                if (line.startsWith("RL")) {
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", license);
                                    continue;
                                }


                                //D【数据天气信息】
                                if (line.startsWith("D")) {
                                    // A D line carries exactly 11 length-prefixed fields with no
                                    // "|" splitting, unlike H. After the loop, line holds any
                                    // leftover text, which the H check below then tests.
                                    line = line.substring(1);
                                    for (int j = 0; j < 11; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        // Three radix-16 characters set the length, so one field
                                        // holds at most 4095 characters (prefix "FFF").
                                        int bodyLen = StringUtil.parseInt(line, 0, 3, 16);
                                        String content = bodyLen > 0 ? line.substring(3, 3 + bodyLen) : "";
                                        if (TextUtils.isEmpty(content)) {
                                            content = null;
                                        }
                                        line = line.substring(3 + bodyLen);
                                        // Field 0 is the date. The other ten indices map one to
                                        // one onto the summary setters, so the field order in the
                                        // reply must match this mapping.
                                        switch (j) {
                                            case 0:
                                                summary.setDate(content);
                                                break;
                                            case 1:
                                                summary.setTempMax(content);
                                                break;
                                            case 2:
                                                summary.setTempMin(content);
                                                break;
                                            case 3:
                                                summary.setPrecip(content);
                                                break;
                                            case 4:
                                                summary.setWindSpeed(content);
                                                break;
                                            case 5:
                                                summary.setWindDir(content);
                                                break;
                                            case 6:
                                                summary.setHumidity(content);
                                                break;
                                            case 7:
                                                summary.setPressure(content);
                                                break;
                                            case 8:
                                                summary.setCloud(content);
                                                break;
                                            case 9:
                                                summary.setVisibility(content);
                                                break;
                                            case 10:
                                                summary.setUvIndex(content);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                //H【数据天气信息】
                                if (line.startsWith("H")) {
                                    // Splits the H line after its one-character tag into records.
                                    // A bare "H" produces one item whose fields are all null.
                                    segments = line.substring(1).split("\\|");
                                    for (int n = 0; n < segments.length; n++) {
                                        // A fresh Item is created per record; unlike the summary,
                                        // nothing is shared between records.
                                        WeatherHistory.Item item = new WeatherHistory.Item();
                                        String body = segments[n];

                                        // Each record has eleven fields. Once the record is used
                                        // up, the remaining fields are padded with null, as in the
                                        // AH parser.
                                        for (int j = 0; j < 11; j++) {
                                            if (TextUtils.isEmpty(body)) {
                                                body = "000";
                                            }
                                            int length = StringUtil.parseInt(body, 0, 3, 16);
                                            String content = length > 0 ? body.substring(3, 3 + length) : "";
                                            if (TextUtils.isEmpty(content)) {
                                                content = null;
                                            }

                                            // Consumes the prefix and the content. Text beyond the
                                            // eleventh field of a record is never read.
                                            body = body.substring(3 + length);
                                            switch (j) {
                                                case 0:
                                                    item.setTime(content);

                                                    break;
                                                case 1:
                                                    item.setTemp(content);
                                                    break;
                                                case 2:
                                                    item.setFeelsLike(content);
                                                    break;
                                                case 3:
                                                    item.setHumidity(content);
                                                    break;
                                                case 4:
                                                    item.setPrecip(content);
                                                    break;

                                                case 5:
                                                    item.setWindSpeed(content);
                                                    break;

                                                case 6:
                                                    item.setWindDir(content);
                                                    break;

                                                case 7:
                                                    item.setPressure(content);
                                                    break;

                                                case 8:
                                                    item.setCloud(content);
                                                    break;

                                                case 9:
                                                    item.setVisibility(content);
                                                    break;

                                                case 10:
                                                    item.setUvIndex(content);
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }
                                        // Items from all H lines accumulate in one list, in reply
                                        // order.
                                        itemList.add(item);
                                    }

                                }


                            }

                            extra.setSource(source);
                            extra.setLicense(license);
                            weatherHistory.setInfo(info);
                            weatherHistory.setExtra(extra);
                            // The summary is attached even if no D line arrived; in that case none
                            // of its setters were called.
                            weatherHistory.setSummary(summary);
                            weatherHistory.setItems(itemList);

                            if (callback != null) {
                                // Success covers OK and NO_DATA, so the caller must handle a
                                // result whose item list is empty.
                                if (weatherHistory.getCode() == ResultCode.OK || weatherHistory.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(weatherHistory);
                                } else {
                                    // The built object is dropped on this path, and only the code
                                    // reaches the caller, inside the exception message.
                                    callback.onError(new RuntimeException(StringUtil.builder(" History Weather data is empty, ").append(weatherHistory.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

}
