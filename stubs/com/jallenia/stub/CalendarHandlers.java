package com.jallenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend calls of the calendar area (festivals, traffic limits, today in
 * history, holidays, horoscopes, clock-in), answered from stubs/data/calendar/ by the request's
 * values and the current date.
 */
public final class CalendarHandlers {
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private CalendarHandlers() {
    }

    public static void register(StubServer server) {
        server.handle("latelyFestival", call -> latelyFestival(LocalDate.now()));
        server.handle("getLimitCity", call -> StubServer.data("calendar/limit_cities.json"));
        server.handle("getLimitCityInfo", call -> limitCityInfo(call.param("cityName", ""), LocalDate.now()));
        server.handle("todayInHistory", call -> todayInHistory(call.param("month", ""), call.param("day", "")));
        server.handle("getYearHoliday", call -> {
            JsonObject o = new JsonObject();
            o.add("list", holidays(call.param("year", String.valueOf(LocalDate.now().getYear()))));
            return o;
        });
        server.handle("getHoliday", call -> holidayStatus(call.param("year", ""), call.param("month", "")));
        server.handle("doAstroEveryDay", call -> StubServer.raw(StubServer.GSON.toJson(
                astro(call.param("dayType", "day"), sign(call.param("horoscope", "1")), date(call.param("date", ""))))));
        server.handle("doAstroLiuNian", call -> StubServer.raw(StubServer.GSON.toJson(
                liuNian(date(call.param("birthday", ""))))));
        Map<String, String> clockedIn = new ConcurrentHashMap<>();
        server.handle("checkClockIn", call -> clockIn(clockedIn.get(call.requireUser().userId), LocalDateTime.now()));
        server.handle("receiveClockInPoint", call -> {
            StubServer.User user = call.requireUser();
            LocalDateTime now = LocalDateTime.now();
            JsonObject state = clockIn(clockedIn.get(user.userId), now);
            if (state.get("access").getAsInt() != 1) throw new StubServer.Fail(400, "not in a clock-in window");
            clockedIn.put(user.userId, windowKey(now));
            JsonObject config = StubServer.data("calendar/clock_in.json").getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("point", config.get(state.get("isOvertime").getAsInt() == 1 ? "overtimePoint" : "point").getAsInt());
            return o;
        });
    }

    // ---- festivals ----

    /** The next festivals from today (solar and lunar dates), nearest first. */
    static JsonObject latelyFestival(LocalDate today) {
        JsonObject data = StubServer.data("calendar/festivals.json").getAsJsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("solar")) {
            JsonObject f = e.getAsJsonObject();
            LocalDate d = LocalDate.of(today.getYear(), f.get("month").getAsInt(), f.get("day").getAsInt());
            if (d.isBefore(today)) d = d.plusYears(1);
            found.add(festival(f.get("name").getAsString(), d, today));
        }
        for (JsonElement e : data.getAsJsonArray("lunar")) {
            JsonObject f = e.getAsJsonObject();
            LocalDate d = null;
            for (int year = today.getYear() - 1; d == null || d.isBefore(today); year++) {
                Solar s = Lunar.fromYmd(year, f.get("month").getAsInt(), f.get("day").getAsInt()).getSolar();
                d = LocalDate.of(s.getYear(), s.getMonth(), s.getDay());
            }
            found.add(festival(f.get("name").getAsString(), d, today));
        }
        found.sort(Comparator.comparingInt(o -> o.get("countDownDay").getAsInt()));
        JsonArray list = new JsonArray();
        found.stream().limit(data.get("count").getAsInt()).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static JsonObject festival(String name, LocalDate date, LocalDate today) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("date", date.format(YMD));
        o.addProperty("longTime", date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        o.addProperty("countDownDay", ChronoUnit.DAYS.between(today, date));
        return o;
    }

    // ---- traffic limits ----

    /** Today's and tomorrow's restricted plate tails of a city; weekends are free. */
    static JsonObject limitCityInfo(String city, LocalDate today) {
        JsonObject rules = StubServer.data("calendar/limit_rules.json").getAsJsonObject();
        if (!rules.has(city)) throw new StubServer.Fail(404, "no traffic rules for " + city);
        JsonObject weekdays = rules.getAsJsonObject(city);
        JsonArray limits = new JsonArray();
        for (int i = 0; i < 2; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject limit = new JsonObject();
            limit.addProperty("date", d.format(YMD));
            String key = String.valueOf(d.getDayOfWeek().getValue());
            limit.add("plates", weekdays.has(key) ? weekdays.get(key) : new JsonArray());
            limits.add(limit);
        }
        JsonObject o = new JsonObject();
        o.addProperty("city", city);
        o.add("limits", limits);
        return o;
    }

    // ---- today in history ----

    /** Events of a day (history.json: none); month and day may be sent padded ("03") or not ("3"). */
    static JsonElement todayInHistory(String month, String day) {
        String key;
        try {
            key = String.format("%02d-%02d", Integer.parseInt(month), Integer.parseInt(day));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(400, "month and day required");
        }
        return StubServer.data(StubServer.choose("calendar/history", key));
    }

    // ---- holidays ----

    static JsonArray holidays(String year) {
        return StubServer.data(StubServer.choose("calendar/holiday", year)).getAsJsonArray();
    }

    /**
     * getHoliday: the holidays touching a month, each with the status of its days
     * ("yyyy-M-d": 1 rest, 2 make-up work day).
     */
    static JsonArray holidayStatus(String year, String month) {
        int m;
        try {
            m = Integer.parseInt(month);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(400, "year and month required");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : holidays(year)) {
            JsonObject h = e.getAsJsonObject();
            LocalDate start = LocalDate.parse(h.get("startDay").getAsString());
            LocalDate end = LocalDate.parse(h.get("endDay").getAsString());
            JsonArray days = new JsonArray();
            boolean inMonth = false;
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                days.add(status(d, 1));
                inMonth |= d.getMonthValue() == m;
            }
            java.util.regex.Matcher work = java.util.regex.Pattern.compile("(\\d{1,2})月(\\d{1,2})日")
                    .matcher(h.get("tip").getAsString());
            while (work.find()) {
                LocalDate d = LocalDate.of(start.getYear(), Integer.parseInt(work.group(1)), Integer.parseInt(work.group(2)));
                days.add(status(d, 2));
                inMonth |= d.getMonthValue() == m;
            }
            if (!inMonth) continue;
            JsonObject o = new JsonObject();
            o.addProperty("festival", start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth());
            o.add("list", days);
            result.add(o);
        }
        return result;
    }

    private static JsonObject status(LocalDate d, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("date", d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth());
        o.addProperty("status", status);
        return o;
    }

    // ---- horoscope ----

    private static int sign(String horoscope) {
        try {
            int s = Integer.parseInt(horoscope);
            if (s >= 1 && s <= 12) return s - 1;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new StubServer.Fail(400, "horoscope must be 1..12");
    }

    private static LocalDate date(String text) {
        try {
            return text.isEmpty() ? LocalDate.now() : LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "date must be yyyy-MM-dd");
        }
    }

    /** A stable 1..5 score for a sign, a period and an aspect. */
    private static int score(int sign, String period, String aspect) {
        int h = (sign * 31 + period.hashCode()) * 17 + aspect.hashCode();
        return Math.floorMod(h, 5) + 1;
    }

    private static String pick(JsonObject astro, String key, int score) {
        return astro.getAsJsonArray(key).get(score - 1).getAsString();
    }

    private static String pick(JsonArray list, int seed) {
        return list.get(Math.floorMod(seed, list.size())).getAsString();
    }

    static JsonObject astro(String dayType, int sign, LocalDate date) {
        JsonObject astro = StubServer.data("calendar/astro.json").getAsJsonObject();
        JsonObject s = astro.getAsJsonArray("signs").get(sign).getAsJsonObject();
        String period;
        switch (dayType) {
            case "week":
                period = date.get(IsoFields.WEEK_BASED_YEAR) + "W" + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
                break;
            case "month":
                period = date.getYear() + "-" + date.getMonthValue();
                break;
            case "day":
                period = date.format(YMD);
                break;
            default:
                throw new StubServer.Fail(400, "dayType must be day, week or month");
        }
        int all = score(sign, period, "all");
        int love = score(sign, period, "love");
        int career = score(sign, period, "career");
        int fortune = score(sign, period, "fortune");
        JsonObject points = new JsonObject();
        points.addProperty("all", String.valueOf(all));
        points.addProperty("love", String.valueOf(love));
        points.addProperty("career", String.valueOf(career));
        points.addProperty("fortune", String.valueOf(fortune));
        points.addProperty("health", (50 + score(sign, period, "health") * 10) + "%");
        int seed = period.hashCode() + sign;
        JsonObject body = new JsonObject();
        body.add("points", points);
        JsonObject contents = new JsonObject();
        contents.addProperty("all", s.get("name").getAsString() + "座" + pick(astro, "all", all));
        contents.addProperty("fortune", pick(astro, "fortune", fortune));
        if (dayType.equals("month")) {
            JsonObject loveText = new JsonObject();
            loveText.addProperty("has_lover", "有伴侣者：" + pick(astro, "love", love));
            loveText.addProperty("no_lover", "单身者：" + pick(astro, "love", score(sign, period, "single")));
            contents.add("love", loveText);
            JsonObject careerText = new JsonObject();
            careerText.addProperty("employee", "上班族：" + pick(astro, "career", career));
            careerText.addProperty("student", "学生：" + pick(astro, "student", score(sign, period, "study")));
            contents.add("career", careerText);
            body.addProperty("direction", s.get("direction").getAsString());
            body.addProperty("advantage", s.get("advantage").getAsString());
            body.addProperty("faults", s.get("faults").getAsString());
        } else {
            if (dayType.equals("week")) {
                JsonObject loveText = new JsonObject();
                loveText.addProperty("desc", pick(astro, "love", love));
                contents.add("love", loveText);
                body.addProperty("colors", pick(s.getAsJsonArray("colors"), seed));
            } else {
                contents.addProperty("love", pick(astro, "love", love));
                body.addProperty("luckly_color", pick(s.getAsJsonArray("colors"), seed));
            }
            contents.addProperty("career", pick(astro, "career", career));
            body.addProperty("friends", pick(s.getAsJsonArray("friends"), seed) + "座");
            body.addProperty("numbers", pick(s.getAsJsonArray("numbers"), seed));
        }
        body.add("contents", contents);
        JsonObject o = new JsonObject();
        o.add(dayType, body);
        return o;
    }

    /** The year's reading (流年) for a birthday's sign, in the year of that date. */
    static JsonObject liuNian(LocalDate birthday) {
        JsonObject astro = StubServer.data("calendar/astro.json").getAsJsonObject();
        String xingZuo = Solar.fromYmd(birthday.getYear(), birthday.getMonthValue(), birthday.getDayOfMonth()).getXingZuo();
        int sign = 0;
        JsonArray signs = astro.getAsJsonArray("signs");
        for (int i = 0; i < signs.size(); i++) {
            if (signs.get(i).getAsJsonObject().get("name").getAsString().equals(xingZuo)) sign = i;
        }
        JsonObject s = signs.get(sign).getAsJsonObject();
        String period = String.valueOf(birthday.getYear());
        int all = score(sign, period, "all");
        int love = score(sign, period, "love");
        int money = score(sign, period, "fortune");
        int work = score(sign, period, "career");
        JsonObject point = new JsonObject();
        point.addProperty("all", String.valueOf(all));
        point.addProperty("love", String.valueOf(love));
        point.addProperty("money", String.valueOf(money));
        point.addProperty("work", String.valueOf(work));
        JsonObject luck = new JsonObject();
        JsonObject luckAll = new JsonObject();
        luckAll.addProperty("month", pick(astro.getAsJsonArray("months"), period.hashCode() + sign));
        luck.add("all", luckAll);
        JsonObject advice = new JsonObject();
        advice.addProperty("color", pick(s.getAsJsonArray("colors"), period.hashCode()));
        luck.add("advice", advice);
        JsonObject content = new JsonObject();
        content.addProperty("all", s.get("name").getAsString() + "座今年" + pick(astro, "all", all));
        content.addProperty("love", pick(astro, "love", love));
        content.addProperty("work", pick(astro, "career", work));
        content.addProperty("school", pick(astro, "student", score(sign, period, "study")));
        content.addProperty("money", pick(astro, "fortune", money));
        luck.add("content", content);
        JsonObject o = new JsonObject();
        o.add("point", point);
        o.add("luck", luck);
        return o;
    }

    // ---- clock-in ----

    private static LocalTime time(JsonObject w, String key) {
        return LocalTime.parse(w.get(key).getAsString());
    }

    private static boolean within(LocalTime t, LocalTime start, LocalTime end) {
        return start.isBefore(end) ? !t.isBefore(start) && t.isBefore(end) : !t.isBefore(start) || t.isBefore(end);
    }

    /** The window (its type and the day it opened) a moment falls in. */
    private static String windowKey(LocalDateTime now) {
        JsonObject w = window(now.toLocalTime());
        LocalDate day = now.toLocalDate();
        if (now.toLocalTime().isBefore(time(w, "start"))) day = day.minusDays(1);
        return w.get("type").getAsInt() + "@" + day;
    }

    private static JsonObject window(LocalTime t) {
        JsonArray windows = StubServer.data("calendar/clock_in.json").getAsJsonObject().getAsJsonArray("windows");
        for (JsonElement e : windows) {
            JsonObject w = e.getAsJsonObject();
            if (within(t, time(w, "start"), time(w, "overtimeEnd"))) return w;
        }
        return windows.get(0).getAsJsonObject();
    }

    /**
     * The clock-in state at a moment: the current window's type (1 early rise, 2 early sleep),
     * whether it is past its on-time end (补卡), whether it can still be claimed, and the seconds
     * until the next window opens once claimed.
     */
    static JsonObject clockIn(String claimedKey, LocalDateTime now) {
        JsonObject w = window(now.toLocalTime());
        boolean overtime = !within(now.toLocalTime(), time(w, "start"), time(w, "end"));
        boolean claimed = windowKey(now).equals(claimedKey);
        LocalDateTime next = now.toLocalDate().atTime(time(w, "overtimeEnd"));
        if (!next.isAfter(now)) next = next.plusDays(1);
        JsonObject o = new JsonObject();
        o.addProperty("currentClockInType", w.get("type").getAsInt());
        o.addProperty("isOvertime", overtime ? 1 : 0);
        o.addProperty("access", claimed ? 0 : 1);
        o.addProperty("timeSlot", claimed ? ChronoUnit.SECONDS.between(now, next) : 0);
        return o;
    }
}
