// Stands in for the unserved data-binding adapters library (androidx.databinding:databinding-adapters):
// the CompoundButton setter the binding classes call.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Checks or unchecks the button; one already in that state is left alone, so no listener hears it again. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
