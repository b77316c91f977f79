/*
 * Fetches scenic-spot weather over HTTP and turns the line-based text reply into model objects
 * handed to a caller's callback. Each public load first waits for authorize to call back, then
 * builds a parameter map, signs it, and sends it to a URL under WeatherConfig.apiBaseUrl. The
 * reply's first line gives the status, and later lines are picked out by a leading prefix and read
 * as chains of length-prefixed fields. Only an OK or NO_DATA status reaches onSuccess, and any
 * other parsed status becomes an onError call.
 */
package app.geo;

import android.content.Context;
import android.text.TextUtils;

import weather.config.WeatherConfig;
import app.weather.model.AirWind;
import app.weather.model.ExtraInfo;
import app.weather.model.poi.Forecast;
import app.weather.model.poi.NowWeather;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.model.enums.Unit;
import app.weather.net.HttpClient;
import app.weather.api.WeatherClient;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both loaders parse B, RS and RL lines the same way and differ only in endpoint and in whether an
 * F or an N line carries the main body.
 */
public class ScenicWeatherLoader extends BaseApi {

    /**
     * The context goes straight to BaseApi, and this class declares no fields of its own.
     */
    public ScenicWeatherLoader(Context context) {
        super(context);
    }

    /**
     * 加载景点逐日预报，days 为 7 时取 7 天，否则取 3 天
     */
    public void loadForecast(final String location, final Language language, final Unit unit,
                             final int days,
                             final WeatherClient.DailyCallback callback) {
        // All request work runs inside onAuthorized, so nothing is sent until authorize calls
        // back; the parameters are final so the anonymous class can read them.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                // A fresh map is built on each call, holding location, language code, unit code
                // and gzip set to y.
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", language.getCode());
                params.put("unit", unit.getCode());
                params.put("gzip", "y");

                // signParams receives the complete map before the request is made; a parameter put
                // after this call would be added after signing.
                signParams(params);

                // The 3d endpoint is the default and only days equal to 7 switches to 7d, so a
                // value such as 5 or 10 still asks for three days.
                String url = StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "weather-poi/3d");
                if (days == 7) {
                    url = StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "weather-poi/7d");
                }
                // Transport errors pass unchanged to the caller's callback when one was given.
                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {

                    @Override
                    public void onError(Throwable error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        // A null or empty result list ends here with neither onSuccess nor onError
                        // being called; otherwise only the first element is read.
                        if (result != null && result.size() > 0) {
                            String data = result.get(0);
                            String[] prams = data.split("\n");
                            Forecast forecastbean = new Forecast();
                            AirWind airQuality = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> extraInfoRL = new ArrayList<>();
                            ArrayList<String> extraInfoRS = new ArrayList<>();
                            // These accumulators collect values for the whole reply and are
                            // attached to forecastbean only after the loop.
                            ArrayList<Forecast.DayForecast> dailyForecastList = new ArrayList<>();

                            for (int i = 0; i < prams.length; i++) {
                                String baseInfo = prams[i];
                                if (i == 0) {
                                    // ResultCode.toEnum turns the first line into the status that
                                    // later decides between onSuccess and onError.
                                    forecastbean.setStatus(ResultCode.toEnum(baseInfo));
                                }
                                // A B line holds two length-prefixed fields, air first and then
                                // wind, read by consuming the string from the front.
                                if (baseInfo.startsWith("B")) {
                                    baseInfo = baseInfo.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        // When the string runs out early it is replaced by 000,
                                        // which reads as length 0, so a missing wind field ends up
                                        // null instead of failing.
                                        if (TextUtils.isEmpty(baseInfo)) {
                                            baseInfo = "000";
                                        }
                                        // 每段以 3 位十六进制长度开头，其后为该长度的内容
                                        int end = StringUtil.parseInt(baseInfo, 0, 3, 16);
                                        String param = "";
                                        // Worked trace: with baseInfo 005abcde003xyz, end is 5,
                                        // param is abcde and the remainder is 003xyz; a declared
                                        // length longer than the remaining text makes substring
                                        // throw.
                                        if (end > 0) {
                                            param = baseInfo.substring(3, end + 3);
                                        }
                                        // Empty fields are stored as null, so the setters in this
                                        // loop get either text or null, not an empty string.
                                        if (TextUtils.isEmpty(param)) {
                                            param = null;
                                        }
                                        // Dropping the three length digits and the field moves on
                                        // to the next field; with end 0 only the three digits are
                                        // removed.
                                        baseInfo = baseInfo.substring(end + 3);
                                        switch (j) {
                                            case 0:
                                                airQuality.setAir(param);
                                                break;
                                            case 1:
                                                airQuality.setWind(param);
                                                break;
                                            default:
                                                break;
                                        }

                                    }
                                }

                                // RS and RL lines are split on the pipe into their own lists, and
                                // continue skips the later prefix checks for that line.
                                if (baseInfo.startsWith("RS")) {
                                    baseInfo = baseInfo.substring(2);
                                    StringUtil.splitTo(baseInfo, "\\|", extraInfoRS);
                                    continue;
                                }
                                if (baseInfo.startsWith("RL")) {
                                    baseInfo = baseInfo.substring(2);
                                    StringUtil.splitTo(baseInfo, "\\|", extraInfoRL);
                                    continue;
                                }

                                // An F line holds one day per pipe-separated item, and each item
                                // is a chain of eleven length-prefixed fields in the order of the
                                // switch below.
                                if (baseInfo.startsWith("F")) {
                                    baseInfo = baseInfo.substring(1);
                                    String[] dayItems = baseInfo.split("\\|");
                                    for (int j = 0; j < dayItems.length; j++) {
                                        Forecast.DayForecast dayForecast = new Forecast.DayForecast();
                                        baseInfo = dayItems[j];
                                        // A day item shorter than eleven fields still yields a
                                        // DayForecast, because the 000 fallback turns each missing
                                        // trailing field into null.
                                        for (int k = 0; k < 11; k++) {
                                            if (TextUtils.isEmpty(baseInfo)) {
                                                baseInfo = "000";
                                            }
                                            int end = StringUtil.parseInt(baseInfo, 0, 3, 16);
                                            String param = "";
                                            if (end > 0) {
                                                param = baseInfo.substring(3, end + 3);
                                            }
                                            if (TextUtils.isEmpty(param)) {
                                                param = null;
                                            }
                                            baseInfo = baseInfo.substring(end + 3);
                                            switch (k) {

                                                case 0:
                                                    dayForecast.setDate(param);
                                                    break;
                                                case 1:
                                                    dayForecast.setTextDay(param);
                                                    break;
                                                case 2:
                                                    dayForecast.setCodeDay(param);
                                                    break;
                                                case 3:
                                                    dayForecast.setTextNight(param);
                                                    break;
                                                case 4:
                                                    dayForecast.setCodeNight(param);
                                                    break;
                                                case 5:
                                                    dayForecast.setHigh(param);
                                                    break;
                                                case 6:
                                                    dayForecast.setLow(param);
                                                    break;
                                                case 7:
                                                    dayForecast.setPrecip(param);
                                                    break;
                                                case 8:
                                                    dayForecast.setWindDirection(param);
                                                    break;
                                                case 9:
                                                    dayForecast.setWindSpeed(param);
                                                    break;
                                                case 10:
                                                    dayForecast.setWindScale(param);
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }
                                        // Each day item adds one DayForecast, so an F line with
                                        // three items gives a list of three in reply order.
                                        dailyForecastList.add(dayForecast);
                                    }
                                }
                            }
                            // Extra info and air/wind are attached even when no B, RS or RL line
                            // appeared, leaving empty lists and an AirWind that no setter touched.
                            extraInfo.setRsItems(extraInfoRS);
                            extraInfo.setRlItems(extraInfoRL);
                            // 写入 AirWind 对象
                            forecastbean.setAirWind(airQuality);
                            // 写入 ExtraInfo 对象
                            forecastbean.setExtraInfo(extraInfo);
                            // 写入 DayForecast 对象 List
                            forecastbean.setDaily(dailyForecastList);
                            // Parsing runs even without a callback, and in that case the result is
                            // dropped.
                            if (callback != null) {
                                // Only OK and NO_DATA count as success, so a NO_DATA reply reaches
                                // onSuccess with whatever was parsed, possibly an empty daily
                                // list.
                                if (forecastbean.getStatus() == ResultCode.OK ||
                                        forecastbean.getStatus() == ResultCode.NO_DATA) {
                                    callback.onSuccess(forecastbean);
                                } else {
                                    // Any other status is wrapped in a RuntimeException whose
                                    // message ends with the status value.
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" scenicWeather data is empty, ")
                                            .append(forecastbean.getStatus()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });

    }


    /**
     * Calls loadForecast with days fixed at 7, which selects the 7d endpoint.
     */
    public void loadWeeklyForecast(String location, Language language, Unit unit, WeatherClient.DailyCallback callback) {
        loadForecast(location, language, unit, 7, callback);
    }

    /**
     * 加载景点实况天气
     */
    public void loadNowWeather(final String location, final Language language, final Unit unit, final WeatherClient.HourlyCallback callback) {
        // Follows the same authorize, sign and request order as loadForecast, but against the now
        // endpoint and with no day count.
        authorize(new AuthCallback() {
            @Override
            public void onAuthorized() {
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                params.put("lang", language.getCode());
                params.put("unit", unit.getCode());
                params.put("gzip", "y");

                signParams(params);

                String url = StringUtil.concat(new StringBuilder(), WeatherConfig.apiBaseUrl, "weather-poi/now");
                // As in loadForecast, transport errors go straight to the callback, and a null or
                // empty result produces no callback call.
                HttpClient.getInstance().request(url, params, new ResultCallback<String>() {
                    @Override
                    public void onError(Throwable error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> result) {
                        if (result != null && result.size() > 0) {
                            String data = result.get(0);
                            String[] prams = data.split("\n");
                            // Builds a single NowWeather with one NowDetails, unlike the forecast
                            // path, which builds a list of days.
                            NowWeather nowbean1 = new NowWeather();
                            AirWind airQuality = new AirWind();
                            ExtraInfo extraInfo = new ExtraInfo();
                            ArrayList<String> extraInfoRL = new ArrayList<>();
                            ArrayList<String> extraInfoRS = new ArrayList<>();
                            NowWeather.NowDetails nowDetails = new NowWeather.NowDetails();
                            for (int i = 0; i < prams.length; i++) {
                                String baseInfo = prams[i];
                                if (i == 0) {
                                    nowbean1.setStatus(ResultCode.toEnum(baseInfo));
                                }
                                // B lines are parsed exactly as in loadForecast, as two
                                // length-prefixed fields for air and wind.
                                if (baseInfo.startsWith("B")) {
                                    baseInfo = baseInfo.substring(1);
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(baseInfo)) {
                                            baseInfo = "000";
                                        }

                                        int end = StringUtil.parseInt(baseInfo, 0, 3, 16);
                                        String param = "";
                                        if (end > 0) {
                                            param = baseInfo.substring(3, end + 3);
                                        }
                                        if (TextUtils.isEmpty(param)) {
                                            param = null;
                                        }
                                        baseInfo = baseInfo.substring(end + 3);
                                        switch (j) {
                                            case 0:
                                                airQuality.setAir(param);
                                                break;

                                            case 1:
                                                airQuality.setWind(param);
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                }
                                if (baseInfo.startsWith("RS")) {
                                    baseInfo = baseInfo.substring(2);
                                    StringUtil.splitTo(baseInfo, "\\|", extraInfoRS);
                                    continue;
                                }
                                if (baseInfo.startsWith("RL")) {
                                    baseInfo = baseInfo.substring(2);
                                    StringUtil.splitTo(baseInfo, "\\|", extraInfoRL);
                                    continue;
                                }
                                // An N line is one chain of ten length-prefixed fields read front
                                // to back; a second N line would overwrite the same nowDetails
                                // fields.
                                if (baseInfo.startsWith("N")) {
                                    baseInfo = baseInfo.substring(1);
                                    // Once the text is used up, the 000 fallback makes each
                                    // remaining field null: an N body holding only 002ab sets text
                                    // to ab and leaves the other nine null.
                                    for (int j = 0; j < 10; j++) {
                                        if (TextUtils.isEmpty(baseInfo)) {
                                            baseInfo = "000";
                                        }
                                        int end = StringUtil.parseInt(baseInfo, 0, 3, 16);
                                        String param = "";
                                        if (end > 0) {
                                            param = baseInfo.substring(3, end + 3);
                                        }
                                        if (TextUtils.isEmpty(param)) {
                                            param = null;
                                        }
                                        baseInfo = baseInfo.substring(end + 3);
                                        switch (j) {

                                            case 0:
                                                nowDetails.setText(param);
                                                break;
                                            case 1:
                                                nowDetails.setCode(param);
                                                break;
                                            case 2:
                                                nowDetails.setTemperature(param);
                                                break;
                                            case 3:
                                                nowDetails.setFeelsLike(param);
                                                break;
                                            case 4:
                                                nowDetails.setPressure(param);
                                                break;
                                            case 5:
                                                nowDetails.setHumidity(param);
                                                break;
                                            case 6:
                                                nowDetails.setVisibility(param);
                                                break;
                                            case 7:
                                                nowDetails.setWindDirection(param);
                                                break;
                                            case 8:
                                                nowDetails.setWindSpeed(param);
                                                break;
                                            case 9:
                                                nowDetails.setWindScale(param);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }

                            // The parsed parts are attached after the loop, and nowDetails is set
                            // even when no N line was present.
                            extraInfo.setRsItems(extraInfoRS);
                            extraInfo.setRlItems(extraInfoRL);
                            nowbean1.setAirWind(airQuality);
                            nowbean1.setExtraInfo(extraInfo);
                            nowbean1.setNow(nowDetails);
                            // The status rule is the same as in the forecast path: OK or NO_DATA
                            // go to onSuccess, and anything else goes to onError with the status
                            // in the message.
                            if (callback != null) {
                                if (nowbean1.getStatus() == ResultCode.OK ||
                                        nowbean1.getStatus() == ResultCode.NO_DATA) {
                                    callback.onSuccess(nowbean1);
                                } else {
                                    callback.onError(new RuntimeException(StringUtil.newBuilder(" scenicWeather data is empty, ")
                                            .append(nowbean1.getStatus()).toString()));
                                }
                            }
                        }
                    }
                });
            }
        });

    }
}
