package com.jallenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the weather and city calls of the app's backend: home weather, day detail, 15- and
 * 40-day trends, warnings, life indexes, the voice broadcast, holidays and each user's city list.
 * Weather comes from stubs/data/weather/climate.json, chosen by the province of the request's
 * cityId (its first two digits); day values are taken by the day asked for.
 */
public final class WeatherHandlers {
    private WeatherHandlers() {
    }

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Skycon status keys by skycon number 1..20. */
    private static final String[] STATUS = {"CLEAR_DAY", "CLEAR_NIGHT", "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT",
            "CLOUDY", "LIGHT_HAZE", "MODERATE_HAZE", "HEAVY_HAZE", "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN",
            "STORM_RAIN", "FOG", "LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW", "DUST", "WIND", "SAND"};
    private static final String[] SKY_NAME = {"晴", "晴", "多云", "多云", "阴", "轻度雾霾", "中度雾霾", "重度雾霾", "小雨",
            "中雨", "大雨", "暴雨", "雾", "小雪", "中雪", "大雪", "暴雪", "浮尘", "大风", "沙尘"};
    private static final String[] AQI_NAME = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
    private static final String[] WARNING_TYPE = {"台风", "暴雨", "暴雪", "寒潮", "大风", "沙尘暴", "高温", "干旱", "雷电",
            "冰雹", "霜冻", "大雾", "霾", "道路结冰", "", "雷雨大风"};
    private static final String[] WARNING_LEVEL = {"蓝色", "黄色", "橙色", "红色"};
    private static final String[] UV = {"最弱", "弱", "中等", "强", "很强"};
    private static final String ADDRESSES = "weather.addresses.";
    private static final String PUSH_CITY = "weather.pushCity.";

    public static void register(StubServer server) {
        server.handle("getHomeWeatherInfo", call -> home(city(call)));
        server.handle("getFortyDayTrend", call -> fortyTrend(city(call)));
        server.handle("getFortyWeather", call -> fortyWeather(city(call)));
        server.handle("getDailyDetail", call -> dailyDetail(city(call), Integer.parseInt(call.param("daily", "2")) - 1));
        server.handle("todaySkycon", call -> todaySkycon(city(call)));
        server.handle("getCurrentWeatherWarning", call -> {
            JsonObject o = new JsonObject();
            o.add("list", city(call).getAsJsonArray("alerts"));
            return o;
        });
        server.handle("lifeIndexDetail", call -> lifeDetail(city(call), call.param("lifeIndexType", "")));
        server.handle("text2audio", call -> StubServer.raw(voice(call.param("text", ""))));
        server.handle("getHoliday", call -> holidays(call.param("year"), call.param("month")));
        server.handle("getMyAddressList", call -> {
            JsonObject o = new JsonObject();
            o.add("list", addresses(call));
            return o;
        });
        server.handle("addAddressData", call -> {
            saveAddresses(call);
            return null;
        });
        server.handle("setChooseCity", call -> {
            String user = call.requireUser().userId;
            Map<String, String> chosen = new HashMap<>(call.params);
            call.server().store.put(PUSH_CITY + user, chosen);
            JsonArray list = addresses(call);
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("defaultPush", a.get("areaId").getAsString().equals(call.param("chooseCityId")) ? 1 : 0);
            }
            call.server().store.put(ADDRESSES + user, list);
            return null;
        });
    }

    // ---- the city's weather ----

    private static JsonObject climate() {
        return StubServer.data("weather/climate.json").getAsJsonObject();
    }

    /** The climate entry of the request's cityId (first two digits: the province). */
    private static JsonObject city(StubServer.Call call) {
        String cityId = call.param("cityId", call.param("chooseCityId", ""));
        JsonObject provinces = climate().getAsJsonObject("provinces");
        if (cityId.length() < 2 || !provinces.has(cityId.substring(0, 2))) {
            throw new StubServer.Fail(404, "no weather for city " + cityId);
        }
        return provinces.getAsJsonObject(cityId.substring(0, 2));
    }

    private static int at(JsonObject city, String series, int day) {
        JsonArray a = city.getAsJsonArray(series);
        return a.get(Math.floorMod(day, a.size())).getAsInt();
    }

    private static long today(String hhmm) {
        return ZonedDateTime.of(LocalDate.now(ZONE), LocalTime.parse(hhmm), ZONE).toInstant().toEpochMilli();
    }

    /** Day index 0 = yesterday, 1 = today. */
    private static JsonObject daily(JsonObject city, int day) {
        JsonObject d = new JsonObject();
        int sky = at(city, "sky", day);
        d.addProperty("maxTemperature", at(city, "high", day));
        d.addProperty("minTemperature", at(city, "low", day));
        d.addProperty("morningSkyconNum", sky);
        d.addProperty("afternoonSkyconNum", at(city, "sky", day + 1) >= 9 && at(city, "sky", day + 1) <= 12 ? at(city, "sky", day + 1) : sky);
        d.addProperty("airQuality", at(city, "aqi", day));
        d.addProperty("air", String.valueOf(aqiValue(at(city, "aqi", day), day)));
        d.addProperty("windDescNum", at(city, "wind", day));
        d.addProperty("maxWind", at(city, "windLevel", day));
        d.addProperty("minWind", Math.max(0, at(city, "windLevel", day) - 1));
        return d;
    }

    private static int aqiValue(int level, int day) {
        return (level - 1) * 50 + 15 + Math.floorMod(day * 7, 30);
    }

    private static String wind(int code) {
        switch (code) {
            case 3: return "东北风";
            case 5: return "东风";
            case 7: return "东南风";
            case 9: return "南风";
            case 11: return "西南风";
            case 13: return "西风";
            case 15: return "西北风";
            default: return "北风";
        }
    }

    private static JsonObject home(JsonObject city) {
        JsonObject o = new JsonObject();
        JsonObject now = new JsonObject();
        int sky = at(city, "sky", 1);
        int hour = LocalTime.now(ZONE).getHour();
        int high = at(city, "high", 1);
        int low = at(city, "low", 1);
        now.addProperty("skycon", STATUS[sky - 1]);
        now.addProperty("temperature", String.valueOf(low + (high - low) * (12 - Math.abs(14 - hour)) / 12));
        now.addProperty("aqiEnum", at(city, "aqi", 1));
        now.addProperty("aqi", String.valueOf(aqiValue(at(city, "aqi", 1), 1)));
        now.addProperty("windDirection", wind(at(city, "wind", 1)));
        now.addProperty("windSpeed", at(city, "windLevel", 1));
        now.addProperty("humidity", city.get("humidity").getAsInt() + "%");
        JsonArray alerts = city.getAsJsonArray("alerts");
        now.addProperty("alertShortTitle", alerts.size() == 0 ? "" : warningTitle(alerts.get(0).getAsJsonObject().get("code").getAsString()));
        int next = at(city, "sky", 2);
        now.addProperty("skyconDescription", next >= 9 && next <= 12 && sky < 9 ? "明天有" + SKY_NAME[next - 1] + "，出门记得带伞" : "");
        JsonArray life = new JsonArray();
        JsonObject info = climate().getAsJsonObject("life");
        JsonArray order = climate().getAsJsonArray("lifeOrder");
        for (int i = 0; i < order.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("name", info.getAsJsonObject(order.get(i).getAsString()).get("name").getAsString());
            item.addProperty("brief", city.getAsJsonArray("life").get(i).getAsString());
            item.addProperty("isWebPage", false);
            life.add(item);
        }
        now.add("lifeList", life);
        o.add("realtimeData", now);
        JsonArray days = new JsonArray();
        for (int day = 0; day < 16; day++) days.add(daily(city, day));
        o.add("weatherDailyList", days);
        o.addProperty("sunrise", today(city.get("sunrise").getAsString()));
        o.addProperty("sunset", today(city.get("sunset").getAsString()));
        o.addProperty("moonrise", today(city.get("moonrise").getAsString()));
        o.addProperty("moonDown", today(city.get("moonset").getAsString()) + 24L * 3600 * 1000);
        o.addProperty("dayLen", city.get("dayLen").getAsString());
        o.addProperty("phaseName", city.get("phase").getAsString());
        return o;
    }

    private static String warningTitle(String code) {
        int type = Integer.parseInt(code.substring(0, 2));
        int level = Integer.parseInt(code.substring(2, 4));
        return WARNING_TYPE[type - 1] + WARNING_LEVEL[level - 1] + "预警";
    }

    /** The day (index 0 = yesterday) with its hourly forecast. */
    private static JsonObject dailyDetail(JsonObject city, int day) {
        if (day < 0 || day > 15) throw new StubServer.Fail(400, "no day " + (day + 1));
        JsonObject d = daily(city, day);
        int high = at(city, "high", day);
        int low = at(city, "low", day);
        int aqi = at(city, "aqi", day);
        d.addProperty("humidity", String.valueOf(city.get("humidity").getAsInt() + Math.floorMod(day * 3, 10) - 5));
        int sky = at(city, "sky", day);
        d.addProperty("ultraviolet", UV[sky <= 2 ? 3 : sky <= 4 ? 2 : sky <= 8 ? 1 : 0]);
        d.addProperty("airQualityNum", String.valueOf(aqiValue(aqi, day)));
        d.addProperty("pressure", String.valueOf(1010 + Math.floorMod(day * 5, 15)));
        d.addProperty("visibility", String.valueOf(sky == 13 || (sky >= 6 && sky <= 8) ? 3 : 15));
        d.addProperty("sunRise", city.get("sunrise").getAsString());
        d.addProperty("sunSet", city.get("sunset").getAsString());
        JsonArray hours = new JsonArray();
        int from = day == 1 ? LocalTime.now(ZONE).getHour() : 0;
        for (int h = from; h < from + 24; h++) {
            int hourOfDay = h % 24;
            JsonObject hour = new JsonObject();
            hour.addProperty("temperature", String.valueOf(low + (high - low) * (12 - Math.abs(14 - hourOfDay)) / 12));
            hour.addProperty("skyconNum", hourOfDay >= 19 || hourOfDay < 7 ? (sky == 1 ? 2 : sky == 3 ? 4 : sky) : sky);
            hour.addProperty("windDescNum", at(city, "wind", day));
            hour.addProperty("windSpeed", at(city, "windLevel", day));
            hour.addProperty("airQuality", aqi);
            hours.add(hour);
        }
        d.add("futureWeatherList", hours);
        return d;
    }

    private static JsonObject todaySkycon(JsonObject city) {
        JsonObject o = new JsonObject();
        o.addProperty("skyconNum", at(city, "sky", 1));
        o.addProperty("maxTemperature", at(city, "high", 1));
        o.addProperty("minTemperature", at(city, "low", 1));
        return o;
    }

    /** 40 days from today: the city's 15-day series, then each later cycle a little cooler. */
    private static List<int[]> forty(JsonObject city) {
        List<int[]> days = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            int source = 1 + i % 15;
            int drift = i / 15;
            days.add(new int[]{at(city, "sky", source), at(city, "sky", source + 1), at(city, "high", source) - drift,
                    at(city, "low", source) - drift, city.get("humidity").getAsInt(), at(city, "windLevel", source)});
        }
        return days;
    }

    private static JsonObject fortyWeather(JsonObject city) {
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now(ZONE);
        List<int[]> days = forty(city);
        for (int i = 0; i < days.size(); i++) {
            int[] d = days.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("date", today.plusDays(i).toString());
            o.addProperty("a", d[0]);
            o.addProperty("b", d[1]);
            o.addProperty("c", d[2]);
            o.addProperty("d", d[3]);
            o.addProperty("highTemp", d[2] + "°");
            o.addProperty("lowTemp", d[3] + "°");
            o.addProperty("humidity", d[4] + "%");
            o.addProperty("windSpeed", d[5] + "级");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Counts over the 40 days: drops and rises of the high by 3° or more, rain days, mean high. */
    private static JsonObject fortyTrend(JsonObject city) {
        List<int[]> days = forty(city);
        int drop = 0, up = 0, rain = 0, sum = 0;
        for (int i = 0; i < days.size(); i++) {
            int[] d = days.get(i);
            sum += d[2];
            if (d[0] >= 9 && d[0] <= 12) rain++;
            if (i > 0 && d[2] - days.get(i - 1)[2] <= -3) drop++;
            if (i > 0 && d[2] - days.get(i - 1)[2] >= 3) up++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("dropTempDay", drop);
        o.addProperty("upTempDay", up);
        o.addProperty("rainDay", rain);
        o.addProperty("avgTemp", String.valueOf(Math.round(sum / (double) days.size())));
        return o;
    }

    private static JsonObject lifeDetail(JsonObject city, String type) {
        JsonObject info = climate().getAsJsonObject("life");
        JsonArray order = climate().getAsJsonArray("lifeOrder");
        int index = -1;
        for (int i = 0; i < order.size(); i++) if (order.get(i).getAsString().equals(type)) index = i;
        if (index < 0) throw new StubServer.Fail(404, "no life index " + type);
        JsonObject kind = info.getAsJsonObject(type);
        JsonObject o = new JsonObject();
        String brief = city.getAsJsonArray("life").get(index).getAsString();
        o.addProperty("title", kind.get("name").getAsString() + "指数");
        o.addProperty("brief", brief);
        o.addProperty("detail", city.get("name").getAsString() + "今天" + kind.get("name").getAsString() + "指数：" + brief + "。" + kind.get("detail").getAsString());
        o.addProperty("tips", kind.get("tips").getAsString());
        o.addProperty("cityName", city.get("name").getAsString());
        o.addProperty("showYtWeather", 1);
        o.addProperty("ySkycon", STATUS[at(city, "sky", 0) - 1]);
        o.addProperty("ySkyconDesc", SKY_NAME[at(city, "sky", 0) - 1]);
        o.addProperty("yTemp", at(city, "low", 0) + "~" + at(city, "high", 0) + "°");
        o.addProperty("tSkycon", STATUS[at(city, "sky", 1) - 1]);
        o.addProperty("tSkyconDesc", SKY_NAME[at(city, "sky", 1) - 1]);
        o.addProperty("tTemp", at(city, "low", 1) + "~" + at(city, "high", 1) + "°");
        JsonArray keys = kind.getAsJsonArray("keys");
        JsonArray index2 = new JsonArray();
        String[] values = {SKY_NAME[at(city, "sky", 1) - 1], AQI_NAME[at(city, "aqi", 1) - 1]};
        for (int i = 0; i < keys.size(); i++) {
            JsonObject kv = new JsonObject();
            kv.addProperty("key", keys.get(i).getAsString());
            kv.addProperty("value", i == 0 && type.equals("dressing") ? at(city, "high", 1) + "°" : values[i % values.length]);
            index2.add(kv);
        }
        o.add("indexList", index2);
        return o;
    }

    /** A data URL of a silent mp3 clip, about 80 ms per character of the text. */
    private static String voice(String text) {
        if (text.isEmpty()) throw new StubServer.Fail(400, "no text");
        byte[] frame;
        try {
            frame = Files.readAllBytes(new java.io.File(StubServer.dataDir(), "weather/voice_frame.mp3").toPath());
        } catch (IOException e) {
            throw new StubServer.Fail(500, "no voice data");
        }
        int frames = Math.max(1, text.length() * 3);
        byte[] clip = new byte[frame.length * frames];
        for (int i = 0; i < frames; i++) System.arraycopy(frame, 0, clip, i * frame.length, frame.length);
        return "data:audio/mp3;base64," + Base64.getEncoder().encodeToString(clip);
    }

    /** Holidays whose days fall in the month asked for. */
    private static JsonArray holidays(String year, String month) {
        JsonArray all = StubServer.data("weather/holiday.json").getAsJsonArray();
        JsonArray result = new JsonArray();
        String prefix = year + "-" + month + "-";
        for (JsonElement e : all) {
            boolean inMonth = false;
            for (JsonElement day : e.getAsJsonObject().getAsJsonArray("list")) {
                if (day.getAsJsonObject().get("date").getAsString().startsWith(prefix)) inMonth = true;
            }
            if (inMonth) result.add(e);
        }
        return result;
    }

    // ---- each user's city list ----

    private static JsonArray addresses(StubServer.Call call) {
        Object list = call.server().store.get(ADDRESSES + call.requireUser().userId);
        return list == null ? new JsonArray() : ((JsonArray) list).deepCopy();
    }

    /** handleType 1 adds handleData to the list, 3 replaces the list (delete, reorder). */
    private static void saveAddresses(StubServer.Call call) {
        String user = call.requireUser().userId;
        JsonArray sent = JsonParser.parseString(call.param("dataList", "[]")).getAsJsonArray();
        String type = call.param("handleType", "");
        JsonArray list;
        if ("1".equals(type)) {
            list = addresses(call);
            JsonArray added = JsonParser.parseString(call.param("handleData", "[]")).getAsJsonArray();
            for (JsonElement a : added) {
                boolean present = false;
                for (JsonElement e : list) {
                    if (e.getAsJsonObject().get("areaId").getAsInt() == a.getAsJsonObject().get("areaId").getAsInt()) present = true;
                }
                if (!present) list.add(a);
            }
        } else if ("3".equals(type)) {
            list = sent;
        } else {
            throw new StubServer.Fail(400, "unknown handleType " + type);
        }
        call.server().store.put(ADDRESSES + user, list);
    }
}
