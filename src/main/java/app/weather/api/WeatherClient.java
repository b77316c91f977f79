/*
 * Routes weather, air, astronomy, ocean, storm, warning, history and place lookups to ten backend
 * store objects through static methods. Each public fetch method checks the Context, fills in
 * default language and unit values, sometimes rejects an empty location, then forwards the call to
 * one store along with a typed callback. Each store lives in a static field and is built on first
 * use by a getter that holds the class lock, so the Context of the first call that needs a given
 * store is the one it is built with. Results come back only through the callback, never as a
 * return value, and each nested interface pairs onError with an onSuccess for one model type.
 * Errors raised here are plain Throwables with fixed messages, and a null callback makes such an
 * error silent.
 */
package app.weather.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.weather.model.LifeStyle;
import app.weather.model.MinutelyInfo;
import app.weather.model.warning.WarningListData;
import app.weather.model.warning.WarningNow;
import app.weather.model.air.AirDailyResult;
import app.weather.model.air.AirNowResult;
import app.weather.model.astro.MoonInfo;
import app.weather.model.astro.SolarElevationInfo;
import app.weather.model.astro.SunInfo;
import app.weather.model.geo.CityResult;
import app.weather.model.geo.PoiResult;
import app.weather.model.history.AirHistory;
import app.weather.model.history.WeatherHistory;
import app.weather.model.ocean.OceanCurrent;
import app.weather.model.ocean.OceanTide;
import app.weather.model.enums.City;
import app.weather.model.poi.Forecast;
import app.weather.model.poi.NowWeather;
import app.weather.model.storm.ForecastResult;
import app.weather.model.storm.TrackResult;
import app.weather.model.storm.StormList;
import app.weather.model.forecast.CurrentWeather;
import app.weather.model.forecast.DailyWeather;
import app.weather.model.forecast.HourlyWeather;

/**
 * All members are static, so callers use the class without creating an instance, and its only
 * state is the ten store fields below.
 */
public class WeatherClient {
    /**
     * Each of the ten store fields stays null until its getter first runs, and after that the same
     * instance serves every caller for the life of the class. The annotation silences Android
     * lint's StaticFieldLeak check for the field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.WeatherFetcher weatherFetcher;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.AlertDataStore alertDataStore;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.HistoricalLoader historicalLoader;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.HistoryDataStore historyDataStore;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.GeoClient geoClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.ScenicWeatherLoader scenicWeatherLoader;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.WarningLoader warningLoader;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.AirService airService;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.OceanLoader oceanLoader;
    @SuppressLint("StaticFieldLeak")
    private static volatile app.geo.StormRepository stormRepository;

    /**
     * Returns the single OceanLoader, building it on the first call with the given Context. Both
     * null checks run while the class lock is held, and every getter in this class takes that same
     * lock, so threads racing on first use end up with one instance. A Context passed on any later
     * call is ignored.
     */
    private static app.geo.OceanLoader getRegionStore(Context context) {
        synchronized (WeatherClient.class) {
            if (oceanLoader == null) {
                synchronized (WeatherClient.class) {
                    if (oceanLoader == null) {
                        // Construction happens at most once. Every caller in this class rejects a
                        // null Context before reaching a getter, so a store is never built with a
                        // null Context from here.
                        oceanLoader = new app.geo.OceanLoader(context);
                    }
                }
            }
            return oceanLoader;
        }
    }

    /**
     * Forwards str and str2 unchanged to OceanLoader.fetchOceanTide, with no language, unit or
     * empty-string check. The OceanTide result or an error goes to the HistoryCallback.
     */
    public static void fetchRegion(
            Context context, String str, String str2, HistoryCallback callback
    ) {
        if (context != null) {
            getRegionStore(context).fetchOceanTide(str, str2, callback);
        } else if (callback != null) {
            // A null Context with a null callback ends here with no request and no notice. The
            // message keeps its leading and trailing spaces, so code that matches on it has to
            // match exactly.
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Uses the same lazy single-instance pattern as the other getters, here for the
     * ScenicWeatherLoader behind fetchDailyHistory and fetchHourlyHistory.
     */
    private static app.geo.ScenicWeatherLoader getForecastStore(Context context) {
        synchronized (WeatherClient.class) {
            if (scenicWeatherLoader == null) {
                synchronized (WeatherClient.class) {
                    if (scenicWeatherLoader == null) {
                        scenicWeatherLoader = new app.geo.ScenicWeatherLoader(context);
                    }
                }
            }
            return scenicWeatherLoader;
        }
    }

    /**
     * Lazily builds the GeoClient shared by fetchStations, fetchStationsByCode, fetchStationsById,
     * fetchWarningsDetail and fetchWarningsRange.
     */
    private static app.geo.GeoClient getWarningStore(Context context) {
        synchronized (WeatherClient.class) {
            if (geoClient == null) {
                synchronized (WeatherClient.class) {
                    if (geoClient == null) {
                        geoClient = new app.geo.GeoClient(context);
                    }
                }
            }
            return geoClient;
        }
    }

    /**
     * Lazily builds the HistoryDataStore that serves fetchCityDetail, fetchSun and
     * fetchLocationSummaryByCode.
     */
    private static app.geo.HistoryDataStore getHistoryStore(Context context) {
        synchronized (WeatherClient.class) {
            if (historyDataStore == null) {
                synchronized (WeatherClient.class) {
                    if (historyDataStore == null) {
                        historyDataStore = new app.geo.HistoryDataStore(context);
                    }
                }
            }
            return historyDataStore;
        }
    }

    /**
     * Passes all five strings in order to HistoryDataStore.getSolarElevationAngle and reports
     * through CityCallback, whose success type is SolarElevationInfo. None of the strings is
     * checked here.
     */
    public static void fetchCityDetail(Context context, String str, String str2, String str3, String str4, String str5, CityCallback callback) {
        if (context != null) {
            getHistoryStore(context).getSolarElevationAngle(str, str2, str3, str4, str5, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to StormRepository.loadStormForecast, so the AirQualityCallback receives a
     * ForecastResult on success. str is not checked.
     */
    public static void fetchAirQuality(Context context, String str, AirQualityCallback callback) {
        if (context != null) {
            getCityStore(context).loadStormForecast(str, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * basin is forwarded as given; unlike the language parameters, it gets no default when
     * null.
     */
    public static void fetchLifeIndex(Context context, String str, app.weather.model.enums.Basin basin, LifeIndexCallback callback) {
        if (context != null) {
            // Forwards to StormRepository.loadStormList, and LifeIndexCallback receives a
            // StormList. str is not checked either.
            getCityStore(context).loadStormList(str, basin, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to StormRepository.loadStormTrack, and ForecastCallback receives a TrackResult.
     * Only the Context is checked.
     */
    public static void fetchForecast(Context context, String str, ForecastCallback callback) {
        if (context != null) {
            getCityStore(context).loadStormTrack(str, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Reads sun data through HistoryDataStore.getSun. Only the language gets a default, and str
     * and str2 are passed through unchecked.
     */
    public static void fetchSun(Context context, String str, app.weather.model.enums.Language langEnum, String str2, SunCallback callback) {
        if (context != null) {
            // A null language falls back to ZH_HANS. The reassignment changes only the local
            // parameter, not anything the caller holds.
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getHistoryStore(context).getSun(str, langEnum, str2, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Checks the Context, then calls fetchSun with ZH_HANS, which checks the Context a second
     * time. The result is the same as calling fetchSun with a null language.
     */
    public static void fetchSunDefault(Context context, String str, String str2, SunCallback callback) {
        if (context != null) {
            fetchSun(context, str, app.weather.model.enums.Language.ZH_HANS, str2, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Lazily builds the StormRepository behind fetchAirQuality, fetchLifeIndex and fetchForecast.
     */
    private static app.geo.StormRepository getCityStore(Context context) {
        synchronized (WeatherClient.class) {
            if (stormRepository == null) {
                synchronized (WeatherClient.class) {
                    if (stormRepository == null) {
                        stormRepository = new app.geo.StormRepository(context);
                    }
                }
            }
            return stormRepository;
        }
    }

    /**
     * The Context is checked first, then the location. A null Context therefore gives the Context
     * error even when location is empty. An empty or null location gives "Location can not be null", and no
     * request is sent.
     */
    public static void fetchAlerts(Context context, String location, app.weather.model.enums.Language langEnum, RadarCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                // Only the location and the resolved language reach WarningLoader.loadWarningNow,
                // and RadarCallback receives a WarningNow on success.
                getSearchStore(context).loadWarningNow(location, langEnum, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Here the location is checked before the Context, so with both missing the caller gets the
     * location error. A non-empty location is checked again inside fetchAlerts.
     */
    public static void fetchAlertsDefault(Context context, String location, RadarCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchAlerts(context, location, app.weather.model.enums.Language.ZH_HANS, callback);
        }
    }

    /**
     * Lazily builds the WarningLoader that serves fetchAlerts and fetchTide.
     */
    private static app.geo.WarningLoader getSearchStore(Context context) {
        synchronized (WeatherClient.class) {
            if (warningLoader == null) {
                synchronized (WeatherClient.class) {
                    if (warningLoader == null) {
                        warningLoader = new app.geo.WarningLoader(context);
                    }
                }
            }
            return warningLoader;
        }
    }

    /**
     * Forwards cityRange unchecked to WarningLoader.loadWarningList, and TideCallback receives a
     * WarningListData. There is no language parameter, so nothing is defaulted.
     */
    public static void fetchTide(Context context, app.weather.model.enums.CityRange cityRange, TideCallback callback) {
        if (context != null) {
            getSearchStore(context).loadWarningList(cityRange, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Passes 10 as the count to WeatherFetcher.fetchDaily. fetchHourly, fetchHourlyTrend and
     * fetchMinutely call the same method with 15, 3 and 7, which is why all four use SpanCallback.
     */
    public static void fetchDaily(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, SpanCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            // The language and unit defaults are filled before this check but go unused when the
            // location is empty. An empty string and null both take this branch, since
            // TextUtils.isEmpty treats them alike.
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchDaily(location, langEnum, unitEnum, 10, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * The Default variants check the location first, so a caller with both an empty location and a
     * null Context sees the location error. Because ZH_HANS and METRIC are passed explicitly, the
     * null-default branches in fetchDaily are never taken from here.
     */
    public static void fetchDailyDefault(Context context, String location, SpanCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchDaily(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Despite its name, this calls WeatherFetcher.fetchDaily, with 15 in place of fetchDaily's 10. The
     * result arrives as DailyWeather.
     */
    public static void fetchHourly(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, SpanCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchDaily(location, langEnum, unitEnum, 15, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Goes through fetchHourly, so the request reaches WeatherFetcher.fetchDaily with a count of
     * 15.
     */
    public static void fetchHourlyDefault(Context context, String location, SpanCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchHourly(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Calls WeatherFetcher.fetchHourly with 168. fetchRealtimeRange and fetchRealtimeSpan call it with 24
     * and 72, and all three deliver HourlyWeather through RangeCallback.
     */
    public static void fetchRealtime(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, RangeCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchHourly(location, langEnum, unitEnum, 168, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Has the same shape as fetchDailyDefault but ends at the 168 count through fetchRealtime. The
     * location is checked here and again in fetchRealtime.
     */
    public static void fetchRealtimeDefault(Context context, String location, RangeCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchRealtime(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Identical to fetchRealtime except for the count of 24 passed to WeatherFetcher.fetchHourly.
     * A change to the defaulting or checks in one of the RangeCallback methods has to be repeated
     * in the other two.
     */
    public static void fetchRealtimeRange(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, RangeCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchHourly(location, langEnum, unitEnum, 24, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Goes through fetchRealtimeRange, so the call reaches WeatherFetcher.fetchHourly with 24.
     */
    public static void fetchRealtimeRangeDefault(Context context, String location, RangeCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchRealtimeRange(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Calls WeatherFetcher.fetchDaily with 3, the smallest count among the SpanCallback methods.
     */
    public static void fetchHourlyTrend(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, SpanCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchDaily(location, langEnum, unitEnum, 3, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Goes through fetchHourlyTrend, so WeatherFetcher.fetchDaily receives a count of 3.
     */
    public static void fetchHourlyTrendDefault(Context context, String location, SpanCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchHourlyTrend(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Forwards to AirService.fetchAir with a fixed count of 5, and the StationCallback receives an
     * AirDailyResult. There is no unit parameter, so only the language is defaulted.
     */
    public static void fetchRadar(Context context, String location, app.weather.model.enums.Language langEnum, StationCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getLocalStore(context).fetchAir(location, langEnum, 5, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Passes 72 to WeatherFetcher.fetchHourly, between fetchRealtimeRange's 24 and fetchRealtime's 168.
     */
    public static void fetchRealtimeSpan(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, RangeCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchHourly(location, langEnum, unitEnum, 72, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Lazily builds the AirService used by fetchRadar and fetchForecastSummary.
     */
    private static app.geo.AirService getLocalStore(Context context) {
        synchronized (WeatherClient.class) {
            if (airService == null) {
                synchronized (WeatherClient.class) {
                    if (airService == null) {
                        airService = new app.geo.AirService(context);
                    }
                }
            }
            return airService;
        }
    }

    /**
     * Reaches WeatherFetcher.fetchHourly with 72 through fetchRealtimeSpan.
     */
    public static void fetchRealtimeSpanDefault(Context context, String location, RangeCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchRealtimeSpan(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Forwards to AirService.fetchAirNow, and the ForecastSummaryCallback receives an
     * AirNowResult. The Context, language and location steps match fetchRadar's, but no count is
     * passed.
     */
    public static void fetchForecastSummary(Context context, String location, app.weather.model.enums.Language langEnum, ForecastSummaryCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getLocalStore(context).fetchAirNow(location, langEnum, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Calls WeatherFetcher.fetchDaily with 7 and delivers DailyWeather, not MinutelyInfo. MinutelyInfo
     * comes from fetchLocationSummary.
     */
    public static void fetchMinutely(Context context, String location, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, SpanCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchDaily(location, langEnum, unitEnum, 7, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Passes null as lookupCity's second string, where fetchStationsByCode passes its str2. str
     * and cityRange are not checked, and i is forwarded unchanged.
     */
    public static void fetchStations(Context context, String str, app.weather.model.enums.CityRange cityRange, int i, app.weather.model.enums.Language langEnum, MinutelyCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getWarningStore(context).lookupCity(str, null, cityRange, i, langEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Goes through fetchMinutely, so the request reaches WeatherFetcher.fetchDaily with a count of
     * 7.
     */
    public static void fetchMinutelyDefault(Context context, String location, SpanCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchMinutely(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Fills every optional argument: WORLD as the range, 10 as i and ZH_HANS. There is no location
     * check here, but fetchStations still catches a null Context.
     */
    public static void fetchStationsDefault(Context context, String str, MinutelyCallback callback) {
        fetchStations(context, str, app.weather.model.enums.CityRange.WORLD, 10, app.weather.model.enums.Language.ZH_HANS, callback);
    }

    /**
     * Lazily builds the WeatherFetcher, the store used by the most methods here: the daily,
     * hourly, now and life-data paths all go through it.
     */
    private static app.geo.WeatherFetcher getWeatherStore(Context context) {
        synchronized (WeatherClient.class) {
            if (weatherFetcher == null) {
                synchronized (WeatherClient.class) {
                    if (weatherFetcher == null) {
                        weatherFetcher = new app.geo.WeatherFetcher(context);
                    }
                }
            }
            return weatherFetcher;
        }
    }

    /**
     * Works like fetchStations, except str2 reaches lookupCity in place of null. Neither string
     * nor cityRange is checked.
     */
    public static void fetchStationsByCode(Context context, String str, String str2, app.weather.model.enums.CityRange cityRange, int i, app.weather.model.enums.Language langEnum, MinutelyCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getWarningStore(context).lookupCity(str, str2, cityRange, i, langEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to WeatherFetcher.fetchNowData, and TrendCallback receives a CurrentWeather. str is
     * treated as a location, so an empty value stops the call with the location error after the
     * defaults are filled.
     */
    public static void fetchCities(Context context, String str, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, TrendCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            if (TextUtils.isEmpty(str)) {
                if (callback != null) callback.onError(
                        new Throwable("Location can not be null")
                );
            } else {
                getWeatherStore(context).fetchNowData(str, langEnum, unitEnum, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Checks the location before the Context, then passes ZH_HANS and METRIC to fetchCities, which
     * repeats both checks.
     */
    public static void fetchCitiesDefault(Context context, String location, TrendCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchCities(context, location, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        }
    }

    /**
     * Shortcut for fetchWarningsDetail with an empty string as str2, 10 as i and ZH_HANS. No
     * argument is checked here; fetchWarningsDetail handles the Context check.
     */
    public static void fetchWarnings(
            Context context, String str, app.weather.model.enums.PoiType poiType, WarningCallback callback
    ) {
        fetchWarningsDetail(context, str, "", 10, poiType, app.weather.model.enums.Language.ZH_HANS, callback);
    }

    /**
     * Forwards to GeoClient.lookupPoi with the argument order changed, so poiType comes before i
     * in the call. WarningCallback receives a PoiResult, and only the language gets a default.
     */
    public static void fetchWarningsDetail(Context context, String str, String str2, int i, app.weather.model.enums.PoiType poiType, app.weather.model.enums.Language langEnum, WarningCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getWarningStore(context).lookupPoi(str, str2, poiType, i, langEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to ScenicWeatherLoader.loadWeeklyForecast, and DailyCallback receives a Forecast.
     * Language and unit get defaults, but str is passed on even when empty.
     */
    public static void fetchDailyHistory(Context context, String str, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, DailyCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            getForecastStore(context).loadWeeklyForecast(str, langEnum, unitEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Has no location or Context check of its own; fetchDailyHistory handles the Context.
     */
    public static void fetchDailyHistoryDefault(Context context, String str, DailyCallback callback) {
        fetchDailyHistory(context, str, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
    }

    /**
     * Works like fetchWarnings but passes the caller's str2 instead of an empty string. i stays
     * fixed at 10 and the language at ZH_HANS.
     */
    public static void fetchWarningsByCode(Context context, String str, String str2, app.weather.model.enums.PoiType poiType, WarningCallback callback) {
        fetchWarningsDetail(context, str, str2, 10, poiType, app.weather.model.enums.Language.ZH_HANS, callback);
    }

    /**
     * Forwards to GeoClient.searchPoiInRange with i and i1 in their given order, ahead of poiType.
     * Only the language is defaulted.
     */
    public static void fetchWarningsRange(Context context, String str, int i, int i1, app.weather.model.enums.PoiType poiType, app.weather.model.enums.Language langEnum, WarningCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getWarningStore(context).searchPoiInRange(str, i, i1, poiType, langEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to ScenicWeatherLoader.loadNowWeather, and HourlyCallback receives a NowWeather. As
     * in fetchDailyHistory, str is not checked.
     */
    public static void fetchHourlyHistory(Context context, String str, app.weather.model.enums.Language langEnum, app.weather.model.enums.Unit unitEnum, HourlyCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (unitEnum == null) {
                unitEnum = app.weather.model.enums.Unit.METRIC;
            }
            getForecastStore(context).loadNowWeather(str, langEnum, unitEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * The caller's i becomes the second number (i1) of fetchWarningsRange, and the first is fixed
     * at 5. For example, i = 20 produces searchPoiInRange(str, 5, 20, ...). langEnum may be null,
     * since fetchWarningsRange replaces it with ZH_HANS.
     */
    public static void fetchWarningsRangeDefault(Context context, String str, int i, app.weather.model.enums.PoiType poiType, app.weather.model.enums.Language langEnum, WarningCallback callback) {
        fetchWarningsRange(context, str, 5, i, poiType, langEnum, callback);
    }

    /**
     * Shortcut to fetchHourlyHistory with ZH_HANS and METRIC, with no check of its own.
     */
    public static void fetchHourlyHistoryDefault(Context context, String str, HourlyCallback callback) {
        fetchHourlyHistory(context, str, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
    }

    /**
     * The numeric id is turned into a string before the call; for example, 10 becomes "10".
     * cityRange is not checked.
     */
    public static void fetchStationsById(Context context, int i, app.weather.model.enums.CityRange cityRange, app.weather.model.enums.Language langEnum, MinutelyCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getWarningStore(context).searchTopCities(String.valueOf(i), cityRange, langEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Takes no id from the caller: fixed values of 10, WORLD and ZH_HANS go to fetchStationsById.
     */
    public static void fetchStationsByIdDefault(Context context, MinutelyCallback callback) {
        fetchStationsById(context, 10, app.weather.model.enums.CityRange.WORLD, app.weather.model.enums.Language.ZH_HANS, callback);
    }

    /**
     * Lazily builds the AlertDataStore; in this class only fetchLocationSummary uses it.
     */
    private static app.geo.AlertDataStore getAlertStore(Context context) {
        synchronized (WeatherClient.class) {
            if (alertDataStore == null) {
                synchronized (WeatherClient.class) {
                    if (alertDataStore == null) {
                        alertDataStore = new app.geo.AlertDataStore(context);
                    }
                }
            }
            return alertDataStore;
        }
    }

    /**
     * Unlike most methods here, neither languageEnum nor unitEnum gets a default, so a null for
     * either reaches HistoricalLoader.fetchHistoricalAir as null. RegionCallback receives an
     * AirHistory.
     */
    public static void fetchRegionDetail(
            Context context,
            String str,
            String str2,
            app.weather.model.enums.Language languageEnum,
            app.weather.model.enums.Unit unitEnum,
            RegionCallback callback
    ) {
        if (context != null) {
            getLifeStore(context).fetchHistoricalAir(str, str2, languageEnum, unitEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Calls HistoricalLoader directly rather than going through fetchRegionDetail, passing ZH_HANS
     * and METRIC. The date goes in as the second string with no format check.
     */
    public static void fetchRegionDetailDefault(Context context, String str, String date, RegionCallback callback) {
        if (context != null) {
            getLifeStore(context).fetchHistoricalAir(str, date, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Lazily builds the HistoricalLoader that serves fetchRegionDetail and fetchRegionTimes, along
     * with their Default variants.
     */
    private static app.geo.HistoricalLoader getLifeStore(Context context) {
        synchronized (WeatherClient.class) {
            if (historicalLoader == null) {
                synchronized (WeatherClient.class) {
                    if (historicalLoader == null) {
                        historicalLoader = new app.geo.HistoricalLoader(context);
                    }
                }
            }
            return historicalLoader;
        }
    }

    /**
     * Follows the same pattern as fetchRegionDetail but calls fetchHistoricalWeather, and
     * RealtimeCallback receives a WeatherHistory. Null language or unit values pass through
     * unchanged.
     */
    public static void fetchRegionTimes(Context context, String str, String str2, app.weather.model.enums.Language languageEnum, app.weather.model.enums.Unit unitEnum, RealtimeCallback callback) {
        if (context != null) {
            getLifeStore(context).fetchHistoricalWeather(str, str2, languageEnum, unitEnum, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Like fetchRegionDetailDefault, this calls the loader directly with ZH_HANS and METRIC and
     * checks only the Context.
     */
    public static void fetchRegionTimesDefault(Context context, String str, String str2, RealtimeCallback callback) {
        if (context != null) {
            getLifeStore(context).fetchHistoricalWeather(str, str2, app.weather.model.enums.Language.ZH_HANS, app.weather.model.enums.Unit.METRIC, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Builds a comma-joined code string from the list, then calls WeatherFetcher.fetchLifeData
     * with a count of 1, and ErrorCallback receives a LifeStyle. langEnum is not defaulted here,
     * so a null is forwarded as is.
     */
    public static void fetchDailyByCodes(Context context, String location, app.weather.model.enums.Language langEnum, List<City> list, ErrorCallback callback) {
        if (context != null) {
            // Join the city codes with commas
            StringBuilder stringBuilder = new StringBuilder();
            // A null or empty list leaves the builder empty, and the request still goes out with
            // an empty code string as long as the location is set.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    stringBuilder.append(list.get(i).getCode());
                    // A comma follows every element except the last. For three cities with codes
                    // A, B and C the loop yields "A,B,C", while a single city yields just its
                    // code.
                    if (i < list.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            // The location check comes after the join, so an empty location still runs the loop
            // but sends no request.
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchLifeData(location, langEnum, stringBuilder.toString(), 1, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Uses the same join and checks as fetchDailyByCodes; the only difference is the count of 3
     * passed to fetchLifeData. A change to the join belongs in both methods.
     */
    public static void fetchDailyByCodesRange(Context context, String location, app.weather.model.enums.Language langEnum, List<City> list, ErrorCallback callback) {
        if (context != null) {
            // Join the city codes with commas
            StringBuilder stringBuilder = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    stringBuilder.append(list.get(i).getCode());
                    if (i < list.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getWeatherStore(context).fetchLifeData(location, langEnum, stringBuilder.toString(), 3, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards to AlertDataStore.getMinutelyPrecipitation after the usual Context, language and
     * location steps, and ProvinceCallback receives the result.
     */
    public static void fetchLocationSummary(Context context, String location, app.weather.model.enums.Language langEnum, ProvinceCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            if (TextUtils.isEmpty(location)) {
                if (callback != null) callback.onError(new Throwable("Location can not be null"));
            } else {
                getAlertStore(context).getMinutelyPrecipitation(location, langEnum, callback);
            }
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Checks the location before the Context, then passes ZH_HANS to fetchLocationSummary, which
     * checks both again.
     */
    public static void fetchLocationSummaryDefault(Context context, String location, ProvinceCallback callback) {
        if (TextUtils.isEmpty(location)) {
            if (callback != null) callback.onError(new Throwable("Location can not be null"));
        } else {
            fetchLocationSummary(context, location, app.weather.model.enums.Language.ZH_HANS, callback);
        }
    }

    /**
     * Forwards to HistoryDataStore.getMoon, with langEnum between str and str2 in both this
     * signature and the store call. SearchCallback receives a MoonInfo, and neither string is
     * checked.
     */
    public static void fetchLocationSummaryByCode(Context context, String str, app.weather.model.enums.Language langEnum, String str2, SearchCallback callback) {
        if (context != null) {
            if (langEnum == null) {
                langEnum = app.weather.model.enums.Language.ZH_HANS;
            }
            getHistoryStore(context).getMoon(str, langEnum, str2, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Checks the Context, then delegates with ZH_HANS; fetchLocationSummaryByCode repeats the
     * Context check.
     */
    public static void fetchLocationSummaryByCodeDefault(Context context, String str, String str2, SearchCallback callback) {
        if (context != null) {
            fetchLocationSummaryByCode(context, str, app.weather.model.enums.Language.ZH_HANS, str2, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Forwards both strings unchecked to OceanLoader.fetchOceanCurrents, sharing the loader with
     * fetchRegion. AlertCallback receives an OceanCurrent.
     */
    public static void fetchLocationSummaryDetail(Context context, String str, String str2, AlertCallback callback) {
        if (context != null) {
            getRegionStore(context).fetchOceanCurrents(str, str2, callback);
        } else if (callback != null) {
            callback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Every callback interface below has the same two methods and differs only in its onSuccess
     * type. This one serves fetchForecast and carries a TrackResult.
     */
    public interface ForecastCallback {
        void onError(Throwable throwable);

        void onSuccess(TrackResult result);
    }

    /**
     * Used by fetchAirQuality; its success value is the ForecastResult from the storm model
     * package.
     */
    public interface AirQualityCallback {
        void onError(Throwable throwable);

        void onSuccess(ForecastResult result);
    }

    public interface LifeIndexCallback {
        void onError(Throwable throwable);

        void onSuccess(StormList result);
    }

    public interface AlertCallback {
        void onError(Throwable throwable);

        void onSuccess(OceanCurrent result);
    }

    public interface HistoryCallback {
        void onError(Throwable throwable);

        void onSuccess(OceanTide result);
    }

    /**
     * Shared by fetchWarnings, fetchWarningsByCode, fetchWarningsDetail, fetchWarningsRange and
     * fetchWarningsRangeDefault, all of which end in a GeoClient call; success delivers a
     * PoiResult.
     */
    public interface WarningCallback {
        void onError(Throwable throwable);

        void onSuccess(PoiResult result);
    }

    /**
     * Shared by the station lookups, each of which ends in a GeoClient call; success delivers a
     * CityResult.
     */
    public interface MinutelyCallback {
        void onError(Throwable throwable);

        void onSuccess(CityResult result);
    }

    public interface CityCallback {
        void onError(Throwable throwable);

        void onSuccess(SolarElevationInfo result);
    }

    public interface SearchCallback {
        void onError(Throwable throwable);

        void onSuccess(MoonInfo result);
    }

    public interface SunCallback {
        void onError(Throwable throwable);

        void onSuccess(SunInfo result);
    }

    public interface RegionCallback {
        void onError(Throwable throwable);

        void onSuccess(AirHistory result);
    }

    public interface RealtimeCallback {
        void onError(Throwable throwable);

        void onSuccess(WeatherHistory result);
    }

    public interface DailyCallback {
        void onError(Throwable throwable);

        void onSuccess(Forecast result);
    }

    public interface HourlyCallback {
        void onError(Throwable throwable);

        void onSuccess(NowWeather result);
    }

    /**
     * Shared by fetchDailyByCodes and fetchDailyByCodesRange; success delivers a LifeStyle.
     */
    public interface ErrorCallback {
        void onError(Throwable throwable);

        void onSuccess(LifeStyle result);
    }

    /**
     * Used only by fetchTide; success delivers a WarningListData.
     */
    public interface TideCallback {
        void onError(Throwable throwable);

        void onSuccess(WarningListData result);
    }

    public interface RadarCallback {
        void onError(Throwable throwable);

        void onSuccess(WarningNow result);
    }

    public interface StationCallback {
        void onError(Throwable throwable);

        void onSuccess(AirDailyResult result);
    }

    public interface ForecastSummaryCallback {
        void onError(Throwable throwable);

        void onSuccess(AirNowResult result);
    }

    public interface ProvinceCallback {
        void onError(Throwable throwable);

        void onSuccess(MinutelyInfo result);
    }

    public interface RangeCallback {
        void onError(Throwable throwable);

        void onSuccess(HourlyWeather result);
    }

    public interface TrendCallback {
        void onError(Throwable throwable);

        void onSuccess(CurrentWeather result);
    }

    /**
     * Any method that takes this callback, other than the Default variants, can call onError
     * before sending a request, for a null Context or an empty location.
     */
    public interface SpanCallback {
        void onError(Throwable throwable);

        void onSuccess(DailyWeather result);
    }
}
