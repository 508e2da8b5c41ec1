package com.contrarywind.listener;

/** Stand-in for Android-PickerView's OnItemSelectedListener: the wheel settled on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
