// Stands in for the weather service the weather client calls (its api, geoapi, datasetapi and auth
// hosts; see weather.config.WeatherConfig): a small HTTP server on 127.0.0.1 answering each path
// in the line format the app.geo loaders read, from the request's parameters and the few cities,
// points of interest and storms below. Its clock is fixed (TODAY) so that answers repeat.
package weather.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {
    /** The stand-in's "today"; forecasts count from it, history accepts the 10 days before it. */
    public static final LocalDate TODAY = LocalDate.of(2024, 7, 20);
    private static final String TZ = "+08:00";

    /** id, zh name, en name, adm1, country, lat, lon, °C now, weather (index into WEATHER), AQI. */
    private static final String[][] CITIES = {
            {"101010100", "北京", "Beijing", "北京市", "中国", "39.90", "116.40", "25", "0", "75"},
            {"101020100", "上海", "Shanghai", "上海市", "中国", "31.23", "121.47", "22", "1", "42"},
            {"101280101", "广州", "Guangzhou", "广东省", "中国", "23.13", "113.28", "28", "2", "130"},
            {"2643743", "伦敦", "London", "英格兰", "英国", "51.51", "-0.13", "16", "3", "30"},
    };
    /** icon, zh text, en text. */
    private static final String[][] WEATHER = {
            {"100", "晴", "Sunny"}, {"101", "多云", "Cloudy"}, {"305", "小雨", "Light Rain"}, {"104", "阴", "Overcast"},
    };
    /** id, zh name, en name, type, city id, lat, lon, zh address. */
    private static final String[][] POIS = {
            {"10101010001", "故宫", "Palace Museum", "scenic", "101010100", "39.92", "116.40", "景山前街4号"},
            {"10101010002", "颐和园", "Summer Palace", "scenic", "101010100", "40.00", "116.27", "新建宫门路19号"},
            {"10102010001", "外滩", "The Bund", "scenic", "101020100", "31.24", "121.49", "中山东一路"},
            {"10102010002", "吴淞", "Wusong", "TSTA", "101020100", "31.39", "121.50", "吴淞口"},
            {"10128010101", "白云山", "Baiyun Mountain", "scenic", "101280101", "23.18", "113.30", "广园中路"},
    };
    /** Warnings in force: city id, zh title, en title, level, type. */
    private static final String[][] WARNINGS = {
            {"101280101", "广州市气象台发布暴雨黄色预警", "Guangzhou Rainstorm Yellow Warning", "Yellow", "1003"},
    };
    /** Storms: id, basin, year, name. */
    private static final String[][] STORMS = {
            {"NP_2401", "NP", "2024", "Alpha"}, {"NP_2402", "NP", "2024", "Bravo"},
    };
    /** Life index types: code, zh name, en name. */
    private static final String[][] INDICES = {
            {"1", "运动指数", "Sport"}, {"2", "洗车指数", "Car Wash"}, {"3", "穿衣指数", "Dressing"},
            {"5", "紫外线指数", "UV"}, {"6", "旅游指数", "Travel"}, {"8", "舒适度指数", "Comfort"},
    };

    /** One request as the stand-in received it. */
    public static class Hit {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Hit(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    public final List<Hit> hits = Collections.synchronizedList(new ArrayList<Hit>());
    private HttpServer server;

    /** Starts on a free loopback port (0) or the given one; returns the origin for WeatherConfig.pointAt. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request to a path ending with the given text, or null. */
    public Hit last(String pathEnd) {
        synchronized (hits) {
            for (int i = hits.size() - 1; i >= 0; i--) {
                if (hits.get(i).path.endsWith(pathEnd)) {
                    return hits.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        hits.add(new Hit(exchange.getRequestMethod(), path, params));
        String body;
        try {
            body = answer(path.replaceFirst("^/v[27]/sdk/", ""), params);
        } catch (RuntimeException e) {
            body = "500";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith("authorize") ? "application/json" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> p) {
        if (path.equals("/sdk/authorize")) {
            // Every request to this path gets the same fixed token, and no key or credential in
            // its parameters is read. A real authorization host checks credentials before it
            // issues a token.
            return "{\"status\":\"200\",\"time\":\"" + TODAY + " 10:00:00\",\"token\":\"stub-token\"}";
        }
        boolean zh = !"en".equals(p.get("lang"));
        boolean imperial = "i".equals(p.get("unit"));
        switch (path) {
            case "city/lookup": {
                List<String> items = new ArrayList<>();
                for (String[] c : CITIES) {
                    if (matches(c, p.get("location")) && inRange(c, p.get("range"))
                            && (empty(p.get("adm")) || c[3].startsWith(p.get("adm")))) {
                        items.add(cityItem(c, zh));
                    }
                }
                return empty(p.get("location")) ? "400" : geo(items, p);
            }
            case "city/top": {
                List<String> items = new ArrayList<>();
                for (String[] c : CITIES) {
                    if (inRange(c, p.get("range"))) {
                        items.add(cityItem(c, zh));
                    }
                }
                return geo(items, p);
            }
            case "poi/lookup":
            case "poi/range": {
                String loc = p.get("location");
                if (empty(loc) || empty(p.get("type"))) {
                    return "400";
                }
                List<String> items = new ArrayList<>();
                for (String[] poi : POIS) {
                    String[] c = city(poi[4]);
                    boolean near = path.equals("poi/range")
                            ? loc.contains(",") && km(loc, poi[6] + "," + poi[5]) <= num(p.get("radius"), 5)
                            : poi[1].contains(loc) || poi[2].equalsIgnoreCase(loc) || matches(c, loc);
                    if (near && poi[3].equals(p.get("type")) && (empty(p.get("city")) || matches(c, p.get("city")))) {
                        items.add(rec(zh ? poi[1] : poi[2], poi[3], poi[3], poi[4], poi[0], poi[5], poi[6],
                                c[3], poi[7], zh ? c[1] : c[2], c[4], "10"));
                    }
                }
                return geo(items, p);
            }
            case "warning/list": {
                List<String> ids = new ArrayList<>();
                for (String[] w : WARNINGS) {
                    if (inRange(city(w[0]), p.get("range"))) {
                        ids.add(rec(w[0]));
                    }
                }
                return "200\nB" + rec(TODAY + "T10:00" + TZ) + (ids.isEmpty() ? "" : "\nWA" + String.join("|", ids));
            }
            case "tropical/storm-list": {
                List<String> items = new ArrayList<>();
                for (String[] s : STORMS) {
                    if (s[1].equals(p.get("basin")) && s[2].equals(p.get("year"))) {
                        items.add(rec(s[0], s[3], "TY", "Typhoon", s[1]));
                    }
                }
                return ok("SL", items);
            }
            case "tropical/storm-forecast":
            case "tropical/storm-track":
                return storm(path, p.get("stormid"));
            default:
                break;
        }
        // The rest are per location: a city, or a point of interest / station in it.
        String[] c = resolve(p.get("location"));
        if (empty(p.get("location"))) {
            return "400";
        } else if ("nodata".equals(p.get("location"))) {
            return "204";
        } else if (c == null) {
            return "404";
        }
        // All readings come from the resolved city's fixed row. A point of interest or a
        // coordinate therefore gets its city's values, and a repeated request gets the same reply.
        // A live service reports current conditions for the place asked.
        int t = Integer.parseInt(c[7]);
        int w = Integer.parseInt(c[8]);
        int aqi = Integer.parseInt(c[9]);
        LocalDate date = date(p.get("date"));
        if (path.startsWith("weather/") && path.matches("weather/\\d+d")) {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(path.replaceAll("\\D", "")); i++) {
                String[] d = WEATHER[(w + i) % 4];
                String[] n = WEATHER[(w + i + 1) % 4];
                days.add(rec(TODAY.plusDays(i).toString(), "05:00", "19:30", "20:10", "05:40", zh ? "盈凸月" : "Waxing Gibbous", "803",
                        temp(t + 3 + i % 3, imperial), temp(t - 6 + i % 2, imperial), d[0], zh ? d[1] : d[2], n[0], zh ? n[1] : n[2],
                        "135", zh ? "东南风" : "SE", "1-3", "10", "90", zh ? "东风" : "E", "1-3", "6", "60", i % 4 == 2 ? "2.5" : "0.0",
                        "1005", "25", "20", "5"));
            }
            return ok("F", days);
        } else if (path.matches("weather/\\d+h")) {
            List<String> hours = new ArrayList<>();
            for (int h = 0; h < Integer.parseInt(path.replaceAll("\\D", "")); h++) {
                String[] d = WEATHER[(w + h / 6) % 4];
                hours.add(rec(TODAY.atTime(10, 0).plusHours(h) + TZ, temp(t - Math.abs(h % 24 - 5) / 3, imperial),
                        d[0], zh ? d[1] : d[2], "135", zh ? "东南风" : "SE", "1-3", "10", "60", "20", "0.0", "1005", "25", "15"));
            }
            return ok("H", hours);
        }
        switch (path) {
            case "weather/now":
                return ok("N", Collections.singletonList(rec(TODAY + "T10:00" + TZ, temp(t, imperial), temp(t + 1, imperial),
                        WEATHER[w][0], zh ? WEATHER[w][1] : WEATHER[w][2], "135", zh ? "东南风" : "SE", "2", "10", "60", "0.0",
                        "1005", "25", "20", "15")));
            case "indices/1d":
            case "indices/3d": {
                if (empty(p.get("type"))) {
                    return "400";
                }
                List<String> items = new ArrayList<>();
                for (int i = 0; i < (path.endsWith("3d") ? 3 : 1); i++) {
                    for (String[] x : INDICES) {
                        if (("," + p.get("type") + ",").contains("," + x[0] + ",") || p.get("type").equals("0")) {
                            items.add(rec(TODAY.plusDays(i).toString(), x[0], zh ? x[1] : x[2], "2",
                                    zh ? "较适宜" : "Fairly suitable", zh ? "天气较好，适宜户外。" : "Fine weather for outdoors."));
                        }
                    }
                }
                return ok("F", items);
            }
            case "air/now": {
                String detail = rec(TODAY + "T10:00" + TZ, String.valueOf(aqi), level(aqi), category(aqi, zh), aqi > 50 ? "PM2.5" : "NA",
                        String.valueOf(aqi + 10), String.valueOf(aqi / 2 + 5), "20", "5", "0.6", "80");
                List<String> stations = new ArrayList<>();
                for (int s = 1; s <= 2; s++) {
                    int a = aqi - 5 + 10 * (s - 1);
                    stations.add(rec((zh ? c[1] + "监测站" : c[2] + " station ") + s, "P" + c[0] + s, String.valueOf(a), level(a),
                            category(a, zh), a > 50 ? "PM2.5" : "NA", String.valueOf(a / 2 + 5), String.valueOf(a + 10),
                            "20", "5", "0.6", "80", TODAY + "T10:00" + TZ));
                }
                return "200\nB" + basic() + "\nN" + detail + "\nNS" + String.join("|", stations) + sources();
            }
            case "air/3d":
            case "air/5d": {
                List<String> days = new ArrayList<>();
                for (int i = 0; i < (path.endsWith("5d") ? 5 : 3); i++) {
                    int a = aqi + 10 * i;
                    days.add(rec(TODAY.plusDays(i).toString(), String.valueOf(a), level(a), category(a, zh), a > 50 ? "PM2.5" : "NA"));
                }
                return ok("F", days);
            }
            case "warning/now": {
                List<String> items = new ArrayList<>();
                for (String[] x : WARNINGS) {
                    if (x[0].equals(c[0])) {
                        items.add(rec(x[0] + "2024072009", zh ? c[1] + "市气象台" : c[2] + " Observatory", TODAY + "T09:00" + TZ,
                                zh ? x[1] : x[2], TODAY + "T09:00" + TZ, TODAY + "T21:00" + TZ, "active", x[3], x[4],
                                zh ? "暴雨" : "Rainstorm", zh ? x[1] + "，请注意防范。" : x[2] + ", take care.", ""));
                    }
                }
                return ok("W", items);
            }
            case "ocean/tide":
            case "ocean/currents": {
                if (date == null) {
                    return "400";
                }
                boolean tide = path.endsWith("tide");
                List<String> daily = new ArrayList<>();
                List<String> hourly = new ArrayList<>();
                String[] times = {"03:12", "09:25", "15:40", "21:55"};
                for (int i = 0; i < 4; i++) {
                    String time = date + "T" + times[i] + TZ;
                    daily.add(tide ? rec(time, i % 2 == 0 ? "3.80" : "0.60", i % 2 == 0 ? "H" : "L") : rec(time, "0.80", i % 2 == 0 ? "270" : "90"));
                }
                for (int h = 0; h < 24; h++) {
                    String height = String.format("%.2f", 2.2 + 1.6 * Math.cos((h - 3.2) * Math.PI / 6.2));
                    hourly.add(tide ? rec(date.atTime(h, 0) + TZ, height) : rec(date.atTime(h, 0) + TZ, "0.50", String.valueOf(h * 15 % 360)));
                }
                return "200\nB" + basic() + "\nTF" + String.join("|", daily) + "\nTH" + String.join("|", hourly) + sources();
            }
            case "historical/air":
            case "historical/weather": {
                if (date == null || !date.isBefore(TODAY) || date.isBefore(TODAY.minusDays(10))) {
                    return "400";
                }
                List<String> hours = new ArrayList<>();
                for (int h = 0; h < 24; h++) {
                    String time = date.atTime(h, 0) + TZ;
                    int a = aqi + h % 5;
                    hours.add(path.endsWith("air")
                            ? rec(time, String.valueOf(a), String.valueOf(a / 2 + 5), String.valueOf(a + 10), "0.6", "20", "5", "80", "3", "25", level(a))
                            : rec(time, temp(t - 4 + h / 3, imperial), temp(t - 3 + h / 3, imperial), "60", "0.0", "10", zh ? "东南风" : "SE",
                            "1005", "25", "20", "5"));
                }
                String summary = path.endsWith("air") ? "" : "\nD" + rec(date.toString(), temp(t + 3, imperial), temp(t - 5, imperial),
                        "0.0", "10", zh ? "东南风" : "SE", "60", "1005", "25", "20", "5");
                return "200\nB" + rec("https://127.0.0.1/history") + sources() + summary + "\n" + (path.endsWith("air") ? "AH" : "H")
                        + String.join("|", hours);
            }
            case "weather-poi/3d":
            case "weather-poi/7d": {
                List<String> days = new ArrayList<>();
                for (int i = 0; i < (path.endsWith("7d") ? 7 : 3); i++) {
                    String[] d = WEATHER[(w + i) % 4];
                    String[] n = WEATHER[(w + i + 1) % 4];
                    days.add(rec(TODAY.plusDays(i).toString(), zh ? d[1] : d[2], d[0], zh ? n[1] : n[2], n[0],
                            temp(t + 3 + i % 3, imperial), temp(t - 6 + i % 2, imperial), "0.0", zh ? "东南风" : "SE", "10", "1-3"));
                }
                return ok("F", days);
            }
            case "weather-poi/now":
                return ok("N", Collections.singletonList(rec(zh ? WEATHER[w][1] : WEATHER[w][2], WEATHER[w][0], temp(t, imperial),
                        temp(t + 1, imperial), "1005", "60", "20", zh ? "东南风" : "SE", "10", "2")));
            default:
                // minutely/5m and astronomy/*: the client's reply tags for these are left blank in
                // its code, so no reply can be read by it; the stand-in gives the code and sources.
                return "200" + sources();
        }
    }

    private String storm(String path, String id) {
        String[] s = null;
        for (String[] x : STORMS) {
            if (x[0].equals(id)) {
                s = x;
            }
        }
        if (empty(id)) {
            return "400";
        } else if (s == null) {
            return "404";
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String time = TODAY.atTime(8, 0).plusHours(12 * i) + TZ;
            String lat = String.format("%.1f", 18.0 + 1.2 * i);
            String lon = String.format("%.1f", 130.0 - 1.5 * i);
            if (path.endsWith("forecast")) {
                items.add(rec(time, "TY", String.valueOf(970 - 5 * i), String.valueOf(33 + 3 * i), "NW", lat, lon, "200", "350"));
            } else {
                items.add(rec(s[0], s[3], "TY", time, "active", lat, lon, String.valueOf(980 - 5 * i), String.valueOf(30 + 3 * i))
                        + "@SDTR30" + rec("30", "35", "NW", "250") + "@SDTR50" + rec("50", "55", "NW", "120"));
            }
        }
        if (path.endsWith("forecast")) {
            return ok("SDF", items);
        }
        String now = rec(s[0], s[3], "TY", TODAY + "T08:00" + TZ, "active", "21.6", "125.5", "965", "42")
                + "@SDNR30" + rec("30", "35", "NW", "260") + "@SDNR50" + rec("50", "55", "NW", "130") + "@SDNR64" + rec("64", "70", "NW", "60");
        return "200\nB" + basic() + "\nSDA" + TODAY + "T08:00" + TZ + "\nSDN" + now + "\nSDT" + String.join("|", items) + sources();
    }

    /** Code, basic pair, one tagged line of records (left out when there are none), sources. */
    private static String ok(String tag, List<String> records) {
        return "200\nB" + basic() + (records.isEmpty() ? "" : "\n" + tag + String.join("|", records)) + sources();
    }

    /** City and POI replies: items on one untagged line, never a B line. */
    private static String geo(List<String> items, Map<String, String> p) {
        int number = num(p.get("number"), 10);
        if (items.isEmpty()) {
            return "404";
        }
        return "200\n" + String.join("|", items.subList(0, Math.min(number, items.size()))) + sources();
    }

    private static String basic() {
        return rec(TODAY + "T10:00" + TZ, "https://127.0.0.1/weather");
    }

    private static String sources() {
        return "\nRSstub\nRLtest-only";
    }

    /** Length-prefixed fields: %03X of the length in Java chars, then the value; empty is "000". */
    static String rec(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(String.format("%03X", f == null ? 0 : f.length())).append(f == null ? "" : f);
        }
        return sb.toString();
    }

    private static String cityItem(String[] c, boolean zh) {
        return rec(zh ? c[1] : c[2], c[3], TZ, c[5], c[6], c[4], zh ? c[1] : c[2], zh ? c[1] : c[2], c[0], c[0], "city", "0", "10");
    }

    private static String[] city(String id) {
        for (String[] c : CITIES) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static boolean matches(String[] c, String loc) {
        return loc != null && (loc.equals(c[0]) || loc.equals(c[1]) || loc.equals(c[1] + "市") || loc.equalsIgnoreCase(c[2]));
    }

    /** A city by id or name, a POI/station by its id (within its city), or the nearest city to "lon,lat". */
    private static String[] resolve(String loc) {
        if (empty(loc)) {
            return null;
        }
        for (String[] c : CITIES) {
            if (matches(c, loc)) {
                return c;
            }
        }
        for (String[] poi : POIS) {
            if (poi[0].equals(loc)) {
                return city(poi[4]);
            }
        }
        // A "lon,lat" pair anywhere resolves to the nearest of the four listed cities, even when
        // it is far from all of them. A live service answers for the point itself.
        if (loc.matches("-?[\\d.]+,-?[\\d.]+")) {
            String[] best = CITIES[0];
            for (String[] c : CITIES) {
                if (km(loc, c[6] + "," + c[5]) < km(loc, best[6] + "," + best[5])) {
                    best = c;
                }
            }
            return best;
        }
        return null;
    }

    private static boolean inRange(String[] c, String range) {
        return empty(range) || "world".equals(range) || ("cn".equals(range) && "中国".equals(c[4]));
    }

    /** Great-circle distance between two "lon,lat" points. */
    private static double km(String a, String b) {
        String[] x = a.split(",");
        String[] y = b.split(",");
        double la1 = Math.toRadians(Double.parseDouble(x[1]));
        double la2 = Math.toRadians(Double.parseDouble(y[1]));
        double dl = Math.toRadians(Double.parseDouble(y[0]) - Double.parseDouble(x[0]));
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
    }

    private static String temp(int celsius, boolean imperial) {
        return String.valueOf(imperial ? Math.round(celsius * 9 / 5.0 + 32) : celsius);
    }

    private static String level(int aqi) {
        return aqi <= 50 ? "1" : aqi <= 100 ? "2" : aqi <= 150 ? "3" : "4";
    }

    private static String category(int aqi, boolean zh) {
        String[] zhs = {"优", "良", "轻度污染", "中度污染"};
        String[] ens = {"Excellent", "Good", "Lightly Polluted", "Moderately Polluted"};
        int i = Integer.parseInt(level(aqi)) - 1;
        return zh ? zhs[i] : ens[i];
    }

    private static LocalDate date(String s) {
        try {
            return s == null ? null : LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static void parse(String raw, Map<String, String> out) {
        if (empty(raw)) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java weather.stub.WeatherServer [port]. */
    public static void main(String[] args) throws IOException {
        System.out.println("weather stand-in at " + new WeatherServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
