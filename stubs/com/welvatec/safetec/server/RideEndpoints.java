// Stand-in for the app backend's riding endpoints (sport/*): mileage, kcal and duration come from the uploaded dots.
package com.welvatec.safetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

final class RideEndpoints {

    /** kcal per km, as the ride screen counts them (60 kg × 0.6142). */
    static final double KCAL_PER_KM = 60 * 0.6142;

    private final AppServer s;

    RideEndpoints(AppServer server) {
        s = server;
        s.route("POST", "sport/startCycling", call -> {
            AppServer.User user = call.user();
            JsonObject ride = new JsonObject();
            String id = String.valueOf(s.ids.incrementAndGet());
            ride.addProperty("id", id);
            ride.addProperty("type", (int) (call.opt("sportType") == null ? 0 : call.num("sportType")));
            ride.addProperty("mapType", 0);
            ride.addProperty("finished", false);
            ride.addProperty("createdTime", s.now());
            ride.addProperty("created", System.currentTimeMillis());
            ride.addProperty("elaspse", 0L);
            ride.addProperty("mileage", 0.0);
            ride.addProperty("kcal", 0.0);
            ride.addProperty("snapshot", "");
            ride.addProperty("userId", user.id);
            ride.add("dots", new JsonArray());
            s.rides.put(id, ride);
            System.out.println("[app server] ride " + id + " started for " + user.mobile);
            return id;
        });
        s.route("POST", "sport/upload", call -> {
            JsonObject ride = find(call.user(), call.str("sportId"));
            JsonElement dots = call.body.get("dots");
            if (dots == null) {
                dots = new JsonArray(); // an empty list is not sent
            } else if (!dots.isJsonArray()) {
                throw new AppServer.Reply(AppServer.BAD_VALUE, "参数值不对: dots");
            }
            ride.add("dots", dots);
            ride.addProperty("mapType", (int) (call.opt("mapType") == null ? 0 : call.num("mapType")));
            double km = distanceKm(dots.getAsJsonArray());
            ride.addProperty("mileage", Math.round(km * 100) / 100.0);
            ride.addProperty("kcal", Math.round(km * KCAL_PER_KM));
            ride.addProperty("elaspse", elapsedMs(dots.getAsJsonArray()));
            if (Boolean.parseBoolean(call.opt("finished"))) {
                ride.addProperty("finished", true);
                ride.addProperty("finishedTime", s.now());
            }
            return ride.get("id").getAsString();
        });
        s.route("GET", "sport/list", call -> {
            AppServer.User user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject ride : s.rides.values()) {
                if (ride.get("userId").getAsInt() == user.id) {
                    JsonObject record = ride.deepCopy();
                    record.remove("dots");
                    list.add(record);
                }
            }
            return list;
        });
        s.route("GET", "sport/detail", call -> {
            JsonObject ride = find(call.user(), call.str("sportId"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"createdTime", "type", "kcal", "elaspse", "mileage"}) {
                data.add(key, ride.get(key));
            }
            JsonArray dots = ride.getAsJsonArray("dots").deepCopy();
            data.add("dots", dots);
            return data;
        });
    }

    private JsonObject find(AppServer.User user, String sportId) throws AppServer.Reply {
        JsonObject ride = s.rides.get(sportId);
        if (ride == null || ride.get("userId").getAsInt() != user.id) {
            throw new AppServer.Reply(AppServer.BAD_VALUE, "骑行记录不存在");
        }
        return ride;
    }

    /** The user's km per weekday (Monday first) of rides started this week, with totals. */
    static JsonObject week(AppServer s, int userId) {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        double[] days = new double[7];
        double total = 0;
        long elapsed = 0;
        for (JsonObject ride : s.rides.values()) {
            long created = ride.get("created").getAsLong();
            if (ride.get("userId").getAsInt() == userId && created >= monday.getTimeInMillis()) {
                int day = (int) Math.min(6, (created - monday.getTimeInMillis()) / 86_400_000L);
                days[day] += ride.get("mileage").getAsDouble();
                total += ride.get("mileage").getAsDouble();
                elapsed += ride.get("elaspse").getAsLong();
            }
        }
        JsonObject week = new JsonObject();
        String[] names = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        for (int i = 0; i < 7; i++) {
            week.addProperty(names[i] + "Mileage", Math.round(days[i]));
        }
        week.addProperty("totalMileage", (float) total);
        week.addProperty("totalElapse", elapsed);
        return week;
    }

    static double distanceKm(JsonArray dots) {
        double km = 0;
        for (int i = 1; i < dots.size(); i++) {
            JsonObject a = dots.get(i - 1).getAsJsonObject(), b = dots.get(i).getAsJsonObject();
            double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            km += 2 * 6371.0 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    static long elapsedMs(JsonArray dots) {
        if (dots.size() < 2) {
            return 0;
        }
        return dots.get(dots.size() - 1).getAsJsonObject().get("time").getAsLong()
                - dots.get(0).getAsJsonObject().get("time").getAsLong();
    }
}
