/*
 * Fetches weather warning data over HTTP and turns the server's line-based text reply into model
 * objects for a caller's callback. Each public method waits for authorize to call back, then
 * builds a parameter map, passes it to signParams and sends it through the shared HttpClient to a
 * path under WeatherConfig.apiBaseUrl. The first string of the reply is split on newlines. The
 * first line becomes the result code, and later lines are routed by their leading tag into
 * length-prefixed fields or pipe-separated lists. Only the OK and NO_DATA codes reach onSuccess;
 * other codes and transport errors go to onError.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import app.util.StringUtil;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.warning.WarningListData;
import app.weather.model.warning.WarningNow;
import app.weather.model.enums.CityRange;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.api.WeatherClient;
import weather.config.WeatherConfig;
import app.weather.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gets authorization and parameter signing from BaseApi and holds no fields of its own, so each
 * call builds fresh containers inside its own callbacks.
 */
public class WarningLoader extends BaseApi {

    public WarningLoader(Context context) {
        super(context);
    }

    /**
     * 获取气象预警/预警实况信息
     * @param location 查询地点
     * @param lang 数据本地化语言
     * @param callback 获取数据回调函数
     */
    public void loadWarningNow(final String location,
                               final Language lang,
                               final WeatherClient.RadarCallback callback) {
        // All request work runs inside onAuthorized, so nothing is sent until authorization calls
        // back; the final parameters let the anonymous classes capture them.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> mapParams = new HashMap<String, String>();
                mapParams.put("location", location);
                // lang must not be null, because getCode is called on it when the map is built.
                mapParams.put("lang", lang.getCode());
                mapParams.put("gzip", "y");
                signParams(mapParams);
                HttpClient.getInstance().request(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "warning/now"), mapParams, new ResultCallback<String>() {

                    @Override
                    public void onError(Throwable e) {
                        // A null callback is allowed: errors are then dropped, and in onSuccess
                        // the reply is still parsed but never handed to anyone.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // A null or empty list makes this method return without calling either
                        // callback method, so the caller hears nothing back.
                        if (list != null && list.size() > 0) {
                            String strAll = list.get(0);
                            String[] strBlocks = strAll.split("\n");
                            WarningNow data = new WarningNow();
                            ResultCode resultCode = null;
                            AirWind airWind = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            // These two lists are filled in place by the RS and RL branches and
                            // attached to extraInfo only after every line is read.
                            ArrayList<String> rlList = new ArrayList<String>();
                            ArrayList<String> rsList = new ArrayList<String>();
                            ArrayList<WarningNow.NowItem> wList = new ArrayList<WarningNow.NowItem>();
                            for (int i = 0; i < strBlocks.length; i++) {
                                String strBlock = strBlocks[i];
                                // The first line is read as the result code, but it still falls
                                // through to the tag checks below like any other line.
                                if (i == 0) {
                                    resultCode = ResultCode.toEnum(strBlock);
                                    data.setCode(resultCode);
                                }
                                // 每段以三位十六进制长度开头
                                if (strBlock.startsWith("B")) {
                                    // After the tag, each field is three hex digits giving its
                                    // length, followed by that many characters; for example
                                    // B005hello000 yields "hello", then a zero-length field that
                                    // is stored as null.
                                    strBlock = strBlock.substring(1);
                                    int[] segments = {3,3};
                                    for (int s = 0; s < segments.length ; s++) {
                                        // When the text is used up, a zero-length header is put in
                                        // its place, so each remaining field comes out as null.
                                        if (TextUtils.isEmpty(strBlock)) {
                                            strBlock = "000";
                                        }
                                        int len = StringUtil.substringToInt(strBlock, 0, 3, 16);
                                        String segment = "";
                                        if (len > 0) {
                                            segment = strBlock.substring(3, len + 3);
                                        }
                                        if (TextUtils.isEmpty(segment))
                                            segment = null;
                                        // Drops the header and the field just read, so the next
                                        // pass starts at the next header; strBlock keeps this
                                        // shorter remainder for the tag checks that follow.
                                        strBlock = strBlock.substring(len + 3);
                                        switch (s) {
                                            case 0:
                                                airWind.setFirstPart(segment);
                                                break;
                                            case 1:
                                                airWind.setSecondPart(segment);
                                                break;
                                        }
                                    }
                                }
                                // Because strBlock was reassigned above, this check and the later
                                // ones test whatever an earlier branch left, not the original
                                // line.
                                if (strBlock.startsWith("W")) {
                                    strBlock = strBlock.substring(1);
                                    // Each pipe-separated piece is one warning item made of twelve
                                    // length-prefixed fields, read the same way as the B line.
                                    String[] strBlockNodes = strBlock.split("\\|");
                                    int nodeSize = strBlockNodes.length;
                                    for (int n = 0; n < nodeSize; n++) {
                                        WarningNow.NowItem node = new WarningNow.NowItem();
                                        String strBlockNode = strBlockNodes[n];
                                        // An exception here, such as a non-hex header or a
                                        // declared length longer than the text that remains, stops
                                        // only this node; later nodes and lines still get parsed.
                                        try {
                                            // The loop runs once per array entry, twelve times,
                                            // matching the twelve setters in the switch below.
                                            int[] segments = {3,3,3,3,3,3,3,3,3,3,3,3};
                                            for (int s = 0; s < segments.length ; s++) {
                                                if (TextUtils.isEmpty(strBlockNode)) {
                                                    strBlockNode = "000";
                                                }
                                                // Radix 16 turns a header of 00C into 12 characters,
                                                // and the largest header, FFF, into 4095.
                                                int len = Integer.valueOf(strBlockNode.substring(0, 3), 16);
                                                String segment = "";
                                                if (len > 0) {
                                                    segment = strBlockNode.substring(3, len + 3);
                                                }
                                                if (TextUtils.isEmpty(segment))
                                                    segment = null;
                                                strBlockNode = strBlockNode.substring(len + 3);
                                                switch (s) {
                                                    case 0:
                                                        node.setFirstPart(segment);
                                                        break;
                                                    case 1:
                                                        node.setSecondPart(segment);
                                                        break;
                                                    case 2:
                                                        node.setThirdPart(segment);
                                                        break;
                                                    case 3:
                                                        node.setFourthPart(segment);
                                                        break;
                                                    case 4:
                                                        node.setFifthPart(segment);
                                                        break;
                                                    case 5:
                                                        node.setSixthPart(segment);
                                                        break;
                                                    case 6:
                                                        node.setSeventhPart(segment);
                                                        break;
                                                    case 7:
                                                        node.setEighthPart(segment);
                                                        break;
                                                    case 8:
                                                        node.setNinthPart(segment);
                                                        break;
                                                    case 9:
                                                        node.setTenthPart(segment);
                                                        break;
                                                    case 10:
                                                        node.setEleventhPart(segment);
                                                        break;
                                                    case 11:
                                                        node.setTwelfthPart(segment);
                                                        break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            // 解析失败时保留已读取的字段
                                        }
                                        // The node is added whether or not its parse finished, so
                                        // wList gets one entry for each pipe-separated piece.
                                        wList.add(node);
                                    }
                                }
                                if (strBlock.startsWith("RS")) {
                                    // Strips the two-letter tag, then hands the rest of the line
                                    // and the pipe pattern to StringUtil.splitInto, which fills
                                    // rsList.
                                    strBlock = strBlock.substring(2);
                                    StringUtil.splitInto(strBlock, "\\|", rsList);
                                }
                                if (strBlock.startsWith("RL")) {
                                    // Unlike the RS branch, the tag stays on the line here; the
                                    // offset 2, which is the tag's length, goes to splitAfterInto
                                    // together with rlList.
                                    StringUtil.splitAfterInto(strBlock, 2, "\\|", rlList);
                                }
                            }
                            // The lists, airWind and extraInfo are attached even when nothing
                            // filled them, so on a NO_DATA reply the caller gets empty containers
                            // rather than nulls.
                            extraInfo.setRlList(rlList);
                            extraInfo.setRsList(rsList);
                            data.setAirWind(airWind);
                            data.setExtraInfo(extraInfo);
                            data.setItems(wList);
                            if (callback != null) {
                                // NO_DATA counts as success, so an empty result still reaches
                                // onSuccess; any other code goes to onError, with the code
                                // appended to the message.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);
                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" Alarm data is empty, ").append(data.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取城市气象预警列表
     * @param cityRange 区域代码
     * @param callback 获取数据回调函数
     */
    public void loadWarningList(CityRange cityRange,
                                final WeatherClient.TideCallback callback) {
        // The final copy lets the anonymous callbacks capture the range, since the parameter
        // itself is not declared final.
        final CityRange mCityRange = cityRange;
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> mapParams = new HashMap<String, String>();
                // The range is read inside onAuthorized, so a null cityRange throws there and not
                // at the call site.
                mapParams.put("range", mCityRange.getCode());
                // Unlike loadWarningNow, this request sends gzip=n and has no location or lang
                // parameter.
                mapParams.put("gzip", "n");
                signParams(mapParams);
                HttpClient.getInstance().request(StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "warning/list"), mapParams, new ResultCallback<String>() {

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // As in loadWarningNow, a null callback means errors are dropped and
                            // parsed replies go unused.
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        // A null or empty reply list ends the call with neither callback method
                        // invoked.
                        if (list != null && list.size() > 0) {
                            String strAll = list.get(0);
                            String[] strBlocks = strAll.split("\n");
                            WarningListData data = new WarningListData();
                            ResultCode resultCode = null;
                            AirWind airWind = new AirWind();
                            ArrayList<WarningListData.WarningItem> wList = new ArrayList<WarningListData.WarningItem>();
                            for (int i = 0; i < strBlocks.length; i++) {
                                String strBlock = strBlocks[i];
                                // The first line sets the result code and then is still checked
                                // against the tags below.
                                if (i == 0) {
                                    resultCode = ResultCode.toEnum(strBlock);
                                    data.setCode(resultCode);
                                }
                                // 每段以三位十六进制长度开头
                                if (strBlock.startsWith("B")) {
                                    // On this endpoint a B line carries a single length-prefixed
                                    // field, which goes to airWind's first part.
                                    strBlock = strBlock.substring(1);
                                    int[] segments = {3};
                                    for (int s = 0; s < segments.length ; s++) {
                                        if (TextUtils.isEmpty(strBlock)) {
                                            strBlock = "000";
                                        }
                                        int len = StringUtil.substringToInt(strBlock, 0, 3, 16);
                                        String segment = "";
                                        if (len > 0) {
                                            segment = strBlock.substring(3, len + 3);
                                        }
                                        if (TextUtils.isEmpty(segment))
                                            segment = null;
                                        // Cuts off the field just read; since only one field is
                                        // read, the rest of the line is left for the WA check.
                                        strBlock = strBlock.substring(len + 3);
                                        switch (s) {
                                            case 0:
                                                airWind.setFirstPart(segment);
                                                break;
                                        }
                                    }
                                }
                                // Only lines tagged WA are read as items here; lines with other
                                // tags, such as RS or RL, are skipped, so this result has no
                                // ExtraInfo.
                                if (strBlock.startsWith("WA")) {
                                    strBlock = strBlock.substring(2);
                                    String[] strBlockNodes = strBlock.split("\\|");
                                    int nodeSize = strBlockNodes.length;
                                    // Each pipe-separated piece yields one item from its first
                                    // length-prefixed field, and any text after that field is
                                    // ignored; for example WA004rain|000 gives two items, "rain"
                                    // and null.
                                    for (int n = 0; n < nodeSize; n++) {
                                        WarningListData.WarningItem node = new WarningListData.WarningItem();
                                        String strBlockNode = strBlockNodes[n];
                                        int[] segments = {3};
                                        for (int s = 0; s < segments.length ; s++) {
                                            // An empty piece, as between two adjacent pipes, is
                                            // given a zero-length header so its item gets a null
                                            // field.
                                            if (TextUtils.isEmpty(strBlockNode)) {
                                                strBlockNode = "000";
                                            }
                                            int len = StringUtil.substringToInt(strBlockNode, 0, 3, 16);
                                            String segment = "";
                                            if (len > 0) {
                                                segment = strBlockNode.substring(3, len + 3);
                                            }
                                            if (TextUtils.isEmpty(segment))
                                                segment = null;
                                            switch (s) {
                                                case 0:
                                                    node.setFirstPart(segment);
                                                    break;
                                            }
                                        }
                                        // Every piece adds an item, including ones whose field
                                        // came out null.
                                        wList.add(node);
                                    }
                                }
                            }
                            // airWind and the list are attached even when empty, so a NO_DATA
                            // reply still delivers non-null containers.
                            data.setAirWind(airWind);
                            data.setItems(wList);
                            if (callback != null) {
                                // OK and NO_DATA go to onSuccess; any other code is sent to
                                // onError with a message that names the code.
                                if (data.getCode() == ResultCode.OK || data.getCode() == ResultCode.NO_DATA) {
                                    callback.onSuccess(data);
                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" Alarm all data is empty, ").append(data.getCode()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });

    }

}
