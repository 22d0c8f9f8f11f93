// Stands in for the unserved data-binding adapters library (androidx.databinding:databinding-adapters):
// the conversion of a colour bound where a drawable is wanted.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
