package com.contrarywind.adapter;

/** Stand-in for Android-PickerView's WheelAdapter (not on Maven Central): the items of a wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
