package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnDismissListener (not on Maven Central): the picker closed. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
