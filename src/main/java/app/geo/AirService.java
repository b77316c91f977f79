/*
 * Fetches air-quality forecasts and current air-quality readings for a location and hands them to
 * the caller's callback. Each fetch first calls authorize, and only inside onAuthorized does it
 * build and sign the query map, pick the endpoint under WeatherConfig.apiBaseUrl and send the
 * request through the shared HttpClient. The reply is one text block read line by line. The first
 * line is the result code, RS and RL lines fill the source and license lists, and other tagged
 * lines hold length-prefixed fields that are copied into model objects. OK and NO_DATA codes reach
 * onSuccess, and any other code reaches onError.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.StringUtil;
import app.weather.api.WeatherClient.ForecastSummaryCallback;
import app.weather.api.WeatherClient.StationCallback;
import weather.config.WeatherConfig;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.air.AirDailyResult;
import app.weather.model.air.AirNowResult;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.net.HttpClient;

/**
 * 空气服务API
 */
public class AirService extends BaseApi {

    /**
     * 构造器
     *
     * @param context Android上下文
     */
    public AirService(Context context) {
        super(context);
    }

    /**
     * 获取3天或5天的空气质量预报
     *
     * @param location 所查询的地区
     * @param lang     多语言
     * @param days     预报天数，5 为5天，其余为3天
     */
    public void fetchAirDaily(String location, Language lang, int days, StationCallback callback) {
        // Nothing is built or sent until the authorization callback fires. The anonymous classes
        // capture location, lang, days and callback, and lang must be non-null because getCode is
        // called on it inside onAuthorized.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // Each call builds a fresh map holding location, the language code and gzip.
                // signParams then receives it only after all three entries are in place.
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("gzip", "y");
                signParams(params);

                // Any days value other than 5 selects the three-day path, 0 and 7 included. For
                // example, days = 5 gives apiBaseUrl followed by air/5d, while days = 4 gives
                // air/3d.
                String airBaseUrl = StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "air/3d");
                if (days == 5) {
                    airBaseUrl = StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "air/5d");
                }
                // The request's onError forwards transport failures straight to the caller. This
                // is separate from the code-based error raised after parsing, so the caller's
                // onError can be reached either way.
                HttpClient.getClient().request(airBaseUrl, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable th) {
                        if (callback != null) {
                            callback.onError(th);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // Only the first string of the list is parsed, split on newline
                        // characters. A null or empty list returns here without calling either
                        // callback method.
                        if (list != null && list.size() > 0) {
                            String str = list.get(0);
                            String[] resultArr = str.split("\n");
                            AirDailyResult result = new AirDailyResult();
                            AirWind wind = new AirWind();
                            // metas1 collects the pieces of RS lines and metas2 those of RL lines.
                            // Both are new lists, so they reach ExtraInfo empty if no such line
                            // arrives.
                            ArrayList<String> metas1 = new ArrayList<>();
                            ArrayList<String> metas2 = new ArrayList<>();
                            ArrayList<AirDailyResult.AirDailyItem> items = new ArrayList<>();
                            for (int i = 0; i < resultArr.length; i++) {
                                String line = resultArr[i];
                                // The first line is read as the result code but has no continue.
                                // It is therefore also tested against the tag prefixes below, like
                                // any other line.
                                if (i == 0) {
                                    result.setCode(ResultCode.toEnum(line));
                                }
                                // RS and RL each end with continue, so a source or license line is
                                // never parsed as data. After the two-letter tag is stripped, the
                                // rest is split on the literal bar character.
                                if (line.startsWith("RS")) {
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", metas1);
                                    continue;
                                }
                                if (line.startsWith("RL")) {
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", metas2);
                                    continue;
                                }
                                // A B line carries exactly two fields, day wind then night wind.
                                // No continue follows, so whatever text is left after these two
                                // fields is then tested by the F branch below.
                                if (line.startsWith("B")) {
                                    line = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        // An exhausted remainder is replaced by a zero-length
                                        // field. A line with fewer fields than expected therefore
                                        // yields null for the missing ones instead of failing.
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        // 前3位为十六进制的字段长度
                                        int size = StringUtil.parseRadix(line, 0, 3, 16);
                                        // Worked example: the remainder 004East002NW gives size 4
                                        // and val East, leaving 002NW. The next pass gives size 2
                                        // and val NW, leaving an empty string.
                                        String val = "";
                                        // A size larger than the number of characters left after
                                        // the prefix makes substring throw
                                        // StringIndexOutOfBoundsException.
                                        if (size > 0) {
                                            val = line.substring(3, size + 3);
                                        }
                                        // Both a zero size and an empty slice are stored as null,
                                        // so the setters never receive an empty string.
                                        if (TextUtils.isEmpty(val)) {
                                            val = null;
                                        }
                                        // Skipping the three prefix characters plus the value
                                        // moves line to the start of the next field, which is what
                                        // lets the loop read fields by position.
                                        int idx = 3 + size;
                                        line = line.substring(idx);

                                        switch (j) {
                                            case 0:
                                                wind.setWindDay(val);
                                                break;
                                            case 1:
                                                wind.setWindNight(val);
                                                break;
                                        }
                                    }
                                }
                                // An F line holds one or more day records separated by bars. Each
                                // record is five length-prefixed fields in a fixed order: date,
                                // maximum temperature, minimum temperature, day icon and night
                                // icon.
                                if (line.startsWith("F")) {
                                    line = line.substring(1);
                                    // String.split drops trailing empty pieces. An empty piece
                                    // between two bars still produces an item, with all five
                                    // fields null.
                                    String[] arr = line.split("\\|");
                                    for (int j = 0; j < arr.length; j++) {
                                        AirDailyResult.AirDailyItem item = new AirDailyResult.AirDailyItem();
                                        // Reusing line for the piece does not disturb the outer
                                        // loop, because arr was already split from the full line.
                                        line = arr[j];
                                        for (int k = 0; k < 5; k++) {
                                            if (TextUtils.isEmpty(line)) {
                                                line = "000";
                                            }
                                            int size = StringUtil.parseRadix(line, 0, 3, 16);
                                            String val = "";
                                            if (size > 0) {
                                                val = line.substring(3, size + 3);
                                            }
                                            if (TextUtils.isEmpty(val)) {
                                                val = null;
                                            }
                                            int idx = 3 + size;
                                            line = line.substring(idx);

                                            switch (k) {
                                                case 0:
                                                    item.setDate(val);
                                                    break;
                                                case 1:
                                                    item.setTempMax(val);
                                                    break;
                                                case 2:
                                                    item.setTempMin(val);
                                                    break;
                                                case 3:
                                                    item.setIconDay(val);
                                                    break;
                                                case 4:
                                                    item.setIconNight(val);
                                                    break;
                                            }
                                        }
                                        // Items are added in the order their records appear, so
                                        // the list follows the order of the bar-separated records.
                                        items.add(item);
                                    }
                                }
                            }
                            // Wind, extra and items are attached even when their lines were
                            // absent. The result then holds an empty wind object or empty lists
                            // rather than null.
                            ExtraInfo extra = new ExtraInfo();
                            extra.setSources(metas1);
                            extra.setLicenses(metas2);

                            result.setWind(wind);
                            result.setExtra(extra);
                            result.setItems(items);

                            if (callback != null) {
                                // NO_DATA counts as success, so callers may receive a result with
                                // an empty item list. Any other code is sent as a RuntimeException
                                // whose message ends with that code.
                                if (result.getCode() == ResultCode.OK || result.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder("Air daily data is empty, ")
                                            .append(result.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取实时空气质量
     *
     * @param location 所查询的地区
     * @param lang     多语言
     */
    public void fetchAirNow(String location, Language lang, ForecastSummaryCallback callback) {
        // Uses the same authorize, sign and request sequence as fetchAirDaily. It always calls the
        // air/now path and parses current readings plus per-station records instead of daily
        // items.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", lang.getCode());
                params.put("gzip", "y");
                signParams(params);

                String airBaseUrl = StringUtil.appendPath(new StringBuilder(), WeatherConfig.apiBaseUrl, "air/now");
                HttpClient.getClient().request(airBaseUrl, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable th) {
                        if (callback != null) {
                            callback.onError(th);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null && list.size() > 0) {
                            String str = list.get(0);
                            String[] resultArr = str.split("\n");
                            AirNowResult result = new AirNowResult();
                            AirWind wind = new AirWind();
                            ArrayList<String> metas1 = new ArrayList<>();
                            ArrayList<String> metas2 = new ArrayList<>();
                            // detail is a single object shared by every plain N line. stations, by
                            // contrast, gets a new object for each NS piece.
                            AirNowResult.AirNowDetail detail = new AirNowResult.AirNowDetail();
                            ArrayList<AirNowResult.AirNowStation> stations = new ArrayList<>();
                            for (int i = 0; i < resultArr.length; i++) {
                                String line = resultArr[i];
                                if (i == 0) {
                                    // As in the daily parser, the code line is read first and then
                                    // also falls through to the prefix checks.
                                    result.setCode(ResultCode.toEnum(line));
                                }
                                if (line.startsWith("RS")) {
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", metas1);
                                    continue;
                                }
                                if (line.startsWith("RL")) {
                                    line = line.substring(2);
                                    StringUtil.splitInto(line, "\\|", metas2);
                                    continue;
                                }
                                // As in the daily parser, the B branch has no continue, so text
                                // remaining after its two wind fields is next tested for the N
                                // prefix.
                                if (line.startsWith("B")) {
                                    line = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        int size = StringUtil.parseRadix(line, 0, 3, 16);
                                        String val = "";
                                        if (size > 0) {
                                            val = line.substring(3, size + 3);
                                        }
                                        if (TextUtils.isEmpty(val)) {
                                            val = null;
                                        }
                                        int idx = 3 + size;
                                        line = line.substring(idx);

                                        switch (j) {
                                            case 0:
                                                wind.setWindDay(val);
                                                break;
                                            case 1:
                                                wind.setWindNight(val);
                                                break;
                                        }
                                    }
                                }
                                if (line.startsWith("N")) {
                                    // NS must be checked before the plain N case, because every NS
                                    // line also starts with N.
                                    if (line.startsWith("NS")) {
                                        line = line.substring(2);
                                        // Each bar-separated piece becomes one station of thirteen
                                        // fields, in the order of the setters: name, id, aqi,
                                        // level, category, primaryPollutant, pm2p5, pm10, no2,
                                        // so2, co, o3 and updateTime.
                                        String[] arr = line.split("\\|");
                                        for (int j = 0; j < arr.length; j++) {
                                            AirNowResult.AirNowStation station = new AirNowResult.AirNowStation();
                                            line = arr[j];
                                            // Fields are consumed in a fixed order, so a value's
                                            // meaning depends only on its position. Inserting a
                                            // field upstream would shift every later case.
                                            for (int k = 0; k < 13; k++) {
                                                if (TextUtils.isEmpty(line)) {
                                                    line = "000";
                                                }
                                                int size = StringUtil.parseRadix(line, 0, 3, 16);
                                                String val = "";
                                                if (size > 0) {
                                                    val = line.substring(3, size + 3);
                                                }
                                                if (TextUtils.isEmpty(val)) {
                                                    val = null;
                                                }
                                                int idx = 3 + size;
                                                line = line.substring(idx);

                                                switch (k) {
                                                    case 0:
                                                        station.setName(val);
                                                        break;
                                                    case 1:
                                                        station.setId(val);
                                                        break;
                                                    case 2:
                                                        station.setAqi(val);
                                                        break;
                                                    case 3:
                                                        station.setLevel(val);
                                                        break;
                                                    case 4:
                                                        station.setCategory(val);
                                                        break;
                                                    case 5:
                                                        station.setPrimaryPollutant(val);
                                                        break;
                                                    case 6:
                                                        station.setPm2p5(val);
                                                        break;
                                                    case 7:
                                                        station.setPm10(val);
                                                        break;
                                                    case 8:
                                                        station.setNo2(val);
                                                        break;
                                                    case 9:
                                                        station.setSo2(val);
                                                        break;
                                                    case 10:
                                                        station.setCo(val);
                                                        break;
                                                    case 11:
                                                        station.setO3(val);
                                                        break;
                                                    case 12:
                                                        station.setUpdateTime(val);
                                                        break;
                                                }
                                            }
                                            // Stations keep their order in the NS line, and an
                                            // empty piece between bars still adds a station whose
                                            // fields are all null.
                                            stations.add(station);
                                        }
                                    } else {
                                        // A plain N line is the single current air-quality record
                                        // of 11 fields. If more than one N line arrives, later
                                        // values overwrite earlier ones in the same detail.
                                        line = line.substring(1);
                                        // The detail fields come in a different order from the
                                        // station fields. Here setPm10 is case 5 and setPm2p5 is
                                        // case 6, the reverse of the station mapping, so the two
                                        // switches cannot share one position table.
                                        for (int j = 0; j < 11; j++) {
                                            if (TextUtils.isEmpty(line)) {
                                                line = "000";
                                            }
                                            int size = StringUtil.parseRadix(line, 0, 3, 16);
                                            String val = "";
                                            // For instance, a remainder beginning 00A gives size
                                            // 10 in hexadecimal, so the next ten characters become
                                            // the value.
                                            if (size > 0) {
                                                val = line.substring(3, size + 3);
                                            }
                                            if (TextUtils.isEmpty(val)) {
                                                val = null;
                                            }
                                            int idx = 3 + size;
                                            line = line.substring(idx);

                                            switch (j) {
                                                case 0:
                                                    detail.setPubTime(val);
                                                    break;
                                                case 1:
                                                    detail.setAqi(val);
                                                    break;
                                                case 2:
                                                    detail.setLevel(val);
                                                    break;
                                                case 3:
                                                    detail.setCategory(val);
                                                    break;
                                                case 4:
                                                    detail.setPrimary(val);
                                                    break;
                                                case 5:
                                                    detail.setPm10(val);
                                                    break;
                                                case 6:
                                                    detail.setPm2p5(val);
                                                    break;
                                                case 7:
                                                    detail.setNo2(val);
                                                    break;
                                                case 8:
                                                    detail.setSo2(val);
                                                    break;
                                                case 9:
                                                    detail.setCo(val);
                                                    break;
                                                case 10:
                                                    detail.setO3(val);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                            // setNow always receives the detail object, even when no N line
                            // arrived, in which case its fields stay unset. stations stays empty
                            // when no NS line arrives.
                            ExtraInfo extra = new ExtraInfo();
                            extra.setSources(metas1);
                            extra.setLicenses(metas2);

                            result.setWind(wind);
                            result.setExtra(extra);
                            result.setNow(detail);
                            result.setStations(stations);

                            if (callback != null) {
                                // Same rule as the daily fetch: OK and NO_DATA go to onSuccess,
                                // and any other code becomes a RuntimeException naming the code.
                                if (result.getCode() == ResultCode.OK || result.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder("Air now data is empty, ")
                                            .append(result.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取空气质量预报（同fetchAirDaily）
     *
     * @param location 所查询的地区
     * @param lang     多语言
     * @param days     预报天数，5 为5天，其余为3天
     */
    public void fetchAir(String location, Language lang, int days, StationCallback callback) {
        // Passes every argument unchanged to fetchAirDaily, so days = 5 selects the five-day
        // forecast and any other value the three-day one.
        fetchAirDaily(location, lang, days, callback);
    }

}
