/*
 * Requests tropical storm lists, forecasts and tracks from the weather service and turns each
 * line-based text reply into model objects for the caller's callback. Each public method calls the
 * inherited authorize first, and only inside onAuthorized builds the query map, signs it and
 * issues a GET under WeatherConfig.apiBaseUrl. Every parser reads the first line as a result code,
 * sends RS and RL lines to the two ExtraInfo lists and a B line to AirWind, then reads its own
 * record prefixes. Record values are length-prefixed and read in a fixed field order. No state is
 * kept between calls; each reply builds fresh objects.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.weather.api.WeatherClient;
import weather.config.WeatherConfig;
import app.weather.net.HttpClient;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.enums.Basin;
import app.weather.model.enums.ResultCode;
import app.weather.model.storm.ForecastResult;
import app.weather.model.storm.ForecastResult.ForecastItem;
import app.weather.model.storm.StormList;
import app.weather.model.storm.StormList.StormListItem;
import app.weather.model.storm.TrackResult;
import app.weather.model.storm.TrackResult.TrackItem;
import app.weather.model.storm.TrackResult.TrackSummary;
import app.weather.model.storm.TrackResult.TrackWind;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 台风信息
 *
 * Fields in the responses are encoded as a three-digit hex length followed by the value.
 */
public class StormRepository extends BaseApi {
    /**
     * Hands the context to BaseApi; this class keeps no fields of its own, so one instance can
     * serve any number of requests.
     */
    public StormRepository(Context context) {
        super(context);
    }

    /**
     * 台风列表
     */
    public void loadStormList(String year, Basin basin, final WeatherClient.LifeIndexCallback callback) {
        // Everything below runs only from onAuthorized; if authorize never calls it back, no
        // request is sent and the callback is never reached.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // A fresh map per request; basin.name() sends the enum constant's declared name,
                // so a null basin throws NullPointerException here, before any request goes out.
                HashMap<String, String> params = new HashMap<>();
                params.put("basin", basin.name());
                // The year is sent as the caller passed it, with no check of its form in this
                // method.
                params.put("year", year);
                // The same gzip flag is sent by all three requests in this class.
                params.put("gzip", "y");
                // Called after the last put so that signParams receives the complete map; a
                // parameter put after this line would not be in the map it saw.
                signParams(params);
                // The storm-list path is appended to the configured base URL; the reply reaches
                // the ResultCallback below as a list of strings.
                HttpClient.getInstance().get(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "tropical/storm-list"), params, new ResultCallback<String>() {
                    // Transport failures are passed straight on; a null callback is accepted
                    // throughout this class and simply receives nothing.
                    @Override public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }

                    // Only the first string of the response is parsed; a null or empty list ends
                    // here and the callback is called neither with a result nor with an error.
                    @Override public void onSuccess(List<String> response) {
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            // split drops trailing empty lines, and a line whose prefix matches no
                            // branch below is skipped without effect.
                            String[] lines = data.split("\n");
                            StormList stormList = new StormList();
                            AirWind airWind = new AirWind();
                            // Hold the RS and RL entries; they are attached to ExtraInfo as list1
                            // and list2 once the whole reply has been read.
                            ArrayList<String> stringList1 = new ArrayList<>();
                            ArrayList<String> stringList2 = new ArrayList<>();
                            // Collects one StormListItem per SL entry, across every SL line in the
                            // reply.
                            ArrayList<StormListItem> items = new ArrayList<>();

                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                if (i == 0) {
                                    stormList.setCode(ResultCode.toEnum(line));
                                } else if (line.startsWith("RS")) {
                                    // The 2 skips the two-letter RS prefix and the rest is split
                                    // on the pipe character into stringList1; a second RS line
                                    // adds to the same list.
                                    StringUtil.splitInto(line, 2, "\\|", stringList1);
                                } else if (line.startsWith("RL")) {
                                    StringUtil.splitInto(line, 2, "\\|", stringList2);
                                } else if (line.startsWith("B")) {
                                    // When the text runs out before both fields are read, "000" is
                                    // parsed in its place, which reads as length zero, so that
                                    // field becomes null and the text stays empty.
                                    String def = "000";
                                    // Drops the B prefix; the two AirWind values follow each other
                                    // with no separator.
                                    String content = line.substring(1);
                                    // Two rounds, one per AirWind value; text left after the
                                    // second value is ignored.
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(content)) content = def;
                                        // Reads the three-character length at the front; for the
                                        // text 004abcd002xy the first round reads 4 and takes
                                        // abcd, the second reads 2 and takes xy.
                                        int len = StringUtil.hexLength(content, 0, 3, 16);
                                        // A length of zero yields an empty value; the declared
                                        // length must fit in the remaining text, because substring
                                        // throws when 3 + len runs past its end.
                                        String value = len > 0 ? content.substring(3, 3 + len) : "";
                                        // Empty values become null, so each setter receives either
                                        // null or a non-empty string.
                                        if (TextUtils.isEmpty(value)) value = null;
                                        // Advances past the three length characters and the value;
                                        // a length of hex 00A, that is 10, moves the text on by 13
                                        // characters.
                                        len = 3 + len;
                                        content = content.substring(len);
                                        switch (j) {
                                            case 0:
                                                // Index 0 is the first value and index 1 the second;
                                                // a repeated B line overwrites both.
                                                airWind.setFirstValue(value);
                                                break;
                                            case 1:
                                                airWind.setSecondValue(value);
                                                break;
                                        }
                                    }
                                } else if (line.startsWith("SL")) {
                                    // Removes the two-letter SL prefix; the entries that follow
                                    // are separated by the pipe character.
                                    line = line.substring(2);
                                    // With no pipe present split returns one element, so a bare SL
                                    // line still yields one item whose fields are all null; an
                                    // empty entry between two pipes gives another such item, while
                                    // trailing empty entries are dropped.
                                    String[] parts = line.split("\\|");
                                    String content;
                                    for (int j = 0; j < parts.length; j++) {
                                        // A new item per entry, so fields never carry over from
                                        // the previous entry.
                                        StormListItem ld = new StormListItem();
                                        content = parts[j];
                                        String def = "000";
                                        // Five fields in fixed order: storm id, name, level,
                                        // category and position; an entry holding only two fields
                                        // leaves level, category and position null, and text after
                                        // the fifth field is ignored.
                                        for (int k = 0; k < 5; k++) {
                                            if (TextUtils.isEmpty(content)) content = def;
                                            int len = StringUtil.hexLength(content, 0, 3, 16);
                                            String value = len > 0 ? content.substring(3, 3 + len) : "";
                                            if (TextUtils.isEmpty(value)) value = null;
                                            len = 3 + len;
                                            content = content.substring(len);
                                            switch (k) {
                                                case 0:
                                                    ld.setStormId(value);
                                                    break;
                                                case 1:
                                                    ld.setName(value);
                                                    break;
                                                case 2:
                                                    ld.setLevel(value);
                                                    break;
                                                case 3:
                                                    ld.setCategory(value);
                                                    break;
                                                case 4:
                                                    ld.setPosition(value);
                                                    break;
                                            }
                                        }
                                        // Added even when every field is null, in the order the
                                        // entries appear.
                                        items.add(ld);
                                    }
                                }
                            }
                            // Assembly waits until every line is read, so a B, RS or RL line that
                            // comes after the SL lines still reaches the result.
                            ExtraInfo extraInfo = new ExtraInfo();
                            extraInfo.setList1(stringList1);
                            extraInfo.setList2(stringList2);
                            stormList.setAirWind(airWind);
                            stormList.setExtraInfo(extraInfo);
                            // items may be empty, for example when the reply had no SL line at
                            // all.
                            stormList.setItems(items);
                            if (callback != null) {
                                // NO_DATA is treated as success, so the caller can receive a
                                // StormList with no items; any other code, including whatever
                                // toEnum returns for unknown text, becomes an error.
                                if (stormList.getCode() == ResultCode.OK || stormList.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(stormList);
                                } else {
                                    // The message carries the code; the parsed list is not passed
                                    // on in this case.
                                    callback.onError(new RuntimeException(StringUtil.startMessage("Tropical list data is empty, ").append(stormList.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 台风预报
     */
    public void loadStormForecast(String stormId, final WeatherClient.AirQualityCallback callback) {
        // Same authorize, sign and GET sequence as loadStormList, with the storm id as the only
        // query value besides gzip.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> params = new HashMap<>();
                // The id is put as given; HashMap accepts a null value, so a null id is not
                // rejected here and reaches signParams.
                params.put("stormid", stormId);
                params.put("gzip", "y");
                // Signed after the two puts, the same ordering as in loadStormList.
                signParams(params);
                // The storm-forecast path is appended to the configured base URL.
                HttpClient.getInstance().get(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "tropical/storm-forecast"), params, new ResultCallback<String>() {
                    // Transport failures go to the caller unchanged; nothing from the reply has
                    // been parsed at this point.
                    @Override public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }

                    // As in loadStormList, a null or empty response leaves the callback uncalled.
                    @Override public void onSuccess(List<String> response) {
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            ForecastResult forecastResult = new ForecastResult();
                            AirWind airWind = new AirWind();
                            ArrayList<String> stringList1 = new ArrayList<>();
                            ArrayList<String> stringList2 = new ArrayList<>();
                            // Collects one ForecastItem per SDF entry, across every SDF line.
                            ArrayList<ForecastItem> items = new ArrayList<>();

                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                // The first line is the result code, checked only after every line
                                // is parsed.
                                if (i == 0)
                                    forecastResult.setCode(ResultCode.toEnum(line));
                                else if (line.startsWith("RS")) {
                                    // The 2 skips the RS prefix; entries are split on the pipe
                                    // character into stringList1.
                                    StringUtil.splitInto(line, 2, "\\|", stringList1);
                                } else if (line.startsWith("RL")) {
                                    // RL entries fill stringList2 the same way, offset 2 skipping
                                    // the prefix.
                                    StringUtil.splitInto(line, 2, "\\|", stringList2);
                                } else if (line.startsWith("B")) {
                                    // The B line is read exactly as in loadStormList; a missing
                                    // second field leaves the second AirWind value null.
                                    String def = "000";
                                    String content = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(content)) content = def;
                                        // The same three-character length prefix; a value of
                                        // length 0 and a missing field both end up as null.
                                        int len = StringUtil.hexLength(content, 0, 3, 16);
                                        String value = len > 0 ? content.substring(3, 3 + len) : "";
                                        if (TextUtils.isEmpty(value)) value = null;
                                        len = 3 + len;
                                        content = content.substring(len);
                                        switch (j) {
                                            case 0:
                                                airWind.setFirstValue(value);
                                                break;
                                            case 1:
                                                airWind.setSecondValue(value);
                                                break;
                                        }
                                    }
                                } else if (line.startsWith("SDF")) {
                                    // Removes the three-character SDF prefix.
                                    line = line.substring(3);
                                    // Unlike the SL branch, an SDF line with nothing after its
                                    // prefix is skipped, so it adds no item.
                                    if (!TextUtils.isEmpty(line)) {
                                        // Each pipe-separated entry becomes one ForecastItem; an
                                        // empty entry between two pipes still yields an item whose
                                        // fields are all null.
                                        String[] parts = line.split("\\|");
                                        for (int j = 0; j < parts.length; j++) {
                                            ForecastItem fd = new ForecastItem();
                                            String def = "000";
                                            String content = parts[j];
                                            // Nine fields per entry in fixed order; if an entry
                                            // carries only three fields, rounds four to nine parse
                                            // "000" from empty text, so wind speed and every field
                                            // after it stay null.
                                            for (int k = 0; k < 9; k++) {
                                            if (TextUtils.isEmpty(content)) content = def;
                                            int len = StringUtil.hexLength(content, 0, 3, 16);
                                            String value = len > 0 ? content.substring(3, 3 + len) : "";
                                            if (TextUtils.isEmpty(value)) value = null;
                                            len = 3 + len;
                                            content = content.substring(len);
                                            switch (k) {
                                                case 0:
                                                    fd.setTime(value);
                                                    break;
                                                case 1:
                                                    fd.setLevel(value);
                                                    break;
                                                case 2:
                                                    fd.setPressure(value);
                                                    break;
                                                case 3:
                                                    fd.setWindSpeed(value);
                                                    break;
                                                case 4:
                                                    fd.setWindDirection(value);
                                                    break;
                                                case 5:
                                                    fd.setLatitude(value);
                                                    break;
                                                case 6:
                                                    fd.setLongitude(value);
                                                    break;
                                                case 7:
                                                    fd.setRadius(value);
                                                    break;
                                                case 8:
                                                    fd.setDistance(value);
                                                    break;
                                            }
                                            }
                                            // Added in reply order, one per entry, even when all
                                            // nine fields are null.
                                            items.add(fd);
                                        }
                                    }
                                }
                            }
                            // Assembled after the loop, so line order within the reply does not
                            // matter for the B, RS and RL data.
                            ExtraInfo extraInfo = new ExtraInfo();
                            extraInfo.setList1(stringList1);
                            extraInfo.setList2(stringList2);
                            forecastResult.setItems(items);
                            forecastResult.setAirWind(airWind);
                            forecastResult.setExtraInfo(extraInfo);
                            if (callback != null) {
                                // NO_DATA still reaches onSuccess, possibly with an empty item
                                // list; every other code, including whatever toEnum returns for
                                // unknown text, goes to onError instead.
                                if (forecastResult.getCode() == ResultCode.OK || forecastResult.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(forecastResult);
                                } else {
                                    // Reports the code in the message; the parsed forecast is not
                                    // passed on.
                                    callback.onError(new RuntimeException(StringUtil.startMessage("Tropical forecast data is empty, ").append(forecastResult.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 台风路径
     */
    public void loadStormTrack(String stormId, final WeatherClient.ForecastCallback callback) {
        // Same authorize, sign and GET sequence as the two methods above.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> params = new HashMap<>();
                // The storm id is sent as given, as in loadStormForecast.
                params.put("stormid", stormId);
                params.put("gzip", "y");

                // Signed after the last put so the map handed to signParams is complete.
                signParams(params);
                // The storm-track path is appended to the configured base URL.
                HttpClient.getInstance().get(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "tropical/storm-track"), params, new ResultCallback<String>() {
                    // Transport failures go straight to the caller when one was given.
                    @Override public void onError(Throwable e) {
                        if (callback != null) callback.onError(e);
                    }

                    // A null or empty response ends without a callback, as in the other two
                    // parsers.
                    @Override public void onSuccess(List<String> response) {
                        if (response != null && response.size() > 0) {
                            String data = response.get(0);
                            String[] lines = data.split("\n");
                            TrackResult trackResult = new TrackResult();
                            AirWind airWind = new AirWind();
                            ArrayList<String> stringList1 = new ArrayList<>();
                            ArrayList<String> stringList2 = new ArrayList<>();
                            // One summary per reply; it is filled by SDN lines and attached even
                            // when none arrives.
                            TrackSummary trackSummary = new TrackSummary();
                            // Holds one TrackItem per SDT entry across all SDT lines.
                            ArrayList<TrackItem> items = new ArrayList<>();

                            // One "000" value shared by every branch of this parser and never
                            // modified; each field read parses it when its text has run out,
                            // giving length zero.
                            String def = "000";
                            for (int i = 0; i < lines.length; i++) {
                                String line = lines[i];
                                // The first line is the result code; no record is read from it.
                                if (i == 0)
                                    trackResult.setCode(ResultCode.toEnum(line));
                                else if (line.startsWith("RS"))
                                    StringUtil.splitInto(line, 2, "\\|", stringList1);
                                else if (line.startsWith("RL"))
                                    StringUtil.splitInto(line, 2, "\\|", stringList2);
                                else if (line.startsWith("B")) {
                                    // Drops the B prefix; both AirWind values are read as in the
                                    // other parsers.
                                    String content = line.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(content)) content = def;
                                        int len = StringUtil.hexLength(content, 0, 3, 16);
                                        String value = len > 0 ? content.substring(3, 3 + len) : "";
                                        if (TextUtils.isEmpty(value)) value = null;
                                        len = 3 + len;
                                        content = content.substring(len);
                                        switch (j) {
                                            case 0:
                                                airWind.setFirstValue(value);
                                                break;
                                            case 1:
                                                airWind.setSecondValue(value);
                                                break;
                                        }
                                    }
                                } else if (line.startsWith("SDA")) {
                                    // SDA carries its value raw after the prefix, with no length
                                    // field; a later SDA line replaces an earlier one.
                                    trackResult.setTime(line.substring(3));
                                } else if (line.startsWith("SDN")) {
                                    // An SDN line is split on the at sign: the first segment is
                                    // the storm summary and each later segment is a tagged wind
                                    // record.
                                    String[] parts = line.substring(3).split("@");
                                    // split returns an empty array only when the text consists of
                                    // at signs alone, so the guard then skips the summary.
                                    if (parts.length > 0) {
                                        String content = parts[0];
                                        // Nine summary fields in fixed order from id to intensity;
                                        // a second SDN line overwrites the same trackSummary field
                                        // by field.
                                        for (int j = 0; j < 9; j++) {
                                            if (TextUtils.isEmpty(content)) content = def;
                                            int len = StringUtil.hexLength(content, 0, 3, 16);
                                            String value = len > 0 ? content.substring(3, 3 + len) : "";
                                            if (TextUtils.isEmpty(value)) value = null;
                                            len = 3 + len;
                                            content = content.substring(len);
                                            switch (j) {
                                                case 0:
                                                    trackSummary.setId(value);
                                                    break;
                                                case 1:
                                                    trackSummary.setName(value);
                                                    break;
                                                case 2:
                                                    trackSummary.setType(value);
                                                    break;
                                                case 3:
                                                    trackSummary.setDate(value);
                                                    break;
                                                case 4:
                                                    trackSummary.setStatus(value);
                                                    break;
                                                case 5:
                                                    trackSummary.setLatitude(value);
                                                    break;
                                                case 6:
                                                    trackSummary.setLongitude(value);
                                                    break;
                                                case 7:
                                                    trackSummary.setPressure(value);
                                                    break;
                                                case 8:
                                                    trackSummary.setIntensity(value);
                                                    break;
                                            }
                                        }
                                    }

                                    // Segments from index 1 are wind records; a segment with no
                                    // known tag is ignored, and a repeated tag replaces the
                                    // earlier TrackWind.
                                    for (int j = 1; j < parts.length; j++) {
                                        String content = parts[j];
                                        // The tag is six characters, hence substring(6); the four
                                        // fields that follow are speed, gust, direction and
                                        // radius.
                                        if (content.startsWith("SDNR30")) {
                                            content = content.substring(6);
                                            // A fresh TrackWind per record, so values from another
                                            // tag never mix in.
                                            TrackWind stormwdd = new TrackWind();
                                            for (int k = 0; k < 4; k++) {
                                                if (TextUtils.isEmpty(content)) content = def;
                                                int len = StringUtil.hexLength(content, 0, 3, 16);
                                                String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                if (TextUtils.isEmpty(value)) value = null;
                                                len = 3 + len;
                                                content = content.substring(len);
                                                switch (k) {
                                                    case 0:
                                                        stormwdd.setSpeed(value);
                                                        break;
                                                    case 1:
                                                        stormwdd.setGust(value);
                                                        break;
                                                    case 2:
                                                        stormwdd.setDirection(value);
                                                        break;
                                                    case 3:
                                                        stormwdd.setRadius(value);
                                                        break;
                                                }
                                            }
                                            // Stored as the 30 record of the summary.
                                            trackSummary.setWind30(stormwdd);
                                        }

                                        // A separate if tested on content, which the block above
                                        // has already moved past its four fields; after a record
                                        // holding exactly four fields content is empty, so this
                                        // test fails and a segment yields one record.
                                        if (content.startsWith("SDNR50")) {
                                            content = content.substring(6);
                                            TrackWind stormwdd = new TrackWind();
                                            for (int k = 0; k < 4; k++) {
                                                if (TextUtils.isEmpty(content)) content = def;
                                                int len = StringUtil.hexLength(content, 0, 3, 16);
                                                String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                if (TextUtils.isEmpty(value)) value = null;
                                                len = 3 + len;
                                                content = content.substring(len);
                                                switch (k) {
                                                    case 0:
                                                        stormwdd.setSpeed(value);
                                                        break;
                                                    case 1:
                                                        stormwdd.setGust(value);
                                                        break;
                                                    case 2:
                                                        stormwdd.setDirection(value);
                                                        break;
                                                    case 3:
                                                        stormwdd.setRadius(value);
                                                        break;
                                                }
                                            }
                                            // Stored as the 50 record, read with the same
                                            // four-field layout.
                                            trackSummary.setWind50(stormwdd);
                                        }

                                        // Tested the same way on content as the 50 check, after
                                        // any earlier block has advanced it.
                                        if (content.startsWith("SDNR64")) {
                                            content = content.substring(6);
                                            TrackWind stormwdd = new TrackWind();
                                            for (int k = 0; k < 4; k++) {
                                                if (TextUtils.isEmpty(content)) content = def;
                                                int len = StringUtil.hexLength(content, 0, 3, 16);
                                                String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                if (TextUtils.isEmpty(value)) value = null;
                                                len = 3 + len;
                                                content = content.substring(len);
                                                switch (k) {
                                                    case 0:
                                                        stormwdd.setSpeed(value);
                                                        break;
                                                    case 1:
                                                        stormwdd.setGust(value);
                                                        break;
                                                    case 2:
                                                        stormwdd.setDirection(value);
                                                        break;
                                                    case 3:
                                                        stormwdd.setRadius(value);
                                                        break;
                                                }
                                            }
                                            // Stored as the 64 record of the summary.
                                            trackSummary.setWind64(stormwdd);
                                        }
                                    }

                                } else if (line.startsWith("SDT")) {
                                    // SDT entries, one per track point, are separated by the pipe
                                    // character; each entry is split on the at sign like the SDN
                                    // line.
                                    String[] stds = line.substring(3).split("\\|");
                                    for (int k = 0; k < stds.length; k++) {
                                        String[] parts = stds[k].split("@");
                                        // The first segment holds the point's own fields; text
                                        // after the at signs is read separately below.
                                        String content = parts[0];
                                        // A new TrackItem per entry, so wind records from one
                                        // point never reach another.
                                        TrackItem trackItem = new TrackItem();
                                        // Nine fields in the same order as the summary, from id to
                                        // intensity, each read by its three-character length.
                                        for (int p = 0; p < 9; p++) {
                                            if (TextUtils.isEmpty(content)) content = def;
                                            int len = StringUtil.hexLength(content, 0, 3, 16);
                                            String value = len > 0 ? content.substring(3, 3 + len) : "";
                                            if (TextUtils.isEmpty(value)) value = null;
                                            len = 3 + len;
                                            content = content.substring(len);
                                            switch (p) {
                                                case 0:
                                                    trackItem.setId(value);
                                                    break;
                                                case 1:
                                                    trackItem.setName(value);
                                                    break;
                                                case 2:
                                                    trackItem.setType(value);
                                                    break;
                                                case 3:
                                                    trackItem.setDate(value);
                                                    break;
                                                case 4:
                                                    trackItem.setStatus(value);
                                                    break;
                                                case 5:
                                                    trackItem.setLatitude(value);
                                                    break;
                                                case 6:
                                                    trackItem.setLongitude(value);
                                                    break;
                                                case 7:
                                                    trackItem.setPressure(value);
                                                    break;
                                                case 8:
                                                    trackItem.setIntensity(value);
                                                    break;
                                            }
                                        }

                                        // Unlike the SDN branch, the tags are tested with else-if
                                        // on the untouched subContent, so each segment is matched
                                        // against all three tags and content serves only as the
                                        // working copy.
                                        for (int p = 1; p < parts.length; p++) {
                                            String subContent = parts[p];
                                            // Six characters are stripped for the tag; the four
                                            // fields are speed, gust, direction and radius.
                                            if (subContent.startsWith("SDTR30")) {
                                                content = subContent.substring(6);
                                                TrackWind stormwdd = new TrackWind();
                                                for (int q = 0; q < 4; q++) {
                                                    if (TextUtils.isEmpty(content)) content = def;
                                                    int len = StringUtil.hexLength(content, 0, 3, 16);
                                                    String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                    if (TextUtils.isEmpty(value)) value = null;
                                                    len = 3 + len;
                                                    content = content.substring(len);
                                                    switch (q) {
                                                        case 0:
                                                            stormwdd.setSpeed(value);
                                                            break;
                                                        case 1:
                                                            stormwdd.setGust(value);
                                                            break;
                                                        case 2:
                                                            stormwdd.setDirection(value);
                                                            break;
                                                        case 3:
                                                            stormwdd.setRadius(value);
                                                            break;
                                                    }
                                                }
                                                // Stored as the 30 record of this track point.
                                                trackItem.setWind30(stormwdd);
                                            } else if (subContent.startsWith("SDTR50")) {
                                                // The same six-character tag strip and four-field
                                                // read as the 30 branch.
                                                content = subContent.substring(6);
                                                TrackWind stormwdd = new TrackWind();
                                                for (int q = 0; q < 4; q++) {
                                                    if (TextUtils.isEmpty(content)) content = def;
                                                    int len = StringUtil.hexLength(content, 0, 3, 16);
                                                    String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                    if (TextUtils.isEmpty(value)) value = null;
                                                    len = 3 + len;
                                                    content = content.substring(len);
                                                    switch (q) {
                                                        case 0:
                                                            stormwdd.setSpeed(value);
                                                            break;
                                                        case 1:
                                                            stormwdd.setGust(value);
                                                            break;
                                                        case 2:
                                                            stormwdd.setDirection(value);
                                                            break;
                                                        case 3:
                                                            stormwdd.setRadius(value);
                                                            break;
                                                    }
                                                }
                                                // Stored as the 50 record of this point; a repeated
                                                // 50 segment replaces it.
                                                trackItem.setWind50(stormwdd);
                                            } else if (subContent.startsWith("SDTR64")) {
                                                // Strips the six-character tag before reading the
                                                // four fields.
                                                content = subContent.substring(6);
                                                TrackWind stormwdd = new TrackWind();
                                                for (int q = 0; q < 4; q++) {
                                                    if (TextUtils.isEmpty(content)) content = def;
                                                    int len = StringUtil.hexLength(content, 0, 3, 16);
                                                    String value = len > 0 ? content.substring(3, 3 + len) : "";
                                                    if (TextUtils.isEmpty(value)) value = null;
                                                    len = 3 + len;
                                                    content = content.substring(len);
                                                    switch (q) {
                                                        case 0:
                                                            stormwdd.setSpeed(value);
                                                            break;
                                                        case 1:
                                                            stormwdd.setGust(value);
                                                            break;
                                                        case 2:
                                                            stormwdd.setDirection(value);
                                                            break;
                                                        case 3:
                                                            stormwdd.setRadius(value);
                                                            break;
                                                    }
                                                }
                                                // Stored as the 64 record of this point.
                                                trackItem.setWind64(stormwdd);
                                            }
                                        }
                                        // Every SDT entry yields a point in reply order, even when
                                        // all its fields are null.
                                        items.add(trackItem);
                                    }
                                }
                            }
                            // Assembly waits until every line is parsed, so line order in the
                            // reply does not change what is attached.
                            ExtraInfo extraInfo = new ExtraInfo();
                            extraInfo.setList1(stringList1);
                            extraInfo.setList2(stringList2);
                            // Attached even when no SDN line arrived, in which case none of its
                            // setters were called.
                            trackResult.setSummary(trackSummary);
                            trackResult.setItems(items);
                            trackResult.setAirWind(airWind);
                            trackResult.setExtraInfo(extraInfo);
                            if (callback != null) {
                                // OK and NO_DATA both count as success, so the caller can receive
                                // a track with no points.
                                if (trackResult.getCode() == ResultCode.OK || trackResult.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(trackResult);
                                } else {
                                    // Any other code becomes an error naming the code; the parsed
                                    // track is not passed on.
                                    callback.onError(new RuntimeException(StringUtil.startMessage("Tropical track data is empty, ").append(trackResult.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

}
