/*
 * An abstract data-binding base that exposes a single FrameLayout from its layout; the views a
 * subclass finds are passed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which uses it to size the listener slots
     * for observable fields.
     */
    protected ContainerBinding2(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
        , @NonNull FrameLayout container
    ) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }

}
