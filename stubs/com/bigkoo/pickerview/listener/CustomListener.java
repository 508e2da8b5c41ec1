package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's CustomListener (not on Maven Central): the custom layout was inflated. */
public interface CustomListener {
    void customLayout(android.view.View v);
}
