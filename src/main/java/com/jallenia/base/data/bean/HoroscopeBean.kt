/*
 * Every level and leaf is nullable, so a reader must null-check along the whole path, for example
 * day?.contents?.love. Day, Week and Month share the Points score type.
 */
package com.jallenia.base.data.bean

/**
 * Horoscope as parsed from the raw JSON of doAstroEveryDay (day/week/month) and doAstroLiuNian
 * (point/luck). Scores are numeric text.
 */
class HoroscopeBean {
    var day: Day? = null
    var week: Week? = null
    var month: Month? = null
    var point: Point? = null
    var luck: Luck? = null

    class Points {
        var all: String? = null
        var love: String? = null
        var fortune: String? = null
        var career: String? = null
        var health: String? = null
    }

    /**
     * Daily reading: scores, text for friends, numbers and colour, and per-topic texts.
     */
    class Day {
        var points: Points? = null
        var friends: String? = null
        var numbers: String? = null
        var luckly_color: String? = null
        var contents: DayContents? = null
    }

    class DayContents {
        var all: String? = null
        var love: String? = null
        var career: String? = null
        var fortune: String? = null
    }

    /**
     * Weekly reading; unlike Day, love is a nested WeekLove rather than a plain string.
     */
    class Week {
        var points: Points? = null
        var colors: String? = null
        var friends: String? = null
        var numbers: String? = null
        var contents: WeekContents? = null
    }

    class WeekContents {
        var all: String? = null
        var love: WeekLove? = null
        var career: String? = null
        var fortune: String? = null
    }

    /**
     * Wraps the weekly love text in desc.
     */
    class WeekLove {
        var desc: String? = null
    }

    /**
     * Monthly reading with direction, advantage and faults texts besides the scores.
     */
    class Month {
        var points: Points? = null
        var direction: String? = null
        var advantage: String? = null
        var faults: String? = null
        var contents: MonthContents? = null
    }

    class MonthContents {
        var all: String? = null
        var love: MonthLove? = null
        var career: MonthCareer? = null
        var fortune: String? = null
    }

    /**
     * Separate love texts for readers with and without a partner.
     */
    class MonthLove {
        var has_lover: String? = null
        var no_lover: String? = null
    }

    /**
     * Separate career texts for employees and students.
     */
    class MonthCareer {
        var employee: String? = null
        var student: String? = null
    }

    /**
     * Scores of the doAstroLiuNian response; it names money and work where Points names fortune
     * and career.
     */
    class Point {
        var all: String? = null
        var love: String? = null
        var money: String? = null
        var work: String? = null
    }

    /**
     * Luck reading of doAstroLiuNian, grouped as summary, advice and per-topic content.
     */
    class Luck {
        var all: LuckAll? = null
        var advice: LuckAdvice? = null
        var content: LuckContent? = null
    }

    class LuckAll {
        var month: String? = null
    }

    class LuckAdvice {
        var color: String? = null
    }

    class LuckContent {
        var all: String? = null
        var love: String? = null
        var work: String? = null
        var school: String? = null
        var money: String? = null
    }
}
