/*
 * An abstract data-binding base with no exposed views or variables; it only passes its constructor
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
    ) {
        super(bindingComponent, view, localFieldCount);
    }

}
