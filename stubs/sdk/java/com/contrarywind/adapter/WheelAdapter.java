/* Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): the items a wheel shows. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getCount();
    T getItem(int index);
}
