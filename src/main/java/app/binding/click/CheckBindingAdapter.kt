package app.binding.click

import android.view.View
import android.widget.Checkable
import androidx.databinding.BindingAdapter

object CheckBindingAdapter {
    /**
     * A Checkable view (CheckBox, RadioButton) is checked; any other view, such as an icon with a
     * state list, is selected. A state already set is left alone, so no listener hears it again.
     */
    @JvmStatic
    @BindingAdapter("android:checked")
    fun setChecked(view: View, checked: Boolean) {
        if (view is Checkable) {
            if (view.isChecked != checked) view.isChecked = checked
        } else if (view.isSelected != checked) {
            view.isSelected = checked
        }
    }
}
