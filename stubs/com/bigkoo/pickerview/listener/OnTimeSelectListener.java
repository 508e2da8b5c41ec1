package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnTimeSelectListener (not on Maven Central): a date was picked. */
public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
