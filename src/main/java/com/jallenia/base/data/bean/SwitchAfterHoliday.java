/*
 * Plain mutable bean with a getter and setter per field. Strings start empty and numbers at 0, so
 * a new instance has no name and no span.
 */
package com.jallenia.base.data.bean;

/**
 * A public holiday with its time span in ms; tip names the make-up work days.
 * A Java bean: callers use both the property and the setter form.
 */
public class SwitchAfterHoliday {
    private String name = "";
    /**
     * Both bounds are millisecond values held as long; no setter links them to dayCount, so
     * callers keep the two consistent.
     */
    private long startTime;
    private long endTime;
    private String holiday = "";
    private String tip = "";
    private int dayCount;
    private String startDayWeek = "";

    public String getName() {
        return name;
    }

    /**
     * Setters store the argument unchanged, so null can replace the empty-string defaults.
     */
    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getStartDayWeek() {
        return startDayWeek;
    }

    public void setStartDayWeek(String startDayWeek) {
        this.startDayWeek = startDayWeek;
    }
}
