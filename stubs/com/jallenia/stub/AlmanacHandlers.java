package com.jallenia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's almanac calls: jiemengDetail (dream texts by keyword id, from
 * data/almanac/jiemeng_detail.json) and searchYiJi (the days of a range whose 宜 or 忌 holds a matter,
 * computed with the lunar library; matter names and texts from data/almanac/yiji.json).
 */
public final class AlmanacHandlers {
    private AlmanacHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("jiemengDetail", call -> {
            JsonElement text = StubServer.data("almanac/jiemeng_detail.json").getAsJsonObject().get(call.param("id", ""));
            if (text == null) throw new StubServer.Fail(404, "no interpretation");
            JsonObject detail = new JsonObject();
            detail.addProperty("text", text.getAsString());
            return detail;
        });
        server.handle("searchYiJi", AlmanacHandlers::searchYiJi);
    }

    private static Object searchYiJi(StubServer.Call call) {
        String value = call.param("searchValue", "");
        JsonElement matter = StubServer.data("almanac/yiji.json").getAsJsonObject().get(value);
        if (matter == null) throw new StubServer.Fail(404, "unknown matter " + value);
        String term = matter.getAsJsonObject().get("term").getAsString();
        boolean yi = !"2".equals(call.param("searchType", "1"));
        boolean weekendOnly = "0".equals(call.param("justLookWeekend", "1"));
        Solar start = parse(call.param("startDate", ""));
        Solar end = parse(call.param("endDate", ""));
        if (start == null || end == null) throw new StubServer.Fail(400, "bad date range");
        List<Map<String, String>> days = new ArrayList<>();
        for (Solar day = start; day.toYmd().compareTo(end.toYmd()) <= 0; day = day.next(1)) {
            int week = day.getWeek();
            if (weekendOnly && week != 0 && week != 6) continue;
            Lunar lunar = day.getLunar();
            List<String> list = yi ? lunar.getDayYi() : lunar.getDayJi();
            if (!list.contains(term)) continue;
            days.add(Map.of(
                    "date", day.toYmd(),
                    "lunar", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                    "week", "周" + day.getWeekInChinese()));
        }
        Map<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("yiJiDesc", matter.getAsJsonObject().get("desc").getAsString());
        result.put("totalDayNum", days.size());
        result.put("listYiJi", days);
        return result;
    }

    /** "yyyy-MM-dd", null when malformed. */
    private static Solar parse(String ymd) {
        String[] parts = ymd.split("-");
        if (parts.length != 3) return null;
        try {
            return Solar.fromYmd(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
