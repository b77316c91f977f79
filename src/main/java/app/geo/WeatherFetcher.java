/*
 * Fetches forecast, hourly, current and life-index data over HTTP and turns each line-based text
 * response into model objects for a callback. Each public fetch first calls the inherited
 * authorize; only inside onAuthorized does it build a parameter map, pass it to signParams, pick
 * an endpoint under WeatherConfig.apiBaseUrl and send a GET through the HttpClient singleton. The
 * response is split into rows. The first row gives the result code, and rows beginning with B, F,
 * H, N, RS or RL fill an AirWind, item lists, a single current item, or the RS and RL lists of an
 * ExtraInfo. Values in B, F, H and N rows share one format: three hex digits giving a length, then
 * that many characters. The class declares no fields, so each call builds its own map, parser
 * state and result.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.weather.net.HttpClient;
import app.weather.api.WeatherClient;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.LifeStyle;
import app.weather.model.LifeStyle.LifeIndexItem;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.model.enums.Unit;
import app.weather.model.forecast.CurrentWeather;
import app.weather.model.forecast.CurrentWeather.CurrentItem;
import app.weather.model.forecast.DailyWeather;
import app.weather.model.forecast.DailyWeather.DailyItem;
import app.weather.model.forecast.HourlyWeather;
import app.weather.model.forecast.HourlyWeather.HourlyItem;
import weather.config.WeatherConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Weather fetch
 */
public class WeatherFetcher extends BaseApi {

    /**
     * Passes the context straight to BaseApi. WeatherFetcher declares no fields of its own, so a
     * request takes everything it needs from the method arguments and the inherited authorize and
     * signParams.
     */
    public WeatherFetcher(Context context) {
        super(context);
    }

    /**
     * Requests a multi-day forecast and delivers a DailyWeather holding the parsed F-row items,
     * the B-row AirWind and the RS/RL lists. The work runs inside the authorize callback and the
     * HTTP callback, so the method can return before any result arrives. onSuccess is called only
     * for result codes OK or NO_DATA; any other code, and any transport error, goes to onError. A
     * null callback still lets the response be parsed, but nothing is delivered.
     */
    public void fetchDailyData(final String location, final Language language,
                               final Unit unit, final int days,
                               final WeatherClient.SpanCallback callback) {
        // The whole request is built inside onAuthorized, so parameters are signed and the GET is
        // sent only after authorization reports success; what happens when authorization fails is
        // left to BaseApi.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // A new map is made for each call, so concurrent requests never share parameters.
                // A null language or unit throws NullPointerException at the getCode calls, inside
                // the authorization callback and not in the caller's frame.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("location", location);
                paramsMap.put("lang", language.getCode());
                paramsMap.put("unit", unit.getCode());
                // The daily, hourly and current requests all send these same four keys; only the
                // life-index request swaps unit for type.
                paramsMap.put("gzip", "y");
                // signParams gets the map only after every entry has been put, so any parameter
                // added below this line would not be seen by it.
                signParams(paramsMap);
                // The 3d endpoint is the fallback. The switch changes the URL only for 3, 7, 10
                // and 15, so a request for 5 or 0 days quietly asks for 3 days.
                String url = WeatherConfig.apiBaseUrl + "weather/3d";
                switch (days) {
                    case 3:
                        url = WeatherConfig.apiBaseUrl + "weather/3d";
                        break;
                    case 7:
                        url = WeatherConfig.apiBaseUrl + "weather/7d";
                        break;
                    case 10:
                        url = WeatherConfig.apiBaseUrl + "weather/10d";
                        break;
                    case 15:
                        url = WeatherConfig.apiBaseUrl + "weather/15d";
                        break;
                }
                // The anonymous ResultCallback runs when HttpClient finishes: onSuccess parses the
                // body, and onError forwards the throwable unchanged.
                HttpClient.getInstance().get(url, paramsMap, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(List<String> results) {
                        // A null or empty result list returns without calling either callback
                        // method, so the caller is never told about this case.
                        if (results == null || results.size() <= 0) {
                            return;
                        }
                        // Only the first string in the result list is parsed; any later entries
                        // are ignored.
                        String data = results.get(0);
                        // Rows are sorted by their leading characters, not by where they sit. The
                        // one exception is row 0, which always supplies the result code.
                        String[] rows = data.split("\n");
                        DailyWeather weather = new DailyWeather();
                        // F, RS and RL rows add to these lists in row order, while each B row
                        // overwrites the same two AirWind fields, so the last B row wins.
                        AirWind aw = new AirWind();
                        List<DailyItem> items = new ArrayList<>();
                        List<String> rs = new ArrayList<>();
                        List<String> rl = new ArrayList<>();
                        for (int i = 0; i < rows.length; i++) {
                            String s = rows[i];
                            // Row 0 is turned into a result code with ResultCode.toEnum and is
                            // then still tested against every prefix below, like any other row.
                            if (i == 0) {
                                weather.setResultCode(ResultCode.toEnum(s));
                            }

                            // A B row carries exactly two length-prefixed values after the letter,
                            // which become AirWind field0 and field1.
                            if (s.startsWith("B")) {
                                s = s.substring(1);
                                for (int ii = 0; ii < 2; ii++) {
                                    // If the row runs out before both values are read, "000"
                                    // stands in as a zero-length value, so missing trailing fields
                                    // become null and the substring calls below stay within
                                    // bounds.
                                    if (TextUtils.isEmpty(s)) s = "000";
                                    // each value is prefixed by its length as three hex digits
                                    int val = Integer.parseInt(s.substring(0, 3), 16);
                                    String tmp = "";
                                    // A length of 0 leaves tmp empty, and the next check turns
                                    // that into null, so callers cannot tell a present-but-empty
                                    // value from an absent one.
                                    if (val > 0) {
                                        // For the row B003abc000: val is 3 and tmp is "abc", the
                                        // rest becomes 000, and the second pass reads length 0, so
                                        // field1 is null. A length larger than the text left makes
                                        // substring throw StringIndexOutOfBoundsException, and a
                                        // non-hex prefix makes parseInt throw
                                        // NumberFormatException. Neither is caught in this method.
                                        tmp = s.substring(3, val + 3);
                                    }
                                    tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                    int position = val + 3;
                                    // Cutting off the three prefix digits plus val characters
                                    // leaves s at the next value's length prefix, ready for the
                                    // next pass.
                                    s = s.substring(position);
                                    switch (ii) {
                                        case 0:
                                            aw.setField0(tmp);
                                            break;
                                        case 1:
                                            aw.setField1(tmp);
                                            break;
                                    }
                                }
                            }

                            // An F row holds one or more day records separated by pipes. Each
                            // record is a run of 27 length-prefixed values, read with the same
                            // scheme as the B row.
                            if (s.startsWith("F")) {
                                s = s.substring(1);
                                // String.split drops trailing empty strings, so a trailing pipe
                                // adds no empty day. An empty record between two pipes still
                                // produces a DailyItem whose 27 fields are all null.
                                String[] fss = s.split("\\|");
                                for (int j = 0; j < fss.length; j++) {
                                    DailyItem item = new DailyItem();
                                    String fs = fss[j];
                                    // The counter f alone decides which setter gets each value, so
                                    // a value's place in the record fixes its field. Any text
                                    // after the 27th value in a record is ignored.
                                    for (int f = 0; f < 27; f++) {
                                        if (TextUtils.isEmpty(fs)) fs = "000";
                                        // The prefix is read from the current front of fs, which
                                        // the previous pass moved forward past the prior value.
                                        int val = Integer.parseInt(fs.substring(0, 3), 16);
                                        String tmp = "";
                                        if (val > 0) {
                                            tmp = fs.substring(3, val + 3);
                                        }
                                        tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                        int position = val + 3;
                                        fs = fs.substring(position);
                                        switch (f) {
                                            case 0:
                                                item.setField0(tmp);
                                                break;
                                            case 1:
                                                item.setField1(tmp);
                                                break;
                                            case 2:
                                                item.setField2(tmp);
                                                break;
                                            case 3:
                                                item.setField3(tmp);
                                                break;
                                            case 4:
                                                item.setField4(tmp);
                                                break;
                                            case 5:
                                                item.setField5(tmp);
                                                break;
                                            case 6:
                                                item.setField6(tmp);
                                                break;
                                            case 7:
                                                item.setField7(tmp);
                                                break;
                                            case 8:
                                                item.setField8(tmp);
                                                break;
                                            case 9:
                                                item.setField9(tmp);
                                                break;
                                            case 10:
                                                item.setField10(tmp);
                                                break;
                                            case 11:
                                                item.setField11(tmp);
                                                break;
                                            case 12:
                                                item.setField12(tmp);
                                                break;
                                            case 13:
                                                item.setField13(tmp);
                                                break;
                                            case 14:
                                                item.setField14(tmp);
                                                break;
                                            case 15:
                                                item.setField15(tmp);
                                                break;
                                            case 16:
                                                item.setField16(tmp);
                                                break;
                                            case 17:
                                                item.setField17(tmp);
                                                break;
                                            case 18:
                                                item.setField18(tmp);
                                                break;
                                            case 19:
                                                item.setField19(tmp);
                                                break;
                                            case 20:
                                                item.setField20(tmp);
                                                break;
                                            case 21:
                                                item.setField21(tmp);
                                                break;
                                            case 22:
                                                item.setField22(tmp);
                                                break;
                                            case 23:
                                                item.setField23(tmp);
                                                break;
                                            case 24:
                                                item.setField24(tmp);
                                                break;
                                            case 25:
                                                item.setField25(tmp);
                                                break;
                                            case 26:
                                                item.setField26(tmp);
                                                break;
                                        }
                                    }
                                    // Each record adds one item, in the order the records appear
                                    // across all F rows.
                                    items.add(item);
                                }
                            }

                            // RS and RL rows are plain pipe-separated lists with no length
                            // prefixes. Each piece, including an empty one between two pipes, is
                            // added as a string.
                            if (s.startsWith("RS")) {
                                s = s.substring(2);
                                Collections.addAll(rs, s.split("\\|"));
                            }

                            // Here the two-letter prefix is stripped inline, so s itself is left
                            // unchanged.
                            if (s.startsWith("RL")) {
                                Collections.addAll(rl, s.substring(2).split("\\|"));
                            }
                        }
                        // The ExtraInfo, item list and AirWind are attached even when the result
                        // code is an error, but the caller can reach them only through onSuccess.
                        ExtraInfo info = new ExtraInfo();
                        info.setRsList(rs);
                        info.setRlList(rl);
                        weather.setDailyItems(items);
                        weather.setAirWind(aw);
                        weather.setExtraInfo(info);
                        // This null check guards only delivery; parsing has already happened.
                        if (callback != null) {
                            // NO_DATA counts as success, so the caller may get a DailyWeather with
                            // an empty item list and must not assume there is at least one day.
                            // Any other code becomes a RuntimeException whose message includes the
                            // code.
                            if (weather.getResultCode() != ResultCode.OK
                                    && weather.getResultCode() != ResultCode.NO_DATA) {
                                callback.onError(new RuntimeException(" Weather data is empty, " + weather.getResultCode()));
                                return;
                            }
                            callback.onSuccess(weather);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests an hourly forecast and delivers an HourlyWeather built from H rows of 14 values
     * each, plus the same AirWind and RS/RL handling as fetchDailyData. Authorization, signing,
     * result-code checks and null-callback behaviour match the daily fetch; only the endpoint
     * choice, the row letter and the field count differ.
     */
    public void fetchHourlyData(final String location, final Language language,
                                final Unit unit, final int hours, final WeatherClient.RangeCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("location", location);
                paramsMap.put("lang", language.getCode());
                paramsMap.put("unit", unit.getCode());
                paramsMap.put("gzip", "y");
                signParams(paramsMap);

                // Values other than 24, 72 or 168 fall back to the 24h endpoint, so a request for
                // 48 hours returns 24.
                String url = WeatherConfig.apiBaseUrl + "weather/24h";
                switch (hours) {
                    case 24:
                        url = WeatherConfig.apiBaseUrl + "weather/24h";
                        break;
                    case 72:
                        url = WeatherConfig.apiBaseUrl + "weather/72h";
                        break;
                    case 168:
                        url = WeatherConfig.apiBaseUrl + "weather/168h";
                        break;
                }
                HttpClient.getInstance().get(url, paramsMap, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(List<String> results) {
                        // As in the daily path, a null or empty result list ends here and neither
                        // callback method is called.
                        if (results == null || results.size() <= 0) {
                            return;
                        }
                        String data = results.get(0);
                        String[] rows = data.split("\n");
                        HourlyWeather weather = new HourlyWeather();
                        AirWind aw = new AirWind();
                        List<HourlyItem> items = new ArrayList<>();
                        final List<String> rs = new ArrayList<>();
                        final List<String> rl = new ArrayList<>();

                        for (int i = 0; i < rows.length; i++) {
                            String s = rows[i];
                            // Row 0 gives the result code here too, and its prefixes are still
                            // checked afterwards.
                            if (i == 0) weather.setResultCode(ResultCode.toEnum(s));
                            // Parsed exactly like the daily B row: two length-prefixed values go
                            // into AirWind field0 and field1, and the last B row wins.
                            if (s.startsWith("B")) {
                                s = s.substring(1);
                                for (int ii = 0; ii < 2; ii++) {
                                    if (TextUtils.isEmpty(s)) s = "000";
                                    int val = Integer.parseInt(s.substring(0, 3), 16);
                                    String tmp = "";
                                    if (val > 0) {
                                        tmp = s.substring(3, val + 3);
                                    }
                                    tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                    int position = val + 3;
                                    s = s.substring(position);
                                    switch (ii) {
                                        case 0:
                                            aw.setField0(tmp);
                                            break;
                                        case 1:
                                            aw.setField1(tmp);
                                            break;
                                    }
                                }
                            }

                            // An H row holds hour records separated by pipes. Each record is read
                            // as 14 length-prefixed values, and any position past the end of a
                            // short record becomes null through the "000" fallback.
                            if (s.startsWith("H")) {
                                s = s.substring(1);
                                String[] hss = s.split("\\|");
                                for (int j = 0; j < hss.length; j++) {
                                    HourlyItem hourlyItem = new HourlyItem();
                                    String hs = hss[j];
                                    // A record 002ab with nothing after it gives field0 "ab". hs
                                    // is then empty, so each later pass reads "000", leaving
                                    // fields 1 to 13 null.
                                    for (int h = 0; h < 14; h++) {
                                        if (TextUtils.isEmpty(hs)) hs = "000";
                                        int val = Integer.parseInt(hs.substring(0, 3), 16);
                                        String tmp = "";
                                        if (val > 0) {
                                            tmp = hs.substring(3, val + 3);
                                        }
                                        tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                        int position = val + 3;
                                        hs = hs.substring(position);
                                        switch (h) {
                                            case 0:
                                                hourlyItem.setField0(tmp);
                                                break;
                                            case 1:
                                                hourlyItem.setField1(tmp);
                                                break;
                                            case 2:
                                                hourlyItem.setField2(tmp);
                                                break;
                                            case 3:
                                                hourlyItem.setField3(tmp);
                                                break;
                                            case 4:
                                                hourlyItem.setField4(tmp);
                                                break;
                                            case 5:
                                                hourlyItem.setField5(tmp);
                                                break;
                                            case 6:
                                                hourlyItem.setField6(tmp);
                                                break;
                                            case 7:
                                                hourlyItem.setField7(tmp);
                                                break;
                                            case 8:
                                                hourlyItem.setField8(tmp);
                                                break;
                                            case 9:
                                                hourlyItem.setField9(tmp);
                                                break;
                                            case 10:
                                                hourlyItem.setField10(tmp);
                                                break;
                                            case 11:
                                                hourlyItem.setField11(tmp);
                                                break;
                                            case 12:
                                                hourlyItem.setField12(tmp);
                                                break;
                                            case 13:
                                                hourlyItem.setField13(tmp);
                                                break;
                                        }
                                    }
                                    // One HourlyItem is added for each record, in order across all
                                    // H rows.
                                    items.add(hourlyItem);
                                }
                            }

                            // RS and RL rows are collected just as in the daily parser, as raw
                            // pipe-separated strings.
                            if (s.startsWith("RS")) {
                                s = s.substring(2);
                                Collections.addAll(rs, s.split("\\|"));
                            }

                            if (s.startsWith("RL")) {
                                Collections.addAll(rl, s.substring(2).split("\\|"));
                            }
                        }
                        ExtraInfo info = new ExtraInfo();
                        info.setRsList(rs);
                        info.setRlList(rl);

                        weather.setAirWind(aw);
                        // The hourly model takes its list through setItems, where the daily model
                        // uses setDailyItems.
                        weather.setItems(items);
                        weather.setExtraInfo(info);

                        if (callback != null) {
                            if (weather.getResultCode() != ResultCode.OK
                                    && weather.getResultCode() != ResultCode.NO_DATA) {
                                // Unlike the daily and current paths, this message leaves out the
                                // result code, so callers cannot read the code from the exception
                                // text.
                                callback.onError(new RuntimeException(" Weather data is empty "));
                                return;
                            }
                            callback.onSuccess(weather);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests current conditions and delivers a CurrentWeather with one CurrentItem instead of a
     * list. There is no length or period argument, so the endpoint is fixed. The authorize, sign,
     * GET and result-code steps are the same as in the other fetches.
     */
    public void fetchNowData(final String location, final Language language,
                             final Unit unit, final WeatherClient.TrendCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("location", location);
                paramsMap.put("lang", language.getCode());
                paramsMap.put("unit", unit.getCode());
                paramsMap.put("gzip", "y");
                signParams(paramsMap);
                // Only one endpoint is used; nothing in the arguments changes it.
                String url = WeatherConfig.apiBaseUrl + "weather/now";
                HttpClient.getInstance().get(url, paramsMap,
                        new ResultCallback<String>() {
                            @Override
                            public void onSuccess(List<String> results) {
                                // A null or empty result list returns silently, as in the other
                                // fetches.
                                if (results == null || results.size() <= 0) {
                                    return;
                                }
                                String data = results.get(0);
                                String[] rows = data.split("\n");
                                CurrentWeather currentWeather = new CurrentWeather();
                                // One CurrentItem is created before the loop. If more than one N
                                // row arrived, each would write into the same fields, and the last
                                // value for each position would remain.
                                CurrentItem currentItem = new CurrentItem();
                                AirWind aw = new AirWind();
                                final List<String> rs = new ArrayList<>();
                                final List<String> rl = new ArrayList<>();
                                for (int i = 0; i < rows.length; i++) {
                                    String s = rows[i];
                                    if (i == 0)
                                        currentWeather.setResultCode(ResultCode.toEnum(s));

                                    if (s.startsWith("B")) {
                                        s = s.substring(1);
                                        for (int ii = 0; ii < 2; ii++) {
                                            if (TextUtils.isEmpty(s)) s = "000";
                                            int val = Integer.parseInt(s.substring(0, 3), 16);
                                            String tmp = "";
                                            if (val > 0) {
                                                tmp = s.substring(3, val + 3);
                                            }
                                            tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                            int position = val + 3;
                                            s = s.substring(position);
                                            switch (ii) {
                                                case 0:
                                                    aw.setField0(tmp);
                                                    break;
                                                case 1:
                                                    aw.setField1(tmp);
                                                    break;
                                            }
                                        }
                                    }

                                    // Unlike F and H rows, an N row is not split on pipes. The
                                    // whole row is one record of 15 length-prefixed values.
                                    if (s.startsWith("N")) {
                                        s = s.substring(1);
                                        // The counter ii maps values 0 to 14 onto setField0 to
                                        // setField14. A row with fewer values leaves the rest null
                                        // through the "000" fallback.
                                        for (int ii = 0; ii < 15; ii++) {
                                            if (TextUtils.isEmpty(s)) s = "000";
                                            int val = Integer.parseInt(s.substring(0, 3), 16);
                                            String tmp = "";
                                            if (val > 0) {
                                                tmp = s.substring(3, val + 3);
                                            }
                                            tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                            int position = val + 3;
                                            s = s.substring(position);
                                            switch (ii) {
                                                case 0:
                                                    currentItem.setField0(tmp);
                                                    break;
                                                case 1:
                                                    currentItem.setField1(tmp);
                                                    break;
                                                case 2:
                                                    currentItem.setField2(tmp);
                                                    break;
                                                case 3:
                                                    currentItem.setField3(tmp);
                                                    break;
                                                case 4:
                                                    currentItem.setField4(tmp);
                                                    break;
                                                case 5:
                                                    currentItem.setField5(tmp);
                                                    break;
                                                case 6:
                                                    currentItem.setField6(tmp);
                                                    break;
                                                case 7:
                                                    currentItem.setField7(tmp);
                                                    break;
                                                case 8:
                                                    currentItem.setField8(tmp);
                                                    break;
                                                case 9:
                                                    currentItem.setField9(tmp);
                                                    break;
                                                case 10:
                                                    currentItem.setField10(tmp);
                                                    break;
                                                case 11:
                                                    currentItem.setField11(tmp);
                                                    break;
                                                case 12:
                                                    currentItem.setField12(tmp);
                                                    break;
                                                case 13:
                                                    currentItem.setField13(tmp);
                                                    break;
                                                case 14:
                                                    currentItem.setField14(tmp);
                                                    break;
                                            }
                                        }
                                    }

                                    if (s.startsWith("RS")) {
                                        s = s.substring(2);
                                        Collections.addAll(rs, s.split("\\|"));
                                    }

                                    if (s.startsWith("RL")) {
                                        Collections.addAll(rl, s.substring(2).split("\\|"));
                                    }
                                }
                                ExtraInfo info = new ExtraInfo();
                                info.setRsList(rs);
                                info.setRlList(rl);

                                currentWeather.setAirWind(aw);
                                // The item is attached even when no N row arrived; its fields then
                                // keep whatever values they started with.
                                currentWeather.setItem(currentItem);
                                currentWeather.setExtraInfo(info);
                                // Delivery follows the same OK or NO_DATA rule as the other
                                // fetches. A NO_DATA response therefore reaches onSuccess with an
                                // item that may be unfilled.
                                if (callback != null) {
                                    if (currentWeather.getResultCode() != ResultCode.OK
                                            && currentWeather.getResultCode() != ResultCode.NO_DATA) {
                                        // The result code is added to the message, as in the daily
                                        // path.
                                        callback.onError(new RuntimeException(" Weather data is empty, " + currentWeather.getResultCode()));
                                        return;
                                    }
                                    callback.onSuccess(currentWeather);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onError(e);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Requests life indices of the given type and delivers a LifeStyle holding LifeIndexItem
     * records read from F rows of six values each. Unlike the forecast fetches it sends no unit,
     * and days only chooses between a one-day and a three-day endpoint. Result-code checks and the
     * null-callback path match the other fetches.
     */
    public void fetchLifeData(final String location, final Language language, final String type,
                              final int days, final WeatherClient.ErrorCallback callback) {
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("location", location);
                // type takes the place of the unit key used by the other requests and, like every
                // entry, is put in before signParams runs.
                paramsMap.put("type", type);
                paramsMap.put("gzip", "y");
                paramsMap.put("lang", language.getCode());
                signParams(paramsMap);
                // Only days equal to 1 selects indices/1d; any other value, such as 7 or 0, asks
                // for three days.
                String url = WeatherConfig.apiBaseUrl + "indices/3d";
                if (days == 1) {
                    url = WeatherConfig.apiBaseUrl + "indices/1d";
                }
                HttpClient.getInstance().get(url, paramsMap,
                        new ResultCallback<String>() {
                            @Override
                            public void onSuccess(List<String> results) {
                                // A null or empty result list returns without telling the caller,
                                // as in the other fetches.
                                if (results == null || results.size() <= 0) {
                                    return;
                                }
                                String data = results.get(0);
                                String[] rows = data.split("\n");
                                LifeStyle lifeStyle = new LifeStyle();
                                AirWind aw = new AirWind();
                                ExtraInfo extraInfo = new ExtraInfo();
                                List<String> rs = new ArrayList<>();
                                List<String> rl = new ArrayList<>();
                                List<LifeIndexItem> items = new ArrayList<>();
                                for (int i = 0; i < rows.length; i++) {
                                    String s = rows[i];
                                    if (i == 0) lifeStyle.setResultCode(ResultCode.toEnum(s));
                                    if (s.startsWith("B")) {
                                        s = s.substring(1);
                                        for (int ii = 0; ii < 2; ii++) {
                                            if (TextUtils.isEmpty(s)) s = "000";
                                            int val = Integer.parseInt(s.substring(0, 3), 16);
                                            String tmp = "";
                                            if (val > 0) {
                                                tmp = s.substring(3, val + 3);
                                            }
                                            tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                            int position = val + 3;
                                            s = s.substring(position);
                                            switch (ii) {
                                                case 0:
                                                    aw.setField0(tmp);
                                                    break;
                                                case 1:
                                                    aw.setField1(tmp);
                                                    break;
                                            }
                                        }
                                    }

                                    // In this response F rows carry index records separated by
                                    // pipes. Each record has six length-prefixed values, not the
                                    // 27 of the daily F rows.
                                    if (s.startsWith("F")) {
                                        s = s.substring(1);
                                        String[] fss = s.split("\\|");
                                        for (int fi = 0; fi < fss.length; fi++) {
                                            LifeIndexItem lifeIndexItem = new LifeIndexItem();
                                            String fs = fss[fi];
                                            for (int fii = 0; fii < 6; fii++) {
                                                if (TextUtils.isEmpty(fs)) fs = "000";
                                                int val = Integer.parseInt(fs.substring(0, 3), 16);
                                                // tmp starts as null here instead of empty, but
                                                // TextUtils.isEmpty treats null and "" alike, so a
                                                // zero length still becomes null, just as in the
                                                // other parsers.
                                                String tmp = null;
                                                if (val > 0) {
                                                    tmp = fs.substring(3, val + 3);
                                                }
                                                tmp = TextUtils.isEmpty(tmp) ? null : tmp;
                                                int position = val + 3;
                                                fs = fs.substring(position);
                                                switch (fii) {
                                                    case 0:
                                                        lifeIndexItem.setField0(tmp);
                                                        break;
                                                    case 1:
                                                        lifeIndexItem.setField1(tmp);
                                                        break;
                                                    case 2:
                                                        lifeIndexItem.setField2(tmp);
                                                        break;
                                                    case 3:
                                                        lifeIndexItem.setField3(tmp);
                                                        break;
                                                    case 4:
                                                        lifeIndexItem.setField4(tmp);
                                                        break;
                                                    case 5:
                                                        lifeIndexItem.setField5(tmp);
                                                        break;
                                                }
                                            }
                                            // One LifeIndexItem is added for each record, in order
                                            // across all F rows.
                                            items.add(lifeIndexItem);
                                        }
                                    }

                                    if (s.startsWith("RS")) {
                                        s = s.substring(2);
                                        Collections.addAll(rs, s.split("\\|"));
                                    }

                                    if (s.startsWith("RL")) {
                                        Collections.addAll(rl, s.substring(2).split("\\|"));
                                    }
                                }
                                // The RS and RL lists are set even when empty, so callers get
                                // empty lists and not nulls.
                                extraInfo.setRsList(rs);
                                extraInfo.setRlList(rl);

                                lifeStyle.setAirWind(aw);
                                lifeStyle.setExtraInfo(extraInfo);
                                // setIndices receives the list even when it is empty, so a NO_DATA
                                // response delivers a LifeStyle with no indices.
                                lifeStyle.setIndices(items);
                                if (callback != null) {
                                    if (lifeStyle.getResultCode() != ResultCode.OK
                                            && lifeStyle.getResultCode() != ResultCode.NO_DATA) {
                                        // This message names LifeStyle and leaves out the result
                                        // code.
                                        callback.onError(new RuntimeException(" LifeStyle data is empty "));
                                        return;
                                    }
                                    callback.onSuccess(lifeStyle);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport failures pass through unchanged, as in the other
                                // fetches.
                                if (callback != null) {
                                    callback.onError(e);
                                }
                            }
                        });
            }
        });
    }

    /**
     * A thin entry point that forwards every argument unchanged to fetchDailyData. Its endpoint
     * fallback, parsing and callback rules are therefore exactly those of that method.
     */
    public void fetchDaily(final String location, final Language language,
                           final Unit unit, final int days,
                           final WeatherClient.SpanCallback callback) {
        fetchDailyData(location, language, unit, days, callback);
    }

    /**
     * Forwards unchanged to fetchHourlyData, so hours other than 24, 72 or 168 also fall back to
     * the 24h endpoint here.
     */
    public void fetchHourly(final String location, final Language language,
                            final Unit unit, final int hours, final WeatherClient.RangeCallback callback) {
        fetchHourlyData(location, language, unit, hours, callback);
    }
}
