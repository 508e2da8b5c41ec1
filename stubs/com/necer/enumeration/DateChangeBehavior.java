package com.necer.enumeration;

/** Stand-in for NCalendar's DateChangeBehavior (NCalendar is not on Maven Central): why the date changed. */
public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API, CLICK_PAGE
}
