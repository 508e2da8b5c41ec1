package com.jallenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stand-in for the tools library's backend (com.jallenia.tools.net.ToolsApiService): constellation
 * fortunes, readings, articles, tips, the tools weather line, and the speed-test endpoints.
 * Answers come from stubs/data/tools/, chosen by the request's values.
 */
public final class ToolsHandlers {
    private ToolsHandlers() {
    }

    /** Largest download the speed test may ask for. */
    private static final int MAX_TEST_BYTES = 32 * 1024 * 1024;

    public static void register(StubServer server) {
        server.handle("getStarList", call -> StubServer.data("tools/star_list.json"));
        server.handle("getStars", call -> entry("tools/stars_" + period(call.param("type", "today")) + ".json",
                call.param("consName")));
        server.handle("getStarRead", call -> entry("tools/star_read.json", call.param("constellationsName")));
        server.handle("getArticleList", call -> entry("tools/articles.json", call.param("category")));
        server.handle("getTipsDetail", call -> entry("tools/tips.json", call.param("title")));
        server.handle("getCityWeatherV2", call -> cityWeather(nearestCity(call)));
        server.handle("getWeatherLineData", call -> weatherDay(nearestCity(call), call.param("day", "1")));
        server.handle("speedTestPing", call -> null);
        server.handle("speedTestDownload", call -> {
            int bytes = Math.min(MAX_TEST_BYTES, Math.max(1, Integer.parseInt(call.param("bytes", "1048576"))));
            return StubServer.raw("0".repeat(bytes));
        });
        server.handle("speedTestUpload", call -> null);
    }

    private static String period(String type) {
        switch (type) {
            case "today":
            case "week":
            case "month":
            case "year":
                return type;
            default:
                throw new StubServer.Fail(400, "unknown type " + type);
        }
    }

    /** The member [key] of the JSON object in [file]; 404 when there is none. */
    private static JsonElement entry(String file, String key) {
        JsonObject all = StubServer.data(file).getAsJsonObject();
        if (key == null || !all.has(key)) throw new StubServer.Fail(404, "no data for " + key);
        return all.get(key);
    }

    private static JsonObject nearestCity(StubServer.Call call) {
        double lon = Double.parseDouble(call.param("longitude", "113"));
        double lat = Double.parseDouble(call.param("latitude", "28"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : StubServer.data("tools/weather_cities.json").getAsJsonArray()) {
            JsonObject city = e.getAsJsonObject();
            double dLon = city.get("longitude").getAsDouble() - lon;
            double dLat = city.get("latitude").getAsDouble() - lat;
            double d = dLon * dLon + dLat * dLat;
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    /** The city's days from yesterday on, each with its date and morning weather. */
    private static JsonObject cityWeather(JsonObject city) {
        JsonArray days = city.getAsJsonArray("days");
        JsonArray list = new JsonArray();
        LocalDate first = LocalDate.now().minusDays(1);
        for (int i = 0; i < days.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("date", first.plusDays(i).toString());
            item.add("morningSkyconNum", days.get(i).getAsJsonObject().get("morningSkyconNum"));
            list.add(item);
        }
        JsonObject home = new JsonObject();
        home.add("weatherDailyList", list);
        JsonObject out = new JsonObject();
        out.addProperty("city", city.get("name").getAsString());
        out.add("weatherHomeBean", home);
        return out;
    }

    /** Day [day] (1 = yesterday) of the city in full. */
    private static JsonObject weatherDay(JsonObject city, String day) {
        JsonArray days = city.getAsJsonArray("days");
        int index = Integer.parseInt(day) - 1;
        if (index < 0 || index >= days.size()) throw new StubServer.Fail(404, "no day " + day);
        JsonObject out = days.get(index).getAsJsonObject().deepCopy();
        out.addProperty("date", LocalDate.now().minusDays(1).plusDays(index).toString());
        return out;
    }
}
