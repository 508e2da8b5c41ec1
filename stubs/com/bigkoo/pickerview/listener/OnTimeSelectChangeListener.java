package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnTimeSelectChangeListener (not on Maven Central): the wheels moved to a date. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(java.util.Date date);
}
