/* Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): told the index the wheel settled on. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
