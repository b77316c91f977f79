/*
 * Sends geographic lookups to four endpoints under WeatherConfig.geoBaseUrl (poi/range, city/top,
 * city/lookup, poi/lookup) and turns each text reply into a PoiResult or CityResult. Every public
 * method first waits for authorize to call back, then fills a parameter map with the query values,
 * language code and the key from ApiKeyHolder, runs it through signParams and sends it with the
 * shared HttpClient instance. The reply's first string is split into lines: the first line is a
 * result code, lines starting with "RS" or "RL" feed an ExtraInfo, and every other line holds
 * items made of length-prefixed fields. The finished result, or an error, goes to the caller's
 * callback, which may be null.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.weather.api.ApiKeyHolder;
import app.weather.api.WeatherClient;
import app.weather.model.ExtraInfo;
import app.weather.model.enums.CityRange;
import app.weather.model.enums.Language;
import app.weather.model.enums.PoiType;
import app.weather.model.enums.ResultCode;
import app.weather.model.geo.CityResult;
import app.weather.model.geo.PoiResult;
import app.weather.net.HttpClient;
import weather.config.WeatherConfig;
import app.util.StringUtil;

/**
 * GeoClient keeps no fields of its own, so calls do not share state here; each request builds its
 * own parameter map and result objects inside its callbacks, and results arrive asynchronously
 * rather than as return values.
 */
public class GeoClient extends BaseApi {

    /**
     * Only hands the Context to BaseApi; nothing else is set up.
     */
    public GeoClient(Context context) {
        super(context);
    }

    /***
     * 搜索指定经纬度周边一定范围内的POI
     * @param location 位置
     * @param radius 搜索半径
     * @param number 最大返回数量
     * @param type POI类型
     * @param lang 语言
     * @param callback 回调
     */
    public void searchPoiInRange(final String location, final int radius, final int number,
                                 final PoiType type, final Language lang,
                                 final WeatherClient.WarningCallback callback) {
        // Building and sending the request happens inside onAuthorized, so no network call is made
        // until authorize has called back; if it never does, the caller's callback is never
        // reached either.
        authorize(new AuthCallback() {

            @Override
            public void onAuthorized() {
                // The endpoint path is appended to the configured base, so geoBaseUrl must end in
                // a separator for "poi/range" to form a valid path.
                final String url = WeatherConfig.geoBaseUrl + "poi/range";
                HashMap<String, String> params = new HashMap<>();
                params.put("lang", lang.getCode());
                params.put("location", location);
                params.put("type", type.getCode());
                // radius and number are sent as decimal text; for example radius 500 and number 10
                // become "500" and "10", and zero or negative values are passed on unchanged.
                params.put("radius", String.valueOf(radius));
                params.put("number", String.valueOf(number));
                // The key is read from ApiKeyHolder at request time rather than when GeoClient is
                // built, so a key changed between calls is picked up by the next request.
                String aKey = ApiKeyHolder.getKey();
                params.put("key", aKey);

                // signParams is called only after every entry, the key included, is in the map; a
                // parameter put after this call would be left out of whatever signParams does with
                // the map.
                signParams(params);

                // The ResultCallback maps the HTTP outcome onto the caller's callback: transport
                // failures pass straight through onError, and replies are parsed before anything
                // is reported.
                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // A null callback is allowed; the error is then dropped.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // Only the first string in data is parsed, and any further elements are
                        // ignored; when data is null or empty this method reports nothing at all,
                        // neither success nor error.
                        if (data != null && data.size() > 0) {

                            String[] dataList = data.get(0).split("\n");

                            // The result, its item list and the two extra lists are filled during
                            // the loop and only attached to gr after every line has been read.
                            final PoiResult gr = new PoiResult();
                            ArrayList<PoiResult.PoiItem> gps = new ArrayList<>();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> rs = new ArrayList<>();
                            ArrayList<String> rl = new ArrayList<>();

                            int index = 0;
                            for (String dataItem : dataList) {
                                // The first line is always taken as the code, whatever it starts
                                // with, so an "RS" or "RL" prefix is only checked from the second
                                // line on.
                                if (index == 0) {
                                    gr.setCode(ResultCode.toEnum(dataItem));
                                } else if (dataItem.startsWith("RS")) {
                                    // Every "RS" line is appended into the same rs list, so
                                    // several such lines accumulate rather than replace each
                                    // other.
                                    StringUtil.splitInto(dataItem, 2, "\\|", rs);
                                } else if (dataItem.startsWith("RL")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rl);
                                } else {
                                    // Each '|' separated piece is one POI; String.split drops
                                    // trailing empty pieces, so a line ending in "|" does not
                                    // produce an extra empty item.
                                    String[] itemList = dataItem.split("\\|");
                                    for (int i = 0; i < itemList.length; i++) {
                                        PoiResult.PoiItem gp = new PoiResult.PoiItem();
                                        String item = itemList[i];
                                        // pos holds the length just read for the current field and
                                        // also tells how far to advance through item.
                                        int pos = 0;
                                        // each field: 3 hex digits of length, then the value
                                        for (int j = 0; j < 12; j++) {
                                            String k = null;
                                            // Once the fields are used up, item becomes empty and
                                            // is reset to "000", a zero length, so every remaining
                                            // field of the twelve comes out null instead of
                                            // reading past the end.
                                            if (TextUtils.isEmpty(item)) {
                                                item = "000";
                                            }
                                            // The first three characters are read as a base-16
                                            // length; for example item "00Aabcdefghij003xyz" gives
                                            // pos 10.
                                            pos = StringUtil.parseInt(item, 0, 3, 16);
                                            if (pos > 0) {
                                                // With pos 10 from that example, k becomes
                                                // "abcdefghij", the ten characters after the prefix.
                                                k = item.substring(3, 3 + pos);
                                            }
                                            // Empty values are normalised to null, so setters only
                                            // ever receive null or a non-empty string.
                                            if (TextUtils.isEmpty(k)) {
                                                k = null;
                                            }
                                            // Dropping the prefix and value leaves the next field
                                            // at the front; in the example item becomes "003xyz",
                                            // which then yields "xyz".
                                            item = item.substring(3 + pos);
                                            // Field order is fixed by position: j runs from 0 to
                                            // 11, and each value lands in the setter for that
                                            // slot, so the reply's field order must match this
                                            // sequence exactly.
                                            switch (j) {
                                                case 0:
                                                    gp.setName(k);
                                                    break;
                                                case 1:
                                                    gp.setPoiType(k);
                                                    break;
                                                case 2:
                                                    gp.setPoiTypeId(k);
                                                    break;
                                                case 3:
                                                    gp.setAreaId(k);
                                                    break;
                                                case 4:
                                                    gp.setUid(k);
                                                    break;
                                                case 5:
                                                    gp.setLat(k);
                                                    break;
                                                case 6:
                                                    gp.setLng(k);
                                                    break;
                                                case 7:
                                                    gp.setAddn(k);
                                                    break;
                                                case 8:
                                                    gp.setAddr(k);
                                                    break;
                                                case 9:
                                                    gp.setAroundArea(k);
                                                    break;
                                                case 10:
                                                    gp.setScity(k);
                                                    break;
                                                case 11:
                                                    gp.setNetArea(k);
                                                    break;
                                            }
                                        }
                                        // Each piece adds one item even when all of its fields
                                        // came out null.
                                        gps.add(gp);
                                    }
                                }
                                index++;
                            }
                            // The extra lists are attached even when empty, so getExtraInfo never
                            // returns the unset state after a parsed reply.
                            extraInfo.setRl(rl);
                            extraInfo.setRs(rs);

                            gr.setExtraInfo(extraInfo);
                            gr.setItems(gps);

                            if (callback != null) {
                                // Both OK and NO_DATA count as success, so a NO_DATA result
                                // reaches onSuccess, usually with an empty item list; any other
                                // code becomes a RuntimeException whose message ends with that
                                // code.
                                if (gr.getCode() != ResultCode.OK && gr.getCode() != ResultCode.NO_DATA) {
                                    callback.onError(new RuntimeException("GeoBean poi data is empty, " + gr.getCode()));
                                } else {
                                    callback.onSuccess(gr);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /***
     * 搜索热门城市
     * @param number 返回的热门城市数量
     * @param range 搜索的国家范围
     * @param lang 语言
     * @param callback 回调
     */
    public void searchTopCities(final String number, final CityRange range,
                                final Language lang, final WeatherClient.MinutelyCallback callback) {
        // Follows the same authorize, sign and send sequence as the POI range search, but the
        // reply is parsed into a CityResult.
        authorize(new AuthCallback() {

            @Override
            public void onAuthorized() {
                final String url = WeatherConfig.geoBaseUrl + "city/top";
                HashMap<String, String> params = new HashMap<>();
                params.put("lang", lang.getCode());
                // number is a String here and is put into the map as given, with no conversion or
                // check, unlike the int count in the other methods.
                params.put("number", number);
                // range contributes its code, which restricts the search to that range of
                // countries.
                params.put("range", range.getCode());

                String aKey = ApiKeyHolder.getKey();
                // The key goes in last, before signing, just as in the other requests.
                params.put("key", aKey);

                signParams(params);

                // Reply handling mirrors the POI parsing except for the result type and the field
                // count.
                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // As with the POI range search, a null or empty reply list ends here with
                        // no callback at all.
                        if (data != null && data.size() > 0) {

                            String[] dataList = data.get(0).split("\n");

                            final CityResult gr = new CityResult();
                            ArrayList<CityResult.CityItem> gps = new ArrayList<>();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> rs = new ArrayList<>();
                            ArrayList<String> rl = new ArrayList<>();

                            int index = 0;
                            for (String dataItem : dataList) {
                                if (index == 0) {
                                    gr.setCode(ResultCode.toEnum(dataItem));
                                } else if (dataItem.startsWith("RS")) {
                                    // "RS" and "RL" lines are passed whole to StringUtil.splitInto
                                    // with a count of 2 and the '|' separator, which appends into
                                    // the given list.
                                    StringUtil.splitInto(dataItem, 2, "\\|", rs);
                                } else if (dataItem.startsWith("RL")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rl);
                                } else {
                                    // Each '|' piece in an item line describes one city.
                                    String[] itemList = dataItem.split("\\|");
                                    for (int i = 0; i < itemList.length; i++) {
                                        CityResult.CityItem gp = new CityResult.CityItem();
                                        String item = itemList[i];
                                        int pos = 0;
                                        // each field: 3 hex digits of length, then the value
                                        for (int j = 0; j < 13; j++) {
                                            // k starts as null for every field, so a zero-length
                                            // field never keeps the previous field's value.
                                            String k = null;
                                            // An exhausted item is treated as "000" so the loop
                                            // can always run its full thirteen steps without the
                                            // reply having to supply every field.
                                            if (TextUtils.isEmpty(item)) {
                                                item = "000";
                                            }
                                            // The three-character prefix is parsed in base 16; for
                                            // example "01F" gives 31, so the next 31 characters
                                            // are the value.
                                            pos = StringUtil.parseInt(item, 0, 3, 16);
                                            if (pos > 0) {
                                                k = item.substring(3, 3 + pos);
                                            }
                                            if (TextUtils.isEmpty(k)) {
                                                k = null;
                                            }
                                            // After "01F" plus 31 characters, item keeps only what
                                            // follows, so the next pass reads the next prefix.
                                            item = item.substring(3 + pos);
                                            // City items have thirteen slots, j 0 to 12, ending
                                            // with the DST flag and zoom; adding a slot means
                                            // raising the loop bound as well as adding a case.
                                            switch (j) {
                                                case 0:
                                                    gp.setSpelling(k);
                                                    break;
                                                case 1:
                                                    gp.setAroundArea(k);
                                                    break;
                                                case 2:
                                                    gp.setTimeOffset(k);
                                                    break;
                                                case 3:
                                                    gp.setLat(k);
                                                    break;
                                                case 4:
                                                    gp.setLng(k);
                                                    break;
                                                case 5:
                                                    gp.setScity(k);
                                                    break;
                                                case 6:
                                                    gp.setCity(k);
                                                    break;
                                                case 7:
                                                    gp.setDistrict(k);
                                                    break;
                                                case 8:
                                                    gp.setAreaId(k);
                                                    break;
                                                case 9:
                                                    gp.setCityId(k);
                                                    break;
                                                case 10:
                                                    gp.setNetArea(k);
                                                    break;
                                                case 11:
                                                    gp.setIsDst(k);
                                                    break;
                                                case 12:
                                                    gp.setZoom(k);
                                                    break;
                                            }
                                        }
                                        // The city is added whether or not any field was filled.
                                        gps.add(gp);
                                    }
                                }
                                index++;
                            }
                            extraInfo.setRl(rl);
                            extraInfo.setRs(rs);

                            gr.setExtraInfo(extraInfo);
                            // Items and extra lists are attached before the code is checked, so
                            // onSuccess receives a fully filled result.
                            gr.setItems(gps);

                            if (callback != null) {
                                // OK and NO_DATA go to onSuccess; every other code, including
                                // whatever toEnum gives for an unexpected line, is turned into an
                                // error.
                                if (gr.getCode() != ResultCode.OK && gr.getCode() != ResultCode.NO_DATA) {
                                    callback.onError(new RuntimeException("search data is empty, " + gr.getCode()));
                                } else {
                                    callback.onSuccess(gr);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /***
     * 搜索城市信息
     * @param location 查询关键字
     * @param adm 行政区划
     * @param range 搜索的国家范围
     * @param number 返回结果的最大数量
     * @param lang 语言
     * @param callback 回调
     */
    public void lookupCity(final String location, final String adm, final CityRange range, final int number,
                           final Language lang, final WeatherClient.MinutelyCallback callback) {
        // Same flow as the top-cities request, with a query string and an area filter, and it is
        // the only method here that reports an empty reply as an error.
        authorize(new AuthCallback() {

            @Override
            public void onAuthorized() {
                final String url = WeatherConfig.geoBaseUrl + "city/lookup";
                HashMap<String, String> params = new HashMap<>();
                // location is the search text and is put in as given.
                params.put("location", location);
                params.put("lang", lang.getCode());
                // number is converted from int to decimal text, for example 20 becomes "20".
                params.put("number", String.valueOf(number));
                // adm is put in even when null; HashMap accepts null values, and how a null entry
                // is then signed or sent depends on signParams and HttpClient.
                params.put("adm", adm);
                params.put("range", range.getCode());

                String aKey = ApiKeyHolder.getKey();
                params.put("key", aKey);

                // Signing follows the last put, so the key and adm are both in the map when
                // signParams runs.
                signParams(params);

                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // Only data.get(0) is parsed; any further reply strings are ignored.
                        if (data != null && data.size() > 0) {

                            // The first line decides the code, and city items follow on the lines
                            // that are neither "RS" nor "RL".
                            String[] dataList = data.get(0).split("\n");

                            final CityResult gr = new CityResult();
                            ArrayList<CityResult.CityItem> gps = new ArrayList<>();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> rs = new ArrayList<>();
                            ArrayList<String> rl = new ArrayList<>();

                            int index = 0;
                            for (String dataItem : dataList) {
                                if (index == 0) {
                                    gr.setCode(ResultCode.toEnum(dataItem));
                                } else if (dataItem.startsWith("RS")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rs);
                                } else if (dataItem.startsWith("RL")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rl);
                                } else {
                                    // Each '|' piece is one city record built from thirteen
                                    // length-prefixed fields.
                                    String[] itemList = dataItem.split("\\|");
                                    for (int i = 0; i < itemList.length; i++) {
                                        CityResult.CityItem gp = new CityResult.CityItem();
                                        String item = itemList[i];
                                        int pos = 0;
                                        // each field: 3 hex digits of length, then the value
                                        for (int j = 0; j < 13; j++) {
                                            String k = null;
                                            // The "000" reset stands for a zero-length field, so
                                            // cities with fewer fields simply get null for the
                                            // rest.
                                            if (TextUtils.isEmpty(item)) {
                                                item = "000";
                                            }
                                            // For example, a prefix of "002" yields pos 2, so the
                                            // value is the next two characters.
                                            pos = StringUtil.parseInt(item, 0, 3, 16);
                                            if (pos > 0) {
                                                k = item.substring(3, 3 + pos);
                                            }
                                            if (TextUtils.isEmpty(k)) {
                                                k = null;
                                            }
                                            // Advancing past the prefix and value keeps the fields
                                            // in step with j.
                                            item = item.substring(3 + pos);
                                            // Slots follow the same thirteen-field order as the
                                            // top-cities reply, so both endpoints must use that
                                            // layout.
                                            switch (j) {
                                                case 0:
                                                    gp.setSpelling(k);
                                                    break;
                                                case 1:
                                                    gp.setAroundArea(k);
                                                    break;
                                                case 2:
                                                    gp.setTimeOffset(k);
                                                    break;
                                                case 3:
                                                    gp.setLat(k);
                                                    break;
                                                case 4:
                                                    gp.setLng(k);
                                                    break;
                                                case 5:
                                                    gp.setScity(k);
                                                    break;
                                                case 6:
                                                    gp.setCity(k);
                                                    break;
                                                case 7:
                                                    gp.setDistrict(k);
                                                    break;
                                                case 8:
                                                    gp.setAreaId(k);
                                                    break;
                                                case 9:
                                                    gp.setCityId(k);
                                                    break;
                                                case 10:
                                                    gp.setNetArea(k);
                                                    break;
                                                case 11:
                                                    gp.setIsDst(k);
                                                    break;
                                                case 12:
                                                    gp.setZoom(k);
                                                    break;
                                            }
                                        }
                                        gps.add(gp);
                                    }
                                }
                                index++;
                            }
                            extraInfo.setRl(rl);
                            extraInfo.setRs(rs);

                            gr.setExtraInfo(extraInfo);
                            gr.setItems(gps);

                            // NO_DATA is treated as success, so callers must handle an empty item
                            // list in onSuccess.
                            if (callback != null) {
                                if (gr.getCode() != ResultCode.OK && gr.getCode() != ResultCode.NO_DATA) {
                                    callback.onError(new RuntimeException("GeoBean data is empty, " + gr.getCode()));
                                } else {
                                    callback.onSuccess(gr);
                                }
                            }
                        } else if (callback != null) {
                            // A null or empty reply list is reported here as an error without a
                            // code, since no code line was read.
                            callback.onError(new RuntimeException("GeoBean data is empty"));
                        }
                    }
                });
            }
        });
    }

    /***
     * 搜索POI信息
     * @param location 查询关键字
     * @param city 限定搜索的城市，为空时不限定
     * @param type POI类型
     * @param number 返回结果的最大数量
     * @param lang 语言
     * @param callback 回调
     */
    public void lookupPoi(final String location, final String city,
                          final PoiType type, final int number, final Language lang,
                          final WeatherClient.WarningCallback callback) {
        // Same flow as the range search, but looks POIs up by keyword with an optional city limit.
        authorize(new AuthCallback() {

            @Override
            public void onAuthorized() {
                final String url = WeatherConfig.geoBaseUrl + "poi/lookup";
                HashMap<String, String> params = new HashMap<>();
                params.put("lang", lang.getCode());
                // location is the search keyword and is sent as given.
                params.put("location", location);
                params.put("type", type.getCode());

                // city is added only when non-empty, so a null or "" city leaves the search
                // unrestricted instead of sending an empty value.
                if (!TextUtils.isEmpty(city)) {
                    params.put("city", city);
                }
                // number is sent as decimal text, for example 5 becomes "5".
                params.put("number", String.valueOf(number));

                String aKey = ApiKeyHolder.getKey();
                params.put("key", aKey);

                // Signing runs after the optional city entry, so it covers the map whether or not
                // city was added.
                signParams(params);

                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // Like the range search, an empty or null reply list produces no callback.
                        if (data != null && data.size() > 0) {

                            String[] dataList = data.get(0).split("\n");

                            final PoiResult gr = new PoiResult();
                            ArrayList<PoiResult.PoiItem> gps = new ArrayList<>();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> rs = new ArrayList<>();
                            ArrayList<String> rl = new ArrayList<>();

                            int index = 0;
                            for (String dataItem : dataList) {
                                if (index == 0) {
                                    gr.setCode(ResultCode.toEnum(dataItem));
                                } else if (dataItem.startsWith("RS")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rs);
                                } else if (dataItem.startsWith("RL")) {
                                    StringUtil.splitInto(dataItem, 2, "\\|", rl);
                                } else {
                                    // Each '|' piece in a non-code, non-extra line becomes one
                                    // POI.
                                    String[] itemList = dataItem.split("\\|");
                                    for (int i = 0; i < itemList.length; i++) {
                                        PoiResult.PoiItem gp = new PoiResult.PoiItem();
                                        String item = itemList[i];
                                        // pos is reset for each item, and each field's length is
                                        // read from item's current front.
                                        int pos = 0;
                                        // each field: 3 hex digits of length, then the value
                                        for (int j = 0; j < 12; j++) {
                                            String k = null;
                                            // An empty remainder is read as "000", a zero length,
                                            // which leaves the remaining POI fields null.
                                            if (TextUtils.isEmpty(item)) {
                                                item = "000";
                                            }
                                            // The length is base 16, so "010" means 16 characters,
                                            // not 10.
                                            pos = StringUtil.parseInt(item, 0, 3, 16);
                                            if (pos > 0) {
                                                k = item.substring(3, 3 + pos);
                                            }
                                            if (TextUtils.isEmpty(k)) {
                                                k = null;
                                            }
                                            // Cutting off the consumed prefix and value moves the
                                            // next field to the front.
                                            item = item.substring(3 + pos);
                                            // The twelve POI slots use the same order as in the
                                            // range search, so both endpoints share one field
                                            // layout.
                                            switch (j) {
                                                case 0:
                                                    gp.setName(k);
                                                    break;
                                                case 1:
                                                    gp.setPoiType(k);
                                                    break;
                                                case 2:
                                                    gp.setPoiTypeId(k);
                                                    break;
                                                case 3:
                                                    gp.setAreaId(k);
                                                    break;
                                                case 4:
                                                    gp.setUid(k);
                                                    break;
                                                case 5:
                                                    gp.setLat(k);
                                                    break;
                                                case 6:
                                                    gp.setLng(k);
                                                    break;
                                                case 7:
                                                    gp.setAddn(k);
                                                    break;
                                                case 8:
                                                    gp.setAddr(k);
                                                    break;
                                                case 9:
                                                    gp.setAroundArea(k);
                                                    break;
                                                case 10:
                                                    gp.setScity(k);
                                                    break;
                                                case 11:
                                                    gp.setNetArea(k);
                                                    break;
                                            }
                                        }
                                        gps.add(gp);
                                    }
                                }
                                index++;
                            }
                            // Setting rs before rl here, rather than after, changes nothing, since
                            // the two lists are independent.
                            extraInfo.setRs(rs);
                            extraInfo.setRl(rl);

                            gr.setItems(gps);
                            gr.setExtraInfo(extraInfo);

                            if (callback != null) {
                                // Codes other than OK and NO_DATA go to onError with the code in
                                // the message; NO_DATA goes to onSuccess.
                                if (gr.getCode() != ResultCode.OK && gr.getCode() != ResultCode.NO_DATA) {
                                    callback.onError(new RuntimeException("GeoBean poi data is empty, " + gr.getCode()));
                                } else {
                                    callback.onSuccess(gr);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
