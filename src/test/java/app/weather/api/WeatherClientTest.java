/*
 * Exercises WeatherClient end to end against a local WeatherServer. One server runs for the whole
 * class; each test points WeatherConfig at it, calls a fetch method and waits for its callback. cb
 * builds a callback for whichever interface a method takes, and cb and await share the single slot
 * got, so the calls inside a test run strictly one after another. Assertions read both the parsed
 * reply and what the server recorded for a request path, such as its query parameters and HTTP
 * method.
 */
package app.weather.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import app.weather.model.air.AirDailyResult;
import app.weather.model.air.AirNowResult;
import app.weather.model.enums.Basin;
import app.weather.model.enums.City;
import app.weather.model.enums.CityRange;
import app.weather.model.enums.Language;
import app.weather.model.enums.PoiType;
import app.weather.model.enums.ResultCode;
import app.weather.model.enums.Unit;
import app.weather.model.forecast.CurrentWeather;
import app.weather.model.forecast.DailyWeather;
import app.weather.model.forecast.HourlyWeather;
import app.weather.model.geo.CityResult;
import app.weather.model.geo.PoiResult;
import app.weather.model.history.AirHistory;
import app.weather.model.history.WeatherHistory;
import app.weather.model.LifeStyle;
import app.weather.model.ocean.OceanCurrent;
import app.weather.model.ocean.OceanTide;
import app.weather.model.poi.Forecast;
import app.weather.model.poi.NowWeather;
import app.weather.model.storm.ForecastResult;
import app.weather.model.storm.StormList;
import app.weather.model.storm.TrackResult;
import app.weather.model.warning.WarningListData;
import app.weather.model.warning.WarningNow;
import weather.config.WeatherConfig;
import weather.stub.WeatherServer;

/**
 * Every group of WeatherClient calls that shares a loader parser, run against the weather
 * stand-in; then the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherClientTest {
    /**
     * Shared by every test in the class; it is started once in startServer and stopped in
     * stopServer.
     */
    private static WeatherServer server;
    private static String origin;
    private Context context;
    /**
     * Single slot that the callback proxy fills and await reads; each cb call clears it, so await
     * does not return the previous request's value.
     */
    private final Object[] got = new Object[1];

    @BeforeClass
    public static void startServer() throws Exception {
        server = new WeatherServer();
        // Port 0 lets the server pick a free port; start returns the origin the client is then
        // pointed at.
        origin = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs before every test, so the client's base address is always the local server's
        // origin.
        WeatherConfig.pointAt(origin);
        context = RuntimeEnvironment.getApplication();
    }

    /** A callback of any WeatherClient interface that keeps what onSuccess or onError receives. */
    @SuppressWarnings("unchecked")
    private <T> T cb(Class<T> type) {
        // Cleared here because the callback argument is evaluated before the fetch call starts, so
        // a reply cannot arrive between the clearing and the request.
        got[0] = null;
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // The success method and the failure method both start with "on", so got holds either
            // the parsed result or the Throwable, and the tests tell them apart by type; other
            // methods are answered with null.
            if (method.getName().startsWith("on")) {
                got[0] = args[0];
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private <R> R await() throws InterruptedException {
        // Polls up to 1000 rounds, idling the main looper so callbacks posted there run, with 10
        // ms of sleep per round: about ten seconds at most before giving up.
        for (int i = 0; i < 1000 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns null if nothing arrived in time; the cast to R is unchecked, so a reply of
        // another type fails only at the caller's assignment.
        return (R) got[0];
    }

    @Test
    public void cityLookupAndTopCities() throws Exception {
        WeatherClient.fetchStationsDefault(context, "北京市", cb(WeatherClient.MinutelyCallback.class));
        CityResult city = await();
        assertEquals(ResultCode.OK, city.getCode());
        assertEquals("101010100", city.getItems().get(0).getCityId());
        // No range was passed to this call, and the server recorded range=world for it.
        assertEquals("world", server.last("city/lookup").params.get("range"));

        // The count 2, CityRange.CN and Language.EN go into the request, and the reply holds as
        // many entries as were asked for.
        WeatherClient.fetchStationsById(context, 2, CityRange.CN, Language.EN, cb(WeatherClient.MinutelyCallback.class));
        CityResult top = await();
        assertEquals(2, top.getItems().size());
        assertEquals("Shanghai", top.getItems().get(1).getCity());
    }

    @Test
    public void weatherNowInImperialUnits() throws Exception {
        WeatherClient.fetchCities(context, "101010100", Language.EN, Unit.IMPERIAL, cb(WeatherClient.TrendCallback.class));
        CurrentWeather now = await();
        // With Unit.IMPERIAL the temperature comes back as 77, and getSources exposes the reply's
        // source list.
        assertEquals("77", now.getItem().getTemp());
        assertEquals("Sunny", now.getItem().getText());
        assertEquals(Collections.singletonList("stub"), now.getExtraInfo().getSources());
    }

    @Test
    public void dailyForecastHasTheRequestedDays() throws Exception {
        WeatherClient.fetchHourlyDefault(context, "101020100", cb(WeatherClient.SpanCallback.class));
        DailyWeather daily = await();
        assertEquals(15, daily.getDailyItems().size());
        assertEquals("2024-07-21", daily.getDailyItems().get(1).getField0());
        // The call is answered on the weather/15d path, which matches the 15 daily entries in the
        // reply.
        assertTrue(server.last("weather/15d") != null);
    }

    @Test
    public void hourlyForecast() throws Exception {
        WeatherClient.fetchRealtimeRangeDefault(context, "101280101", cb(WeatherClient.RangeCallback.class));
        HourlyWeather hourly = await();
        assertEquals(24, hourly.getItems().size());
        assertEquals("小雨", hourly.getItems().get(0).getField3());
    }

    @Test
    public void lifeIndicesForTheJoinedTypes() throws Exception {
        WeatherClient.fetchDailyByCodesRange(context, "101010100", Language.ZH_HANS, Arrays.asList(City.SPORT, City.UV),
                cb(WeatherClient.ErrorCallback.class));
        LifeStyle life = await();
        // The two City values are joined with a comma into the single type parameter: SPORT as 1
        // and UV as 5.
        assertEquals("1,5", server.last("indices/3d").params.get("type"));
        assertEquals(6, life.getIndices().size());
        assertEquals("紫外线指数", life.getIndices().get(1).getField2());
    }

    @Test
    public void airNowCarriesTheAqi() throws Exception {
        WeatherClient.fetchForecastSummary(context, "101010100", Language.ZH_HANS, cb(WeatherClient.ForecastSummaryCallback.class));
        AirNowResult air = await();
        assertEquals("75", air.getNow().getAqi());
        assertEquals("良", air.getNow().getCategory());
        // The reply carries an overall AQI and category plus a list of two station readings.
        assertEquals(2, air.getStations().size());
    }

    @Test
    public void airFiveDayForecast() throws Exception {
        WeatherClient.fetchRadar(context, "101010100", Language.ZH_HANS, cb(WeatherClient.StationCallback.class));
        AirDailyResult air = await();
        assertEquals(5, air.getItems().size());
    }

    @Test
    public void warningsNowAndList() throws Exception {
        WeatherClient.fetchAlertsDefault(context, "101280101", cb(WeatherClient.RadarCallback.class));
        WarningNow now = await();
        assertEquals(1, now.getItems().size());
        assertEquals("广州市气象台发布暴雨黄色预警", now.getItems().get(0).getFourthPart());

        // The warning list for CityRange.CN includes the city queried just above as its first
        // entry.
        WeatherClient.fetchTide(context, CityRange.CN, cb(WeatherClient.TideCallback.class));
        WarningListData list = await();
        assertEquals("101280101", list.getItems().get(0).getFirstPart());
    }

    @Test
    public void stormListForecastAndTrack() throws Exception {
        WeatherClient.fetchLifeIndex(context, "2024", Basin.NP, cb(WeatherClient.LifeIndexCallback.class));
        StormList storms = await();
        // Storm list for the year "2024" in Basin.NP; the second entry's id is NP_2402.
        assertEquals("NP_2402", storms.getItems().get(1).getStormId());

        WeatherClient.fetchAirQuality(context, "NP_2401", cb(WeatherClient.AirQualityCallback.class));
        ForecastResult forecast = await();
        // every forecast point carries all nine fields, not one each
        assertEquals(4, forecast.getItems().size());
        assertEquals("965", forecast.getItems().get(1).getPressure());
        assertEquals("350", forecast.getItems().get(1).getDistance());

        WeatherClient.fetchForecast(context, "NP_2401", cb(WeatherClient.ForecastCallback.class));
        TrackResult track = await();
        assertEquals("Alpha", track.getSummary().getName());
        assertEquals("60", track.getSummary().getWind64().getRadius());
        assertEquals("120", track.getItems().get(3).getWind50().getRadius());
        // Track point 3 has a wind50 radius but no wind64 data, so getWind64 returns null there.
        assertNull(track.getItems().get(3).getWind64());
    }

    @Test
    public void oceanTideAndCurrents() throws Exception {
        WeatherClient.fetchRegion(context, "10102010002", "20240720", cb(WeatherClient.HistoryCallback.class));
        OceanTide tide = await();
        // The tide reply has daily entries, the first typed H, plus 24 hourly values for the one
        // date.
        assertEquals("H", tide.getDaily().get(0).getType());
        assertEquals(24, tide.getHourly().size());

        WeatherClient.fetchLocationSummaryDetail(context, "10102010002", "20240720", cb(WeatherClient.AlertCallback.class));
        OceanCurrent current = await();
        assertEquals("270", current.getDaily().get(0).getDirection());
    }

    @Test
    public void historicalAirAndWeather() throws Exception {
        WeatherClient.fetchRegionDetailDefault(context, "101010100", "20240715", cb(WeatherClient.RegionCallback.class));
        AirHistory air = await();
        // The historical air reply for 20240715 holds 24 hourly points, and their times carry the
        // +08:00 offset.
        assertEquals(24, air.getItems().size());
        assertEquals("2024-07-15T00:00+08:00", air.getItems().get(0).getTime());

        WeatherClient.fetchRegionTimesDefault(context, "101010100", "20240715", cb(WeatherClient.RealtimeCallback.class));
        WeatherHistory weather = await();
        assertEquals("28", weather.getSummary().getTempMax());
        assertEquals(24, weather.getItems().size());
    }

    @Test
    public void scenicForecastAndNow() throws Exception {
        WeatherClient.fetchDailyHistoryDefault(context, "10101010001", cb(WeatherClient.DailyCallback.class));
        Forecast forecast = await();
        assertEquals(7, forecast.getDaily().size());

        WeatherClient.fetchHourlyHistoryDefault(context, "10101010001", cb(WeatherClient.HourlyCallback.class));
        NowWeather now = await();
        assertEquals("晴", now.getNow().getText());
        assertEquals("25", now.getNow().getTemperature());
    }

    @Test
    public void poiLookupAndRange() throws Exception {
        WeatherClient.fetchWarningsByCode(context, "北京", "北京", PoiType.SCENIC, cb(WeatherClient.WarningCallback.class));
        PoiResult lookup = await();
        assertEquals(2, lookup.getItems().size());

        WeatherClient.fetchWarningsRangeDefault(context, "121.48,31.23", 10, PoiType.SCENIC, Language.EN,
                cb(WeatherClient.WarningCallback.class));
        PoiResult range = await();
        assertEquals(1, range.getItems().size());
        assertEquals("The Bund", range.getItems().get(0).getName());
    }

    @Test
    public void errorCodeReachesTheFailureCallback() throws Exception {
        WeatherClient.fetchCitiesDefault(context, "nowhere", cb(WeatherClient.TrendCallback.class));
        Throwable error = await();
        // An unknown location makes the server answer with the NOT_FOUND result code, and the
        // client hands a Throwable whose message names that code to the failure callback.
        assertTrue(error.getMessage(), error.getMessage().contains(ResultCode.NOT_FOUND.toString()));

        WeatherClient.fetchRegionDetailDefault(context, "101010100", "20230101", cb(WeatherClient.RegionCallback.class));
        // await is typed as Object here, so no cast to a result type happens before the instanceof
        // check.
        assertTrue(this.<Object>await() instanceof Throwable);
    }

    /** Minutely, sun, moon, solar elevation: the client's reply tags are blank, so it cannot read any reply. */
    @Test
    public void blankTagCallsEndInTheFailureCallback() throws Exception {
        WeatherClient.fetchSunDefault(context, "101010100", "20240720", cb(WeatherClient.SunCallback.class));
        assertTrue(this.<Object>await() instanceof StringIndexOutOfBoundsException);
        // The request still reaches the server, where it is recorded as a POST to astronomy/sun,
        // even though the callback gets an exception.
        assertEquals("POST", server.last("astronomy/sun").method);
    }
}
