/*
 * Base binding for a layout with a single FrameLayout, exposed as the public frame field; it
 * declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding4 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frame;

    protected FrameBinding4(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , FrameLayout frame) {

        super(bindingComponent, root, localFieldCount);

        this.frame = frame;
    }
}
